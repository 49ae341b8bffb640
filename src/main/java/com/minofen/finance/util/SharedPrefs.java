/*
 * Stores and reads single values in the private preferences file share_data. The runtime type of
 * the value or default picks which typed getter or setter is used. Writes go through ApplyCompat,
 * which calls Editor.apply by reflection when that method exists and calls commit otherwise.
 */
package com.minofen.finance.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.minofen.finance.common.AppContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefs {

    private static Context appContext = AppContext.getContext();

    /**
     * Supports String, Integer, Boolean, Float and Long directly. Any other type is saved as its
     * toString text, so a Double 1.5 is stored as the string 1.5. A null value reaches toString
     * and throws NullPointerException.
     */
    public static void putValue(String key, Object value) {
        SharedPreferences settings = AppContext.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else {
            editor.putString(key, value.toString());
        }
        ApplyCompat.applyEditor(editor);
    }

    /**
     * The type of defValue chooses the getter, so the caller must pass a default of the same type
     * that was stored. SharedPreferences throws ClassCastException when the stored type differs.
     * Any other default type, or a null default, returns null without reading.
     */
    public static Object getValue(String key, Object defValue) {
        SharedPreferences settings = AppContext.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
        if (defValue instanceof String) {
            return settings.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return settings.getInt(key, (int) defValue);
        } else if (defValue instanceof Boolean) {
            return settings.getBoolean(key, (boolean) defValue);
        } else if (defValue instanceof Float) {
            return settings.getFloat(key, (float) defValue);
        } else if (defValue instanceof Long) {
            return settings.getLong(key, (long) defValue);
        } else {
            return null;
        }
    }


    private static class ApplyCompat {
        /**
         * Looked up once when the class loads and reused for every write.
         */
        private static final Method APPLY_METHOD = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * apply writes asynchronously while commit blocks until the write is done. Reflection
         * errors are swallowed, so any failure of the reflective call ends in a synchronous
         * commit.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
            } catch (IllegalAccessException unused2) {
            } catch (InvocationTargetException unused3) {
            }
            editor.commit();
        }
    }
}
