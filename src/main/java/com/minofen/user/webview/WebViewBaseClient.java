/*
 * shouldOverrideUrlLoading returns true, stopping the WebView loading the address, only when a
 * registered action exists and its onActionPerform reports true.
 */
package com.minofen.user.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minofen.base.webtool.ActionOnUrl;

/**
 * 网页容器的 WebViewClient：页面要打开的地址先交给 UrlActionRegistry 里登记的处理（zaapp 路由、
 * 登录、第三方支付、邮件、注册、拨号），有处理接手时不在网页里打开。
 */
public class WebViewBaseClient extends WebViewClient {

    private WebViewCallback webBridge;

    public void setWebBridge(WebViewCallback webBridge) {
        this.webBridge = webBridge;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            // A null url is left to the WebView to load.
            return false;
        }
        ActionOnUrl action = UrlActionRegistry.getInstance().findAction(view, url);
        return action != null && action.onActionPerform(view, url);
    }
}
