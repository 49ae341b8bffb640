/*
 * Process-wide public static holders for the current and a second activity and fragment, a
 * readiness flag, and a main activity's class name.
 */
package com.za.log;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * activity状态
 */
public class AppState {
    private static final String TAG = "e";
    public static Activity activity = null;
    public static Fragment fragment = null;
    public static Activity secondActivity = null;
    public static Fragment secondFragment = null;
    public static boolean isReady = false;

    public static String mainActivityName = "com.minofen.iyunbao.MainActivity";
}
