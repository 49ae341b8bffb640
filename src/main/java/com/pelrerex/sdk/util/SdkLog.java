package com.pelrerex.sdk.util;

import android.util.Log;

/**
 * The SDK's log, written under one tag.
 */
public class SdkLog {

    private static final String TAG = "pelrerex-sdk";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
