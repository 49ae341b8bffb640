/*
 * Wraps the app's default SharedPreferences in static typed getters and setters. Some variants
 * store under the MD5 hash of two concatenated key parts, and objects are stored as JSON text
 * under such hashed keys. The preferences instance is looked up once, when the class loads, from
 * AppEnv.context, so AppEnv.init must have run before this class is first used. Writes use apply,
 * which updates the in-memory values at once and writes to disk asynchronously. Every method first
 * lets PatchProxy substitute a result through changeQuickRedirect.
 */
package com.minofen.base.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.security.HashUtil;

@NBSInstrumented
public class SpHelper {

    public static ChangeQuickRedirect changeQuickRedirect; // patch类变量

    /**
     * Evaluated in the static initializer, so it captures whatever AppEnv.context holds at class
     * load and never looks it up again.
     */
    static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppEnv.context);

    public static void putBoolean(String key, Boolean value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 724, new Class[]{String.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, null, changeQuickRedirect, true, 727, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        prefs.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, null, changeQuickRedirect, true, 729, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        prefs.edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 730, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        prefs.edit().putString(key, value).apply();
    }

    public static void putNull(String key) {
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 731, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // SharedPreferences treats a null string as removing the key, so later getString calls
        // return their default.
        putString(key, null);
    }

    public static boolean getBoolean(String key, Boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 733, new Class[]{String.class, Boolean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // defaultValue is unboxed, so passing null throws NullPointerException even when the key
        // exists.
        return prefs.getBoolean(key, defaultValue);
    }

    public static boolean getHashedBoolean(String key, String key2, boolean defaultValue) {
        // The primitive flag is boxed as a Byte of 1 or 0 for the proxy argument array, while the
        // declared parameter type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, key2, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 734, new Class[]{String.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The hash input is key followed by key2, so ("a","b") hashes "ab" and shares its slot
        // with ("ab","") or ("","ab").
        String hashCode = HashUtil.getHashCode(key + key2, HashUtil.HashType.MD5.toString());
        return prefs.getBoolean(hashCode, defaultValue);
    }

    public static void putHashedBoolean(String key, String key2, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, key2, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 735, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Must build the hash exactly as getHashedBoolean does, or reads miss the stored value.
        String hashCode = HashUtil.getHashCode(key + key2, HashUtil.HashType.MD5.toString());
        prefs.edit().putBoolean(hashCode, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 736, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Long(defaultValue)}, null, changeQuickRedirect, true, 738, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return prefs.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 739, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return prefs.getString(key, defaultValue);
    }

    public static void clearAll() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes every entry in the default preferences, not only those written through this
        // class, including hashed and object entries.
        prefs.edit().clear().apply();
    }

    public static void putHashedString(String subKey, String key, String value) {
        if (PatchProxy.proxy(new Object[]{subKey, key, value}, null, changeQuickRedirect, true, 742, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same subKey+key concatenation is used by getHashedString and, through it, by
        // getObject.
        String hashCode = HashUtil.getHashCode(subKey + key, HashUtil.HashType.MD5.toString());
        prefs.edit().putString(hashCode, value).apply();
    }

    public static String getHashedString(String subKey, String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{subKey, key, defaultValue}, null, changeQuickRedirect, true, 743, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String hashCode = HashUtil.getHashCode(subKey + key, HashUtil.HashType.MD5.toString());
        return prefs.getString(hashCode, defaultValue);
    }

    public static void putObject(String subKey, String key, Object object) {
        if (PatchProxy.proxy(new Object[]{subKey, key, object}, null, changeQuickRedirect, true, 744, new Class[]{String.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores JsonUtils's serialized form under the hashed key, so getObject with the same
        // subKey and key reads it back.
        putHashedString(subKey, key, JsonUtils.toJson(object));
    }

    public static void putObject(String key, Object object) {
        if (PatchProxy.proxy(new Object[]{key, object}, null, changeQuickRedirect, true, 745, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty subKey makes the hash input just key, matching the single-key getObject.
        putObject("", key, object);
    }

    public static <T> T getObject(String key, Class<T> classOfT) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, classOfT}, null, changeQuickRedirect, true, 746, new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Delegates with an empty subKey so it reads what putObject(key, object) wrote.
        return getObject("", key, classOfT);
    }

    public static <T> T getObject(String subKey, String key, Class<T> classOfT) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{subKey, key, classOfT}, null, changeQuickRedirect, true, 747, new Class[]{String.class, String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        T t = null;
        // The default is null, so jsonString is null when nothing is stored; Gson then returns
        // null for a null string.
        String jsonString = getHashedString(subKey, key, null);
        try {
            Gson gson = new Gson();
            // The instanceof test is always true for a fresh Gson, so parsing always goes through
            // NBSGsonInstrumentation.fromJson.
            t = !(gson instanceof Gson) ? gson.fromJson(jsonString, classOfT) : NBSGsonInstrumentation.fromJson(gson, jsonString, classOfT);
        } catch (Exception e) {
            // A parse failure shows a toast with the message and leaves t null, so callers get
            // null for both missing and malformed data.
            ToastUtils.showToast("gson异常" + e.getMessage());
        }
        return t;
    }
}
