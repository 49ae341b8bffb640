/*
 * Lets JavaScript in a WebView run device checks and send calls back to the app. Queries such as
 * root, USB, model, brand and device ID read the platform or static state. Result, close,
 * brightness and share calls go to the JsCallback given at construction. The USB flag is static,
 * so the host activity's receiver updates it and every bridge instance sees the same value.
 */
package com.minofen.screen;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;

import java.io.File;

public class JsBridge {

    private Context context;
    private TelephonyManager telephonyManager;
    //旧版token
    private static String oldToken = "";
    //新版token
    private static String newToken = "";

    //usb是否已连接
    private static boolean usbConnected = false;

    //处理手机连接usb 传来的信息
    public static void setUsbConnected(boolean usbConnected) {
        JsBridge.usbConnected = usbConnected;
    }


    /**
     * Receives the page calls that act on the screen; the activity hosting the WebView implements
     * it.
     */
    private JsCallback callback;

    @JavascriptInterface
    public String getOldToken() {
        return oldToken;
    }

    @JavascriptInterface
    public String getNewToken() {
        return newToken;
    }

    public JsBridge(Context context, JsCallback callback) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.callback = callback;

    }

    /**
     * Needs the phone-state permission; without it the platform throws a SecurityException.
     */
    @JavascriptInterface
    public String getPhoneSerialNo() {
        return telephonyManager.getDeviceId();
    }

    @JavascriptInterface
    public String getPhoneInfo() {
        return Build.MODEL;
    }

    @JavascriptInterface
    public String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * Reports root when either su binary path exists; an exception during the file check leaves
     * the answer false.
     */
    @JavascriptInterface
    public boolean isRoot() {
        boolean root = false;
        try {
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                root = false;
            } else {
                root = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }  
        return root;  
    }

    
    @JavascriptInterface
    public boolean isUsbConnected() {
        return usbConnected;
    }

    /**
     * Root outranks USB: a rooted phone with USB connected returns 1, USB alone gives 2, and
     * neither gives 0.
     */
    @JavascriptInterface
    public int getCheckedCode() {  
        if(isRoot()){
            return 1;
        }else if (isUsbConnected()){
            return 2;
        }else {
            return 0;
        }
    }


    /**
     * The three page strings go unchanged into a PolicyBean; ScreenInfoActivity returns it as its
     * result and finishes.
     */
    @JavascriptInterface
    public void resultCallback(String policyNo, String policyStartTime, String policyEndTime) {
        PolicyBean police = new PolicyBean(policyNo, policyStartTime, policyEndTime);
        callback.onPolicyResult(police);
    }

    @JavascriptInterface
    public void finishActivity() {
        callback.close();
    }

    @JavascriptInterface
    public void setHighLight(boolean highLight) {
        callback.setHighLight(highLight);
    }

    @JavascriptInterface
    public void localShare(int partner, String title, String desc, String link, String iconUrl){
        callback.share(partner, title,desc,link,iconUrl);
    }

    public interface JsCallback {
        void onPolicyResult(PolicyBean police);
        void close();
        void setHighLight(boolean highLight);

        void share(int partner, String title, String desc, String link, String iconUrl);
    }
}
