/*
 * Static Android logging wrapper under the tag "ZANetwork". Every level writes only while the
 * shared DEBUG flag is true; the flag is true by default until setDebuggerable changes it for the
 * whole process.
 */
package com.minofen.fnetwork;

import android.util.Log;

public class ZAHttpLog {

    private static final String TAG = "ZANetwork";

    private static boolean DEBUG = true;

    public static void setDebuggerable(boolean debuggerable) {
        DEBUG = debuggerable;
    }

    public static void v(String log) {
        if (DEBUG) {
            Log.v(TAG, log);
        }
    }

    public static void e(String log) {
        if (DEBUG) {
            Log.e(TAG, log);
        }
    }

    public static void d(String log) {
        if (DEBUG) {
            Log.d(TAG, log);
        }
    }

    public static void i(String log) {
        if (DEBUG) {
            Log.i(TAG, log);
        }
    }

    public static void w(String log) {
        if (DEBUG) {
            Log.w(TAG, log);
        }
    }
}
