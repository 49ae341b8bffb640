/*
 * Configures a WebView for hybrid pages: it turns on JavaScript, DOM storage, caching, zoom and
 * cookies, tags the user agent, and hands downloads to an external viewer. It keeps its own
 * references to the page client and chrome client, so a bridge given to setWebBridge reaches the
 * installed client whether the bridge or the client is set first. Construction runs init, which
 * applies settings and cookies before installing the default WebViewBaseClient and a
 * BridgeChromeClient.
 */
package com.minofen.user.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.minofen.base.utils.AppEnv;
import com.minofen.base.webtool.CookieUtil;

public class BaseWebView extends WebView {

    /**
     * Null until setWebBridge is called; clients installed earlier are updated there, and clients
     * installed later receive it in the setters.
     */
    private WebViewCallback webBridge;

    /**
     * The field initializer runs before the constructor body, so init can install this default
     * client.
     */
    private WebViewClient viewClient = new WebViewBaseClient();
    private WebChromeClient chromeClient;

    public BaseWebView(Context context) {
        super(context);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置webBridge
     * @param webBridge 设置webview与js交互的类
     */
    public void setWebBridge(WebViewCallback webBridge) {
        this.webBridge = webBridge;
        // Pushes the bridge into clients that are already installed, since they received the
        // previous, possibly null, value when they were set.
        if (getWebViewClient() instanceof WebViewBaseClient) {
            ((WebViewBaseClient) getWebViewClient()).setWebBridge(webBridge);
        }
        if (getWebChromeClient() instanceof BridgeChromeClient) {
            ((BridgeChromeClient) getWebChromeClient()).setCallback(webBridge);
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Cached because the getters below return these fields instead of asking the platform.
        viewClient = client;
        if (client instanceof WebViewBaseClient) {
            ((WebViewBaseClient) client).setWebBridge(webBridge);
        }
        super.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeClient = client;
        if (client instanceof BridgeChromeClient) {
            ((BridgeChromeClient) client).setCallback(webBridge);
        }
        super.setWebChromeClient(client);
    }

    @Override
    public WebViewClient getWebViewClient() {
        return viewClient;
    }

    @Nullable
    @Override
    public WebChromeClient getWebChromeClient() {
        return chromeClient;
    }


    private void init(Context context) {
        if (AppEnv.debugMode) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        configureSettings();
        configureCookies();

        // Going through the overridden setter stores the client and hands it the current bridge,
        // which is still null during construction.
        setWebViewClient(viewClient);
        chromeClient = new BridgeChromeClient(context);
        setWebChromeClient(chromeClient);

        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            openDownloadUrl(url, userAgent, contentDisposition, mimeType, contentLength);
        });
    }

    private void openDownloadUrl(String url, String userAgent, String contentDisposition, String mimeType, long contentLength){
        try {

            // Hands the download URL to whatever app handles ACTION_VIEW; the user agent, MIME
            // type and size are not used, and any failure, such as no matching activity, is
            // ignored.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            getContext().startActivity(intent);
        }catch (Throwable e){
        }
    }

    void configureSettings() {
        WebSettings settings = getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        removeJavascriptInterface("searchBoxJavaBridge_");

        // These later calls set the final state: zoom is supported, built-in pinch zoom is on, and
        // the on-screen zoom buttons are hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setDomStorageEnabled(true);
        // 32 MiB, that is 1024 * 1024 * 32 = 33,554,432 bytes, stored under the app's cache
        // directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 32);
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认的缓存使用模式  WebSettings.LOAD_NO_CACHE 不使用缓存，只从网络获取数据

        // webview的访问文件权限
        settings.setAllowFileAccess(true);

        // 编码
        settings.setDefaultTextEncodingName("utf-8");

        // 渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, lets an HTTPS page load some HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBlockNetworkImage(false);
        // The suffix is appended directly to the existing user agent, with no separator.
        settings.setUserAgentString(settings.getUserAgentString() + "MinoFenWebView");
    }

    /**
     * 设置cookies
     */
    void configureCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieUtil.syncCookies(null);
        CookieUtil.syncTianYuanCookie(getContext());
        // Because the comparison is strict, third-party cookies are accepted only on API levels
        // above LOLLIPOP, that is 22 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        super.evaluateJavascript(script, resultCallback);
    }
}
