/*
 * Wraps SharedPreferences to store strings, booleans, longs and JSON-encoded objects through one
 * eagerly created instance. The private constructor runs when the class loads. It binds the
 * application context taken from AppEnv.context and opens four preference files, so AppEnv.context
 * must be set before first access. Every put and get method shown goes through the default file
 * and lowercases the key, so keys that differ only in case share one entry.
 */
package com.minofen.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PreferenceCache {

    Context context;
    SharedPreferences defaultPrefs;
    SharedPreferences publicPrefs;
    SharedPreferences netDataPrefs;
    SharedPreferences netDataKeyPrefs;

    public static final PreferenceCache instance = new PreferenceCache();

    private PreferenceCache() {
        init(AppEnv.context);
    }

    private void init(Context context) {
        // The null check makes init a one-time setup. The application context is kept instead of
        // the given one because it lives as long as the process, unlike an Activity.
        if (this.context == null) {
            this.context = context.getApplicationContext();//使用ApplicationContext作为context
            defaultPrefs = getDefaultPrefs();
            publicPrefs = getPublicPrefs();
            netDataPrefs = getNetDataPrefs();
            netDataKeyPrefs = getNetDataKeyPrefs();
        }
    }

    private SharedPreferences getDefaultPrefs() {
        return context.getSharedPreferences("zaappdata", Context.MODE_PRIVATE);
    }

    private SharedPreferences getPublicPrefs() {
        // The three files other than the default open with MODE_MULTI_PROCESS, which asks the
        // platform to reload the file when another process has changed it.
        return context.getSharedPreferences("zaappdata_public", Context.MODE_MULTI_PROCESS);
    }

    private SharedPreferences getNetDataPrefs() {
        return context.getSharedPreferences("zaappdata_net_data", Context.MODE_MULTI_PROCESS);
    }

    private SharedPreferences getNetDataKeyPrefs() {
        return context.getSharedPreferences("zaappdata_net_data_key", Context.MODE_MULTI_PROCESS);
    }



    /**
     * 存储String到默认的SP文件中
     *
     * @param key
     * @param value
     */
    public void putString(String key, String value) {
        // A null or empty key is ignored silently. apply updates the in-memory copy at once and
        // writes to disk in the background.
        if (key != null && !"".equals(key)) {
            try {
                defaultPrefs.edit().putString(key.toLowerCase(), value).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 存储Boolean到默认的SP文件中
     *
     * @param key
     * @param value
     */
    public void putBoolean(String key, Boolean value) {
        if (key != null && !"".equals(key)) {
            try {
                // A null Boolean fails unboxing inside the try, so the error is printed and
                // nothing is stored; putLong behaves the same way with a null Long.
                defaultPrefs.edit().putBoolean(key.toLowerCase(), value).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 存储Long到默认的SP文件中
     *
     * @param key
     * @param value
     */
    public void putLong(String key, Long value) {
        if (key != null && !"".equals(key)) {
            try {
                defaultPrefs.edit().putLong(key.toLowerCase(), value).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 存储JavaBean的json到默认的SP文件中
     *
     * @param key
     * @param value
     */
    public void putObject(String key, Object value) {
        // The object is stored as a JSON string under the same lowercased key, and getObject reads
        // it back through getString.
        putString(key, JsonUtils.toJson(value));
    }


    // 取数据
    public String getString(String key) {
        // key must not be null because it is lowercased before the lookup. A missing key returns
        // the empty string, not null.
        if (defaultPrefs.contains(key.toLowerCase())) {
            return defaultPrefs.getString(key.toLowerCase(), "");
        }
        return "";
    }

    public String getString(String key, String def) {
        if (defaultPrefs.contains(key.toLowerCase())) {
            return defaultPrefs.getString(key.toLowerCase(), def);
        }
        return def;
    }

    public Boolean getBoolean(String key) {
        if (defaultPrefs.contains(key.toLowerCase())) {
            return defaultPrefs.getBoolean(key.toLowerCase(), false);
        }
        return false;
    }

    public Boolean getBoolean(String key, boolean def) {
        if (defaultPrefs.contains(key.toLowerCase())) {
            return defaultPrefs.getBoolean(key.toLowerCase(), def);
        }
        return def;
    }

    public Long getLong(String key, Long def) {
        if (defaultPrefs.contains(key.toLowerCase())) {
            return defaultPrefs.getLong(key.toLowerCase(), def);
        }
        return def;
    }

    public <T> T getObject(String key, Class<T> clazz) {
        T t = null;
        // A missing key gives null JSON, for which Gson returns null. Malformed JSON shows a toast
        // and also returns null.
        String json = getString(key, null);
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            ToastUtils.showToast("gson异常" + e.getMessage());
        }
        return t;
    }
}
