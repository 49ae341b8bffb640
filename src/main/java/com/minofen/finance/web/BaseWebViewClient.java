package com.minofen.finance.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minofen.finance.common.Logger2;
import com.minofen.finance.web.bridge.BasePlugin;
import com.minofen.finance.web.bridge.CommandDispatcher;

/**
 * WebViewClient
 */
public class BaseWebViewClient extends WebViewClient {

  private WebFragmentView webFragment;

  public BaseWebViewClient(WebFragmentView fragment) {
    this.webFragment = fragment;
  }

  /**
   * Set true in onPageStarted, false in onReceivedError, read in onPageFinished; public so the
   * fragment's reload can reset it.
   */
  public boolean isLoadSuccess = true;

  /**
   * 处理调用原生请求
   *
   * @param fragment
   * @param url
   */
  private boolean handleJs(WebFragmentView fragment, String url) {
    // Always returns true, so a bridge URL never navigates the page, even when no command matches.
    BasePlugin command = CommandDispatcher.createCommand(url, fragment);
    if (command != null) {
      command.start();
    }
    return true;
  }

  private boolean isHTTPUrl(String url) {
    // A URL without a scheme yields null, and equalsIgnoreCase(null) is false, so it goes to
    // openExternal.
    String scheme = Uri.parse(url).getScheme();
    return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);

    // Only file URLs or URLs with a host end the loading state; "about:blank", for example, has no
    // host and is skipped.
    if (url.startsWith("file://") || !TextUtils.isEmpty(Uri.parse(url).getHost())) {
      webFragment.hideProgressBar();
      if (isLoadSuccess)
        webFragment.showContent();
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    isLoadSuccess = true;
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    isLoadSuccess = false;
    webFragment.hideProgressBar();
    webFragment.showError();
  }


  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // certificate errors are never bypassed; the default handling cancels the load
    super.onReceivedSslError(view, handler, error);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {

    if (url.startsWith("zaf://zaf.com")) {
      Logger2.verbose("Override URL :  " + url);
      return handleJs(webFragment, url);
    } else if (isHTTPUrl(url)){
      return false;
    } else {
      // Non-http schemes such as "tel:" are handed to the fragment and never loaded in the
      // WebView.
      webFragment.openExternal(url);
      return true;
    }
  }
}
