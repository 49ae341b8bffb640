/*
 * Wraps four SharedPreferences files behind one eagerly created singleton. The constructor reads
 * the global context from AppUtil, so AppUtil.init must run before AppPrefs is first referenced;
 * otherwise init dereferences a null context. The default file lower-cases every key on both read
 * and write, so keys that differ only in case share one entry, while the public file keeps keys
 * exactly as given. Objects are stored as JSON strings through GsonUtils and read back with Gson.
 */
package com.minofen.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 存取工具
 */
public class AppPrefs {
    /**
     * Built during class initialisation, so the first reference to AppPrefs is what loads all four
     * preference files.
     */
    public static final AppPrefs INSTANCE = new AppPrefs();

    private AppPrefs() {
        init(AppUtil.context);
    }

    Context context;


    private SharedPreferences getAppPreferences() {
        return context.getSharedPreferences("zaappdata", Context.MODE_PRIVATE);
    }

    SharedPreferences appPrefs;

    SharedPreferences publicPrefs;

    SharedPreferences netDataPrefs;

    SharedPreferences netDataKeyPrefs;

    private void init(Context context) {
        // The null check makes setup run once. Keeping the application context means the singleton
        // never holds on to an Activity.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            appPrefs = getAppPreferences();
            publicPrefs = getPublicPreferences();
            netDataPrefs = getNetDataPreferences();
            netDataKeyPrefs = getNetDataKeyPreferences();
        }
    }

    private SharedPreferences getPublicPreferences() {
        return context.getSharedPreferences("zaappdata_public", Context.MODE_MULTI_PROCESS);
    }

    private SharedPreferences getNetDataPreferences() {
        return context.getSharedPreferences("zaappdata_net_data", Context.MODE_MULTI_PROCESS);
    }

    private SharedPreferences getNetDataKeyPreferences() {
        return context.getSharedPreferences("zaappdata_net_data_key", Context.MODE_MULTI_PROCESS);
    }

    /**
     * 泛型获取
     */
    public <T> T getObject(String key, Class<T> entityClass) {
        // Returns null when the key is absent, because Gson yields null for null input. It also
        // returns null when parsing fails, after a throttled toast that carries the Gson message.
        T t = null;
        String jsonString = getStringWithDefault(key, null);
        try {
            Gson g = new Gson();
            t = g.fromJson(jsonString, entityClass);
        } catch (Exception e) {
            ToastUtil.showToastThrottled("gson异常" + e.getMessage());

        }

        return t;
    }

    public String getString(String key) {
        // An absent key gives an empty string rather than null; getStringWithDefault lets a caller
        // tell absence apart from a stored empty value.
        if (appPrefs.contains(key.toLowerCase())) {
            return appPrefs.getString(key.toLowerCase(), "");
        }
        return "";
    }



    public void putBoolean(String key, Boolean value) {
        if (key == null || "".equals(key)) {
            return;
        }
        try {
            // apply() writes asynchronously. Exceptions from the editor are printed and swallowed,
            // so callers get no failure signal.
            appPrefs.edit().putBoolean(key.toLowerCase(), value).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void putObject(String key, Object value) {
        putString(key, GsonUtils.toJson(value));
    }

    public void putString(String key, String value) {
        if (key == null || "".equals(key)) {
            return;
        }
        try {
            appPrefs.edit().putString(key.toLowerCase(), value).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void putPublicBoolean(String key, boolean value) {
        if (key == null || "".equals(key)) {
            return;
        }
        try {
            // Public keys are not lower-cased, unlike keys in the default file, so they must be
            // read back with exactly the same case.
            publicPrefs.edit().putBoolean(key, value).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Boolean getBoolean(String key) {
        if (appPrefs.contains(key.toLowerCase())) {
            return appPrefs.getBoolean(key.toLowerCase(), false);
        }
        return false;
    }

    public Boolean getBooleanWithDefault(String key, boolean defaultValue) {
        if (appPrefs.contains(key.toLowerCase())) {
            return appPrefs.getBoolean(key.toLowerCase(), defaultValue);
        }
        return defaultValue;
    }

    public String getStringWithDefault(String key, String defaultValue) {
        if (appPrefs.contains(key.toLowerCase())) {
            return appPrefs.getString(key.toLowerCase(), defaultValue);
        }
        return defaultValue;
    }

    public boolean getPublicBoolean(String key, boolean defaultValue) {
        if (publicPrefs.contains(key)) {
            return publicPrefs.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

}
