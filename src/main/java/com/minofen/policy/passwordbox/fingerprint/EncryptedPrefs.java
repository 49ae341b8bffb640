/*
 * Stores string values in a private SharedPreferences file named "sample". getValue returns "" for
 * a missing key, and putValue writes with commit, blocking until stored and returning whether the
 * write succeeded.
 */
package com.minofen.policy.passwordbox.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 对安全信息的存储，相当于保险箱
 */
public class EncryptedPrefs {

    private SharedPreferences prefs;

     //存储加密内容关键字
    final String dataKey="data";
     //存储加密IV关键字
    final String ivKey="IV";

    EncryptedPrefs (Context context){
        prefs = context.getSharedPreferences("sample", Context.MODE_PRIVATE);
    }

    String getValue (String keyName){
        return prefs.getString(keyName, "");
    }

    boolean putValue (String keyName, String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(keyName, value);
        return editor.commit();
    }
}
