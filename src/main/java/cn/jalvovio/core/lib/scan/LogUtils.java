/*
 * Thin wrappers over android.util.Log that write only when MiaoCoreApplication.debugEnabled is
 * false.
 */
package cn.jalvovio.core.lib.scan;

import android.util.Log;

import cn.jalvovio.core.lib.MiaoCoreApplication;

public class LogUtils {
    public static void debug(String tag, String content) {
        if (!MiaoCoreApplication.debugEnabled) {
            Log.d(tag, content);
        }
    }

    public static void info(String tag, String content) {
        if (!MiaoCoreApplication.debugEnabled) {
            Log.i(tag, content);
        }
    }

    public static void error(String tag, String content) {
        if (!MiaoCoreApplication.debugEnabled) {
            Log.e(tag, content);
        }
    }
}
