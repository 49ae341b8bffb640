/*
 * Sends logcat output only while one static flag is on, and info also copies the message to
 * FileLogger's running log. Every method catches Exception, so a logging failure does not reach
 * the caller.
 */
package com.za.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class Logger {

	public static boolean enabled = false;
	/**
	 * Initialised when the class loads, creating the za/log folder on external storage if it is
	 * absent.
	 */
	private static File logDir = initLogDir();
	public static void setEnabled(boolean b) {
		enabled = b;
	}
	public static void verbose(String tag, String msg) {
		if (!enabled) return;
		try {
			Log.v(tag, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The file copy also depends on FileLogger.enabled and its storage checks.
	 */
	public static void info(String tag, String msg) {
		if (!enabled) return;
		try {
			Log.i(tag, msg);
			FileLogger.writeRunningLog(tag, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void debug(String tag, String msg) {
		if (!enabled) return;
		try {
			Log.d(tag, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void error(String tag, String msg) {
		if (!enabled) return;
		try {
			Log.e(tag, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private static File initLogDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "./za/log");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
