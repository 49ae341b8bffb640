/*
 * Holds the app id, secret, open id and access token in static fields and mirrors them in the
 * private SharedPreferences file "MIAO_HEAL_SP". Each getter returns its field and, while it is
 * empty, reloads it from that file through the application context, so values saved by an earlier
 * process come back. The two save methods set both fields first and then commit both values,
 * opening the same file when no SharedPreferences is passed.
 */
package cn.jalvovio.core.lib.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.jalvovio.core.lib.MiaoCoreApplication;

public class AppCredentials {
	public static String sdkType = "1";

	/**
	 * 应用注册的 AppId
	 */
	private static String appId = "";

	/** 应用注册的密码 */
	private static String appSecret = "";

	private static String openId = "";
	private static String accessToken = "";
	public static String getAppId() {
		// While the field is empty and no application context exists, the empty value is returned
		// and the file is read again on the next call.
		if (TextUtils.isEmpty(appId)) {
			if (MiaoCoreApplication.getContext() != null) {
				SharedPreferences pref = MiaoCoreApplication.getContext()
						.getSharedPreferences("MIAO_HEAL_SP", Context.MODE_PRIVATE);
				appId = (pref.getString("miao_open_app_id", ""));
			}
		}
		return appId;
	}

	/**
	 * 保存应用的 AppId（应用注册的）
	 * 
	 * @param pref
	 *            账户保存的SharedReferences
	 * @param appId
	 *            某应用申请的appid
	 */
	public static void saveAppIdAndSecret(SharedPreferences pref, String appId, String appSecret) {
		AppCredentials.appId = appId;
		AppCredentials.appSecret = appSecret;
		Log.e("Constants", "MiaoCoreApplication.getMiaoContext() ===" + MiaoCoreApplication.getContext());
		// With no preferences passed and no context, only the in-memory fields change and nothing
		// is persisted.
		if (pref == null) {
			if (MiaoCoreApplication.getContext() != null) {
				pref = MiaoCoreApplication.getContext()
						.getSharedPreferences("MIAO_HEAL_SP", Context.MODE_PRIVATE);
			}
		}
		if (pref != null) {
			
			// commit writes synchronously, so the values are on disk when this returns.
			pref.edit()
					.putString("miao_open_app_id", AppCredentials.appId)
					.putString("miao_open_secret",
							AppCredentials.appSecret).commit();
		}
	}

	public static String getAppSecret() {
		if (TextUtils.isEmpty(appSecret)) {
			if (MiaoCoreApplication.getContext() != null) {
				SharedPreferences pref = MiaoCoreApplication.getContext()
						.getSharedPreferences("MIAO_HEAL_SP", Context.MODE_PRIVATE);
				appSecret = (pref.getString("miao_open_secret",
						""));
			}
		}
		return appSecret;
	}

	public static void saveOpenIdAndToken(SharedPreferences pref,
			String openId, String accessToken) {
		// Same order as saveAppIdAndSecret: memory first, then the fallback file and one commit
		// for both keys.
		AppCredentials.openId = openId;
		AppCredentials.accessToken = accessToken;
		if (pref == null) {
			if (MiaoCoreApplication.getContext() != null) {
				pref = MiaoCoreApplication.getContext().getSharedPreferences("MIAO_HEAL_SP",
						Context.MODE_PRIVATE);
			}
		}
		if (pref != null) {
			
			pref.edit().putString("miao_open_id", AppCredentials.openId)
					.putString("miao_open_access_token",
							AppCredentials.accessToken).commit();
		}
	}

	/**
	 * 获得授权用户的 OpenId
	 * 
	 * @return OpenId
	 */
	public static String getOpenId() {
		if (TextUtils.isEmpty(openId)) {
			if (MiaoCoreApplication.getContext() != null) {
				SharedPreferences pref = MiaoCoreApplication.getContext()
						.getSharedPreferences("MIAO_HEAL_SP", Context.MODE_PRIVATE);
				openId = (pref.getString("miao_open_id",
						""));
			}
		}
		return openId;
	}

	public static String getAccessToken() {
		if (TextUtils.isEmpty(accessToken)) {
			if (MiaoCoreApplication.getContext() != null) {
				SharedPreferences pref = MiaoCoreApplication.getContext()
						.getSharedPreferences("MIAO_HEAL_SP", Context.MODE_PRIVATE);
				accessToken = (pref.getString(
						"miao_open_access_token", ""));
			}
		}
		return accessToken;
	}
}
