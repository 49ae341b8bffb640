/*
 * Intercepts page navigation for the app's web views and keeps the host screen's title bar in step
 * with it. When the host implements WebHostControll, each new page makes it hide its right title
 * area and restore its back action. On a BaseWebView, URL loads are checked first against the
 * redirect actions registered in WebViewHelper. After that, app-scheme links go to Router and tel:
 * links to the dialer, and everything else loads normally. SSL errors stop the load.
 */
package com.minofen.base.webtool;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minofen.base.manager.Router;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 回调方法处理
 *
 */
public class WebViewBaseClient extends WebViewClient {

    /**
     * Null when the context is not a WebHostControll and no setter supplied one; each use checks
     * for null.
     */
    private WebHostControll mWebHostControll;

    /**
     * A screen that hosts the web view and controls its title bar (a WebHostControll) is told when
     * each page starts.
     */
    public WebViewBaseClient(WebView webView) {
        if (webView.getContext() instanceof WebHostControll) {
            mWebHostControll = (WebHostControll) webView.getContext();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mWebHostControll != null) {
            mWebHostControll.hideTitleBarRightArea();
            mWebHostControll.resetTitleBarBackAction();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling on every SSL error means a page with a certificate problem never loads.
        handler.cancel();
    }

    /**
     * Replaces the host taken from the context; null stops the title bar resets.
     */
    public void setWebHostControll(WebHostControll web) {
        mWebHostControll = web;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view instanceof BaseWebView) {
            HashMap<String, ActionOnUrl> mMap = WebViewHelper.getRedirectionMap();
            // Null before WebViewHelper.initMap() and after close(), and then only the scheme
            // checks below apply.
            if (mMap != null) {
                Set<Map.Entry<String, ActionOnUrl>> set = mMap.entrySet();
                Iterator<Map.Entry<String, ActionOnUrl>> it = set.iterator();
                // HashMap order is not fixed, so when several actions match one URL, which one
                // runs is unpredictable; only the first match acts.
                while (it.hasNext()) {
                    Map.Entry<String, ActionOnUrl> entry = it.next();
                    ActionOnUrl action = mMap.get(entry.getKey());
                    if (action != null && action.onCompare(view, url)) {
                        boolean handledByMySelf = action.onActionPerform(view, url);
                        // An action returning false still stops the search, and the load then
                        // proceeds as usual.
                        if (!handledByMySelf) {
                            return super.shouldOverrideUrlLoading(view, url);
                        } else {
                            return true;
                        }
                    }
                }

            }
            if (url.startsWith("zaapp://")) {
                new Router().navigate(view.getContext(), url);
                return true;
            } else if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

}
