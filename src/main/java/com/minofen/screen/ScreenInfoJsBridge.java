/*
 * Exposes device facts and page hooks to JavaScript running in a WebView: model, brand, the
 * telephony device ID, a root check and a USB flag, and forwards page events (policy result,
 * finish, share, highlight) to the ScreenInfoCallback the host passes in. The USB flag and the two
 * token strings are static, so every bridge instance reads the same values. The flag is written
 * from outside through setUsbConnected.
 */
package com.minofen.screen;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;

import java.io.File;

public class ScreenInfoJsBridge {
    private TelephonyManager telephonyManager;
    private Context context;
    private ScreenInfoCallback callback;
    /**
     * Static so host code can update it through setUsbConnected without holding a bridge instance;
     * it is read by isUsbConnected and getCheckedCode.
     */
    private static boolean usbConnected;

    public ScreenInfoJsBridge(Context context, ScreenInfoCallback callback) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.callback = callback;
    }

    public interface ScreenInfoCallback {
        void onResult(PolicyBean data);
        void onFinish();
        void onLocalShare(int shareTo, String title, String content, String url, String logoUrl);
        void onHighLight(boolean on);
    }

    @JavascriptInterface
    public String getPhoneInfo() {
        return android.os.Build.MODEL;
    }

    @JavascriptInterface
    public String getPhoneSerialNo() {
        return telephonyManager.getDeviceId();
    }

    @JavascriptInterface
    public String getPhoneBrand() {
        return android.os.Build.BRAND;
    }

    @JavascriptInterface
    public boolean isRoot() {
        boolean root = false;
        try {
            // Reports root when either su binary path exists; an exception from the File checks
            // leaves the result false.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists()))
                root = false;
            else
                root = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    @JavascriptInterface
    public boolean isUsbConnected() {
        return usbConnected;
    }

    public static void setUsbConnected(boolean connected){
        usbConnected = connected;
    }

    @JavascriptInterface
    public int getCheckedCode() {
        // Root takes priority: a rooted device with USB connected yields 1, not 2, and 0 means
        // neither check fired.
        if (isRoot()) {
            return 1;
        } else if (isUsbConnected()) {
            return 2;
        } else {
            return 0;
        }
    }

    @JavascriptInterface
    public void finishActivity(){
        callback.onFinish();
    }

    private static String oldToken = "";
    private static String newToken = "";

    @JavascriptInterface
    public String getOldToken(){
        return oldToken;
    }

    @JavascriptInterface
    public String getNewToken(){
        return newToken;
    }

    @JavascriptInterface
    public void resultCallback(String policyNo, String policyStartTime, String policyEndTime){
        // Wraps the three strings sent by the page into a PolicyBean and hands it to the host
        // callback as is.
        PolicyBean policyBean = new PolicyBean(policyNo, policyStartTime, policyEndTime);
        callback.onResult(policyBean);
    }

    @JavascriptInterface
    public void localShare(int shareTo, String title, String imgUrl, String content, String url){
        callback.onLocalShare(shareTo, title, imgUrl, content, url);
    }

    @JavascriptInterface
    public void setHighLight(boolean on){
        callback.onHighLight(on);
    }

}
