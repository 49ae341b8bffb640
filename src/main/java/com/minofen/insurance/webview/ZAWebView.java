/*
 * Hosts web pages in an Android WebView and bridges them to the native app. Pages call methods on
 * the anonymous bridge object registered in initSettings. Those calls arrive on a WebView
 * background thread, so each one that touches the UI is reposted through uiHandler to the main
 * thread and handed to whatever webViewJavaScriptCallback was set with setWebViewShareCallback.
 * Results go back to the page by loading javascript: URLs that call page functions by name. The
 * view also adds a progress bar on its first sized layout, fed by updateProgress, and can save two
 * named cookies for a fixed domain and write them back later.
 */
package com.minofen.insurance.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.base.utils.JsonUtils;
import com.minofen.appbasemodule.net.ZANameValuePair;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.finance.widget.loading.FinanceHorizontalProgressBarWithNumber;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.webview.LocalShareData;
import com.minofen.appbasemodule.webview.ShareDataResult;
import com.minofen.user.webview.jsbridge.bean.WebViewMenuItemData;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;



@SuppressLint("SetJavaScriptEnabled")
public class ZAWebView extends WebView {
    /**
     * Receiver for every bridge call. While it is null, each bridge method drops its call after
     * any logging, isUsbConnected returns false and getCheckedCode returns 0.
     */
    webViewJavaScriptCallback shareCallback;
    LocalShareData localShareData;
    /**
     * Stays null until the first onLayout with a non-zero width has run its posted task, so
     * updateProgress does nothing before then.
     */
    public FinanceHorizontalProgressBarWithNumber progressBar;
    /**
     * Binds to the looper of the thread that constructs the view, so build the view on the main
     * thread; bridge methods post here to leave the WebView's background thread.
     */
    Handler uiHandler = new Handler();

    /**
     * Holds only the name/value pairs that backupCookies keeps, and restoreCookies replays them;
     * it is cleared at the start of each backup that gets a non-null manager.
     */
    List<ZANameValuePair> cookieList = new ArrayList<ZANameValuePair>();

    /**
     * Native side of the bridge. Every method except isUsbConnected and getCheckedCode is invoked
     * on the main thread through uiHandler; those two run directly on the bridge thread because
     * the page waits for their return value.
     */
    public interface webViewJavaScriptCallback {
        void appLocalShare(LocalShareData shareData);

        void setAppLocalShareData(LocalShareData shareData);

        void setAppJifenShareData(LocalShareData shareData);

        void shareSetting(String json);

        void appJifenShare(LocalShareData shareData);

        void shareToChannel(String json);

        void startScreenBrokenInsurance(String encryptData);

        void startFaceDetect();

        void startFaceDetectService(String channel, String token);

        void startIDCardDetect(int side);

        boolean startTelecomCheat();

        void orderResult(String type, String url);

        void orderPayResult(String type, String url);

        void appUserLogin(String url);

        void appUserRegister(String url);

        void showAppLocalProgress(boolean isNeedShowProgress);

        void setWebviewTitle(String title);

        boolean isUsbConnected();

        int getCheckedCode();

        void setWebviewMenuItems(WebViewMenuItemData[] menuItems);

        void setServiceEntry(String imgUrl, String jsonStr);

        void gotoMarketScore(String url);

        void setWebViewAppearance(String jsonMap);

        void setFullScreen(boolean isFullScreen);

        void setHighLight(String params);

        void closeWebView();
    }

    /**
     * Each constructor calls initSettings after super returns, so field initializers such as
     * jsInterface and uiHandler already exist when the bridge is registered.
     */
    public ZAWebView(Context context) {
        super(context);
        initSettings();
    }

    public ZAWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public ZAWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    @SuppressLint("NewApi")
    public ZAWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        // privateBrowsing goes straight to the four-argument WebView constructor; nothing else
        // here depends on it.
        super(context, attrs, defStyle, privateBrowsing);
        initSettings();
    }

    /**
     * Bridge methods read this field when they are called and again inside the posted task, so the
     * callback in place when the task runs is the one invoked.
     */
    public void setWebViewShareCallback(webViewJavaScriptCallback sharedCallback) {
        shareCallback = sharedCallback;
    }

    ZAJSInterface jsInterface = new ZAJSInterface() {
        @Override
        @JavascriptInterface
        public void appLocalShare(final String type, final String url, final String imageUrl, final String title, final String desc,
                                  final String callBack) {
            AppLog.log("appLocalShare share type = " + type + " image url = " + imageUrl + " result = " + callBack);

            if (shareCallback != null) {
                final LocalShareData shareData = new LocalShareData();
                // The raw type string is turned into a set by StringUtils.toSet; the callback name
                // is kept so sendShareResult can later call that page function.
                shareData.typeSet = StringUtils.toSet(type);
                shareData.url = url;
                shareData.imageUrl = imageUrl;
                shareData.title = title;
                shareData.desc = desc;
                shareData.callback = callBack;

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.appLocalShare(shareData);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void setAppLocalShareData(final String type, final String url, final String imageUrl, final String title, final String desc,
                                         final String callBack) {
            AppLog.log("setAppLocalShareData share type = " + type + " image url = " + imageUrl + " result = " + callBack);
            if (shareCallback != null) {
                final LocalShareData shareData = new LocalShareData();
                shareData.typeSet = StringUtils.toSet(type);
                shareData.url = url;
                shareData.imageUrl = imageUrl;
                shareData.title = title;
                shareData.desc = desc;
                shareData.callback = callBack;

                // Same fields as appLocalShare; the only difference is which callback method
                // receives the data.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.setAppLocalShareData(shareData);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void setAppJifenShareData(final String type, final String url, final String imageUrl, final String title, final String desc,
                                         final String jifenTitle, final String jifenDesc, final String jifenIconUrl, final String callBack) {
            AppLog.log("setAppJifenShareData share type = " + type + " image url = " + imageUrl + " result = " + callBack);
            if (shareCallback != null) {
                // Carries the three jifen fields as well, including jifenIconUrl, which
                // appJifenShare below does not take.
                final LocalShareData shareData = new LocalShareData();
                shareData.typeSet = StringUtils.toSet(type);
                shareData.url = url;
                shareData.imageUrl = imageUrl;
                shareData.title = title;
                shareData.desc = desc;
                shareData.jifenTitle = jifenTitle;
                shareData.jifenDesc = jifenDesc;
                shareData.jifenIconUrl = jifenIconUrl;
                shareData.callback = callBack;

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.setAppJifenShareData(shareData);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void shareSetting(final String json) {
            AppLog.log("setAppJifenShareData share setting = " + json);
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.shareSetting(json);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void appJifenShare(final String type, final String url, final String imageUrl, final String title, final String desc,
                                  final String jifenTitle, final String jifenDesc, final String callBack) {
            AppLog.log("appJifenShare share type = " + type + " image url = " + imageUrl + " result = " + callBack);
            if (shareCallback != null) {
                // Unlike setAppJifenShareData, no jifenIconUrl is supplied here, so that field of
                // the new LocalShareData is left unset.
                final LocalShareData shareData = new LocalShareData();
                shareData.typeSet = StringUtils.toSet(type);
                shareData.url = url;
                shareData.imageUrl = imageUrl;
                shareData.title = title;
                shareData.desc = desc;
                shareData.jifenTitle = jifenTitle;
                shareData.jifenDesc = jifenDesc;
                shareData.callback = callBack;

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.appJifenShare(shareData);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void shareToChannel(final String shareData) {
            AppLog.log("appJifenShare share data = " + shareData);
            if (shareCallback != null) {
                // The JSON text is passed through unparsed; parsing is left to the callback.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.shareToChannel(shareData);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void webViewRightButtonService(final String imgUrl, final String jsonStr) {
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Maps the page's right-button call onto setServiceEntry, passing both
                        // strings unchanged.
                        shareCallback.setServiceEntry(imgUrl, jsonStr);
                    }
                });
            }

        }

        @Override
        @JavascriptInterface
        public void showAppLocalProgress(final boolean isNeedShowProgress) {
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.showAppLocalProgress(isNeedShowProgress);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void onJSInvokeResult(String jsInvokeList, final String data) {
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only data reaches the callback, as the title; if the page answers
                        // requestWebviewTitle through this method, this is where its header text
                        // lands.
                        shareCallback.setWebviewTitle(data);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void setWebViewMenu(final String menuData) {
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WebViewMenuItemData[] webViewMenuItemDatas;
                        try {
                            // Parsing happens inside the posted task, on the main thread. Gson
                            // returns null for a null or empty string, and that null is passed to
                            // setWebviewMenuItems as is.
                            webViewMenuItemDatas = JsonUtils.gson.fromJson(menuData, WebViewMenuItemData[].class);
                        } catch (JsonParseException e) {
                            // Malformed JSON is logged and the menu callback is skipped entirely,
                            // so the current menu stays as it was.
                            AppLog.log("setWebViewMenu invalid json = " + menuData);
                            return;
                        }
                        shareCallback.setWebviewMenuItems(webViewMenuItemDatas);
                    }
                });

            }
        }

        @Override
        @JavascriptInterface
        public void appUserLogin(final String urlAfterLogin) {
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.appUserLogin(urlAfterLogin);
                    }
                });

            }
        }

        @Override
        @JavascriptInterface
        public void appUserRegister(final String urlAfterRegister) {
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.appUserRegister(urlAfterRegister);
                    }
                });

            }
        }

        @Override
        @JavascriptInterface
        public void orderResult(final String orderNo, final String userid) {
            AppLog.log("orderResult share type = " + orderNo + " image url = " + userid);
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Arguments are forwarded in order; orderNo and userid reach the
                        // interface's type and url parameters.
                        shareCallback.orderResult(orderNo, userid);
                    }
                });

            }
        }

        @Override
        @JavascriptInterface
        public void orderPayResult(final String isSuccess, final String message) {
            AppLog.log("orderPayResult share type = " + isSuccess + " image url = " + message);
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.orderPayResult(isSuccess, message);
                    }
                });

            }
        }

        @Override
        @JavascriptInterface
        public void startScreenBrokenInsurance(final String encryptData) {
            AppLog.log("startScreenBrokenInsurance encryptData = " + encryptData + " webViewShareCallback = " + shareCallback);
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.startScreenBrokenInsurance(encryptData);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void startFaceDetect() {
            AppLog.log("startFaceDetect");

            // the environment check runs, but its result is not acted on
            if (!AppBootstrap.deviceEnv.isReady()) {
            }
            // Runs whether or not the environment check above passed, as long as a callback is
            // set.
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.startFaceDetect();
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void startFaceDetectService(final String channel, final String token) {
            AppLog.log("startFaceDetectService");
            if (!AppBootstrap.deviceEnv.isReady()) {
            }
            // As with startFaceDetect, the call is forwarded regardless of the environment check.
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.startFaceDetectService(channel, token);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void startIDCardDetect(final int side) {
            AppLog.log("startIDCardDetect side = " + side);
            if (!AppBootstrap.deviceEnv.isReady()) {
            }
            // side is forwarded unchanged; this method does not check its range.
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.startIDCardDetect(side);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void startTelecomCheat(final String callBack) {
            AppLog.log("startTeleCom");
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // channel is always empty here, and result is "1" when the callback
                        // returns true and "0" otherwise.
                        ShareDataResult dataResult = new ShareDataResult();
                        dataResult.channel = "";
                        dataResult.result = shareCallback.startTelecomCheat() ? "1" : "0";

                        String shareData = JsonUtils.gson.toJson(dataResult);
                        // callBack is spliced in as a function name, so a page passing "onCheat"
                        // gets javascript:onCheat({...}) with the serialized ShareDataResult as
                        // the argument.
                        String javascript = "javascript:" + callBack + "(" + shareData + ")";

                        AppLog.log("zaapp", "share result json = " + javascript);
                        // loadUrl is called inside the posted task, on the main thread, which
                        // WebView requires.
                        ZAWebView.this.loadUrl(javascript);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void gotoMarketScore(final String callback) {
            AppLog.log("gotoMarketScore");

            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.gotoMarketScore(callback);
                    }
                });
            }

        }

        @Override
        @JavascriptInterface
        public void setWebViewAppearance(final String jsonMap) {
            AppLog.log("setWebViewAppearance");

            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.setWebViewAppearance(jsonMap);
                    }
                });
            }

        }

        @Override
        @JavascriptInterface
        public boolean isUsbConnected() {
            // Not posted: the result is computed on the bridge thread and returned to the page
            // synchronously; with no callback it is false.
            return shareCallback != null && shareCallback.isUsbConnected();
        }

        @Override
        @JavascriptInterface
        public int getCheckedCode() {
            // Also answered synchronously on the bridge thread; 0 is the fallback when no callback
            // is set.
            return shareCallback != null ? shareCallback.getCheckedCode() : 0;
        }

        @Override
        @JavascriptInterface
        public void closeWebView() {
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.closeWebView();
                    }
                });
            }

        }

        @Override
        @JavascriptInterface
        public void setHighLight(final String string) {
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.setHighLight(string);
                    }
                });
            }

        }

        @Override
        @JavascriptInterface
        public void setFullScreen(final String isFullScreen) {
            if (shareCallback != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact string "true" turns full screen on; "True", "1" or any
                        // other text turns it off.
                        shareCallback.setFullScreen(isFullScreen.equals("true"));
                    }
                });
            }

        }
    };

    public boolean isLoginUrl(String url) {
        boolean isLogin = false;
        try {
            String encodedPath = Uri.parse(url).getEncodedPath();
            AppLog.log("webview", "islogin url = " + encodedPath);
            if (encodedPath != null) {
                isLogin = encodedPath.contains("/open/login")
                        || encodedPath.contains("/mobile/login.htm");
            }
        } catch (Exception e) {
        }
        return isLogin;
    }

    /**
     * The pattern has no leading slash, so "/mobile/register.htm" matches and so does any path
     * containing "mobile/register" mid-segment. Parsing failures and null paths give false.
     */
    public boolean isRegisterUrl(String url) {
        boolean isRegister = false;
        try {
            String encodedPath = Uri.parse(url).getEncodedPath();
            AppLog.log("webview", "isRegister url = " + encodedPath);

            if (encodedPath != null) {
                isRegister = encodedPath.contains("mobile/register");
            }
        } catch (Exception e) {
        }
        return isRegister;
    }

    /**
     * Values 0 through 99 show the bar and exactly 100 hides it. Any other value, such as -1 or
     * 120, leaves visibility unchanged but is still passed to setProgress.
     */
    public void updateProgress(int progress) {
        if (progressBar != null) {
            if (progress >= 0 && progress < 100) {
                progressBar.setVisibility(VISIBLE);
            } else if (progress == 100) {
                progressBar.setVisibility(INVISIBLE);
            }
            progressBar.setProgress(progress);
        }
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int w = this.getWidth();
        // Creation waits for a real width because the bar is sized to getWidth(). It is posted
        // rather than done inline so that addView does not run inside this layout pass.
        if (w > 0 && progressBar == null) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Several layout passes can each queue a task before the first one runs; this
                    // re-check makes sure only the first task creates and adds the bar.
                    if (progressBar != null) {
                        return;
                    }
                    progressBar = new FinanceHorizontalProgressBarWithNumber(getContext());
                    progressBar.setReachColor(ZAWebView.this.getResources().getColor(com.minofen.appbasemodule.R.color.gray));
                    progressBar.setDrawText(false);
                    progressBar.setUnReachColor(Color.WHITE);
                    // The width is read again when the task runs, so the bar takes the view's
                    // width at that moment; the height comes from a dimension resource in pixels.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ZAWebView.this.getWidth(),
                            (int) (ZAWebView.this.getResources().getDimensionPixelSize(com.minofen.appbasemodule.R.dimen.webview_loading_progress_height)));
                    progressBar.setLayoutParams(params);
                    ZAWebView.this.addView(progressBar);
                    // The bar starts hidden and only appears once updateProgress reports a value
                    // below 100.
                    progressBar.setVisibility(INVISIBLE);
                }
            });
        }
    }

    private void initSettings() {
        WebSettings webSettings = this.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        // JavaScript must be on for both the registered bridge and the javascript: URLs this class
        // loads to work.
        webSettings.setJavaScriptEnabled(true);
        removeJavascriptInterface("searchBoxJavaBridge_");//可以解决漏洞防止恶意软件通过这个接口控制你的手机
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(33554432L);
        webSettings.setAppCachePath(this.getContext().getCacheDir().getAbsolutePath());
        // The WebView is allowed to open file URLs, alongside the app cache stored under the app's
        // cache directory.
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Mixed-content mode exists only from API 21, hence the version check; the catch absorbs
        // any Error thrown while making the call.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Error e) {
        }
        // Registering here rather than in a constructor body means every constructor exposes the
        // same bridge object under the same name.
        this.addJavascriptInterface(jsInterface, jsInterface.getName());
        // These lines repeat the text encoding and app cache settings with the same values. The
        // last cache call selects LOAD_NO_CACHE, so page loads skip the HTTP cache.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
    }

    /**
     * Asks the page to run its ZAIAppGetH5Header function. Nothing is returned here; if the page
     * replies through onJSInvokeResult, the text reaches setWebviewTitle.
     */
    public void requestWebviewTitle() {
        String jsInvokeJson = "ZAIAppGetH5Header()";
        String javaScripString = "javascript:" + jsInvokeJson;
        AppLog.log("zaapp", "tryToGetWebviewTitle json = " + javaScripString);
        ZAWebView.this.loadUrl(javaScripString);
    }

    /**
     * Call this before restoreCookies; the list it fills is all restoreCookies writes back. A null
     * manager leaves the previous backup untouched.
     */
    public void backupCookies(CookieManager cookieManager) {
        if (cookieManager != null) {
            cookieList.clear();
            String cookieString = cookieManager.getCookie(".insurance.example");
            AppLog.log("webview", "backupCookies = " + cookieString);
            try {
                // The cookie string is fetched a second time inside the try; only this second
                // value is parsed.
                cookieString = cookieManager.getCookie(".insurance.example");
                AppLog.log("cookiestrack" + "====> " + cookieString);
                if (!StringUtils.isEmpty(cookieString)) {
                    String[] cookies;
                    cookies = cookieString.split(";");

                    for (String cookie : cookies) {
                        // The limit of 2 splits on the first "=" only, so "__utrace=a=b" keeps the
                        // name "__utrace" and the value "a=b". Fragments with no "=" are skipped.
                        String[] encode = cookie.split("=", 2);
                        if (encode.length < 2) {
                            continue;
                        }
                        String nameEncode = encode[0].trim();
                        String valueEncode = encode[1].trim();
                        // Only these two cookie names survive the backup; every other cookie for
                        // the domain is ignored. A name seen twice is stored twice.
                        if (nameEncode.equals("__utrace") || nameEncode.equals("__visits_id")) {
                            cookieList.add(new ZANameValuePair(nameEncode, valueEncode));
                        }
                    }
                }
            } catch (Exception e) {
                // A failure mid-parse keeps the pairs added so far, because the list was already
                // cleared and partly filled.
                e.printStackTrace();
            }
        }
    }

    /**
     * Each saved pair is written back as "name=value" for the same fixed domain. An empty list
     * writes nothing, and cookieManager must be non-null whenever the list has entries.
     */
    public void restoreCookies(CookieManager cookieManager) {
        for (ZANameValuePair nameValuePair : cookieList) {
            String name = nameValuePair.getName() + "=" + nameValuePair.getValue();
            cookieManager.setCookie(".insurance.example", name);
        }
    }

    /**
     * Does nothing when shareData is null or has no callback name. Otherwise it calls the page
     * function stored by the share bridge methods, such as javascript:cb({...}), with the channel
     * and the result turned to text, for example 1 becoming "1".
     */
    public void sendShareResult(String channel, int result, LocalShareData shareData) {
        if (shareData != null && !StringUtils.isEmpty(shareData.callback)) {
            ShareDataResult dataResult = new ShareDataResult();
            dataResult.channel = channel;
            dataResult.result = result + "";

            String shareDataJson = JsonUtils.gson.toJson(dataResult);
            String javascript = "javascript:" + shareData.callback + "(" + shareDataJson + ")";

            AppLog.log("zaapp", "share result json = " + javascript);
            ZAWebView.this.loadUrl(javascript);
        }
    }

    public void sendFaceDetectResult(String result, String image) {
        // The payload is built by hand as object-like text with single-quoted keys and values,
        // joined by newline characters rather than produced by Gson.
        String resultStr = "'result':" + "'" + result + "',\n";
        String imgStr = "'img':" + "'" + image + "'\n";
        String json = "{\n" + resultStr + imgStr + "}";
        // The whole payload is wrapped in double quotes, so retStartFaceDetect is called with
        // text, not an object literal; result and image are inserted without escaping.
        String jstring = "javascript:retStartFaceDetect(" + "\"" + json + "\"" + ")";

        AppLog.log("zaapp", "faceDetectResult result json = " + jstring);

        this.loadUrl(jstring);
    }

    public void sendIdCardDetectResult(String result, String image, String portrait) {
        // Same hand-built layout as sendFaceDetectResult, with an extra imgPortrait entry between
        // result and img.
        String resultStr = "'result':" + "'" + result + "',\n";
        String portraitStr = "'imgPortrait':" + "'" + portrait + "',\n";
        String imgStr = "'img':" + "'" + image + "'\n";
        String json = "{\n" + resultStr + portraitStr + imgStr + "}";
        // Calls the page's retStartIDCardDetect with the quoted payload text; loadUrl requires the
        // caller to be on the main thread.
        String jstring = "javascript:retStartIDCardDetect(" + "\"" + json + "\"" + ")";

        AppLog.log("zaapp", "retStartIDCardDetect result json = " + jstring);

        this.loadUrl(jstring);
    }
}
