/*
 * Returns a device identifier, preferring the native library's value and falling back to the
 * system ANDROID_ID when the library failed to load or the native call throws.
 */
package com.minofen.security;

import android.content.Context;
import android.provider.Settings;

public class ZASecurity {
    private static String ANDROID_ID = "";

    private static boolean useNative = true;
    static {
        try {
            System.loadLibrary("securityForLiveness");
        } catch (Throwable e) {
            useNative = false;
            e.printStackTrace();
        }
    }

    private static native String deviceIdNative(Context context);

    public static String getDeviceId(Context context) {
        ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!useNative) {
            return ANDROID_ID;
        }
        try {
            String ret = deviceIdNative(context);
            return ret;
        }catch (Exception e) {
        }
        return ANDROID_ID;
    }
}
