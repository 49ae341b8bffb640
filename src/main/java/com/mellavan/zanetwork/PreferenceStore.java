/*
 * Lazily created singleton over two multi-process SharedPreferences files, both opened through
 * AppContext's context. Because of this, AppContext.init must have run before the first
 * getInstance. getString reads from the key file, while putString writes to the data file. Writes
 * commit synchronously, and any exception they throw is printed and swallowed.
 */
package com.mellavan.zanetwork;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference storage and operation object
 */
public class PreferenceStore {
    static private PreferenceStore instance;
    private SharedPreferences keyPrefs;
    private SharedPreferences dataPrefs;

    synchronized public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }
    private SharedPreferences openDataPrefs() {
        return AppContext.instance.getContext().getSharedPreferences("zaappdata_net_data", Context.MODE_MULTI_PROCESS);
    }
    private SharedPreferences openKeyPrefs() {
        return AppContext.instance.getContext().getSharedPreferences("zaappdata_net_data_key", Context.MODE_MULTI_PROCESS);
    }

    private PreferenceStore() {
        dataPrefs = openDataPrefs();
        keyPrefs = openKeyPrefs();
    }


    public String getString(String key) {
        // A missing key yields an empty string.
        if(keyPrefs.contains(key))
        return keyPrefs.getString(key,"");
        else
        	return "";
    }

   
    synchronized public void putString(String key, String value) {
        try {
            dataPrefs.edit().putString(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
