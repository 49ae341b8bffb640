/*
 * Base class for the three validation calls. Each call checks connectivity, appends the query
 * parameters to the URL, runs ZaValidateHttp.sendRequest on a ThreadPools worker and hands the
 * result back through handler to the abstract onSuccess and onFail. Both outcomes travel as a
 * Message whose what is SUCCESS or FAIL, whose arg1 is the HTTP code and whose obj is the body or
 * the exception. Without a network the FAIL message is posted at once with code -1 and no request
 * is made.
 */
package com.minofen.validate.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.minofen.validate.utils.ThreadPools;
import com.minofen.validate.utils.ZALog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public abstract class ZaValidateStringRequest {
	private static final String TAG = "ZaValidateStringRequest";
	public static final int FAIL = 0;
	public static final int SUCCESS = 1;

	/**
	 * Null or empty params return url unchanged. Otherwise values are URL-encoded as UTF-8 but
	 * keys are not, and "&" follows every entry except the last in iteration order, e.g. {a=1,
	 * b="x y"} gives url + "?a=1&b=x+y". A null value throws NullPointerException from toString.
	 */
	private static String buildUrl(String url, Map<String, Object> params) {
		if (params != null && params.size() > 0) {
			String parString = "?";
			Set<Entry<String, Object>> paramSet = params.entrySet();
			int i = 0;
			for (Entry<String, Object> entry : paramSet) {
				if (i == params.size() - 1) {
					try {
						parString += entry.getKey() + "=" + URLEncoder.encode(entry.getValue().toString(), "utf-8");
					} catch (UnsupportedEncodingException e) {

						e.printStackTrace();
					}
				} else {
					try {
						parString += entry.getKey() + "=" + URLEncoder.encode(entry.getValue().toString(), "utf-8")
								+ "&";
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				i++;
			}

			url += parString;

		}
		return url;

	}

	public static boolean isNetworkAvaliable(Context context) {
			// On API 23 and above, a missing ACCESS_NETWORK_STATE permission counts as offline.
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M
					&& context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
			if (context != null) {
				// 获取ConnectivityManager
				ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

				// 获取NetworkInfo对象
				NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

				// 判断当前网络状态是否为连接状态
				if (networkInfo != null) {
					// Reports whether the active network is connected; having no active network
					// also returns false.
					return networkInfo.isConnected();
				}
			}
			return false;

	}

	public void analyze(Context context, String url, Map<String, Object> params) {
		if (!isNetworkAvaliable(context)) {
			// Only analyze shows this toast; antibotURL and recaptchaURL post the failure
			// silently.
			Toast.makeText(context, "当前没有网络", Toast.LENGTH_SHORT).show();
			Message message = new Message();
			message.what = FAIL;
			message.arg1 = -1;
			message.obj = new RuntimeException("没有网络");
			handler.sendMessage(message);

		} else {
			// Declared final so the anonymous Runnable can capture it.
			final String httpurl = buildUrl(url, params);

			ThreadPools.execute(new Runnable() {

				@Override
				public void run() {

					// The callback runs on the pool thread, so results are posted to handler
					// instead of being delivered directly.
					ZaValidateHttp.getInstance().sendRequest(httpurl, new ResponseCallBack() {

						@Override
						public void onFail(Exception e, int code) {

							ZALog.i(TAG, "Exception:" + e.getMessage());
							Message message = new Message();
							message.what = FAIL;
							message.arg1 = code;
							message.obj = e;
							handler.sendMessage(message);

						}

						@Override
						public void onSuccess(String response, int code) {
							Message message = new Message();
							message.what = SUCCESS;
							message.obj = response;
							message.arg1 = code;
							handler.sendMessage(message);
						}
					});
				}

			});

		}

	}

	public void antibotURL(Context context, String url, Map<String, Object> params) {

		if (!isNetworkAvaliable(context)) {
			Message message = new Message();
			message.what = FAIL;
			message.arg1 = -1;
			message.obj = new RuntimeException("没有网络");
			handler.sendMessage(message);

		} else {
			final String httpurl = buildUrl(url, params);

			ThreadPools.execute(new Runnable() {

				@Override
				public void run() {
					ZaValidateHttp.getInstance().sendRequest(httpurl, new ResponseCallBack() {

						@Override
						public void onFail(Exception e, int code) {

							ZALog.i(TAG, "Exception:" + e.getMessage());
							Message message = new Message();
							message.what = FAIL;
							message.arg1 = code;
							message.obj = e;
							handler.sendMessage(message);

						}

						@Override
						public void onSuccess(String response, int code) {
							Message message = new Message();
							message.what = SUCCESS;
							message.obj = response;
							message.arg1 = code;
							handler.sendMessage(message);
						}
					});
				}

			});

		}

	}

	public void recaptchaURL(Context context, String url, Map<String, Object> params) {
		if (!isNetworkAvaliable(context)) {
			Message message = new Message();
			message.what = FAIL;
			message.arg1 = -1;
			message.obj = new RuntimeException("没有网络");
			handler.sendMessage(message);

		} else {
			final String httpurl = buildUrl(url, params);

			ThreadPools.execute(new Runnable() {

				@Override
				public void run() {
					ZaValidateHttp.getInstance().sendRequest(httpurl, new ResponseCallBack() {
						@Override
						public void onFail(Exception e, int code) {

							ZALog.i(TAG, "Exception:" + e.getMessage());
							Message message = new Message();
							message.what = FAIL;
							message.arg1 = code;
							message.obj = e;
							handler.sendMessage(message);

						}

						@Override
						public void onSuccess(String response, int code) {
							Message message = new Message();
							message.what = SUCCESS;
							message.arg1 = code;
							message.obj = response;
							handler.sendMessage(message);
						}
					});
				}

			});

		}

	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates this object.
	 * Instances must therefore be built on a thread with a Looper, and onSuccess and onFail run on
	 * that thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				// Every SUCCESS message posted by this class carries the response string in obj.
				onSuccess(msg.obj.toString(), msg.arg1);
				break;
			case FAIL:
				// Every FAIL message posted by this class carries an Exception in obj, so the cast
				// holds for each of them.
				onFail((Exception) msg.obj, msg.arg1);
				break;
			default:
				break;
			}
		}

	};

	public abstract void onSuccess(String response, int code);

	public abstract void onFail(Exception ex, int code);
}
