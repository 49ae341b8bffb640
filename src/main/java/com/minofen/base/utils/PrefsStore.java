/*
 * Holds a single shared store over four SharedPreferences files: a private app file and three
 * files opened with MODE_MULTI_PROCESS. The instance is created eagerly when the class loads,
 * using ProcessHelper.appContext, so that context must already be set before PrefsStore is first
 * touched. Keys in the app file are lowercased on both write and read, so "Token" and "token" hit
 * one entry, while public-file keys are used exactly as given. Objects are written as JSON strings
 * through putString and read back with Gson by getObject.
 */
package com.minofen.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PrefsStore {
    public static final PrefsStore instance = new PrefsStore();
    /**
     * Both fields point to the same object, so either name can be used.
     */
    public static final PrefsStore INSTANCE = instance;
    Context context;
    SharedPreferences appPrefs;
    SharedPreferences publicPrefs;
    SharedPreferences netDataPrefs;
    SharedPreferences netDataKeyPrefs;

    private PrefsStore() {
        init(ProcessHelper.appContext);
    }

    private SharedPreferences createAppPrefs() {
        return context.getSharedPreferences("zaappdata", Context.MODE_PRIVATE);
    }

    private void init(Context context) {
        // The guard makes setup run once; the application context is kept so the store does not
        // hold on to an Activity.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            appPrefs = createAppPrefs();
            publicPrefs = createPublicPrefs();
            netDataPrefs = createNetDataPrefs();
            netDataKeyPrefs = createNetDataKeyPrefs();
        }
    }

    private SharedPreferences createPublicPrefs() {
        return context.getSharedPreferences("zaappdata_public", Context.MODE_MULTI_PROCESS);
    }

    private SharedPreferences createNetDataPrefs() {
        return context.getSharedPreferences("zaappdata_net_data", Context.MODE_MULTI_PROCESS);
    }

    private SharedPreferences createNetDataKeyPrefs() {
        return context.getSharedPreferences("zaappdata_net_data_key", Context.MODE_MULTI_PROCESS);
    }

    public <T> T getObject(String key, Class<T> cls) {
        // A missing key gives null here, and Gson returns null for null input, so an absent object
        // comes back as null without a toast.
        String json = getStringOrDefault(key, null);
        T t = null;
        try {
            t = new Gson().fromJson(json, cls);
        } catch (Exception e) {
            // Malformed JSON or a type mismatch shows a toast with the Gson message and returns
            // null instead of throwing.
            ToastUtils.showToast("gson异常" + e.getMessage());
        }
        return t;
    }

    public void putObject(String key, Object value) {
        // Writing goes through putString, so the same lowercasing and empty-key skipping apply to
        // objects.
        String json = GsonUtils.toJson(value);
        putString(key, json);
    }

    public String getString(String key) {
        // A missing key returns "" rather than null; a null key throws from toLowerCase.
        if (appPrefs.contains(key.toLowerCase()))
            return appPrefs.getString(key.toLowerCase(), "");
        return "";
    }

    public void putString(String key, String obj) {
        // Null or empty keys are ignored silently; apply writes in the background, and any
        // exception is printed rather than passed to the caller.
        if (key != null && !"".equals(key)) {
            try {
                appPrefs.edit().putString(key.toLowerCase(), obj).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void putLong(String key, Long obj) {
        if (key != null && !"".equals(key)) {
            try {
                // A null Long is unboxed inside the try, so the NullPointerException is caught and
                // printed and nothing is stored.
                appPrefs.edit().putLong(key.toLowerCase(), obj).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void putBoolean(String key, Boolean obj) {
        if (key != null && !"".equals(key)) {
            try {
                // A null Boolean fails the same way as in putLong and leaves the stored value
                // unchanged.
                appPrefs.edit().putBoolean(key.toLowerCase(), obj).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public Boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanOrDefault(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getStringOrDefault(key, defaultValue);
    }

    public Boolean getBoolean(String key) {
        if (appPrefs.contains(key.toLowerCase()))
            return appPrefs.getBoolean(key.toLowerCase(), false);
        // An absent key reads as false.
        return false;
    }

    public Boolean getBooleanOrDefault(String key, boolean defaultValue2) {
        if (appPrefs.contains(key.toLowerCase()))
            return appPrefs.getBoolean(key.toLowerCase(), defaultValue2);
        return defaultValue2;
    }

    public void putPublicBoolean(String key, boolean defaultValue) {
        if (key != null && !"".equals(key)) {
            try {
                // Keys here keep their case, so a value written under "Flag" is not found by
                // getPublicBoolean("flag").
                publicPrefs.edit().putBoolean(key, defaultValue).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean getPublicBoolean(String key, boolean defaultValue) {
        if (publicPrefs.contains(key))
            return publicPrefs.getBoolean(key, defaultValue);
        return defaultValue;
    }

    public Long getLongOrDefault(String key, Long defaultValue2) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException,
        // which is not caught here.
        if (appPrefs.contains(key.toLowerCase()))
            return appPrefs.getLong(key.toLowerCase(), defaultValue2);
        return defaultValue2;
    }

    public String getStringOrDefault(String key, String defaultValue2) {
        // defaultValue2 may be null; getObject relies on that to get a null JSON string for a
        // missing key.
        if (appPrefs.contains(key.toLowerCase()))
            return appPrefs.getString(key.toLowerCase(), defaultValue2);
        return defaultValue2;
    }
}
