// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The SDK's log calls, written to Android's log.
package com.cytalin.face.oliveappfaceverificationsdk.util;

import android.util.Log;

public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logException(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
