/*
 * Bridge object exposed to a WebView's JavaScript: methods marked JavascriptInterface can be
 * called from page script. They answer with device details, root and USB state and stored tokens,
 * or hand page actions to the JsCallback given at construction. Token and USB state are static, so
 * native code sets them through the static setters and every instance reads the same values.
 */
package com.minofen.screen;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;

import java.io.File;

/**
 * Andriod code来响应 JS调用的类,记录了JS与android所有交互的接口
 *
 */
public class JSInterface {

    /**
     * Changed only through setUsbState; read by isUsbConnected and getCheckedCode.
     */
    private static boolean isUsbConnected = false;
    private Context mContext;
    private TelephonyManager tm;
    private JsCallback listener;
    /**
     * Static and starting empty, so the getters return an empty string until a setter runs.
     */
    private static String old_token = "";
    private static String new_token = "";

    public JSInterface(Context context, JsCallback callback) {
        this.mContext = context;
        // Fetched once here and reused by getPhoneSerialNo.
        tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.listener = callback;
    }

    public static void setNewToken(String token) {
        new_token = token;
    }

    public static void setOldToken(String token) {
        old_token = token;
    }

    public static void setUsbState(boolean usbState) {
        isUsbConnected = usbState;
    }

    @JavascriptInterface
    public void finishActivity() {
        listener.finishActivity();
    }

    /**
     * 返回是否检测到root或者USB联机,此接口优先返回root,其次返回usb联机
     *
     * @return 0: 未检测到 1:检测到root 2:检测到usb联机
     */
    @JavascriptInterface
    public int getCheckedCode() {
        // Root takes priority: a rooted device with USB connected still yields 1, while a device
        // that is not rooted but has USB connected yields 2.
        return this.isRoot() ? 1 : (isUsbConnected() ? 2 : 0);
    }

    @JavascriptInterface
    public String getNewToken() {
        return new_token;
    }

    @JavascriptInterface
    public String getOldToken() {
        return old_token;
    }

    @JavascriptInterface
    public String getPhoneBrand() {
        return android.os.Build.BRAND;
    }

    @JavascriptInterface
    public String getPhoneInfo() {
        return android.os.Build.MODEL;
    }

    @JavascriptInterface
    public String getPhoneSerialNo() {
        // Returns the identifier reported by the TelephonyManager obtained in the constructor.
        return tm.getDeviceId();
    }

    @JavascriptInterface
    public boolean isRoot() {
        boolean rooted = false;
        // Checks the two su binary locations in turn and returns true as soon as either exists.
        try {
            // 判断root
            File file = new File("/system/bin/su");
            if (file != null && file.exists()) {
                return true;
            }
            file = new File("/system/xbin/su");
            if (file != null && file.exists()) {
                return true;
            }

        } catch (Exception e) {
            // Any exception raised while checking is printed, and the method then falls through to
            // return false.
            e.printStackTrace();
        }
        return rooted;
    }

    @JavascriptInterface
    public boolean isUsbConnected() {
        return isUsbConnected;
    }

    /**
     * 本地分享
     *
     * @param partner 分享方式
     * @param title   分享面板标题
     * @param content 分享面板内容
     * @param Linkkey 用于短链生成用的key
     * @param Iconkey 用于短链里的图标key
     */
    @JavascriptInterface
    public void localShare(int partner, String title, String content, String Linkkey, String Iconkey) {
        listener.localShareCallback(partner, title, content, Linkkey, Iconkey);
    }

    @JavascriptInterface
    public void resultCallback(String auth, String policyNo, String micPolicyNo) {
        // Bundles the three strings from the page into a PolicyBean before passing it to the
        // callback.
        PolicyBean result = new PolicyBean(auth, policyNo, micPolicyNo);
        listener.resultCallback(result);
    }

    @JavascriptInterface
    public void setHighLight(boolean highlight) {
        listener.highLight(highlight);
    }

    /**
     * Implemented by the host screen; each action method called from JavaScript forwards to one of
     * these, so the listener passed to the constructor must be non-null before the page calls
     * them.
     */
    public interface JsCallback {

        void resultCallback(PolicyBean result);

        void highLight(boolean b);

        void localShareCallback(int partner, String title, String content, String linkKey, String iconKey);

        void finishActivity();
    }


}
