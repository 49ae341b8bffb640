/*
 * Holds process-wide state for the web module and starts the web screen. Two static maps are
 * created by initMap and dropped by close. One stores redirect actions that WebViewBaseClient
 * checks on each navigation; the other stores per-URL extra bundles. loadUrl and loadData build an
 * Intent for the web activity class found by name when this class loads, and they pass the URL,
 * params or inline content as extras under the KEY_ constants. configureWebSettings separately
 * sets up one WebView's settings.
 */
package com.minofen.base.webtool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.minofen.base.utils.StringUtils;

import java.util.HashMap;

public class WebViewHelper {

    /**
     * Null until initMap() runs and again after close(); add and remove do nothing while it is
     * null.
     */
    private static HashMap<String, ActionOnUrl> mRedirectionMap;
    /**
     * Keyed by the exact URL string. Its accessors do not check for null, so addUrlExtra or
     * getExtra before initMap() or after close() throws NullPointerException.
     */
    private static HashMap<String, Bundle> mUrlExtraMap;
    public static final String KEY_URL = "url"; // 需要加载的url
    public static final String KEY_PARAMS = "params";// 参数
    public static final String KEY_CONTENT_DATA = "content";// 内容
    public static final String KEY_CONTENT_ENCODING = "encoding";// content的编码

    private static Class<?> mClazz;

    static {
        try {
            // Stays null if the class cannot be found, and both launchers pass it to the Intent as
            // is.
            mClazz = Class.forName("com.minofen.user.webview.WebActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加需要重定向的方法 <br/>
     * **处理完""的key需要调用removeRedirectAction
     *
     * @param key
     * @param action
     */
    public static synchronized void addRedirectAction(String key, ActionOnUrl action) {
        if (mRedirectionMap != null)
            mRedirectionMap.put(key, action);
    }

    public static void addUrlExtra(String url, Bundle extra) {
        // A later bundle for the same URL replaces the earlier one.
        mUrlExtraMap.put(url, extra);
    }

    /**
     * 关闭这个模块<br/>
     */
    public static synchronized void close() {
        mRedirectionMap = null;
        mUrlExtraMap = null;
    }

    static Bundle getExtra(String url) {
        return mUrlExtraMap.get(url);
    }

    /**
     * 返回所有的消息重定向信息
     *
     * @return
     */
    static HashMap<String, ActionOnUrl> getRedirectionMap() {
        return mRedirectionMap;
    }

    /**
     * 初始化
     */
    public static synchronized void initMap() {
        // Calling this again discards every previously registered action and extra.
        mRedirectionMap = new HashMap<String, ActionOnUrl>();
        mUrlExtraMap = new HashMap<String, Bundle>();
    }

    /**
     * 直接加载content
     *
     * @param ctx
     * @param content
     * @param encoding
     */
    public static void loadData(Context ctx, String content, String encoding, String host) {
        // Blank content, not only null, starts nothing.
        if (StringUtils.isBlank((CharSequence) content)) {
            return;
        }
        Intent it = new Intent(ctx, mClazz);
        if (host != null) {
            it.putExtra(KEY_URL, host);
            // A cookie sync runs only when a host URL comes with the content.
            CookieUtil.syncCookies(null);
        }

        if (content != null) {
            it.putExtra(KEY_CONTENT_DATA, content);
        }
        if (encoding != null) {
            it.putExtra(KEY_CONTENT_ENCODING, encoding);
        }
        ctx.startActivity(it);
    }

    /**
     * 加载Url
     *
     * @param ctx
     * @param url
     * @param params
     */
    public static void loadUrl(Context ctx, String url, Bundle params, int flag) {
        if (StringUtils.isBlank((CharSequence) url)) {
            return;
        }
        Intent it = new Intent(ctx, mClazz);
        // -1 keeps the Intent's default flags. Any other value, such as
        // Intent.FLAG_ACTIVITY_NEW_TASK, replaces all flags.
        if (flag != -1) {
            it.setFlags(flag);
        }
        if (url != null) {
            it.putExtra(KEY_URL, url);
        }
        if (params != null) {
            it.putExtra(KEY_PARAMS, params);
        }
        ctx.startActivity(it);
    }

    /**
     * 删除重定向动作
     *
     * @param key
     */
    /**
     * The settings every BaseWebView starts with: pages run their scripts (the app's JS bridge
     * needs them) and keep DOM storage, and wide pages are fitted to the view.
     */
    public static void configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public static synchronized void removeRedirectAction(String key) {
        // Removing an absent key changes nothing.
        if (mRedirectionMap != null)
            mRedirectionMap.remove(key);
    }
}
