/*
 * A layout widget hosting the WebView that shows device binding pages, with a rotating spinner
 * while each page loads. Layout and view ids are looked up by name at runtime. Page events go to a
 * client built by MiaoApplication.wrapWebViewClient around progressWebViewClient: the wrapper
 * reports bind results to listeners set here, and the inner client toggles the spinner.
 * setDeviceSn hands the serial to MiaoApplication.bindDeviceSn, and the host must call onPause,
 * onResume and destroy at matching lifecycle points.
 */
package cn.jalvovio.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jalvovio.lib.listeners.WebBindResultListener;
import cn.jalvovio.lib.listeners.WebBindResultNewListener;

@SuppressLint("JavascriptInterface")
public class DeviceBindWebView extends LinearLayout {
    private Context context;
    private final String TAG = this.getClass().getSimpleName();

    private WebView webView;
    /**
     * Package-private so DeviceBindChromeClient can hide it once loading completes.
     */
    RelativeLayout progressLayout;
    private ImageView loadingView;
    private RotateAnimation loadingAnimation;

    /**
     * Serial from the previous setDeviceSn call, empty before the first; passed as the old value
     * on the next call.
     */
    private String deviceSn = "";

    private MiaoWebViewClient miaoWebViewClient;
    /**
     * Inner client: shows the spinner on page start and hides it on finish or error, doing nothing
     * if the layout has no progress view.
     */
    private WebViewClient progressWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressLayout != null) {
                progressLayout.setVisibility(GONE);
                endLoading();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressLayout != null) {
                progressLayout.setVisibility(VISIBLE);
                startLoading();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (progressLayout != null) {
                endLoading();
                progressLayout.setVisibility(GONE);
            }
        }
    };

    public DeviceBindWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView(final Context c, AttributeSet attrs) {
        // Built before the WebView is looked up, so the listener setters already have a client to
        // forward to.
        miaoWebViewClient = MiaoApplication.wrapWebViewClient(progressWebViewClient);
        LayoutInflater inflator = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getIdentifier returns 0 for a missing name, so each resource must exist under this exact
        // name in the app package.
        inflator.inflate(getResources().getIdentifier("binddevice_webview", "layout", c.getPackageName()), this);
        progressLayout = (RelativeLayout) findViewById(getResources().getIdentifier("progress_layout", "id", c.getPackageName()));
        webView = (WebView) findViewById(getResources().getIdentifier("webview", "id", c.getPackageName()));
        webView.getSettings().setUserAgentString("TestUserAgent");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        String dbPath = webView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dbPath);
        // local_obj is the name the wrapper's injected script calls showSource on after a success
        // page.
        webView.addJavascriptInterface(new LocalJsBridge(), "local_obj");
        webView.setWebViewClient(miaoWebViewClient);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        loadingView = (ImageView) findViewById(getResources().getIdentifier("iv_loading", "id", c.getPackageName()));
        // Full turn around the view's centre; interpolator, repeat count and duration are set each
        // time startLoading runs.
        loadingAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // The chrome client keeps this view so it can end the spinner at full progress.
        webView.setWebChromeClient(new DeviceBindChromeClient(this));
        webView.addJavascriptInterface(new DemoJsBridge(this), "demo");
    }

    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        } else {
            return false;
        }
    }

    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Does nothing if the spinner view or animation is missing.
     */
    public void endLoading() {
        if (loadingAnimation != null && loadingView != null) {
            loadingAnimation.cancel();
            loadingView.clearAnimation();
            loadingView.setVisibility(GONE);
        }
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * 暂停WebView的定时器.
     */
    public void onPause() {
        if (webView != null) {
            // pauseTimers acts on every WebView in the app, not only this one.
            webView.pauseTimers();
        }
    }

    /**
     * 恢复WebView的定时器.
     */
    public void onResume() {
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    /**
     * Listeners are stored on the wrapping client, which reports each bind result to them.
     */
    public void setBindResultListener(WebBindResultListener l){
        if (miaoWebViewClient != null){
            miaoWebViewClient.setWebBindResultListener(l);
        }
    }

    public void setBindResultNewListener(WebBindResultNewListener listener){
        if (miaoWebViewClient != null){
            miaoWebViewClient.setWebBindResultNewListener(listener);
        }
    }

    public void setDeviceSn(String deviceSn) {
        // The parameter shadows the field; this.deviceSn holds the previous serial and is
        // updated after the call.
        MiaoApplication.bindDeviceSn(webView,deviceSn,this.deviceSn);
        this.deviceSn = deviceSn;
    }

    public void setWebViewDebug(boolean debug) {
        // The debugging switch exists from KitKat (API 19) on and applies to all WebViews in the
        // process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (webView != null) {
                webView.setWebContentsDebuggingEnabled(debug);
            }
        }
    }

    public void startLoading() {
        if (loadingAnimation != null && loadingView != null) {
            loadingView.setVisibility(VISIBLE);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            // 1000 repeats plus the first run, at 600 ms each, spin for about 600 seconds unless
            // endLoading cancels first.
            loadingAnimation.setRepeatCount(1000);
            loadingAnimation.setFillAfter(true);
            loadingAnimation.setDuration(600);
            loadingView.startAnimation(loadingAnimation);
        }
    }

    final class LocalJsBridge {

    }
}
