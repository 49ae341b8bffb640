/*
 * Hosts a full-screen WebView that loads the "za_url" page with the "za_extra_info" map appended
 * as query parameters, and exposes a JsBridge to it as "ZABrokenScreenJSInterface". Page calls
 * return through the JsCallback methods: a policy result goes back to the caller as "za_policy"
 * and ends the activity, a share goes to the static listener, and brightness follows the page. A
 * USB receiver, registered in onResume and removed in onStop, updates the bridge's static flag and
 * notifies the page.
 */
package com.minofen.screen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.Map;

@NBSInstrumented
public class ScreenInfoActivity extends Activity implements JsBridge.JsCallback {

    private WebView webView;
    private String url;
    private Map<String, String> extraInfo;

    private View titleView;
    private View errorView;
    private View backArrow;

    /**
     * Kept from onCreate so initWebView can restore the WebView history instead of loading the URL
     * again.
     */
    private Bundle savedState;

    private int screenBrightness;

    private final String tag = "ScreenInfoActivity";

    /**
     * The page's last brightness request; onResume applies it again because onStop turns
     * brightness off.
     */
    private boolean highLight = false;

    private BroadcastReceiver usbReceiver;

    /**
     * Static, so it must be set through setListener before the page shares, and it stays set
     * across instances.
     */
    private static ResultCallback listener;

    /**
     * Relies on onCreate having set url and savedState first, since initWebView reads both.
     */
    private void initViews(){
        errorView = findViewById(R.id.badView);
        titleView = findViewById(R.id.title);
        backArrow = findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping the error view retries: it swaps back to the WebView, clears the old content and
        // reloads the current page.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null) {
                    errorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.clearView();
                    webView.reload();
                }
            }
        });
        initWebView(savedState);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void share(int partner, String title, String desc, String link, String iconUrl) {
        if (ScreenInfoActivity.listener!=null){
            ScreenInfoActivity.listener.onResult(partner, link, iconUrl, title, desc);
        }

    }

    /**
     * Sends the page's policy back to the starting activity as a Parcelable extra, then finishes
     * at once.
     */
    @Override
    public void onPolicyResult(PolicyBean police) {
        Intent intent = new Intent();
        intent.putExtra("za_policy", police);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
        ScreenBrightness.setBrightnessEnabled(this, highLight);
    }

    /**
     * Hides any earlier error and enables JavaScript, then adds the bridge before any load so the
     * page's first scripts can call it.
     */
    private void initWebView(Bundle savedInstanceState) {
        errorView.setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.screen_web_view);
        
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        final JsBridge bridge = new JsBridge(getBaseContext(), ScreenInfoActivity.this);
        webView.addJavascriptInterface(bridge, "ZABrokenScreenJSInterface");
        
        NBSWebLoadInstrument.setWebViewClient(webView, new NBSWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                errorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                Log.d(tag, "WebView load url is : " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(tag, "WebView onPageFinished ");
                super.onPageFinished(view, url);
            }

            // Cancelling aborts the load on any certificate error.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // Dial links go to the dialer and weixin links to whatever app handles them. Other
            // links stay in the WebView only when their host matches the starting URL's host,
            // ignoring case. For example, with a start host of h.a, a link to H.A/x loads here,
            // while a link to h.b or one without a host opens in an external viewer.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    dial(url);
                    return true;
                } else if (url.contains("weixin://")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
                String trustedHost = Uri.parse(ScreenInfoActivity.this.url).getHost();
                Uri target = Uri.parse(url);
                if (target.getHost() == null || trustedHost == null || !target.getHost().equalsIgnoreCase(trustedHost)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, target));
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                Log.d(tag, "WebView onReceivedError ");
            }
        });
        
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call; a missing dialer
     * app is only logged.
     */
    private void dial(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each map entry as an encoded key=value pair, starting with "&" if the URL already has a
     * "?" and with "?" otherwise, then drops the trailing "&". For example, a URL ending in "?a=1"
     * with the entry k -> "v w" gives "...?a=1&k=v%20w". A null or empty map returns the URL
     * unchanged unless it already ends with "&", which is removed.
     */
    private String appendParams(String url, Map<String, String> extraInfo) {
        StringBuffer sb = new StringBuffer(url);
        if (extraInfo != null && extraInfo.size() > 0) {
            sb.append(url.contains("?") ? "&" : "?");
            for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
                sb.append(Uri.encode(entry.getKey()));
                sb.append("=");
                sb.append(Uri.encode(entry.getValue()));
                sb.append("&");
            }
        }
        return sb.toString().endsWith("&") ? sb.substring(0, sb.length() - 1) : sb.toString();
    }

    private final String channelIdKey = "channelId";
    private final String channelOriginKey = "channelOrigin";
    private final String deviceIdKey = "deviceId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sreen_info);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("za_url");
            // A missing extra yields null, which appendParams treats as having no parameters.
            extraInfo = (Map<String, String>) intent.getSerializableExtra("za_extra_info");
            url = appendParams(url, extraInfo);
            screenBrightness = ScreenBrightness.getScreenBrightness(this);
        }
        savedState = savedInstanceState;
        initViews();
    }

    @Override
    public void onDestroy() {
        ScreenBrightness.setBrightnessEnabled(this, false);
        super.onDestroy();      
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and closes the screen only when there is
        // none. Other keys return false without calling super, so the Activity's default key
        // handling is skipped for them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }          
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Runs the page's riskyOperation function with 1 whenever the screen pauses; onStop
            // sends the same call.
            webView.loadUrl("javascript:riskyOperation(1)");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction("android.hardware.usb.action.USB_STATE");
        filter.addAction(Intent.ACTION_SEND);
        registerReceiver(usbReceiver, filter);
        // Brings back the page's requested brightness when the screen returns to the foreground.
        ScreenBrightness.setBrightnessEnabled(this, highLight);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView history in the bundle; onCreate passes it to initWebView, which
        // restores it instead of loading the URL.
        webView.saveState(outState);
        Log.e(tag, "save state...");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.loadUrl("javascript:riskyOperation(1)");
        }
        // Undoes the registration and brightness setting done in onResume.
        unregisterReceiver(usbReceiver);
        ScreenBrightness.setBrightnessEnabled(this, false);
    }



    public ScreenInfoActivity() {
        // Built once per activity, so the same object is registered in onResume and unregistered
        // in onStop.
        usbReceiver = new BroadcastReceiver() {
            @Override  
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("android.hardware.usb.action.USB_STATE")) {
                    // A missing "connected" extra counts as connected. The value is stored in
                    // JsBridge for the page to query, and when connected the page's riskyOperation
                    // function is called with 2.
                    boolean usbConnected = intent.getBooleanExtra("connected", true);  
                    JsBridge.setUsbConnected(usbConnected);

                    if (usbConnected){
                        if (webView!=null){
                            webView.loadUrl("javascript:riskyOperation(2)");
                        }
                    }
	            }
                if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                    int pluggedStateId = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

                }  
            }  
        };
    }

    /**
     * Stored statically for share to use; passing null turns share into a no-op.
     */
    public static void setListener(ResultCallback listener){
        ScreenInfoActivity.listener = listener;
    }
}
