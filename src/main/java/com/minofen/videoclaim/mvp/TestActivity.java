/*
 * Shows a bundled map page in a WebView and answers the page's requests for the location passed in
 * through the launching intent. initView builds and configures the WebView and loads the asset
 * page. initData, which the base onCreate runs after initView, reads the intent extras and
 * installs the clients. The page can ask for the location in two ways: through a prompt() carrying
 * JSON that names getLocationInfo, or by calling the "android" bridge object. Both ways end by
 * running a JavaScript callback with the location as JSON. The lifecycle overrides only report to
 * the instrumentation agent around each super call.
 */
package com.minofen.videoclaim.mvp;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.minofen.videoclaim.R;
import com.minofen.videoclaim.data.JsBridgeRequest;
import com.minofen.videoclaim.data.LocationInfo;
import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.mvp.presenter.BasePresenter;
import com.minofen.videoclaim.mvp.view.BaseView;

@NBSInstrumented
public class TestActivity extends VcBaseActivity {

  WebView webView;

  /**
   * These are set once in initData from intent extras and may be null when an extra is absent.
   * Both callback paths read them.
   */
  String longitude;
  String latitude;
  String address;

  @Override public void initData() {

    longitude = getIntent().getStringExtra("longitude");

    latitude = getIntent().getStringExtra("latitude");

    address = getIntent().getStringExtra("address");

    Logger.logDebug("vc longitude  "+longitude+" latitude "+latitude);

    // This resolves to the inner WebViewClient declared below, not the platform class, which is
    // not imported.
    WebViewClient webViewClient = new WebViewClient() {
      /**
       * 处理https请求
       */
      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts any load whose certificate check fails instead of proceeding with it.
        handler.cancel();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest morderUrl) {
        return super.shouldOverrideUrlLoading(webView, morderUrl);
      }
    };
    NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);

    // The page's prompt() is used as a message channel. The message is a JSON JsBridgeRequest
    // whose functionName selects the action and whose complete field names the page function to
    // call back.
    webView.setWebChromeClient(new WebChromeClient(){
      @Override
      public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        Logger.logDebug("vc message  "+message);

        try {

        JsBridgeRequest request = new GsonHelper().fromJson(message, JsBridgeRequest.class);


          // Gson gives null for empty input, so there is nothing to dispatch; the prompt is still
          // confirmed so the page is not left waiting.
          if (request ==null){
            result.confirm();
            return true;
          }


          // Any other function name is ignored but still confirmed below.
          if ("getLocationInfo".equals(request.functionName)){
         sendLocationInfo(request.complete);
          }

        }catch (Exception e){


        }

        // Confirming and returning true means no dialog is shown and the page's prompt() call
        // returns. Exceptions caught above also end here.
        result.confirm();
        return true;
      }
    });


  }

  @Override public int getLayoutId() {
    return R.layout.dialog_repair_addr_layout;
  }

  /**
   * This runs before initData (see VcBaseActivity.onCreate), so webView is already set when
   * initData uses it.
   */
  @Override public void initView(View view) {
    webView = (WebView)view.findViewById(R.id.webview);

    WebSettings setting = webView.getSettings();

    setting.setJavaScriptCanOpenWindowsAutomatically(true);
    setting.setJavaScriptEnabled(true);              //支持js
    setting.setSupportZoom(true);                    //支持缩放
    setting.setBuiltInZoomControls(true);
    setting.setUseWideViewPort(true);
    setting.setLoadWithOverviewMode(true);           //自适应屏幕
    setting.setAppCacheEnabled(true);                //允许使用缓存
    setting.setDomStorageEnabled(true);              //使用localstorage时db打开
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    setting.setJavaScriptCanOpenWindowsAutomatically(true);

   // An inner WebViewClient instance is exposed to the page as window.android. Only its
   // @JavascriptInterface methods, getLocationInfo and showToast, are callable from script.
   webView.addJavascriptInterface(new WebViewClient(), "android");

    webView.loadUrl("file:///android_asset/web/map.html");


  }

  /**
   * This is called from onJsPrompt, so it touches webView directly. With callback "onLoc" it loads
   * "javascript:onLoc({...})", which runs that page function with the location object. The
   * callback text is inserted as is, so it must be a valid JS expression.
   */
  public void sendLocationInfo(String callback) {
    Logger.logDebug("vc getLocationInfo  ");

    LocationInfo locationInfo = new LocationInfo();
    locationInfo.longitude = longitude;
    locationInfo.latitude = latitude;
    locationInfo.address = address;
    webView.loadUrl("javascript:" + callback + "(" + new GsonHelper().toJson(locationInfo) + ")");

  }

  /**
   * One class serves as both the page client installed in initData and the bridge object. It is
   * non-static so it can read the activity's location fields and webView.
   */
  @NBSInstrumented
  public class WebViewClient extends NBSWebViewClient {
    /**
     * Bridge calls arrive off the UI thread, so the location is copied into a final object and the
     * WebView call is posted through runOnUiThread.
     */
    @android.webkit.JavascriptInterface
    public void getLocationInfo(final String callback) {

      Logger.logDebug("vc getLocationInfo  "+callback);

      final LocationInfo locationInfo = new LocationInfo();
      locationInfo.longitude = longitude;
      locationInfo.latitude = latitude;
      locationInfo.address = address;
      runOnUiThread(new Runnable() {
          @Override
          public void run() {

              webView.loadUrl("javascript:" + callback + "(" + new GsonHelper().toJson(locationInfo) + ")");

          }
      });


    }
    /**
     * The same thread hop applies here: the Toast is created on the UI thread with the activity as
     * its context.
     */
    @android.webkit.JavascriptInterface
    public void showToast(final String message) {

      Logger.logDebug("vc   showToast  "+message);
      runOnUiThread(new Runnable() {
          @Override
          public void run() {

              Toast.makeText(TestActivity.this, message, Toast.LENGTH_LONG).show();

          }
      });

    }
  }

  /**
   * Both return null, so VcBaseActivity skips presenter setup for this screen.
   */
  @Override public BaseView getView() {
    return null;
  }

  @Override public BasePresenter createPresenter() {
    return null;
  }


  /**
   * Each lifecycle override brackets the super call with begin and end reports to the agent;
   * onStop and onKeyDown report only before the call.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }


  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, event);
  }
}
