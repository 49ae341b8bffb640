package com.minofen.appbasemodule.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.minofen.appbasemodule.AppEnv;
import com.minofen.appbasemodule.GsonUtil;
import com.minofen.appbasemodule.R;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.user.webview.jsbridge.bean.WebViewMenuItemData;
import com.minofen.finance.widget.loading.FinanceHorizontalProgressBarWithNumber;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress bar is added as a child view, so it is drawn over the top of the page content.
 */
public class ZAWebView extends WebView {
    /**
     * Null until the first layout with a non-zero width has run the creation task posted from
     * onLayout.
     */
    FinanceHorizontalProgressBarWithNumber progressBar;
    LocalShareData localShareData;
    /**
     * Created while the view is being constructed, so it posts to the Looper of the constructing
     * thread; the bridge methods use it to move calls off the WebView's JavaScript thread.
     */
    Handler handler = new Handler();
    /**
     * Stays null until setWebViewShareCallback is called; while it is null every bridge method
     * drops the call apart from its log line.
     */
    webViewJavaScriptCallback webViewShareCallback;

    /**
     * Implemented by the hosting screen; each method is called from a Runnable posted to handler,
     * never directly from the JavaScript thread.
     */
    public interface webViewJavaScriptCallback {
        void appLocalShare(LocalShareData shareData);

        void setAppLocalShareData(LocalShareData shareData);

        void showAppLocalProgress(boolean show);

        void appUserLogin(String token);

        void orderResult(String orderNumber, String orderType);

        void orderPayResult(String orderStatus, String orderMsg);

        void setWebviewMenuItems(WebViewMenuItemData[] items);

        void setWebviewTitle(String title);

        void startScreenBrokenInsurance(String data);

        void startFaceDetect();

        void startIDCardDetect(int side);
    }

    public void setWebViewShareCallback(webViewJavaScriptCallback webViewShareCallback) {
        this.webViewShareCallback = webViewShareCallback;
    }

    /**
     * Only a substring test on the two login paths; a null url gives false.
     */
    public boolean isLoginUrl(String url) {
        if (url != null) {
            return url.contains("/open/login") || url.contains("/mobile/login.htm");
        }
        return false;
    }

    /**
     * Values 0 to 99 show the bar and exactly 100 hides it. Any other value leaves visibility as
     * it is but is still passed to setProgress. For example, 45 makes the bar visible at 45. Calls
     * made before the bar exists are ignored.
     */
    public void updateLoadingProgress(int newProgress) {
        if (progressBar != null) {
            if (newProgress >= 0 && newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bar needs the view's width for its layout params, so creation waits for a layout
        // with width above zero.
        if (getWidth() > 0 && progressBar == null) {
            // Posting defers addView until after the current layout pass. Several layouts can each
            // post a task before the first one runs, and the null check in run lets only the first
            // create the bar.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        return;
                    }
                    progressBar = new FinanceHorizontalProgressBarWithNumber(getContext());
                    progressBar.setReachColor(getResources().getColor(R.color.gray));
                    progressBar.setDrawText(false);
                    progressBar.setUnReachColor(0xFFFFFFFF);
                    ViewGroup.LayoutParams progressBarLp = new ViewGroup.LayoutParams(
                            ZAWebView.this.getWidth(), getResources().getDimensionPixelSize(R.dimen.webview_loading_progress_height));
                    progressBar.setLayoutParams(progressBarLp);
                    addView(progressBar);
                    // Hidden until updateLoadingProgress reports a value below 100.
                    progressBar.setVisibility(INVISIBLE);
                }
            });
        }
    }

    public ZAWebView(Context context) {
        super(context);
        // Instance field initializers, including jsInterface, run after super() returns and before
        // this call, so initSettings can register the bridge object.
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

    public ZAWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void initSettings() {
        WebSettings settings = getSettings();

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);

        settings.setJavaScriptEnabled(true);
        // Drops any interface registered under this name, so pages see only the bridge added
        // below.
        removeJavascriptInterface("searchBoxJavaBridge_");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 * 2 = 16,777,216 bytes, a 16 MiB application cache limit.
        settings.setAppCacheMaxSize(1024 * 1024 * 8 * 2);
        String appCacheDir = getContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);

        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        settings.setBlockNetworkImage(false);

        // setMixedContentMode exists only from API 21; on older platforms the call throws
        // NoSuchMethodError, an Error, which the catch absorbs.
        try {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } catch (Error e) {
            // Ignored when not supported.
        }

        // Registered under the name returned by getName, which is ZAIAppJSInterface unless the
        // field is changed.
        addJavascriptInterface(jsInterface, jsInterface.getName());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(true);

        // Ordinary loads always go to the network instead of using cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setTextSize(WebSettings.TextSize.NORMAL);
    }

    /**
     * Each method runs on the WebView's JavaScript thread. It logs where shown, copies its
     * arguments into final locals or a LocalShareData object, and posts a Runnable so the matching
     * callback runs on handler's thread.
     */
    ZAJSInterface jsInterface = new ZAJSInterface() {

        @Override
        @JavascriptInterface
        public void appLocalShare(final String types, final String url, final String imageUrl, final String title,
                                  final String desc, final String resultCallback) {
            ZALog.d("appLocalShare share type = " + types + " image url = " + imageUrl + " result = " + resultCallback);
            if (webViewShareCallback != null) {
                final LocalShareData shareData = new LocalShareData();
                // The comma-separated share types become an int array, and entries that do not
                // parse are skipped.
                shareData.typeSet = parseIntList(types);
                shareData.url = url;
                shareData.imageUrl = imageUrl;
                shareData.title = title;
                shareData.desc = desc;
                shareData.callback = resultCallback;
                // shareData is built on the JavaScript thread and only read inside the posted
                // Runnable.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewShareCallback.appLocalShare(shareData);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void setAppLocalShareData(final String types, final String url, final String imageUrl, final String title,
                                         final String desc, final String resultCallback) {
            ZALog.d("setAppLocalShareData share type = " + types + " image url = " + imageUrl + " result = " + resultCallback);
            if (webViewShareCallback != null) {
                final LocalShareData shareData = new LocalShareData();
                shareData.typeSet = parseIntList(types);
                shareData.url = url;
                shareData.imageUrl = imageUrl;
                shareData.title = title;
                shareData.desc = desc;
                shareData.callback = resultCallback;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewShareCallback.setAppLocalShareData(shareData);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void showAppLocalProgress(final boolean show) {
            if (webViewShareCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewShareCallback.showAppLocalProgress(show);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void onJSInvokeResult(final String type, final String data) {
            if (webViewShareCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The type argument is never examined; data is forwarded as the page
                        // title.
                        webViewShareCallback.setWebviewTitle(data);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void setWebViewMenu(final String jsonArrayStr) {

            if (webViewShareCallback != null) {
                // The JSON is parsed inside the posted Runnable, so it runs on handler's thread
                // and not on the JavaScript thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WebViewMenuItemData[] array;
                        try {
                            // Expects a JSON array of menu items. Malformed JSON is logged, the
                            // Runnable returns, and the callback is not invoked.
                            array = GsonUtil.gson.fromJson(jsonArrayStr, WebViewMenuItemData[].class);
                        } catch (JsonParseException e) {
                            ZALog.d("setWebViewMenu invalid json = " + jsonArrayStr);
                            return;
                        }
                        webViewShareCallback.setWebviewMenuItems(array);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void appUserLogin(final String userToken) {
            if (webViewShareCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewShareCallback.appUserLogin(userToken);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void orderResult(final String orderNumber, final String orderType) {
            ZALog.d("orderResult share type = " + orderNumber + " image url = " + orderType);
            if (webViewShareCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewShareCallback.orderResult(orderNumber, orderType);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void orderPayResult(final String orderStatus, final String orderMsg) {
            ZALog.d("orderPayResult share type = " + orderStatus + " image url = " + orderMsg);
            if (webViewShareCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewShareCallback.orderPayResult(orderStatus, orderMsg);
                    }
                });
            }
        }


        @Override
        @JavascriptInterface
        public void startScreenBrokenInsurance(final String s) {
            ZALog.d("startScreenBrokenInsurance encryptData = " + s + " webViewShareCallback = " + webViewShareCallback);
            if (webViewShareCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewShareCallback.startScreenBrokenInsurance(s);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void startFaceDetect() {
            ZALog.d("startFaceDetect");
            // Outside debug builds the request is only logged and never reaches the callback.
            if (AppEnv.instance.isDebugVersion()) {
                if (webViewShareCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            webViewShareCallback.startFaceDetect();
                        }
                    });
                }
            }
        }

        @Override
        @JavascriptInterface
        public void startIDCardDetect(final int side) {
            ZALog.d("startIDCardDetect side = " + side);
            // Like startFaceDetect, side is forwarded only in debug builds.
            if (AppEnv.instance.isDebugVersion()) {
                if (webViewShareCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            webViewShareCallback.startIDCardDetect(side);
                        }
                    });
                }
            }
        }

    };

    /**
     * Keeps the integers in their original order, including duplicates. Splitting with limit -1
     * keeps trailing empty entries, and these fail parseInt and are dropped like any other bad
     * entry. For example, "1, 2,,x,3" gives [1, 3], because parseInt does not trim " 2".
     */
    private int[] parseIntList(String value) {
        String[] split = value.split(",", -1);
        List<Integer> intList = new ArrayList<Integer>();
        for (String s : split) {
            try {
                int i = Integer.parseInt(s);
                intList.add(i);
            } catch (Exception e) {
            }
        }
        // The collected values are unboxed one by one into a primitive array of exactly the parsed
        // size, which is empty when nothing parsed.
        int[] intArray = new int[intList.size()];
        int index = 0;
        for (Integer integer : intList) {
            intArray[index] = integer;
            index++;
        }
        return intArray;
    }

    public void tryToGetWebviewTitle() {
        // Loading a javascript: URL runs ZAIAppGetH5Header inside the current page.
        String json = "javascript:ZAIAppGetH5Header()";
        ZALog.d("zaapp", "tryToGetWebviewTitle json = " + json);
        loadUrl(json);
    }

    /**
     * Does nothing unless shareData exists and its callback name is non-empty according to
     * Utils.isEmpty. Otherwise it serializes a ShareDataResult whose channel is callbackName and
     * whose result is the integer as text, then calls the page function named by
     * shareData.callback with that JSON. For example, result 1 is sent as the string "1".
     */
    public void setShareResult(String callbackName, int result, LocalShareData shareData) {
        if (shareData != null && !Utils.isEmpty(shareData.callback)) {
            ShareDataResult shareDataResult = new ShareDataResult();
            shareDataResult.channel = callbackName;
            shareDataResult.result = "" + result;
            String json = GsonUtil.gson.toJson(shareDataResult);
            json = "javascript:" + shareData.callback + "(" + json + ")";
            ZALog.d("zaapp", "share result json = " + json);
            loadUrl(json);
        }
    }

    /**
     * Sends one double-quoted text argument to the page function retStartFaceDetect. The text
     * holds single-quoted result and img keys, with result and imageData inserted exactly as
     * given. For example, result 0 and image abc produce the keys 'result':0 and 'img':abc inside
     * the quotes.
     */
    public void faceDetectResult(String result, String imageData){
        String resultJson = "'result':" + result + ",\n";
        String errJson = "'img':" + imageData + "\n";
        String fullJson = "\"{\n"+resultJson+errJson+"}\"";
        fullJson = "javascript:retStartFaceDetect("+fullJson+")";
        ZALog.d("zaapp", "faceDetectResult result json = " + fullJson);
        loadUrl(fullJson);
    }

    /**
     * Builds the same text form as faceDetectResult but calls retStartIDCardDetect.
     */
    public void idCardDetectResult(String result, String imageData) {
        String resultJson = "'result':" + result + ",\n";
        String errJson = "'img':" + imageData + "\n";
        String fullJson = "\"{\n"+resultJson+errJson+"}\"";
        fullJson = "javascript:retStartIDCardDetect("+fullJson+")";
        ZALog.d("zaapp", "retStartIDCardDetect result json = " + fullJson);
        loadUrl(fullJson);
    }


}
