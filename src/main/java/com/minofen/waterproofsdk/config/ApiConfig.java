/*
 * Holds the endpoint URLs and default user-facing tip texts as mutable static fields shared across
 * the SDK. The URLs stay empty strings until setBaseUrl fills them.
 */
package com.minofen.waterproofsdk.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApiConfig {
    static public String didUrl = "";
    static public String captchaUrl = "";
    static public String verifyUrl = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    static public String loadingTip = "加载中…";
    static public String tooManyAttemptsTip = "尝试过多，请稍后重试";
    static public String networkTimeoutTip = "网络超时，请检查你的网络设置";

    /**
     * Appends fixed paths to baseUrl, so a base B gives a didUrl of B/api/v1/m/did. A null or
     * empty base leaves all three URLs at their previous values. If a patch redirect handles the
     * call, the body is skipped.
     */
    public static void setBaseUrl(String baseUrl) {
        if (PatchProxy.proxy( new Object[]{baseUrl}, null, changeQuickRedirect, true, 21913, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        didUrl = baseUrl + "/api/v1/m/did";
        captchaUrl = baseUrl + "/api/v1/captcha.jsonp?";
        verifyUrl = baseUrl + "/api/v1/verify.jsonp?";
    }
}
