// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {

    private static Handler mainHandler;

    /** Runs the action on the main thread: posted there, as the bridge does. */
    public static void runOnUiThread(Runnable runnable) {
        synchronized (UiThreadUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
