/*
 * Thin wrappers over android.util.Log. Each one drops the message while the shared open flag is
 * false; otherwise it normalises tag and message and writes at the matching level. The flag starts
 * from Constant.IS_DEBUG, and setOpen changes it for all callers at runtime.
 */
package com.minofen.ubilibs.utils;

import android.util.Log;

public class LogUtil {

	private static boolean open = Constant.IS_DEBUG;

	public static void d(Object tag, Object msg) {
		if (!open)
			return;
		tag = handleMsgOrTag(tag);
		msg = handleMsgOrTag(msg);
		Log.d(String.valueOf(tag), String.valueOf(msg));
	}

	public static void e(Object tag, Object msg) {
		if (!open)
			return;
		tag = handleMsgOrTag(tag);
		msg = handleMsgOrTag(msg);
		Log.e(String.valueOf(tag), String.valueOf(msg));
	}

	private static Object handleMsgOrTag(Object obj) {
		// Null becomes [null] and blank text becomes [""]; anything else becomes its trimmed
		// toString, so "  id=3 " logs as id=3.
		return obj == null ? "[null]" : (obj.toString().trim().length() == 0 ? "[\"\"]" : obj.toString().trim());
	}

	public static void i(Object tag, Object msg) {
		if (!open)
			return;
		tag = handleMsgOrTag(tag);
		msg = handleMsgOrTag(msg);
		Log.i(String.valueOf(tag), String.valueOf(msg));
	}

	public static boolean isOpen() {
		return open;
	}

	public static void setOpen(boolean open) {
		LogUtil.open = open;
	}

	public static void v(Object tag, Object msg) {
		if (!open)
			return;
		tag = handleMsgOrTag(tag);
		msg = handleMsgOrTag(msg);
		Log.v(String.valueOf(tag), String.valueOf(msg));
	}

	public static void w(Object tag, Object msg) {
		if (!open)
			return;
		tag = handleMsgOrTag(tag);
		msg = handleMsgOrTag(msg);
		Log.w(String.valueOf(tag), String.valueOf(msg));
	}
	
}
