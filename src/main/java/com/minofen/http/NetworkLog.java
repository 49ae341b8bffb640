/*
 * Sends verbose and error logs under one tag behind a static flag that starts enabled and is set
 * by HttpManager.init from its debug argument.
 */
package com.minofen.http;

import android.util.Log;

public class NetworkLog {
    private static boolean enabled = true;
    private static final String TAG = "ZANetwork";
    public static void logVerbose(String content) {
        if (enabled) {
            Log.v(TAG, content);
        }
    }

    public static void setEnabled(boolean enabled) {
        NetworkLog.enabled = enabled;
    }

    public static void logError(String s) {
        if (enabled) {
            Log.e(TAG, s);
        }    }
}
