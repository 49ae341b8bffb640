/*
 * WebView subclass that sets itself up on construction: init applies the settings, attaches the
 * page client, the Chrome client and a file downloader, and progress and titles are forwarded to
 * an optional title bar set from outside.
 */
package com.minofen.base.webtool;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.minofen.base.utils.AppUtil;
import com.minofen.base.views.Titlebar;

public class BaseWebView extends WebView {
    private Context mContext;
    public Titlebar titleBar;
    private DownloadReceiver downloadReceiver;

    public BaseWebView(Context context) {
        super(context);
        this.init(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Remote debugging is turned on only for debug builds on API 19 and above, where the call
        // exists.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppUtil.debug) {
            setWebContentsDebuggingEnabled(true);
        }

        WebViewHelper.configureWebSettings(this);
        this.setWebViewClient(new WebViewBaseClient(this));
        this.setWebChromeClient(new BaseWebChromeClient(context));
        // The downloader registers its completion receiver while being built; the receiver is kept
        // so callers can reach it.
        FileDownloader downloader = new FileDownloader(this.getContext());
        this.downloadReceiver = downloader.getReceiver();
        this.setDownloadListener(downloader);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        // Below API 19 the script is not run and resultCallback is never called.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.evaluateJavascript(script, resultCallback);
        }

    }

    public DownloadReceiver getDownloadReceiver() {
        return this.downloadReceiver;
    }

    public void setProgress(int progress) {
        // Until setTitleBar is called, progress and titles are dropped.
        if(this.titleBar != null) {
            this.titleBar.setProgress(progress);
        }

    }

    public void setTitle(String title) {
        if(this.titleBar != null) {
            this.titleBar.getTitleView().setText(title);
        }

    }

    public void setTitleBar(Titlebar titleBar) {
        this.titleBar = titleBar;
    }
}
