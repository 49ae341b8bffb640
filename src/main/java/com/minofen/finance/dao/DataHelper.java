/*
 * Sends an HTTP request and delivers the result to a BusinessHandler, optionally posting a cached
 * copy first. sendRequest starts a pool task that reads the cache for the url and the network
 * request at the same time. Both share an AtomicBoolean that is checked and set under a lock on
 * DataHelper.class, so the cached result posts only if no network result has been posted yet. A
 * network success also stores its result in the cache for the next call.
 */
package com.minofen.finance.dao;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.minofen.appbasemodule.GsonUtil;
import com.minofen.finance.common.Logger2;
import com.minofen.finance.common.AppContext;
import com.minofen.finance.network.FNetwork;
import com.minofen.fnetwork.HttpService;
import com.minofen.fnetwork.listener.JsonListener;
import com.minofen.fnetwork.request.BaseRequest;

import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DataHelper<T> {

	protected Builder mBuilder;

	public DataHelper(Builder builder) {
		super();
		// A null builder means the defaults, with caching off.
		mBuilder = builder == null ? new Builder() : builder;
	}

	public void postData(String url, Class<?> clazz, List<String[]> kvs,
			BusinessHandler<T> handler) {
		sendRequest(url, clazz, "POST", handler, kvs, null);
	}

	public void postData(String url, Class<?> clazz, List<String[]> kvs,
			BusinessHandler<T> handler, Object tag) {
		sendRequest(url, clazz, "POST", handler, kvs, tag);
	}

	public void getData(String url, Class<?> clazz, List<String[]> kvs,
			BusinessHandler<T> handler) {
		sendRequest(url, clazz, "GET", handler, kvs, null);
	}

	public void sendRequest(final String url, final Class<?> clazz,
			final String method, final BusinessHandler<T> handler,
			List<String[]> kvs, Object tag) {

		// Stays true until the cache read or a network result finishes, whichever comes first.
		final AtomicBoolean reading = new AtomicBoolean(true);
		ThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					if (mBuilder.cacheResopnse) {
						String result = AppContext.getCache().getAsString(url);
						if (handler != null) {
							Logger2.debug("===================来自缓存");
							Object bean = GsonUtil.gson.fromJson(result, clazz);
							Message msg = handler.obtainMessage();
							synchronized (DataHelper.class) {
								// Example: if the network answers first, reading is already false
								// and the cached copy is dropped. If the cache answers first, it
								// posts, and the network result posts afterwards, so the handler
								// gets two successes.
								if (!TextUtils.isEmpty(result) && reading.get()) {// 取到就直接拿出来用
									msg.what = BusinessHandler.STATUS_SUCCESS;
									msg.obj = bean;
									handler.sendMessage(msg);
								}
								// Cleared even when the cache was empty, which does not stop the
								// network result from posting.
								reading.set(false);
							}
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// The network call starts at once without waiting for the cache read, and kvs are sent as
		// headers.
		FNetwork.baseRequest(url, method, clazz, tag).addHeaders(kvs).execute(new JsonListener<T>() {
				@Override
				public void onSuccess(BaseRequest request, T t) {
					Logger2.debug("===================来自网络");
					if (handler != null) {
						try {
							// The cache key is the full url, and the value is the Gson JSON of t
							// so the cache read can parse it back into clazz.
							AppContext.getCache().putAsString(url, GsonUtil.gson.toJson(t));
							if (handler != null) {
								Message msg = handler.obtainMessage();
								msg.what = BusinessHandler.STATUS_SUCCESS;
								msg.obj = t;
								// Clearing the flag and sending under the cache read's lock means
								// the cache check cannot fall between them.
								synchronized (DataHelper.class) {
									reading.set(false);
									handler.sendMessage(msg);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFailed(BaseRequest request, int errorCode, String errorMsg) {
					if (handler != null) {
						Logger2.debug("===================来自网络Error");
						Message msg = handler.obtainMessage();
						msg.what = BusinessHandler.STATUS_FAIL;
						msg.obj = errorMsg;
						synchronized (DataHelper.class) {
							reading.set(false);
							handler.sendMessage(msg);
						}
					}
				}

				  });
	}

	/**
	 * Builds a cache key from the url path and its non-empty query parameters.
	 */
	public String buildCacheKey(String url) {
		try {
			URI uri = URI.create(url);
			String key = uri.getPath().replaceAll("/", "");
			String[] kvs = new String[] {};
			if (uri.getQuery() != null) {
				kvs = uri.getQuery().split("&");
			}

			StringBuilder builder = new StringBuilder();
			builder.append(key);

			for (String kv : kvs) {
				String[] tmp = kv.split("=");
				if (tmp != null && tmp.length == 2
						&& !TextUtils.isEmpty(tmp[1])) {
					builder.append(tmp[0]).append(tmp[1]);
				}
			}
			return builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void cancle(Object tag) {
		HttpService.getInstance().cancelByTag(tag);
	}

	public static class Builder {
		public Context activity;
		boolean useCacheOnly = false;
		/** 缓存控制 **/
		public boolean cacheResopnse = false;

		/**
		 * true also turns on cacheResopnse, but false does not turn it off.
		 */
		public Builder useCacheOnly(boolean only) {
			if (only) {
				cacheResponse();
			}
			useCacheOnly = only;
			return this;
		}

		/**
		 * Enables reading a cached response before the network result arrives.
		 */
		public Builder cacheResponse() {
			cacheResopnse = true;
			return this;
		}

		public Builder context(Context activity) {
			this.activity = activity;
			return this;
		}

		public DataHelper build() {
			DataHelper helper = new DataHelper<>(this);
			return helper;
		}
	}

}
