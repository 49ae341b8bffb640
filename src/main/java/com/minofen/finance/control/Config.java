package com.minofen.finance.control;

import android.os.Environment;

import com.minofen.finance.common.AppContext;

import java.io.File;

public class Config {
	public static final String BASE_CACHE_PATH = "cache";
	public static final String BASE_HTTP_CACHE_PATH = "http";
	public static final String SDCARD_BASE_PATH = "finance";

	/**
	 * Shared external storage root plus "finance", without a trailing separator.
	 */
	public static String getAppDataRootDir() {
		return Environment.getExternalStorageDirectory().getPath()
				+ File.separator + SDCARD_BASE_PATH;
	}

	public static String getHttpCacheDir() {
		return getAppDataRootDir() + File.separator + BASE_CACHE_PATH
				+ File.separator;
	}

	/**
	 * Unlike getHttpCacheDir, this uses the app's own external cache directory (or its internal
	 * cache directory when external storage is unavailable) and ends with a separator.
	 */
	public static String getResponesCacheDir() {
		File cacheDir = AppContext.getApplication().getExternalCacheDir();
		if (cacheDir == null) {
			cacheDir = AppContext.getApplication().getCacheDir();
		}
		return cacheDir
				+ File.separator + BASE_HTTP_CACHE_PATH + File.separator;
	}
}
