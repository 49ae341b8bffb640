/*
 * Writes info-level log lines only while the static enabled flag is true, swallowing any logging
 * exception.
 */
package com.za.devicefingerprint;

import android.util.Log;

public class DebugLog {
	// DEBUG开关
	public static  boolean enabled = false;

	public static void log(String tag, String msg) {
		if (enabled) {
			try {
				Log.i(tag, msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
