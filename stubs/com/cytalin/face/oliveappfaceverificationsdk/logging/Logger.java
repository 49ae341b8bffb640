// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The capture module's log calls, written to Android's log.
package com.cytalin.face.oliveappfaceverificationsdk.logging;

import android.util.Log;

public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
