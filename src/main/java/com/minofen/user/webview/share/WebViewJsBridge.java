/*
 * Exposes native features to the page in a WebActivity's WebView through @JavascriptInterface
 * methods. These cover closing the page, setting the title and menus, sharing, login, location,
 * brightness, alerts, face liveness, ID card scans and the app-market flow. WebView calls these
 * methods on its own background thread, so most of them post their UI work to the main handler.
 * Results go back to the page by loading "javascript:" URLs into activity.webView. Face and
 * ID-card flows start an activity through RxActivityResult and handle its result in a
 * create-observable callback, and the face flows also read the static liveness scene and token on
 * WebBridgeHelper. Most calls end with reportJsCall, which sends a per-method, per-URL debug event
 * to Sentry.
 */
package com.minofen.user.webview.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minofen.base.R;
import com.minofen.base.SentryReporter;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.rxactivityresult.ActivityResult;
import com.minofen.base.rxactivityresult.RxActivityResult;
import com.minofen.base.security.Base64;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.MarketUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.Titlebar;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.liveness.LivenessManager;
import com.minofen.liveness.model.LivenessBean;
import com.minofen.liveness.util.AppUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.TokenInfo;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.RefreshTokenPresenter;
import com.minofen.user.webview.JsAlertInfo;
import com.minofen.user.webview.TelecomCheatResult;
import com.minofen.user.webview.WebActivity;
import com.minofen.user.webview.WebBridgeHelper;
import com.minofen.user.webview.WebBridgeHelper2;
import com.minofen.user.webview.WebMenu;
import com.minofen.user.webview.WebMenuAdapter;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.sentry.event.Event;
import io.sentry.event.EventBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

public class WebViewJsBridge {
    /**
     * Host activity that every bridge method reads. It supplies the title bar, the loading
     * indicator and the WebView that receives callback scripts. It is set once in the constructor.
     */
    WebActivity activity;

    public WebViewJsBridge(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * close the webview
     */
    @JavascriptInterface
    public void closeWebView() {
        // Finishing an activity must happen on the main thread, and the report is queued after
        // finish(). reportJsCall reads the WebView's URL and bails out if webView is null.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                reportJsCall("closeWebView");
            }
        });
    }

    /**
     * set title and pass biz_origin
     */
    @JavascriptInterface
    public void onJSInvokeResult(String type, String value) {
        // A blank type ignores the call and sends no report.
        if (StringUtils.isBlank(type)) {
            return;
        }

        // Type "2" stores value in shared preferences under "intent_key_biz_origin", synchronously
        // on the calling thread. Type "1" sets the title-bar text on the main thread; for example,
        // ("1", "Orders") shows "Orders" as the title. A blank value or any other type does
        // nothing, and only the type "1" path is reported.
        if ("2".equals(type) && !StringUtils.isBlank(value)) {
            SpHelper.putString("intent_key_biz_origin", value);
        } else if ("1".equals(type) && !StringUtils.isBlank(value)) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    activity.getTitlebar().getTitleView().setText(value);
                    reportJsCall("onJSInvokeResult");
                }
            });
        }
    }

    /**
     * share with the given data
     */
    @JavascriptInterface
    public void appLocalShare(String type, String url, String imageUrl, String title, String desc, String callback) {
        // The share data is built inside the posted runnable, so the dialog opens on the main
        // thread with defaults filled in for fields the page left empty.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LocalShareData shareData = new LocalShareData();
                shareData.type = type;
                shareData.url = url;
                shareData.imageUrl = imageUrl;
                shareData.title = title;
                shareData.desc = desc;
                shareData.callback = callback;
                shareData.fixWithDefaultValue();
                WebBridgeHelper.showShareDialog((Activity) activity, shareData);
                reportJsCall("appLocalShare");
            }
        });
    }

    @JavascriptInterface
    public void setAppLocalShareData(String type, String url, String imageUrl, String title, String desc, String callback) {
        // The share data is built on the calling thread and handed to the runnable as a final
        // reference. The callback is assigned after the defaults are applied, and
        // shareButtonHidden is forced to 0 before the title bar is updated.
        final LocalShareData shareData = new LocalShareData(type, url, title, desc, imageUrl);
        shareData.fixWithDefaultValue();
        shareData.callback = callback;
        shareData.shareButtonHidden = 0;

        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.applyShareData(activity, shareData);
                reportJsCall("setAppLocalShareData");
            }
        });
    }

    @JavascriptInterface
    public void setAppJifenShareData(String type, String url, String imageUrl, String title, String desc,
                                     String jifenTitle, String jifenDesc, String jifenExtra, String callback) {
        // Same as setAppLocalShareData, with extra jifen title, description and extra fields. Here
        // callback and shareButtonHidden are set before fixWithDefaultValue runs.
        final LocalShareData shareData = new LocalShareData(type, url, title, desc, imageUrl, jifenTitle, jifenDesc,
                jifenExtra);
        shareData.callback = callback;
        shareData.shareButtonHidden = 0;
        shareData.fixWithDefaultValue();

        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.applyShareData(activity, shareData);
                reportJsCall("setAppJifenShareData");
            }
        });
    }

    /**
     * 显示积分分享
     */
    @JavascriptInterface
    public void appJifenShare(String type, String url, String imageUrl, String title, String desc,
                              String jifen_title, String jifen_desc, String callback) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Like appLocalShare, but it also carries the two jifen fields into the dialog.
                LocalShareData shareData = new LocalShareData();
                shareData.type = type;
                shareData.url = url;
                shareData.imageUrl = imageUrl;
                shareData.title = title;
                shareData.desc = desc;
                shareData.jifenTitle = jifen_title;
                shareData.jifenDesc = jifen_desc;
                shareData.callback = callback;
                shareData.fixWithDefaultValue();
                WebBridgeHelper.showShareDialog((Activity) activity, shareData);
                reportJsCall("appJifenShare");
            }
        });
    }

    /**
     * show the loading animator on view
     */
    @JavascriptInterface
    public void showAppLocalProgress(final boolean visible) {
        // Shows or hides the activity's loading view; true shows it and false hides it.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    activity.showLoading();
                } else {
                    activity.hideLoading();
                }
                reportJsCall("showAppLocalProgress");
            }
        });
    }

    /**
     * set menu for right button
     */
    @JavascriptInterface
    public void setWebViewMenu(String menusJson) {
        // Parsing happens on the calling thread. Gson returns null for null or empty input, which
        // exits without touching the UI, while malformed JSON throws out of the bridge call.
        Gson gson = JsonUtils.gson;
        WebMenu[] menus = gson.fromJson(menusJson, WebMenu[].class);
        if (menus == null) {
            return;
        }
        // The array is copied into an ArrayList that the menu adapter holds for the lifetime of
        // the click listener.
        final ArrayList<WebMenu> menuList = new ArrayList<>();
        menuList.addAll(Arrays.asList(menus));

        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Replaces the title bar's menu icon with the three-dots drawable under the
                // "__menu__tag" tag. Each tap builds a fresh ListDialog from the same menuList.
                activity.getTitlebar().setMenuIcon(activity.getResources().getDrawable(R.drawable.icon_three_points),
                        "__menu__tag", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final ListDialog dialog = new ListDialog();
                                dialog.show(activity, new ListDialog.ViewBinder() {
                                    @Override
                                    public void bindTitle(TextView titleView) {
                                        // The dialog is pinned near the top right: x is two thirds
                                        // of the screen width and y is 42dp in pixels plus one.
                                        // With a width of 1080, x is 1080 * 2 / 3 = 720.
                                        // Multiplying before dividing keeps integer precision, so
                                        // 1081 gives 2162 / 3 = 720.
                                        dialog.setWindowStyle(true, Gravity.TOP, true);
                                        dialog.setPosition(ScreenUtils.getScreenWidth(activity) * 2 / 3,
                                                ScreenUtils.dpToPx(activity, 42.0F) + 1);
                                    }

                                    @Override
                                    public void bindRecyclerList(VerticalRecyclerView recyclerView) {
                                        recyclerView.setDividerExceptLast(R.drawable.gray_divider);
                                        recyclerView.setAdapter(new WebMenuAdapter(activity, menuList, dialog));
                                        recyclerView.setBackgroundColor(activity.getResources().getColor(R.color.white));
                                        recyclerView.setPadding(0, 0, 0, 0);
                                    }

                                    @Override
                                    public void bindClose(ImageView closeView) {
                                        // The dialog's close button is hidden, so the dialog is
                                        // dismissed through the adapter, which receives the
                                        // dialog.
                                        closeView.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                reportJsCall("setWebViewMenu");
            }
        });
    }

    @JavascriptInterface
    public void appUserLogin(final String route) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // A logged-in user triggers a token refresh. The page reloads only when the
                // callback returns a TokenInfo whose isSuccess() is true, and errors through
                // onNoData are ignored.
                if (UserManager.getInstance().isLogin()) {
                    RefreshTokenPresenter presenter = new RefreshTokenPresenter();
                    presenter.refreshToken(new DataCallback() {
                        @Override
                        public void onDataBack(int key, Object data) {
                            //reload current view
                            if (data instanceof TokenInfo && ((TokenInfo) data).isSuccess()) {
                                activity.webView.reload();
                            }
                        }

                        @Override
                        public void onNoData(int errNo, ResponseBase data) {

                        }
                    });
                } else {
                    // A logged-out user goes through AppRouter with an empty route. On success the
                    // page reloads and a second navigation opens the route the page passed in. A
                    // cancel does nothing beyond the base listener.
                    AppRouter router = new AppRouter();
                    router.navigate(activity, "", null, new JumperListener() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(null);
                            activity.webView.reload();
                            new AppRouter().navigate(activity, route);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }
                    });
                }
                reportJsCall("appUserLogin");
            }
        });
    }

    /**
     * get location info from device
     */
    @JavascriptInterface
    public void getLocationInfo(final String callback) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // LocationUtil delivers the location by calling the page's named callback on
                // activity.webView.
                LocationUtil.sendLocationToWebView(callback, activity.webView);
                reportJsCall("getLocationInfo");
            }
        });
    }

    @JavascriptInterface
    public void startScreenBrokenInsurance(final String param) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The raw param string goes unchanged to WebBridgeHelper.shareWithSign on the main
                // thread.
                WebBridgeHelper.shareWithSign(activity, param);
                reportJsCall("startScreenBrokenInsurance");
            }
        });
    }

    /**
     * start liveness detect when client request face recognition
     */
    @JavascriptInterface
    public void startFaceDetect() {
        // Starts liveness through RxActivityResult. The launch lambda opens the detector, and the
        // result lambda turns the activity result into an observable that does the work. The
        // subscriber's onFaceDetectResult is empty and errors are only printed. Unlike most bridge
        // methods, this one is not posted to the main handler and is reported right after the
        // launch is requested.
        RxActivityResult.with(activity).startForResult(activity -> launchFaceDetect(activity), (requestCode, resultCode, data) -> {
            return faceDetectObservable(requestCode, resultCode, data);
        }).subscribe(result -> onFaceDetectResult(result), Throwable::printStackTrace);

        reportJsCall("startFaceDetect");
    }

    private static void launchFaceDetect(Activity activity) {
        // No symbol or session is passed here, unlike launchFaceDetectService. The request code
        // 4660 is passed through as-is.
        WebBridgeHelper.startFaceLiveness(activity, null, null, 4660);
    }

    private Observable faceDetectObservable(int requestCode, int resultCode, Intent data) {
        // The emitter work runs when the observable is subscribed, and its downstream is moved to
        // the main thread.
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> handleFaceDetectResult(data, resultCode, emitter))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void handleFaceDetectResult(Intent data, int resultCode, ObservableEmitter emitter) throws Exception {
        // The observable completes without emitting an item before any result handling. The page
        // gets no callback when data is missing or the result is not RESULT_OK.
        emitter.onComplete();
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        LivenessBean livenessBean = data.getParcelableExtra("key_bean");
        // Only a LivenessBean whose result equals CODE_ZERO produces output. Any other code leaves
        // the page without a callback.
        if (livenessBean.result == LivenessManager.CODE_ZERO) {
            String picBytes = "";
            String bytes = "";
            // bestImage is decoded from Base64 and encoded again with the app's Base64 class for
            // the page script. If decoding yields null, the script carries an empty image string.
            // The first script argument is always empty here.
            byte[] imageBytes = AppUtils.decodeBase64(livenessBean.bestImage);
            if (imageBytes != null) {
                bytes = Base64.encode(imageBytes);
                activity.webView.loadUrl(WebBridgeHelper.buildFaceDetectScript(picBytes, bytes));
            } else {
                activity.webView.loadUrl(WebBridgeHelper.buildFaceDetectScript(picBytes, ""));
            }

            // The upload runs only when both static fields on WebBridgeHelper are non-empty. The
            // image is saved as a JPEG under the external files root, in
            // "<root>/picture/<generated name>.jpg", and operationId and sessionId are POSTed to
            // the employee credit URL with a null callback, so the response is not used.
            if (!TextUtils.isEmpty(WebBridgeHelper.livenessScene) && !TextUtils.isEmpty(WebBridgeHelper.livenessToken)) {
                String fileName = StorageUtils.getExternalFilesRoot() + "/picture/" + FileUtils.generateFileName() + ".jpg";
                Bitmap bitmap = BitmapUtils.bytesToBitmap(imageBytes);
                BitmapUtils.saveBitmapToFile(bitmap, fileName);
                HashMap<String, Object> params = new HashMap<>();
                params.put("operationId", WebBridgeHelper.livenessScene);
                params.put("sessionId", WebBridgeHelper.livenessToken);
                NetCaller.requestWithParams(ResponseBase.class, HttpMethod.POST,
                        UrlConfig.getEmployeeCreditUrl(), params, false, null);
            }
        }
    }

    /**
     * start liveness detect when client request face recognition from service
     */
    @JavascriptInterface
    public void startFaceDetectService(String symbol, String sessionToken) {
        // Same flow as startFaceDetect, but the page's symbol and session token are forwarded to
        // the liveness launcher.
        RxActivityResult.with(activity).startForResult(activity -> launchFaceDetectService(symbol, sessionToken, activity),
                (requestCode, resultCode, data) -> {
            return serviceResultObservable(requestCode, resultCode, data);
        }).subscribe(result -> onServiceResult(result), Throwable::printStackTrace);

        reportJsCall("startFaceDetectService");
    }

    private static void launchFaceDetectService(String symbol, String session, Activity activity) {
        // Uses the same request code 4660 as launchFaceDetect. The only difference is the symbol
        // and session arguments.
        WebBridgeHelper.startFaceLiveness(activity, symbol, session, 4660);
    }

    private Observable serviceResultObservable(int requestCode, int resultCode, Intent data) {
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> handleServiceResult(data, resultCode, emitter))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void handleServiceResult(Intent data, int resultCode, ObservableEmitter emitter) throws Exception {
        // The handling matches handleFaceDetectResult step for step: it completes first, requires
        // RESULT_OK and non-null data, and requires a CODE_ZERO result.
        emitter.onComplete();
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }

        LivenessBean livenessBean = data.getParcelableExtra("key_bean");
        if (livenessBean.result == LivenessManager.CODE_ZERO) {
            String picBytes = "";
            String bytes = "";
            // The image is re-encoded for the page script. The save-and-POST step below also
            // depends on WebBridgeHelper.livenessScene and livenessToken being set.
            byte[] imageBytes = AppUtils.decodeBase64(livenessBean.bestImage);
            if (imageBytes != null) {
                bytes = Base64.encode(imageBytes);
                activity.webView.loadUrl(WebBridgeHelper.buildFaceDetectScript(picBytes, bytes));
            } else {
                activity.webView.loadUrl(WebBridgeHelper.buildFaceDetectScript(picBytes, ""));
            }

            if (!TextUtils.isEmpty(WebBridgeHelper.livenessScene) && !TextUtils.isEmpty(WebBridgeHelper.livenessToken)) {
                String fileName = StorageUtils.getExternalFilesRoot() + "/picture/" + FileUtils.generateFileName() + ".jpg";
                Bitmap bitmap = BitmapUtils.bytesToBitmap(imageBytes);
                BitmapUtils.saveBitmapToFile(bitmap, fileName);
                HashMap<String, Object> params = new HashMap<>();
                params.put("operationId", WebBridgeHelper.livenessScene);
                params.put("sessionId", WebBridgeHelper.livenessToken);
                NetCaller.requestWithParams(ResponseBase.class, HttpMethod.POST,
                        UrlConfig.getEmployeeCreditUrl(), params, false, null);
            }
        }
    }

    /**
     * start ID card detect over JsBridge
     */
    @JavascriptInterface
    public void startIDCardDetect(int type) {
        // Starts the bank-card SDK's ID-card verification for the given type. The result is mapped
        // through idCardResultObservable, and the subscriber's onIdCardResult is empty.
        RxActivityResult.with(activity).startForResult(activity -> launchIdCardVerify(type, activity),
                (requestCode, resultCode, data) -> {
                    return idCardResultObservable(requestCode, resultCode, data);
                }).subscribe(result -> onIdCardResult(result), Throwable::printStackTrace);


        reportJsCall("startIDCardDetect");
    }

    private static void launchIdCardVerify(int cardType, Activity activity) {
        // The current account id is passed to the SDK as the user number.
        String userNo = UserManager.getInstance().getAccountId();
        // Type 0 and type 1 call verifyIDCard with the same arguments except the fourth boolean,
        // which is true for 0 and false for 1. Any other type launches nothing, so no result
        // arrives.
        if (cardType == 0) {
            ZAIDBankCardSDKManager.getInstance().verifyIDCard(activity, 8757,
                    false, true, true,
                    true, "", "", userNo);
        } else if (cardType == 1) {
            ZAIDBankCardSDKManager.getInstance().verifyIDCard(activity, 8757,
                    false, false, true,
                    true, "", "", userNo);
        }
    }

    private Observable idCardResultObservable(int requestCode, int resultCode, Intent data) {
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> handleIdCardResult(data, resultCode, emitter))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void handleIdCardResult(Intent data, int resultCode, ObservableEmitter emitter) throws Exception {
        // The observable completes at once, with no item. Null data sends the page nothing.
        emitter.onComplete();
        if (data == null) {
            return;
        }
        // Result codes 9, 5 and 7 read the "idcardImg" and "face_image" extras. Missing or blank
        // extras become empty strings, so the script always gets three string arguments. Any other
        // result code sends three empty strings, which lets the page tell failure from success.
        if (resultCode == 9 || resultCode == 5 || resultCode == 7) {
            String front = data.getStringExtra("idcardImg");
            if (StringUtils.isBlank(front)) {
                front = "";
            }
            String reverse = data.getStringExtra("face_image");
            if (StringUtils.isBlank(reverse)) {
                reverse = "";
            }
            activity.webView.loadUrl(WebBridgeHelper.buildIdCardDetectScript("", front, reverse));
        } else {
            activity.webView.loadUrl(WebBridgeHelper.buildIdCardDetectScript("", "", ""));
        }
    }

    /**
     * cheat detect over JsBridge
     */
    @JavascriptInterface
    public void startTelecomCheat(final String callback) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The result is fixed rather than detected: channel "" and result "1". It is
                // serialized with Gson and passed as a JSON literal argument. For example,
                // callback "onCheat" loads
                // "javascript:onCheat({\"channel\":\"\",\"result\":\"1\"})" if those are the only
                // non-null fields.
                TelecomCheatResult result = new TelecomCheatResult();
                result.channel = "";
                result.result = "1";
                String json = JsonUtils.gson.toJson(result);
                String script = "javascript:" + callback + "(" + json + ")";
                activity.webView.loadUrl(script);
                reportJsCall("startTelecomCheat");
            }
        });
    }

    /**
     * jump to market to make score for app
     */
    @JavascriptInterface
    public void gotoMarketScore(String callback) {
        // Opens the market chooser through RxActivityResult. Whatever the result,
        // callbackMarketResult calls the page's callback once the result is handled.
        RxActivityResult.with(activity).startForResult(activity -> gotoMarket(activity),
                (requestCode, resultCode, data) -> {
                    return marketResultObservable(callback, requestCode, resultCode, data);
                })
                .subscribe(result -> onMarketResult(result), Throwable::printStackTrace);

        reportJsCall("gotoMarketScore");
    }

    private static void gotoMarket(Activity activity) {
        // A return of 0 from openMarketChooser shows a toast saying that no app market is
        // installed. The result flow is still started.
        int type = MarketUtils.openMarketChooser(activity);
        if (type == 0) {
            ToastUtils.showToastWithFallback("未安装应用市场");
        }
    }

    private Observable marketResultObservable(String callback, int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are ignored. The callback is invoked for any activity
        // result.
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> callbackMarketResult(callback, emitter))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void callbackMarketResult(String callback, ObservableEmitter emitter) throws Exception {
        emitter.onComplete();
        // The page callback always receives 1. For example, callback "onScore" loads
        // "javascript:onScore(1)".
        String script = "javascript:" + callback + "(1)";
        activity.webView.loadUrl(script);
    }

    /**
     * @param json 设置导航栏样式
     */
    @JavascriptInterface
    public void setWebViewAppearance(final String json) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The title bar parses the JSON itself and applies the style on the main thread.
                activity.getTitlebar().applyStyle(activity, json);
                reportJsCall("setWebViewAppearance");
            }
        });
    }

    /**
     * 检测是否连接了 USB 设备
     */
    @JavascriptInterface
    public boolean isUsbConnected() {
        // The call is reported before the flag is read. The flag is read on the calling thread
        // without posting.
        reportJsCall("isUsbConnected");
        return activity.networkAvailable;
    }

    /**
     * share setting for whole page
     */
    @JavascriptInterface
    public void shareSetting(String settingJson) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The settings JSON is parsed into share data with the activity as context, then
                // applied to the title bar. shareToChannel below runs the same two steps.
                LocalShareData shareData = WebBridgeHelper.parseShareData((ActivityBase) activity, settingJson);
                WebBridgeHelper.applyShareData(activity, shareData);
                reportJsCall("shareSetting");
            }
        });
    }

    /**
     * jump to share target for webview
     */
    @JavascriptInterface
    public void shareToChannel(String settingJson) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LocalShareData shareData = WebBridgeHelper.parseShareData((ActivityBase) activity, settingJson);
                WebBridgeHelper.applyShareData(activity, shareData);
                reportJsCall("shareToChannel");
            }
        });
    }

    /**
     * get code for diff display mode
     *
     * @return code
     */
    @JavascriptInterface
    public int getCheckedCode() {
        // Runs on the calling thread and, unlike most bridge methods, is not reported.
        return WebBridgeHelper.getDisplayMode(activity);
    }

    /**
     * 调节screen brightness
     */
    @JavascriptInterface
    public void setHighLight(final String brightness) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The brightness string goes unparsed to WebBridgeHelper, which applies it to the
                // activity window.
                WebBridgeHelper.setWindowBrightness(activity, brightness);
                reportJsCall("setHighLight");
            }
        });
    }

    /**
     * set the service button on the toolbar
     *
     * @param target   service url or menu json
     * @param callback call function when button pressed
     */
    @JavascriptInterface
    public void webViewRightButtonService(String target, final String callback) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // A blank target installs the service-call icon. Tapping it calls the page's
                // callback with a null argument.
                if (StringUtils.isBlank(target)) {
                    activity.getTitlebar().setMenuIcon(activity.getResources().getDrawable(R.drawable.service_call),
                            "__service__tag", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebBridgeHelper.callJsFunction(activity, callback, (String) null);
                                }
                            });
                } else {
                    // One listener serves both the URL and JSON cases and calls the page callback
                    // with null when tapped.
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebBridgeHelper.callJsFunction(activity, callback, (String) null);
                        }
                    };
                    String newTarget = target;
                    if (target.startsWith("//")) {
                        newTarget = "" + target;
                    }

                    // A target starting with "http" is treated as an icon URL for the menu button.
                    // Anything else is parsed as a WebMenu JSON object.
                    if (newTarget.startsWith("http")) {
                        activity.getTitlebar().addMenuUrl(newTarget, "__service__tag", clickListener);
                    } else {
                        try {
                            WebMenu menu = JsonUtils.gson.fromJson(newTarget, WebMenu.class);
                            Titlebar titlebar = activity.getTitlebar();
                            // Menu text takes priority over an icon URL. If neither is set, no
                            // button is added.
                            if (!StringUtils.isBlank(menu.menuText)) {
                                titlebar.addMenuText(menu.menuText, clickListener);
                                if (!StringUtils.isBlank(menu.menuTextColor)) {
                                    // The text button is found by its "__service__tag" tag inside
                                    // the menu area, and the color string is parsed with
                                    // Color.parseColor.
                                    TextView textView = (TextView) titlebar.findChildByTag(titlebar.menuArea, "__service__tag");
                                    textView.setTextColor(Color.parseColor(menu.menuTextColor));
                                }
                            } else {
                                if (!StringUtils.isBlank(menu.iconUrl)) {
                                    activity.getTitlebar().addMenuUrl(menu.iconUrl, "__service__tag", clickListener);
                                }
                            }
                        } catch (Throwable t) {
                        }
                    }
                }
                reportJsCall("webViewRightButtonService");
            }
        });
    }

    /**
     * 设置页面是否显示导航栏
     */
    @JavascriptInterface
    public void setFullScreen(final String fullScreen) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // A case-insensitive "true" hides the title bar; for example, "TRUE" hides it. Any
                // other value, including null, shows it.
                if ("true".equalsIgnoreCase(fullScreen)) {
                    activity.getTitlebar().setVisibility(View.GONE);
                } else {
                    activity.getTitlebar().setVisibility(View.VISIBLE);
                }
                reportJsCall("setFullScreen");
            }
        });
    }

    /**
     * 获取操作权限
     */
    @JavascriptInterface
    public void getAuthorizationStatus(String permissionInfo) {
        // The permission check and its reply to the page run on the calling thread. Only the
        // report is moved to the main thread.
        WebBridgeHelper2.sendPermissionResult(activity, permissionInfo);
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                reportJsCall("getAuthorizationStatus");
            }
        });
    }

    /**
     * 显示alert
     */
    @JavascriptInterface
    public void showAlert(final String alertJson) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // parseAlertInfo returns null for input it cannot use. In that case no alert
                // appears, but the call is still reported.
                JsAlertInfo alertInfo = WebBridgeHelper.parseAlertInfo(activity, alertJson);
                if (alertInfo != null) {
                    WebBridgeHelper2.showJsAlert(activity, alertInfo);
                }
                reportJsCall("showAlert");
            }
        });
    }

    /**
     * Every RxActivityResult subscription in this class uses one of these four empty handlers, so
     * all page feedback comes from the observable callbacks.
     */
    private static void onMarketResult(ActivityResult result) throws Exception {
        // do nothing
    }

    private static void onIdCardResult(ActivityResult result) throws Exception {
        //do nothing
    }

    private static void onFaceDetectResult(ActivityResult result) throws Exception  {
        // do nothing
    }

    private static void onServiceResult(ActivityResult result) throws Exception  {
        // do nothing
    }


    /**
     * Sends one Sentry debug event per bridge call. The event is tagged with the method name,
     * carries the page URL as an extra and uses the app channel as its dist. It does nothing if
     * the activity or its WebView is null.
     */
    private void reportJsCall(final String method) {
        if (activity == null) {
            return;
        }

        if (activity.webView != null) {
            // WebView.getUrl must be called on the main thread, so the event is built there even
            // when the caller is already on it.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    EventBuilder builder = new EventBuilder();
                    builder.withMessage("JavascriptInterface Statistics");
                    builder.withTag("method", method);
                    builder.withExtra("url", (Object) activity.webView.getUrl());
                    builder.withLevel(Event.Level.DEBUG);
                    builder.withDist(AppEnv.channel);
                    // The fingerprint pairs the method name with the page URL, so Sentry groups
                    // events per method and page rather than by message.
                    String[] checksum = new String[]{method, activity.webView.getUrl()};
                    builder.withFingerprint(checksum);
                    SentryReporter.getInstance().report(builder);
                }
            });
        }
    }
}
