/*
 * Wraps the app's default SharedPreferences with typed getters and setters, plus a hashed variant
 * whose stored key is the MD5 hash of group concatenated with key. Objects travel through that
 * hashed path as JSON, so a write and its later read must use the same group and key. Every write
 * here uses apply, which persists asynchronously.
 */
package com.minofen.base.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.minofen.base.security.HashUtil;

public class PrefsUtil {
    /**
     * Initialized when the class loads, so AppUtil.context must be set before any method here is
     * first called.
     */
    static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppUtil.context);

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static void putObject(String key, Object data) {
        putObjectInGroup("", key, data);
    }

    public static void putObjectInGroup(String group, String key, Object data) {
        // The object is stored as a JSON string under the hashed key.
        String dataJson = GsonUtils.toJson(data);
        putHashedString(group, key, dataJson);
    }

    public static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putHashedString(String group, String key, String val) {
        // Group and key are joined with no separator, so group 'ab' with key 'c' and group 'a'
        // with key 'bc' hash to the same stored key.
        String md5Key = HashUtil.getHashCode(group + key, HashUtil.HashType.MD5.toString());
        prefs.edit().putString(md5Key, val).apply();
    }

    public static String getHashedString(String group, String key, String defValue) {
        String md5Key = HashUtil.getHashCode(group + key, HashUtil.HashType.MD5.toString());
        return prefs.getString(md5Key, defValue);
    }

    public static boolean getBoolean(String key, Boolean defValue) {
        // defValue is unboxed, so it must not be null.
        return prefs.getBoolean(key, defValue);
    }

    public static boolean getHashedBoolean(String group, String key, boolean defValue) {
        String md5Key = HashUtil.getHashCode(group + key, HashUtil.HashType.MD5.toString());
        return prefs.getBoolean(md5Key, defValue);
    }

    public static void putHashedBoolean(String group, String key, boolean value) {
        String md5Key = HashUtil.getHashCode(group + key, HashUtil.HashType.MD5.toString());
        prefs.edit().putBoolean(md5Key, value).apply();
    }

    public static <T> T getObject(String key, Class<T> klass) {
        return getObjectInGroup("", key, klass);
    }

    public static <T> T getObjectInGroup(String group, String key, Class<T> klass) {
        T value = null;
        // When nothing is stored, dataJson is null and Gson.fromJson returns null. Malformed JSON
        // shows a throttled toast and also leaves the result null.
        String dataJson = getHashedString(group, key, null);
        try {
            value = new Gson().fromJson(dataJson, klass);
        } catch (Exception e) {
            ToastUtil.showToastThrottled("gson异常" + e.getMessage());
        }
        return value;
    }

    /**
     * 清除一个属性
     *
     * @param key
     */
    public static void remove(String key) {
        // Writing a null string through the editor is treated as removing the key.
        putString(key, null);
    }

    /**
     * 设置一个属性
     *
     * @param key
     * @param value
     */
    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * 设置一个属性
     *
     * @param key
     * @param value
     */
    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * 设置一个属性
     *
     * @param key
     * @param value
     */
    public static void putBoolean(String key, Boolean value) {
        // The Boolean is unboxed, so value must not be null.
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * 设置一个属性
     *
     * @param key
     * @param value
     */
    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * 删除所有属性 请慎重调用
     */
    public static void clear() {
        // Removes every key in the default preferences, including the hashed entries and the saved
        // biz origin.
        prefs.edit().clear().apply();
    }

}
