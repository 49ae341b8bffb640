/*
 * Thin string store over a private SharedPreferences file named "sample". It holds the ciphertext
 * under dataKey and the IV under ivKey for FingerprintHelper.
 */
package com.minofen.policy.passwordbox.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PreferenceStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SharedPreferences preferences;

    /**
     * Package-private constants, so FingerprintHelper reads and writes the same two entries.
     */
    final String dataKey = "data";
    final String ivKey = "IV";

    PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("sample", Context.MODE_PRIVATE);
    }

    String getString(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 13232, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A missing key reads as "", and FingerprintHelper checks for that on the data entry.
        return preferences.getString(key, "");
    }

    boolean putString(String key, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 13233, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded; FingerprintHelper
        // does not check the result.
        return editor.commit();
    }


}
