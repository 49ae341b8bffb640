package com.minofen.appbasemodule;

import android.util.Log;

/**
 * 应用日志：所有输出都走 android.util.Log，默认标签为 "ZAApp"。
 */
public class AppLog {

    public static final String TAG = "ZAApp";

    public static void log(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void a(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debugWithTag(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
