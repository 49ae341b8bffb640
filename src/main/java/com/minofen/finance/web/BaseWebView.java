/*
 * WebView that sets itself up in every constructor: settings, removal of three named JavaScript
 * interfaces, a download listener, and remote debugging in debug mode. Downloads are not handled
 * in the view. Each one is handed to another app as an ACTION_VIEW intent. Both loadUrl overloads
 * turn a null URL into "" before passing it on.
 */
package com.minofen.finance.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.minofen.finance.common.AppContext;

import java.util.Map;

/**
 * 通用webView
 */
public class BaseWebView extends WebView {

  public BaseWebView(Context context) {
    super(context);
    initWebView();
  }

  public BaseWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initWebView();
  }

  public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initWebView();
  }

  /**
   * TextUtils.isEmpty is true for both null and "", so both become "", and a non-empty URL is
   * returned unchanged.
   */
  private String emptyIfNull(String url) {
    return TextUtils.isEmpty(url) ? "" : url;
  }

  private void initWebView() {
    // applySettings is overridable and runs from the constructor, so a subclass override runs
    // before that subclass's own fields are initialised.
    applySettings(getSettings());
    setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      // These removals are only attempted from Honeycomb on, matching the version check.
      removeJavascriptInterface("searchBoxJavaBridge_");
      removeJavascriptInterface("accessibility");
      removeJavascriptInterface("accessibilityTraversal");
    }

    setDownloadListener(new DownloadListener() {

      @Override
      public void onDownloadStart(String url, String userAgent,
                                  String contentDisposition, String mimetype,
                                  long contentLength) {
        // For example, a download link to a file becomes a VIEW intent on that URI, started from
        // the view's context.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getContext().startActivity(intent);
      }
    });

    // enable WebView remote debugging through reflection
    if (AppContext.isDebugMode()) {
      try {
        // Invoked as a static method (null receiver) through reflection; any failure, such as the
        // method not existing on the running API level, is caught and ignored.
        WebView.class.getMethod("setWebContentsDebuggingEnabled", boolean.class).invoke(null, Boolean.TRUE);
      } catch (Exception e) {
        // ignore
      }
    }
  }


  /**
   * 重写apply setting 重新设置setting
   *
   * @param settings
   */
  protected void applySettings(WebSettings settings) {
    settings.setBuiltInZoomControls(false);
    settings.setSupportZoom(false);

    settings.setSaveFormData(true);
    settings.setSavePassword(false);

    settings.setJavaScriptEnabled(true);
    settings.setUseWideViewPort(false);
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    // Web databases are stored under the app's "databases" path.
    settings.setDatabasePath(getContext().getDatabasePath("databases").getAbsolutePath());
    settings.setAppCacheEnabled(false);
    settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath() + "/webview");

    settings.setGeolocationEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    // Appends an SDK marker to the default user agent, so pages can detect they run inside this
    // view.
    settings.setUserAgentString(settings.getUserAgentString() + " zaf_sdk/1.0");
    // LOAD_NO_CACHE makes every load go to the network instead of the cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
  }

  /**
   * 防止加载的url为null，导致系统崩溃
   *
   * @param url
   */
  @Override
  public void loadUrl(String url) {
    super.loadUrl(emptyIfNull(url));
  }

  @Override
  public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
    super.loadUrl(emptyIfNull(url), additionalHttpHeaders);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Runs after the superclass detach, removing any child views the WebView holds.
    removeAllViews();
  }
}
