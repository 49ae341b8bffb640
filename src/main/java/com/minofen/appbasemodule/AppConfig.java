/*
 * Opens four SharedPreferences files once, from the application context, when the class first
 * loads, and offers typed put and get wrappers over them. The typed put and get methods lowercase
 * the key and use one general file. A separate file holds private booleans, with keys used as
 * given. The two network files are only handed out as raw handles. Each put uses commit(), so the
 * call blocks until the write finishes.
 */
package com.minofen.appbasemodule;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {
    /**
     * Built eagerly during class initialization, so the constructor runs the first time any
     * AppConfig member is touched.
     */
    public static final AppConfig instance=new AppConfig();

    private static final String DATA_NAME="zaappdata";
    private static final String DATA_NAME_PRIVATE="zaappdata_public";
    private static final String DATA_NET_WORK="zaappdata_net_data";
    private static final String DATA_NET_WORK_KEY="zaappdata_net_data_key";

    public static final String KEY_INTERNAL_CACHE_DIR="internal_cache_dir";
    public static final String KEY_EXTERNAL_CACHE_DIR="external_cache_dir";

    Context mContext;
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesPrivate;
    SharedPreferences sharedPreferencesData;
    SharedPreferences sharedPreferencesDataKey;
    private AppConfig(){
        // AppEnv must already hold its application context at this point, because setContext calls
        // getApplicationContext() on the value it returns.
        setContext(AppEnv.instance.getApplicationContext());
    }

    private void setContext(Context context) {
        // The files are opened only while no context is stored; every accessor then reuses these
        // handles.
        if (mContext==null) {
            mContext=context.getApplicationContext();
            sharedPreferences=getSharedPreferences();
            sharedPreferencesPrivate=getSharedPreferencesPrivate();
            sharedPreferencesData=getSharedPreferencesData();
            sharedPreferencesDataKey=getSharedPreferencesDataKey();
        }

    }

    private SharedPreferences getSharedPreferences() {

        return mContext.getSharedPreferences(DATA_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences getSharedPreferencesPrivate() {

        // Unlike the general file, this file and the two network files are opened with
        // MODE_MULTI_PROCESS.
        return mContext.getSharedPreferences(DATA_NAME_PRIVATE, Context.MODE_MULTI_PROCESS);
    }

    private SharedPreferences getSharedPreferencesData() {

        return mContext.getSharedPreferences(DATA_NET_WORK, Context.MODE_MULTI_PROCESS);
    }

    private SharedPreferences getSharedPreferencesDataKey() {

        return mContext.getSharedPreferences(DATA_NET_WORK_KEY, Context.MODE_MULTI_PROCESS);
    }

    public SharedPreferences getNetworkDataCacheHandler(){
        // Callers read and write this file directly, with no key lowercasing and no empty-key
        // check.
        return sharedPreferencesData;
    }

    public SharedPreferences getNetworkDataKeyCacheHandler(){
        return sharedPreferencesDataKey;
    }

    public void putPrivateBoolean(String key, boolean value) {
        // Null or empty keys are ignored without any signal, and every put method repeats this
        // guard.
        if (key == null || "".equals(key)) {
            return;
        }
        try {
            // Any exception is printed and swallowed, so callers cannot tell whether the write
            // took effect.
            sharedPreferencesPrivate.edit().putBoolean(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean containPrivateKey(String key){
        return sharedPreferencesPrivate.contains(key);
    }

    public void putString(String key, String value) {
        if (key == null || "".equals(key)) {
            return;
        }
        try {
            // The key is lowercased, so putString("Name", v) and getString("name") reach the same
            // entry.
            sharedPreferences.edit().putString(key.toLowerCase(), value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putBoolean(String key, Boolean value) {
        if (key == null || "".equals(key)) {
            return;
        }
        try {
            // The boxed value is unboxed here, so a null value throws inside the try and is
            // printed, and the stored entry stays unchanged.
            sharedPreferences.edit().putBoolean(key.toLowerCase(), value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putFloat(String key, Float value) {
        if (key == null || "".equals(key)) {
            return;
        }
        try {
            sharedPreferences.edit().putFloat(key.toLowerCase(), value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putInt(String key, Integer value) {
        if (key == null || "".equals(key)) {
            return;
        }
        try {
            sharedPreferences.edit().putInt(key.toLowerCase(), value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putLong(String key, Long value) {
        if (key == null || "".equals(key)) {
            return;
        }
        try {
            sharedPreferences.edit().putLong(key.toLowerCase(), value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean containKey(String key){
        return sharedPreferences.contains(key);
    }

    public String getString(String key) {

        // contains() is checked first, so an absent key gives the empty string. A null key throws
        // NullPointerException from toLowerCase().
        return sharedPreferences.contains(key.toLowerCase())?sharedPreferences.getString(key.toLowerCase(), ""):"";
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.contains(key.toLowerCase())?sharedPreferences.getString(key.toLowerCase(), defValue):defValue;
    }

    public Boolean getBoolean(String key) {
        return sharedPreferences.contains(key.toLowerCase())?sharedPreferences.getBoolean(key.toLowerCase(), false):false;
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.contains(key.toLowerCase())?sharedPreferences.getBoolean(key.toLowerCase(), defValue):defValue;
    }

    public Float getFloat(String key) {
        // An absent key gives -1f, so the return value alone cannot tell a stored -1f from a
        // missing entry.
        return sharedPreferences.contains(key.toLowerCase())?sharedPreferences.getFloat(key.toLowerCase(), -1):-1f;
    }

    public Float getFloat(String key, Float defValue) {
        return sharedPreferences.contains(key.toLowerCase())?sharedPreferences.getFloat(key.toLowerCase(), defValue):defValue;
    }

    public Integer getInt(String key) {
        return sharedPreferences.contains(key.toLowerCase())?sharedPreferences.getInt(key.toLowerCase(), -1):-1;
    }

    public Integer getInt(String key, Integer defValue) {
        return sharedPreferences.contains(key.toLowerCase())?sharedPreferences.getInt(key.toLowerCase(), defValue):defValue;
    }

    public Long getLong(String key) {
        return sharedPreferences.contains(key.toLowerCase())?sharedPreferences.getLong(key.toLowerCase(), -1l):-1l;
    }

    public Long getLong(String key, Long defValue) {
        return sharedPreferences.contains(key.toLowerCase())?sharedPreferences.getLong(key.toLowerCase(), defValue):defValue;
    }
    public boolean getPrivateBoolean(String key, boolean defaultValue) {
        // Reads the private file with the key as given, matching putPrivateBoolean, which also
        // skips lowercasing.
        return sharedPreferencesPrivate.contains(key)?sharedPreferencesPrivate.getBoolean(key, defaultValue):defaultValue;
    }

    public void remove(String key){
        sharedPreferences.edit().remove(key).commit();
    }


}
