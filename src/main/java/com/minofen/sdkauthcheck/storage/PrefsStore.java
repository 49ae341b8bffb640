/*
 * Reads and writes values in one private SharedPreferences file, which TokenRequester uses to keep
 * the access token across runs.
 */
package com.minofen.sdkauthcheck.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public static Boolean getBooleanPref(Context ctx, String key, Boolean defaultVal) {
        SharedPreferences pref = ctx.getSharedPreferences("ZA_SDK_AUTH_CHECK", Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultVal);
    }

    public static String getStringPref(Context ctx, String key, String defaultVal) {
        SharedPreferences pref = ctx.getSharedPreferences("ZA_SDK_AUTH_CHECK", Context.MODE_PRIVATE);
        return pref.getString(key, defaultVal);
    }

    public static void putPref(Context ctx, String key, Object obj) {
        // Picks the typed setter by simple class name; a null obj throws NullPointerException
        // here.
        String type = obj.getClass().getSimpleName();
        SharedPreferences pref = ctx.getSharedPreferences("ZA_SDK_AUTH_CHECK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) obj);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) obj);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) obj);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) obj);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) obj);
        }
        // commit writes synchronously and blocks its caller; saveToken calls it on the UI thread.
        editor.commit();

    }
}
