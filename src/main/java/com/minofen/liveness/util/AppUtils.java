/*
 * Static helpers: Base64 text conversion without line wrapping, and reading the running app's
 * version name from its package info. Each method first lets PatchProxy answer with a loaded
 * patch, and only without one runs its own body. Failures come back as null rather than as
 * exceptions.
 */
package com.minofen.liveness.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AppUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static String encodeBase64(byte[] input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 9086, new Class[]{byte[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null array gives an empty string instead of an exception; NO_WRAP keeps the output on
        // one line with no line breaks.
        return input == null ? "" : Base64.encodeToString((byte[]) input, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 9087, new Class[]{String.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        try {
            // Any exception is caught and turned into null, whether it comes from malformed Base64
            // or from a null input. Callers must check the result for null.
            return android.util.Base64.decode(input, android.util.Base64.NO_WRAP);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 获取版本名称
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9105, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // Looks up this app's own package by name with no extra flags. If the package is not
            // found, the stack trace is printed and null is returned.
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
