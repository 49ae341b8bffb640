/*
 * Hosts the product-center web page inside a fragment and keeps the page's cookies and reload
 * behaviour in step with the app's login state. The start URL comes from cached app config when
 * present, the cookie store is cleared in onCreate, and initWebView writes session and device
 * cookies, tags the user agent and then loads the page. The web client keeps every link out of the
 * embedded view: it sends each one to the dialer, WeChat, a mail client, the login screen or a
 * separate detail screen. onResume compares the current login state with the one saved last time
 * and reloads the page when it changed.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.apmplus.agent.android.instrumentation.webview.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.minofen.appbasemodule.AppEnv;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.webview.LocalShareData;
import com.minofen.user.webview.jsbridge.bean.WebViewMenuItemData;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.AppConfigJsonBean;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.ShareActivity;
import com.minofen.insurance.webview.ZAWebView;
import com.minofen.screen.ProductInfoLauncher;
import com.minofen.screen.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The base view is inflated by the superclass from the layout passed to setLayout in onAttach. The
 * fragment lifecycle runs onAttach before onCreateView, so that layout is in place by then.
 */
@LogPageName(name = "ProductCenterFragment")
public class ProductCenterFragment extends FragmentBaseVersion102 implements View.OnClickListener {
    static final String TAG = "pc";

    private ZAWebView webView = null;

    /**
     * Set to true just before the login screen is opened from a link.
     */
    boolean switchToLogin = false;

    static final String DEFAULT_PRODUCTCENTER_URL =
            "https://m.insurer.example/index";

    final String MinoFenUserAgent = "MinoFenWebView";

    static final int RESULT_REQUEST_CODE = 88;

    /**
     * Becomes true on the first onPageFinished and is reset only in onCreate. onResume uses it to
     * choose between a conditional reload and an unconditional reload of the current history item.
     */
    boolean isloadingfinish = false;

    /**
     * Holds the elapsedRealtime timestamp of the last onPageStarted, or -1 when no load is being
     * timed.
     */
    long webPageStartLoadTime = -1;

    String action;

    String loadUrl;

    String userToken;

    String appDeviceID;

    String appVersion;

    /**
     * Login state seen at the last onResume (or onCreate). onResume compares it with the live
     * state to detect a login or logout made elsewhere.
     */
    boolean preLoginState;


    private ViewGroup errorInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The built-in address is only a fallback. A non-empty productCenterUrl from the cached
        // service config replaces it, and a null config or null productCenter section leaves the
        // default in place.
        loadUrl = DEFAULT_PRODUCTCENTER_URL;

        AppConfigJsonBean fd = ZaDataCache.instance.getAppServiceConfigData();
        if (fd != null && fd.productCenter != null) {
            if (!Utils.isEmpty(fd.productCenter.productCenterUrl)) {
                loadUrl = fd.productCenter.productCenterUrl;
            }
        }

        AppEnv.instance.getExternalStorageDirectory().getPath();
        setLayout(R.layout.webview_fragment_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Loading is stopped before destroy so that no load is still running on a WebView that
            // is being torn down.
            webView.stopLoading();
            webView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ZALog.d(TAG, "onResume = " + "ProductCenterFragment = " + getView());
        // With an empty loadUrl no WebView was set up in onViewCreated, so there is nothing to
        // refresh. userToken is re-read first so that synCookies writes the current token.
        if (!Utils.isEmpty(loadUrl)) {
            userToken = getServiceDataMgr().getUserToken();
            ZALog.d(TAG, "ProductCenterFragment onResume = " + switchToLogin + " islogined " + getServiceDataMgr().isUserLogined() + " preLoginState = " + preLoginState);

            if (webView != null) {
                boolean bNewLoginState = getServiceDataMgr().isUserLogined();
                // After a finished load, the page is reloaded only when the login state flipped.
                // For example, if the user was logged out at the last resume and has now logged
                // in, the cookies are rewritten with the new token and the page reloads. With no
                // change, the WebView is just resumed.
                if (isloadingfinish) {
                    webView.onResume();
                    if (bNewLoginState != preLoginState) {
                        ZALog.d(TAG, "login state has changed, re-load url");
                        synCookies(getActivity(), loadUrl);
                        webView.reload();
                    }
                } else {
                    // No load has finished yet, for instance because the first load failed. The
                    // current history entry is reloaded with fresh cookies, and the step is
                    // skipped when the history is still empty.
                    if (webView.copyBackForwardList().getCurrentItem() != null) {
                        String curUrl = webView.copyBackForwardList().getCurrentItem().getOriginalUrl();
                        synCookies(getActivity(), curUrl);
                        webView.reload();
                    }
                }
                // Saved on every resume that has a WebView, so the next resume only reacts to
                // changes made after this one.
                preLoginState = bNewLoginState;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login screen is started with this request code. Any reload after login is done by
        // onResume through the login-state comparison, not here.
        if (requestCode == RESULT_REQUEST_CODE) {
            ZALog.d(TAG, "onActivityResult = " + requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appVersion = Utils.getAppVersion(getContext());

        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            appDeviceID = tm.getDeviceId();
        }

        ZALog.d(TAG, "Fragement onCreate");
        // CookieSyncManager.getInstance in synCookies throws unless createInstance has run first,
        // so this call must come before any cookie sync.
        CookieSyncManager.createInstance(getActivity());
        // Clears every cookie in the app-wide store. The page then starts with only what
        // synCookies writes.
        CookieManager.getInstance().removeAllCookie();

        userToken = getServiceDataMgr().getUserToken();
        isloadingfinish = false;
        showActionBar(true);
        setActionBarTitle(R.string.product_center);
        preLoginState = getServiceDataMgr().isUserLogined();

    }

    /**
     * Writes the session, channel and device cookies for the ".insurer.example" domain and flushes
     * them. Nothing is written when url is empty. Callers run this before loading or reloading so
     * that the request carries the current login state.
     */
    public void synCookies(Context context, String url) {
        if (!Utils.isEmpty(url)) {
            String bizOrigin = getServiceDataMgr().getBizOrigin();
            String channel80 = Utils.getAppChannel(getContext());
            // The channel origin is the app channel, followed by "+" and the business origin when
            // one exists. For example, channel "c1" with origin "o2" gives "c1+o2".
            if (!Utils.isEmpty(bizOrigin)) {
                channel80 += "+" + bizOrigin;
            }
            CookieManager cookieManager = CookieManager.getInstance();

            // Token and access-key cookies are written only when non-empty. An empty value expires
            // the cookie, so a cookie set by an earlier call does not outlive the session.
            if (!Utils.isEmpty(userToken)) {
                String value = "zaMemberLCK=" + userToken;
                cookieManager.setCookie(".insurer.example", value);
            } else {
                cookieManager.setCookie(".insurer.example", "zaMemberLCK=; expires=Thu, 01 Jan 1970 00:00:00 GMT");
            }

            String accessKey = getServiceDataMgr().getUserData().getAccessKey();
            if (!Utils.isEmpty(accessKey)) {
                cookieManager.setCookie(".insurer.example", "zaLoginCookieKey=" + accessKey);
            } else {
                cookieManager.setCookie(".insurer.example", "zaLoginCookieKey=; expires=Thu, 01 Jan 1970 00:00:00 GMT");
            }

            // The channel, device and version cookies are written on every call, whatever the
            // login state.
            cookieManager.setCookie(".insurer.example", "channelId=80_android");
            cookieManager.setCookie(".insurer.example", "channelOrigin=" + channel80);
            cookieManager.setCookie(".insurer.example", "app_key=" + appDeviceID);
            cookieManager.setCookie(".insurer.example", "zaapp_uuid=" + appDeviceID);
            cookieManager.setCookie(".insurer.example", "app_version=" + appVersion);
            // Flushes the cookie writes to persistent storage.
            CookieSyncManager.getInstance().sync();
            ZALog.d(TAG, "set cookies done");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZALog.d(TAG, "onViewCreated");
        // Setup is skipped when no URL was resolved, which leaves webView null. Every later use of
        // it in the lifecycle methods checks for null.
        if (!Utils.isEmpty(loadUrl)) {
            initWebView();
        }
    }

    /**
     * Needs the fragment's view to exist, because both widgets are looked up in it. It is called
     * from onViewCreated and again when the user state is restored in eventCallback. Each call
     * installs new clients and starts loadUrl from scratch.
     */
    private void initWebView() {

        webView = (ZAWebView) getView().findViewById(R.id.zawebview);
        errorInfo = (ViewGroup) getView().findViewById(R.id.newWorkErrorView);
        errorInfo.setOnClickListener(this);
        webView.setWebViewShareCallback(webViewJavascriptCallback);
        // Cookies and the user agent are set before loadUrl, so the very first request already
        // carries them.
        synCookies(getActivity(), loadUrl);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            //update loading progress
            @Override
            public void onProgressChanged(WebView view, int percent) {
                // Forwards the load percentage (0 to 100) to the WebView's own progress display.
                webView.updateProgress(percent);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Before default window handling, JavaScript is enabled on the WebView that asks
                // for the new window, and its "searchBoxJavaBridge_" interface is removed.
                WebSettings setting = view.getSettings();
                setting.setJavaScriptEnabled(true);
                view.removeJavascriptInterface("searchBoxJavaBridge_");
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }


            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });

        checkAndSetUserAgent(webView, loadUrl);
        webView.loadUrl(loadUrl);
    }

    /**
     * Appends " MinoFenWebView" once. For example, "Mozilla/5.0 ..." becomes "Mozilla/5.0 ...
     * MinoFenWebView". The contains check stops a second initWebView from appending it twice.
     */
    private void checkAndSetUserAgent(WebView webView, String url) {
        if (!Utils.isEmpty(url)) {
            WebSettings webSettings = webView.getSettings();
            String target = MinoFenUserAgent;
            String agentName = webSettings.getUserAgentString();
            if (!agentName.contains(target)) {
                webSettings.setUserAgentString(agentName + " " + MinoFenUserAgent);
            }
            ZALog.d(TAG, "default user agent = " + webView.getSettings().getUserAgentString());
        }
    }


    @Override
    public boolean eventCallback(int event, Object tag, int errorCode, String errorString, Object value) {

        boolean bProcessed = false;

        // Only event 103 is handled here. If the token is still valid, the token is refreshed and
        // the WebView is set up again, which rewrites the cookies and reloads the start URL. An
        // expired token leaves the page alone.
        if (event == 103) { //恢复用户状态
            boolean tokenExpired = getServiceDataMgr().isUserTokenExpired();
            if (!tokenExpired) {
                userToken = getServiceDataMgr().getUserToken();
                initWebView();
            }
            // Event 103 counts as handled even when the token has expired, so the superclass never
            // sees it. Every other event is passed to the superclass.
            bProcessed = true;
        }


        if (!bProcessed) {
            bProcessed = super.eventCallback(event, tag, errorCode, errorString, value);
        }

        return bProcessed;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Logs the original URL of each history entry, in the index order of the back/forward list.
     */
    private void dumpBackForwardList() {
        int size = webView.copyBackForwardList().getSize();
        for (int i = 0; i < size; i++) {
            ZALog.d(TAG, "url = " + webView.copyBackForwardList().getItemAtIndex(i).getOriginalUrl());
        }
    }

    private void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserOtpLoginActivity.class);

        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    private boolean checkNeedLogin(String url) {
        boolean bCheckLogin = false;
        boolean bUserLogined = getServiceDataMgr().isUserLogined();
        if (!bUserLogined) {
            final String LoginURLPath = "/open/login";
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (path != null) {
                if (path.startsWith(LoginURLPath)) {
                    bCheckLogin = true;
                }
            }
        }
        return bCheckLogin;
    }

    /**
     * This object is registered with the WebView in initWebView through setWebViewShareCallback.
     * Of its handlers, only startScreenBrokenInsurance starts any work from this fragment.
     */
    ZAWebView.webViewJavaScriptCallback webViewJavascriptCallback = new ZAWebView.webViewJavaScriptCallback() {
        @Override
        public void startIDCardDetect(int i) {

        }

        @Override
        public void startFaceDetect() {

        }

        @Override
        public void appJifenShare(LocalShareData data) {

        }

        @Override
        public void appLocalShare(LocalShareData data) {

        }

        @Override
        public void startFaceDetectService(String content, String cardNo) {

        }

        @Override
        public void setAppLocalShareData(LocalShareData p0) {

        }

        @Override
        public void startScreenBrokenInsurance(String encryptData) {
            int productionEnv = 2;
            if ("prd".equals("tes")) {
                productionEnv = 0;
            } else if ("prd".equals("uat")) {
                productionEnv = 1;
            }
            ProductInfoLauncher.setServerUrl(productionEnv, "http://digital.insurer.example/h5/labs/productInfo.htm");

            // The launcher receives the user token as "old_token", the access key as "new_token"
            // and the page-supplied encryptData as "sign".
            HashMap<String, String> params = new HashMap<>();
            params.put("old_token", getServiceDataMgr().getUserToken());
            params.put("new_token", getServiceDataMgr().getUserData().getAccessKey());
            params.put("sign", encryptData);
            ProductInfoLauncher.requestAndLaunch(getActivity(), params, new ResultCallback() {
                @Override
                public void onResult(int action, String link, String imageUrl, String title, String content) {
                    LocalShareData localShareData = new LocalShareData();
                    localShareData.url = link;
                    localShareData.imageUrl = imageUrl;
                    localShareData.title = title;
                    localShareData.desc = content;
                    Intent localIntent = new Intent();
                    localIntent.putExtra("local_share_data", localShareData);
                    // FLAG_ACTIVITY_NEW_TASK lets the share screen start even though this callback
                    // arrives outside the normal click flow. EXCLUDE_FROM_RECENTS keeps it out of
                    // the recents list.
                    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    localIntent.setClass(getActivity(), ShareActivity.class);
                    getActivity().startActivity(localIntent);
                }
            });
        }

        @Override
        public void shareSetting(String s) {

        }

        @Override
        public void gotoMarketScore(String s) {

        }

        @Override
        public boolean startTelecomCheat() {
            return false;
        }

        @Override
        public void setWebviewTitle(String s) {

        }

        @Override
        public void setWebViewAppearance(String str) {

        }

        @Override
        public void setWebviewMenuItems(WebViewMenuItemData[] webViewMenuItemDatas) {

        }

        @Override
        public void appUserLogin(String s) {

        }

        @Override
        public void appUserRegister(String s) {

        }

        @Override
        public void orderResult(String orderTime, String orderNo) {

        }

        @Override
        public void orderPayResult(String tradeTime, String tradeNo) {

        }
        @Override
        public void shareToChannel(String params) {

        }

        @Override
        public void setAppJifenShareData(LocalShareData localShareData) {

        }

        @Override
        public void showAppLocalProgress(boolean b) {

        }

        @Override
        public boolean isUsbConnected() {
            return false;
        }

        @Override
        public int getCheckedCode() {
            return 0;
        }

        @Override
        public void setServiceEntry(String imgUrl, String jsonStr) {

        }

        @Override
        public void setFullScreen(boolean isFullScreen) {

        }

        @Override
        public void setHighLight(String params) {

        }

        @Override
        public void closeWebView() {

        }
    };

    /**
     * Routes link clicks away from this WebView, records page-load time for analytics, and
     * switches to the error view when a load fails.
     */
    private class MyWebViewClient extends WebViewClient {
        ImageManager imageManager = ImageManager.getInstance();

        ImageManager.ImageDownloadCallback imageDownloadCallback = new ImageManager.ImageDownloadCallback() {
            @Override
            public void downloadCallback(String s, boolean b, Bitmap image, Object o) {
            }
        };

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            ZALog.d(TAG, "click url = " + url);

            // Links are matched by prefix in this order: tel, weixin, mailto, login check, then
            // everything else. The login check only runs for URLs that match none of the three
            // schemes.
            if (url.startsWith("tel:")) {
                try {
                    Intent localIntent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    startActivity(localIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    ZALog.d(TAG, "no dialer found for " + url);
                }
            } else if (url.startsWith("weixin:")) { // open weixin client
                try {
                    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(localIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    showResultInfo(R.string.weixin_not_found);
                }
            } else if (url.startsWith("mailto:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {
                    showResultInfo(R.string.email_client_notfound);
                }
            } else if (checkNeedLogin(url)) {
                switchToLogin = true;
                startLoginActivity();
            } else {
                // Any other URL opens in a separate screen reached through an implicit action. The
                // URL is passed under KEY_PRODUCT_DETAILURL, so the product-center page itself
                // never navigates away.
                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intent.putExtra(Constants.KEY_PRODUCT_DETAILURL, url);
                ProductCenterFragment.this.getActivity().startActivity(intent);
            }
            // Always returning true means the WebView never loads a clicked URL itself, including
            // on the branches whose target app is missing.
            return true;
        }

        /**
         * Compares a bare extension without case, so "JPG" and "jpeg" match while ".png" does not.
         * A null argument throws NullPointerException.
         */
        private boolean isImageType(String extend) {
            extend = extend.toLowerCase();
            boolean bImage = extend.equals("png") || extend.equals("jpg") ||
                    extend.equals("jpeg") || extend.equals("gif");
            return bImage;
        }


        /**
         * Returning null tells the WebView to fetch the resource itself, so every request is
         * loaded normally.
         */
        private WebResourceResponse handleLoadResource(WebView view, String url) {
            return null;
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return handleLoadResource(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = "";
            // WebResourceRequest.getUrl exists only from Lollipop on. Below that the URL stays
            // empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            }
            return handleLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            ZALog.d(TAG, "on page finished = " + url);
            ZALog.d("timing", "on page finished = " + SystemClock.elapsedRealtime());
            isloadingfinish = true;
            super.onPageFinished(view, url);
            // A load is reported only when onPageStarted set the start time. Resetting to -1 stops
            // a second finish callback from reporting the same load again. For example, a start at
            // 10000 ms and a finish at 12500 ms send 2500 ms under the event "webpage", with the
            // page URL as "name".
            if (webPageStartLoadTime > 0) {
                int loadTime = (int) (SystemClock.elapsedRealtime() - webPageStartLoadTime);
                webPageStartLoadTime = -1;
                Map<String, String> param = new HashMap<String, String>();
                param.put("name", url);
                MobclickAgent.onEventValue(getContext(), "webpage", param, loadTime);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            webPageStartLoadTime = SystemClock.elapsedRealtime();
            ZALog.d("timing", "onPageStarted = " + SystemClock.elapsedRealtime());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            ZALog.d(TAG, "onReceivedError");
            // Failure swaps the WebView for the error panel. Clicking the panel (onClick) reverses
            // the swap and reloads.
            errorInfo.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.newWorkErrorView) {
            errorInfo.setVisibility(View.GONE);
            // The stale content is cleared before the WebView is shown again, so the failed page
            // is not visible while the reload runs.
            webView.clearView();
            webView.setVisibility(View.VISIBLE);
            webView.reload();
        }

    }

    /**
     * Copies the host activity's launch intent, which keeps its extras, clears its action and
     * sends it to ShareActivity, kept out of the recents list.
     */
    private void showshare() {
        Intent intent = new Intent(getActivity().getIntent());
        intent.setAction("");
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setClass(getActivity(), ShareActivity.class);
        startActivity(intent);
    }
}
