/*
 * Singleton over two multi-process SharedPreferences files, opened once from AppEnv's context on
 * first creation, so AppEnv.init must come before getInstance. save writes a string synchronously
 * into the data file and load reads it back.
 */
package com.mellavan.zanetwork;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceCache {
    private static PreferenceCache instance = null;

    private SharedPreferences dataPrefs;
    private SharedPreferences keyPrefs;

    private PreferenceCache () {
        this.dataPrefs = openDataPrefs ( );
        this.keyPrefs = openKeyPrefs ( );
    }

    public static synchronized PreferenceCache getInstance () {
        if (instance == null) {
            instance = new PreferenceCache ( );
        }

        return instance;
    }

    public synchronized void save ( String key, String value ) {
        try {
            // commit blocks until the write finishes; any exception is printed and the value is
            // not stored.
            dataPrefs.edit ( ).putString ( key, value ).commit ( );
        } catch (Exception e) {
            e.printStackTrace ( );
        }
    }

    public String load ( String key ) {
        // A missing key and a stored empty string both come back as "".
        if (dataPrefs.contains ( key )) {
            return dataPrefs.getString ( key, "" );
        } else {
            return "";
        }
    }

    private SharedPreferences openDataPrefs () {
        return AppEnv.INSTANCE.getContext ( ).getSharedPreferences ( "zaappdata_net_data", Context.MODE_MULTI_PROCESS );
    }

    private SharedPreferences openKeyPrefs () {
        return AppEnv.INSTANCE.getContext ( ).getSharedPreferences ( "zaappdata_net_data_key", Context.MODE_MULTI_PROCESS );
    }
}
