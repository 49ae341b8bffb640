/*
 * Holds the statistics storage directory under external storage. It builds the three collect URLs
 * by appending a fixed path to a base URL, chosen from an override or from the environment code.
 */
package com.minofen.statisticslib.util;

import android.os.Environment;

public class ApiConfig {
	public static final String statisticDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/acme/statistic";
	private static int environment = 3;
	private static String baseUrlOverride = "";

	private static long timestamp;

	public static int getEnvironment() {
		return environment;
	}

	public static String getDeviceCollectUrl() {
		return getBaseUrl() + "/cust/device/collect";
	}

	public static String getBehaviorCollectUrl() {
		return getBaseUrl() + "/cust/behaviors/collect";
	}

	public static String getNetReqCollectUrl() {
		return getBaseUrl() + "/cust/netreq/collect";
	}


	public static long getTimestamp() {
		return timestamp;
	}

	private static String getBaseUrl() {
		// A non-blank override wins. Otherwise codes 1 and 2 each pick their own base, and 3 or
		// any other code share one base.
		if (baseUrlOverride != null && baseUrlOverride.trim().length() > 0)
			return baseUrlOverride;
		switch (ApiConfig.getEnvironment()) {
			case 1:
				return "http://stats-dev.example";
			case 2:
				return "https://stats-uat.example";
			case 3:
				return "https://stats.example";
			default:
				return "https://stats.example";
		}
	}

}
