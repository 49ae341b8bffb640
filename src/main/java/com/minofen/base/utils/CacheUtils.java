/*
 * Static wrapper over the app's default SharedPreferences. Plain keys hold primitive and string
 * values; hashed keys hold objects and some strings and booleans. A hashed entry is stored under
 * the MD5 of flag + key, so it has to be read back through a hashed getter with the same flag, and
 * the plain getString cannot find it. Objects are stored as Gson JSON strings. Every write uses
 * apply(), so the value is visible in memory at once and reaches disk asynchronously.
 */
package com.minofen.base.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.minofen.base.security.HashUtil;

public class CacheUtils {
    /**
     * Created when the class loads, from ProcessHelper.appContext, so that context must be set
     * before anything first touches this class.
     */
    static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ProcessHelper.appContext);

    public static <T> T getObject(String key, Class<T> clazz) {
        return getObject("", key, clazz);
    }

    /**
     * A missing entry gives a null string, and Gson returns null for it. A parse error shows a
     * toast and also returns null.
     */
    public static <T> T getObject(String flag, String key, Class<T> clazz) {
        String value = getHashedString(flag, key, null);
        T t = null;
        try {
            t = new Gson().fromJson(value, clazz);
        } catch (Exception e) {
            ToastUtils.showToast("gson异常" + e.getMessage());
        }
        return t;
    }


    public static void clear() {
        prefs.edit().clear().apply();
    }


    /**
     * Writing null with putString removes the plain key. It does not touch hashed entries; use
     * remove for those.
     */
    public static void removeValue(String key) {
        putString(key, null);
    }


    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }


    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }


    /**
     * The value is a boxed Boolean, so passing null throws when it is unboxed.
     */
    public static void putBoolean(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }


    public static void putObject(String key, Object object) {
        putObject("", key, object);
    }


    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putObject(String flag, String key, Object object) {
        String value = GsonUtils.toJson(object);
        putHashedString(flag, key, value);
    }


    public static void putHashedString(String flag, String key, String value) {
        // Flag and key are joined before hashing, so flag "user_" with key "info" lands on the
        // same entry as flag "" with key "user_info".
        key = flag + key;
        key = HashUtil.getHashCode(key, HashUtil.HashType.MD5.toString());
        prefs.edit().putString(key, value).apply();
    }

    public static boolean getHashedBoolean(String flag, String key, boolean defaultValue) {
        key = flag + key;
        key = HashUtil.getHashCode(key, HashUtil.HashType.MD5.toString());
        return prefs.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }


    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static String getHashedString(String flag, String key, String defaultValue) {
        key = flag + key;
        key = HashUtil.getHashCode(key, HashUtil.HashType.MD5.toString());
        return prefs.getString(key, defaultValue);
    }

    public static void putHashedBoolean(String flag, String key, boolean value) {
        key = flag + key;
        key = HashUtil.getHashCode(key, HashUtil.HashType.MD5.toString());
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The default is unboxed, so passing null throws even when the key exists.
     */
    public static boolean getBoolean(String key, Boolean b) {
        return prefs.getBoolean(key, b);
    }

    /**
     * Removes a cached object (the hashed key).
     */
    public static void remove(String key) {
        // A null value removes the hashed entry under an empty flag, which is the entry that
        // putObject(key, object) wrote.
        putHashedString("", key, null);
    }

}
