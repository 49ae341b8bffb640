/*
 * Declares the methods a web page's JavaScript may call on the app. Each method carries
 * @JavascriptInterface so the WebView exposes it to scripts, and the anonymous implementation in
 * ZAWebView repeats the annotation on every override. getName supplies the global name the object
 * is registered under.
 */
package com.minofen.appbasemodule.webview;

import android.webkit.JavascriptInterface;

/**
 * 提供给WebView的接口类
 */

abstract class ZAJSInterface {

    String name = "ZAIAppJSInterface";//js 接口名称

    /**
     * ZAWebView passes this value to addJavascriptInterface, so page scripts reach the object
     * through a global of this name.
     */
    public String getName() {
        return name;
    }


    ///////////////////     JS 接口部分     ///////////////////

    @JavascriptInterface
    public abstract void appLocalShare(final String types, final String url, final String imageUrl, final String title,
                                       final String desc, final String resultCallback);

    @JavascriptInterface
    public abstract void setAppLocalShareData(final String types, final String url, final String imageUrl, final String title,
                                              final String desc, final String resultCallback);

    @JavascriptInterface
    public abstract void showAppLocalProgress(final boolean show);

    /**
     * The implementation ignores type and treats data as the page title.
     */
    @JavascriptInterface
    public abstract void onJSInvokeResult(final String type, final String data);

    @JavascriptInterface
    public abstract void setWebViewMenu(final String jsonArrayStr);

    @JavascriptInterface
    public abstract void appUserLogin(final String userToken);

    @JavascriptInterface
    public abstract void orderResult(final String orderNumber, final String orderType);

    @JavascriptInterface
    public abstract void orderPayResult(final String orderStatus, final String orderMsg);


    @JavascriptInterface
    public abstract void startScreenBrokenInsurance(String s);

    /**
     * Like startIDCardDetect, forwarded by the implementation only in debug builds.
     */
    @JavascriptInterface
    public abstract void startFaceDetect();

    @JavascriptInterface
    public abstract void startIDCardDetect(int s);
}
