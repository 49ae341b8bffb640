/*
 * Declares the methods that page JavaScript can call on the native app. Each is marked with
 * JavascriptInterface, so a WebView exposes it once an instance is added as a JavaScript object.
 * Every method is abstract except getName, so a subclass supplies all the behaviour. Script passes
 * strings, a boolean or an int, and two methods return values.
 */
package com.minofen.insurance.webview;

import android.webkit.JavascriptInterface;

public abstract class ZAJSInterface {
    /**
     * Returned by getName. It is package-private, so code in the same package can replace it
     * before the object is registered.
     */
    String name = "ZAIAppJSInterface";


    public String getName() {
        return name;
    }


    @JavascriptInterface
    public abstract void setWebViewAppearance(final String jsonStr);

    @JavascriptInterface
    public abstract void onJSInvokeResult(final String callback_id, final String result);

    @JavascriptInterface
    public abstract void setFullScreen(final String enable);

    @JavascriptInterface
    public abstract void setHighLight(final String bright);

    /**
     * The boolean is returned straight to the calling script.
     */
    @JavascriptInterface
    public abstract boolean isUsbConnected();

    /**
     * The int goes back to script as a number.
     */
    @JavascriptInterface
    public abstract int getCheckedCode();

    @JavascriptInterface
    public abstract void closeWebView();

    @JavascriptInterface
    public abstract void showAppLocalProgress(final boolean isShow);

    @JavascriptInterface
    public abstract void setWebViewMenu(final String status);

    @JavascriptInterface
    public abstract void webViewRightButtonService(final String buttonType,final String iconUrl);

    @JavascriptInterface
    public abstract void setAppJifenShareData(final String thumbnail, final String title, final String brief, final String redpath, final String qrcData, final String lang, final String scanTitle, final String scanBrief, final String dist);

    @JavascriptInterface
    public abstract void appJifenShare(final String street_icon, final String street_url, final String w_desc, final String qrc_url, final String qrc_data, final String qrc_desc, final String lb, final String mb);

    @JavascriptInterface
    public abstract void setAppLocalShareData(final String street_icon, final String street_url, final String w_desc, final String scene, final String callback, final String menu);

    @JavascriptInterface
    public abstract void appLocalShare(final String street_icon, final String title, final String street_url, final String scene, final String callback, final String menu);

    @JavascriptInterface
    public abstract void shareToChannel(final String channelList);

    @JavascriptInterface
    public abstract void shareSetting(final String info);

    @JavascriptInterface
    public abstract void appUserLogin(final String callbackId);

    @JavascriptInterface
    public abstract void appUserRegister(final String callbackId);

    @JavascriptInterface
    public abstract void gotoMarketScore(final String url);

    @JavascriptInterface
    public abstract void startFaceDetect();

    @JavascriptInterface
    public abstract void startTelecomCheat(final String idcard);

    /**
     * Takes an int from script, unlike most methods here, which take strings.
     */
    @JavascriptInterface
    public abstract void startIDCardDetect(final int products);

    @JavascriptInterface
    public abstract void orderResult(final String tradeNo, final String resultData);

    @JavascriptInterface
    public abstract void startFaceDetectService(final String image, final String params);

    @JavascriptInterface
    public abstract void orderPayResult(final String tradeNo, final String status);

    @JavascriptInterface
    public abstract void startScreenBrokenInsurance(final String type);
}
