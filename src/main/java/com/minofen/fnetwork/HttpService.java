/*
 * Holds one process-wide OkHttp client built from a NetworkConfig, together with shared headers, a
 * retry count and a JSON unpacker that other code reads back through getters. init stores the
 * Application and config and drops the old instance, so the next getInstance builds a fresh
 * client. Calling getInstance before init builds from the default config, and getContext then
 * returns null. cancelByTag works through the client's dispatcher, and post hands work to the main
 * thread.
 */
package com.minofen.fnetwork;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.minofen.fnetwork.Interceptor.HeaderInterceptor;
import com.minofen.fnetwork.Interceptor.LogInterceptor;

import com.minofen.fnetwork.request.JsonRequest;
import com.minofen.fnetwork.request.StringRequest;
import com.minofen.fnetwork.request.UploadRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HttpService {

	public interface Method {
		String GET = "GET";
		String POST = "POST";
		String HEAD = "HEAD";
		String PATCH = "PATCH";
		String PUT = "PUT";
		String DELETE = "DELETE";
	}

	private static Application application;

	public Context getContext() {
		return application;
	}

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built object to
	 * other threads.
	 */
	private static volatile HttpService instance;

	// may be null, getConfig() falls back to a default config
	private static NetworkConfig config;

	// okhttp instance
	private OkHttpClient client;

	// 自定义全局公共参数
	private HashMap<String, String> headers = new HashMap<>();

	private int retryCount;
	private JsonUnPacker jsonUnPacker;

	public static HttpService getInstance() {
		if (instance == null) {
			synchronized (HttpService.class) {
				if (instance == null) {
					instance = new HttpService();
				}
			}
		}
		return instance;
	}

	public static HttpService init(Application app, NetworkConfig conf, boolean showLog) {
		application = app;
		config = conf;
		ZAHttpLog.setDebuggerable(showLog);
		// Clearing the instance forces a rebuild with the new config. Code still holding the old
		// instance keeps its client and headers.
		instance = null;
		return getInstance();
	}

	private HttpService() {
		NetworkConfig config = getConfig();

		retryCount = config.getRetryCount();

		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		// A non-positive value leaves OkHttp's own default timeout in place.
		if (config.getConnectTimeout() > 0) {
			builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
		}
		if (config.getReadTimeout() > 0) {
			builder.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
		}
		if (config.getWriteTimeout() > 0) {
			builder.writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);
		}
		if (config.getHostnameVerifier() != null) {
			builder.hostnameVerifier(config.getHostnameVerifier());
		}

		if (config.getSslSocketFactory() != null) {
			builder.sslSocketFactory(config.getSslSocketFactory());
		}

		// HeaderInterceptor runs first, and LogInterceptor sees whatever request it passes on.
		builder.addInterceptor(new HeaderInterceptor());
		builder.addInterceptor(new LogInterceptor());

		client = builder.build();

		// Bound to the main looper, so post() runs work on the UI thread whatever thread calls it.
		handler = new Handler(Looper.getMainLooper());
	}

	public JsonRequest createRequest(String url, String method, Class<?> respClsType, Object object) {
		return new JsonRequest(url, method, respClsType, object);
	}

	public UploadRequest createFileRequest(String url, File file, Class<?> respClsType, Object object) {
		return new UploadRequest(url, file, respClsType, object);
	}

	public StringRequest createStringRequest(String url, String method, String requestBody, Object object) {
		// StringRequest sends no body, so requestBody is not carried.
		return new StringRequest(url, method, object);
	}

	public void setJsonUnPacker(JsonUnPacker jsonUnPacker) {
		this.jsonUnPacker = jsonUnPacker;
	}

	public JsonUnPacker getJsonUnPacker() {
		return jsonUnPacker;
	}

	/**
	 * An empty or null key or value is ignored. A repeated key replaces the earlier value.
	 */
	public HttpService addHeader(String key, String value) {
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			headers.put(key, value);
		}
		return this;
	}

	public HttpService addHeaders(List<String[]> hds) {
		if (hds == null || hds.size() == 0) {
			return this;
		}
		for (String[] hd : hds) {
			// Entries that are not exactly two non-empty strings are skipped.
			if (hd.length == 2 && !TextUtils.isEmpty(hd[0]) && !TextUtils.isEmpty(hd[1])) {
				headers.put(hd[0], hd[1]);
			}
		}
		return this;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	/**
	 * tag must be non-null, because equals is called on it. Both queued and running calls are
	 * scanned, and each one whose request tag matches is cancelled.
	 */
	public void cancelByTag(Object tag) {
		for (Call call : client.dispatcher().queuedCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : client.dispatcher().runningCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}

	public int getRetryCount() {
		return retryCount;
	}

	private Handler handler;

	public void post(Runnable runnable) {
		handler.post(runnable);
	}

	public OkHttpClient getClient() {
		return client;
	}

	private NetworkConfig getConfig() {
		// When no config was given, a new default is made on each call.
		return config != null ? config : new NetworkConfig();
	}

	/**
	 * Defaults: 10 * 1000 = 10000 ms for each timeout, a retry count of 200, and no custom
	 * hostname verifier or SSL factory, so OkHttp's own are used. The getters are protected so a
	 * subclass can override them.
	 */
	public class NetworkConfig {

		protected long getConnectTimeout() {
			return 10 * 1000;
		}

		protected long getReadTimeout() {
			return 10 * 1000;
		}

		protected long getWriteTimeout() {
			return 10 * 1000;
		}

		protected int getRetryCount() {
			return 200;
		}

		protected HostnameVerifier getHostnameVerifier() {
			return null;
		}

		protected SSLSocketFactory getSslSocketFactory() {
			return null;
		}
	}

}
