package com.minofen.appbasemodule;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

/**
 * 应用设置：键值保存在应用的默认 SharedPreferences 中（PrefsUtil、SpHelper、CacheUtils 读写的同一个），
 * 如 FINANCE_ENTRY、LOCATION_MAP、intent_key_biz_origin；AppPreferences.global 是 AppConfig 的文件 "zaappdata"。
 * preferences / prefs / instance / settings / store / sharedInstance / cacheStore / Preferences 是同一个存储。
 */
public class AppSettings {

    public static final Store instance = new Store(null);
    public static final Store preferences = instance;
    public static final Store prefs = instance;
    public static final Store settings = instance;
    public static final Store store = instance;
    public static final Store sharedInstance = instance;
    public static final Store cacheStore = instance;
    public static final Store Preferences = instance;

    /** 只播放一次的内容（引导动画等）的标记 */
    public static final PlayFlags playFlags = new PlayFlags();

    public static class PlayFlags {
        public boolean isPlayed(String key) {
            return instance.getBoolean("played_" + key, false);
        }

        public void markPlayed(String key, boolean played) {
            instance.put("played_" + key, played);
        }
    }

    /** 同一个存储的另一名称 */
    public static class Store extends AppSettings {
        public Store(String name) {
            super(name);
        }
    }

    private final String name;

    protected AppSettings(String name) {
        this.name = name;
    }

    private SharedPreferences sp() {
        Context context = AppBootstrap.instance.getContext();
        return name == null ? PreferenceManager.getDefaultSharedPreferences(context) : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** 按值的类型写入；null 删除该键 */
    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /** 取出保存的值，没有时为 null */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) sp().getAll().get(key);
    }

    /** 取出保存的值，没有或类型不同时为 defValue */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        Object value = sp().getAll().get(key);
        if (value == null || (defValue != null && !defValue.getClass().isInstance(value))) {
            return defValue;
        }
        return (T) value;
    }

    public <T> T getValue(String key) {
        return get(key);
    }

    public <T> T getValue(String key, T defValue) {
        return get(key, defValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        Object value = sp().getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }

    public int getInt(String key) {
        return get(key, 0);
    }

    public boolean isFlagSet(String key) {
        return getBoolean(key, false);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
