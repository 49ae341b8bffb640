package com.minofen.appbasemodule;

import android.util.Log;

/**
 * 简单日志：d 为调试信息，e 为错误信息，标签固定为 "ZALog"。
 */
public class ZALog {

    private static final String TAG = "ZALog";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
