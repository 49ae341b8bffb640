/*
 * Writes and reads values in the private preference file ZA_SDK_AUTH_CHECK. putValue picks the
 * typed writer from the value's runtime class and commits synchronously. getBooleanPref reads a
 * boolean back from the same file.
 */
package com.minofen.sdkauthcheck.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SharedPrefsUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void putValue(Context mContext, String key, Object defValue) {
        if (PatchProxy.proxy(new Object[]{mContext, key, defValue}, null, changeQuickRedirect, true, 15705, new Class[]{Context.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatch goes by simple class name, so only Integer, Boolean, String, Float and Long
        // values are written. Any other type, such as Double, writes nothing, though commit still
        // runs. A null value throws NullPointerException here.
        String type = defValue.getClass().getSimpleName();
        SharedPreferences sp = mContext.getSharedPreferences(
                "ZA_SDK_AUTH_CHECK",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) defValue);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) defValue);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) defValue);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) defValue);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) defValue);
        }
        editor.commit();
    }

    public static Boolean getBooleanPref(Context mContext, String key, Boolean defaultValue) {
        PatchProxyResult proxyResult0 = PatchProxy.proxy(new Object[]{mContext, key, defaultValue}, null, changeQuickRedirect, true, 15710, new Class[]{Context.class, String.class, Boolean.class}, Boolean.class);
        if (proxyResult0.isSupported) {
            return (Boolean) proxyResult0.result;
        }

        SharedPreferences sp = mContext.getSharedPreferences(
                "ZA_SDK_AUTH_CHECK",
                Context.MODE_PRIVATE);
        // A missing key yields defaultValue, and a null defaultValue then throws on unboxing. A
        // key stored with another type makes getBoolean throw ClassCastException.
        return sp.getBoolean(key, defaultValue);
    }
}
