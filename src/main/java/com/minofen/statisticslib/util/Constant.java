/*
 * Builds the statistics SDK's upload URLs by joining a host to one of three fixed collect paths.
 * The host comes from an override set through setZaSdkHost, or else from the numeric mode. It also
 * keeps static settings (mode, a request time limit, a storage directory) that other code reads.
 */
package com.minofen.statisticslib.util;

import android.os.Environment;

public class Constant {
	public static final String SDK_VERSION = "1.0.0";
	public static final String SDK_ID = "ZAStatisticSDK";

	private static final String ZA_SDK_HOST_aut = "https://staging.example";  // 测试
	private static final String ZA_SDK_HOST_debug = "http://dev.example";  // 开发
	private static final String ZA_SDK_HOST_release = "https://prod.example";  // 正式
	/**
	 * Override host; while null or blank after trimming, getHost falls back to the mode-based
	 * host.
	 */
	private static String ZA_SDK_HOST = "";

	private static final String UPLAOD_DEVICE_INFO = "/cust/device/collect";
	private static final String UPLAOD_USER_ACTION = "/cust/behaviors/collect";
	private static final String UPLAOD_REQUEST_INFO ="/cust/netreq/collect";

	/**
	 * Only stored and returned here; it defaults to 0 until setLimitRequestTime is called.
	 */
	private static long limitRequestTime;

	/**
	 * Evaluated once when the class loads, from the external storage root at that moment.
	 */
	public static final String dirName = Environment.getExternalStorageDirectory().getAbsolutePath()+"/za/statistic";
	private static int mode = 3;

	// mode为1:开发环境，mode为2：测试环境,mode为3：正式环境
	public static int getMode() {
		return mode;
	}

	public static void setMode(int modeparams) {
		mode = modeparams;
	}

	/**
	 * A non-blank override always wins, whatever the mode. Otherwise mode 1 gives the development
	 * host, 2 the test host, and 3 or any other value the release host; e.g. no override and mode
	 * 2 gives the test host, so getUplaodDeviceInfo returns that host followed by the device
	 * collect path.
	 */
	private static String getHost() {
		String host;
		if (ZA_SDK_HOST != null && ZA_SDK_HOST.trim().length() > 0) {
			host = ZA_SDK_HOST;
		} else {
			switch (getMode()) {
				case 1:
					host = ZA_SDK_HOST_debug;
					break;
				case 2:
					host = ZA_SDK_HOST_aut;
					break;
				case 3:
					host = ZA_SDK_HOST_release;
					break;
				default:
					host = ZA_SDK_HOST_release;
					break;
			}
		}
		return host;
	}


	public static String getUplaodDeviceInfo() {
		return getHost() + UPLAOD_DEVICE_INFO;
	}

	public static String getUplaodUserAction() {
		return getHost() + UPLAOD_USER_ACTION;
	}


	public static String getUplaodRequestInfo() {
		return getHost() + UPLAOD_REQUEST_INFO;
	}

	public static void setZaSdkHost(String zaSdkHost) {
		ZA_SDK_HOST = zaSdkHost;
	}

	public static void setLimitRequestTime(long limitRequestTime1) {
		limitRequestTime = limitRequestTime1;
	}

	public static long getLimitRequestTime() {
		return limitRequestTime;
	}
}
