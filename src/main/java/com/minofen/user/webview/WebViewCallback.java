/*
 * Contract between the web container and the code hosting it: BridgeChromeClient reports load
 * progress through onProgress and hands the same object to the JS bridge on each prompt, while
 * WebViewBridgeAdapter supplies a default implementation.
 */
package com.minofen.user.webview;

import android.webkit.WebView;

import com.minofen.user.webview.jsbridge.EventHandler;
import com.minofen.user.webview.jsbridge.bean.common.JsServiceListener;
import com.minofen.user.webview.jsbridge.bean.response.JsResetNavigationBean;
import com.minofen.user.webview.jsbridge.bean.response.JsRightButtonBean;
import com.minofen.user.webview.jsbridge.bean.response.JsSetBackBean;
import com.minofen.user.webview.jsbridge.bean.response.JsTitleBean;
import com.minofen.user.webview.jsbridge.bean.response.JsTitleButtonBean;

public interface WebViewCallback {
    void onWebViewReady();

    /**
     * The boolean results of the set-back, right-button and title-button hooks go back to the
     * caller; WebViewBridgeAdapter returns false for each.
     */
    boolean onSetBack(JsSetBackBean setBackBean);

    void onResetNavigation(JsResetNavigationBean bean);

    void onTitleBean(JsTitleBean bean);

    boolean onRightButton(JsRightButtonBean rightButtonBean);

    boolean onTitleButton(JsTitleButtonBean titleButtonBean);

    void onProgress(WebView webView, int newProgress);

    void onUrlChanged(String url);

    void onPause();

    void onResume();

    void onDestroy();

    void onBackPressed();

    void onReload();

    /**
     * Register handlers to deal with event sent by the web page.
     */
    void registerEventHandler(EventHandler.Event event, EventHandler.BridgeHandler handler);

    /**
     * Unregister specified the handler
     */
    void unregisterEventHandler(EventHandler.Event event);

    /**
     * Add js service listener
     */
    void addServiceListener(String url, JsServiceListener jsServiceListener);
}
