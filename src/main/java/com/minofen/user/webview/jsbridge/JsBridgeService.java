package com.minofen.user.webview.jsbridge;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.WebView;

import androidx.core.view.ViewCompat;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pelrerex.sdk.core.sleepdot.domain.LoginBean;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.mellavan.zanetwork.GsonUtils;
import com.minofen.base.a.DownloadListener;
import com.minofen.base.a.Downloader;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.permission.PermissionStatusChecker;
import com.minofen.base.reactnative.event.EventManager;
import com.minofen.base.rxactivityresult.RxActivityResult;
import com.minofen.base.security.Base64;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.BluetoothUtils;
import com.minofen.base.utils.CalendarUtils;
import com.minofen.base.utils.DeviceSettingsUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.MacAddressUtils;
import com.minofen.base.utils.MarketUtils;
import com.minofen.base.utils.VoiceHelper;
import com.minofen.base.utils.PayUtils;
import com.minofen.base.utils.RootChecker;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LocationUtils2;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ImageUtils;
import com.minofen.liveness.LivenessManager;
import com.minofen.liveness.model.LivenessBean;
import com.minofen.liveness.util.AppUtils;
import com.minofen.permission.PermissionRationale;
import com.minofen.permission.PermissionChecker2;
import com.minofen.permission.bean.PermissionGroup;
import com.minofen.permission.dialog.PermissionDialog;
import com.minofen.permission.listener.MultiPermissionListener;
import com.minofen.permission.listener.PermissionCallback;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.request.RefreshTokenPresenter;
import com.minofen.user.certification.data.WeakCache;
import com.minofen.user.certification.ui.MannualCameraCertiActivity;
import com.minofen.user.contact.ContactHelper;
import com.minofen.user.contact.data.ContactListBean;
import com.minofen.user.data.ThirdLoginOrRegisterNeedInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;
import com.minofen.user.manager.DomainWhitelist;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.manager.ThirdPartyLoginManager;
import com.minofen.user.pay.PayManager;
import com.minofen.user.pelrerex.PelreRexManager;
import com.minofen.user.step.manufacture.IManufactureStep;
import com.minofen.user.step.manufacture.ManufactureStepManager;
import com.minofen.user.step.manufacture.data.StepAuthorization;
import com.minofen.user.ubi.UbiSwitchHelper;
import com.minofen.user.webview.WebBridgeHelper;
import com.minofen.user.webview.WebViewCallback;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;
import com.minofen.user.webview.jsbridge.bean.QueryAppInstallInfo;
import com.minofen.user.webview.jsbridge.bean.common.JsBridgeResponse;
import com.minofen.user.webview.jsbridge.bean.common.JsServiceListener;
import com.minofen.user.webview.jsbridge.bean.common.ResolveEntry;
import com.minofen.user.webview.jsbridge.bean.request.ConnectPelreRexWebRequest;
import com.minofen.user.webview.jsbridge.bean.request.ContactListWebRequest;
import com.minofen.user.webview.jsbridge.bean.request.ScanPelreRexWebRequest;
import com.minofen.user.webview.jsbridge.bean.request.PelreRexBatteryWebRequest;
import com.minofen.user.webview.jsbridge.bean.request.PelreRexCollecttionStatusQueryWebRequest;
import com.minofen.user.webview.jsbridge.bean.request.PelreRexHistoryWebRequest;
import com.minofen.user.webview.jsbridge.bean.request.PelreRexVersionWebRequest;
import com.minofen.user.webview.jsbridge.bean.request.StartSleepAutoCollectionWebRequest;
import com.minofen.user.webview.jsbridge.bean.request.StopSleepAutoCollectionWebRequest;
import com.minofen.user.webview.jsbridge.bean.request.UpdateLoginTokenRequest;
import com.minofen.user.webview.jsbridge.bean.response.AwakenScreenBrightnessBean;
import com.minofen.user.webview.jsbridge.bean.response.ConnectPelreRexResponse;
import com.minofen.user.webview.jsbridge.bean.response.JSImmersiveSupportResponse;
import com.minofen.user.webview.jsbridge.bean.response.JSStatusBarHeightResponse;
import com.minofen.user.webview.jsbridge.bean.response.JsAppInfoBean;
import com.minofen.user.webview.jsbridge.bean.response.JsAppListResponse;
import com.minofen.user.webview.jsbridge.bean.response.JsCalendarRemiderBean;
import com.minofen.user.webview.jsbridge.bean.response.JsFaceDetectBean;
import com.minofen.user.webview.jsbridge.bean.response.JsIDCardBean;
import com.minofen.user.webview.jsbridge.bean.response.JsImmersingTitleBean;
import com.minofen.user.webview.jsbridge.bean.response.JsJpushIdBean;
import com.minofen.user.webview.jsbridge.bean.response.JsJumpSystemBean;
import com.minofen.user.webview.jsbridge.bean.response.JsJumpThirdLoginBean;
import com.minofen.user.webview.jsbridge.bean.response.JsLoginBean;
import com.minofen.user.webview.jsbridge.bean.response.JsNavigateToZAServiceResponse;
import com.minofen.user.webview.jsbridge.bean.response.JsPayBean;
import com.minofen.user.webview.jsbridge.bean.response.JsPermissionBean;
import com.minofen.user.webview.jsbridge.bean.response.JsPermissionResponse;
import com.minofen.user.webview.jsbridge.bean.response.JsResetNavigationBean;
import com.minofen.user.webview.jsbridge.bean.response.JsRightButtonBean;
import com.minofen.user.webview.jsbridge.bean.response.JsSaveImageToLocalBean;
import com.minofen.user.webview.jsbridge.bean.response.JsSchemeJumpBean;
import com.minofen.user.webview.jsbridge.bean.response.JsSetBackBean;
import com.minofen.user.webview.jsbridge.bean.response.JsShowClickBean;
import com.minofen.user.webview.jsbridge.bean.response.JsStatusBarBean;
import com.minofen.user.webview.jsbridge.bean.response.JsSupportPayBean;
import com.minofen.user.webview.jsbridge.bean.response.JsThirdBindBean;
import com.minofen.user.webview.jsbridge.bean.response.JsTitleBean;
import com.minofen.user.webview.jsbridge.bean.response.JsTitleButtonBean;
import com.minofen.user.webview.jsbridge.bean.response.JsTokenBean;
import com.minofen.user.webview.jsbridge.bean.response.JsUserInfoBean;
import com.minofen.user.webview.jsbridge.bean.response.JsWexinJumpBean;
import com.minofen.user.webview.jsbridge.bean.response.JumperThirdLoginResponse;
import com.minofen.user.webview.jsbridge.bean.response.QrScanBean;
import com.minofen.user.webview.jsbridge.bean.response.ScanPelreRexResponse;
import com.minofen.user.webview.jsbridge.bean.response.SelectAlbumPictureBean;
import com.minofen.user.webview.jsbridge.bean.response.PelreRexBatteryResponse;
import com.minofen.user.webview.jsbridge.bean.response.PelreRexHistoryResponse;
import com.minofen.user.webview.jsbridge.bean.response.PelreRexIsConnectResponse;
import com.minofen.user.webview.jsbridge.bean.response.PelreRexVersionResponse;
import com.minofen.user.webview.jsbridge.bean.response.TakeIdCardPhotoBean;
import com.minofen.user.webview.jsbridge.bean.response.UbiDataServiceBean;
import com.minofen.user.webview.jsbridge.bean.response.UbiTravelStateBean;
import com.minofen.user.webview.jsbridge.bean.response.VoiceRecordBean;
import com.minofen.user.webview.share.ShareCallback;

import io.reactivex.Observable;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

/**
 * js调用的服务注册,native逻辑全部写在这里
 */
@NBSInstrumented
public class JsBridgeService {

    /**
     * Host-side hook for native chrome such as the title bar, back handling and event
     * registration; it may be null, and most methods that use it reply with failure in that case
     * instead of touching it.
     */
    private WebViewCallback webBridgeImpl;
    /**
     * The hosting activity, used to launch intents, request permissions, start RxActivityResult
     * flows and change the window; only navigateToZAService and payToZAService check it for null
     * before use.
     */
    private ActivityBase context;

    /**
     * Stores both collaborators as given with no null checks, so a null WebViewCallback is
     * accepted here and only detected later by the methods that test webBridgeImpl.
     */
    public JsBridgeService(ActivityBase activityBase, WebViewCallback webViewCallback) {
        this.context = activityBase;
        this.webBridgeImpl = webViewCallback;
    }

    /**
     * 解析js的请求参数
     */
    private <T> T resolveObjectParams(String bridgeMessage, Class<T> clas) {

        // Gson maps the JSON message onto the requested bean type; any Throwable during parsing
        // (malformed JSON, a field of the wrong type) shows a toast and yields null, and Gson
        // itself returns null for a null or empty message, so every caller must treat null as "bad
        // or missing parameters".
        T t = null;
        try {
            t = NBSGsonInstrumentation.fromJson(new Gson(), bridgeMessage, clas);

        } catch (Throwable throwable) {
            ToastUtils.showToast("");
            return null;
        }
        return t;
    }


    // ------------------------------------------返回一些必要的数据:begin --------------------------------------------

    /**
     * 获取众安token信息
     */
    public void getZAToken(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Token requests from pages outside DomainWhitelist get an explicit failure reply and no
        // token.
        if (!DomainWhitelist.getInstance().isTrustedUrl(url)) {
            jsServiceListener.onServiceDone(false);
            return;
        }

        // When UserManager says the token is stale, a refresh runs first; both the success and the
        // no-data callback reply success with whatever token UserManager holds afterwards, so a
        // failed refresh still answers with the currently stored token instead of reporting
        // failure.
        if (UserManager.getInstance().needRefreshToken()) {
            final RefreshTokenPresenter refreshTokenPresenter = new RefreshTokenPresenter();
            refreshTokenPresenter.refreshToken(new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object resultData) {
                    JsTokenBean jsTokenBean = new JsTokenBean();
                    jsTokenBean.token = UserManager.getInstance().getToken();
                    jsServiceListener.onServiceDone(true, jsTokenBean);
                }

                @Override
                public void onNoData(int requestCode, ResponseBase error) {
                    JsTokenBean jsTokenBean = new JsTokenBean();
                    jsTokenBean.token = UserManager.getInstance().getToken();
                    jsServiceListener.onServiceDone(true, jsTokenBean);
                }
            });
            return;
        } else {
            // Token still valid: the reply is sent synchronously with the stored token and no
            // network call.
            JsTokenBean jsTokenBean = new JsTokenBean();
            jsTokenBean.token = UserManager.getInstance().getToken();
            jsServiceListener.onServiceDone(true, jsTokenBean);
        }
    }

    /**
     * 获取系统信息
     */
    public void getSystemInfo(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // Unlike the token and user-info services there is no DomainWhitelist check here, so any
        // page that reaches the bridge receives these app, device and channel values.
        JsAppInfoBean appInfoBean = new JsAppInfoBean();
        appInfoBean.appVersion = AppInfoUtils.getAppVersion();
        appInfoBean.channelId = AppInfoUtils.getChannel();
        appInfoBean.brand = DeviceUtils.getModel();
        appInfoBean.platform = "Android";
        appInfoBean.osVersion = DeviceUtils.getOsVersion();
        appInfoBean.deviceId = DeviceUtils.getDeviceIdentifier();
        // Fixed bridge protocol version reported to the page; pages may branch on it, so changing
        // it changes what every page sees.
        appInfoBean.H5BridgeVersion = "1.0"; //h5sdk版本
        appInfoBean.bizOrigin = AppInfoUtils.getEncodedSalesInfo();
        appInfoBean.Manufacturer = DeviceUtils.getBrand();
        // The Wi-Fi state is sent as the string "1" or "0", not as a boolean, matching the string
        // flags used by other replies in this class.
        appInfoBean.isWiFi = NetworkUtils.isWifiConnected(context) ? "1" : "0";

        jsServiceListener.onServiceDone(true, appInfoBean);
    }

    /**
     * 获取用户信息,非受信地址不回调
     */
    public void getZAUserInfo(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Pages outside DomainWhitelist get no reply at all here, unlike getZAToken which answers
        // with failure, so the page's callback for this call is left waiting.
        if (!DomainWhitelist.getInstance().isTrustedUrl(url)) {
            return;
        }

        final JsUserInfoBean jsUserInfoBean = new JsUserInfoBean();
        UserData userData = UserManager.getInstance().getUserData();
        // Login is reported only when both the login flag is set and UserData exists, which also
        // keeps the getter calls below from running on a null object.
        jsUserInfoBean.isLogin = UserManager.getInstance().isLogin() && userData != null;//用户是否登录
        if (jsUserInfoBean.isLogin) {
            jsUserInfoBean.certificateNo = userData.getIdentityNumber();//证件号码
            jsUserInfoBean.phoneNo = userData.getPhoneNo();//手机号
            jsUserInfoBean.userName = userData.getUserName();//姓名
            jsUserInfoBean.certificateType = userData.getCertificateType();//证件类型
            jsUserInfoBean.nickName = userData.getNickName();//昵称
            jsUserInfoBean.gender = userData.getGender();//性别
            jsServiceListener.onServiceDone(true, jsUserInfoBean);
        } else {
            // A logged-out user still gets a success reply, carrying a bean whose isLogin is false
            // and whose other fields keep their defaults.
            jsServiceListener.onServiceDone(true, jsUserInfoBean);
        }
    }


    // ------------------------------------------返回一些必要的数据:end --------------------------------------------


    // ------------------------------------------修改原生View:begin --------------------------------------------

    /**
     * 设置标题
     */
    public void setNavigationBarTitle(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // The parsed title is handed to webBridgeImpl.onUrlChanged, and the same bean is echoed
        // back to the page on success.
        JsTitleBean jsTitleBean = resolveObjectParams(bridgeMessage, JsTitleBean.class);

        if (jsTitleBean == null || webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            webBridgeImpl.onUrlChanged(jsTitleBean.title);
            jsServiceListener.onServiceDone(true, jsTitleBean);
        }
    }

    /**
     * 设置navbar 的颜色
     */
    public void setNavigationBarColor(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // The whole parsed bean, not just one field, is passed to webBridgeImpl.onTitleBean; the
        // success reply carries no data.
        JsTitleBean jsTitleBean = resolveObjectParams(bridgeMessage, JsTitleBean.class);
        if (jsTitleBean == null || webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            webBridgeImpl.onTitleBean(jsTitleBean);
            jsServiceListener.onServiceDone(true);
        }
    }

    /**
     * 显示右侧按钮
     */
    public void setNavigationBarRightButton(final WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        JsRightButtonBean jsRightButtonBean = resolveObjectParams(bridgeMessage, JsRightButtonBean.class);
        if (jsRightButtonBean == null || webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            // The reply's success flag is whatever onRightButton returns, so the host decides
            // whether the button request was accepted.
            boolean success = webBridgeImpl.onRightButton(jsRightButtonBean);
            jsServiceListener.onServiceDone(success);
        }

    }

    /**
     * 额外的分享按钮
     */
    public void showShareView(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // shareType is copied into type, and the listener is stored on the share bean so
        // WebBridgeHelper can answer through it as well as through the ShareCallback below.
        final LocalShareData jsShowShareViewBean = resolveObjectParams(bridgeMessage, LocalShareData.class);
        if (jsShowShareViewBean == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            jsShowShareViewBean.type = jsShowShareViewBean.shareType;
            jsShowShareViewBean.mJsBridgeCallback = jsServiceListener;
            WebBridgeHelper.showShareDialogWithListener(context, jsShowShareViewBean, new ShareCallback() {
                @Override
                public void onSuccess(int platform) {
                    final JsShowClickBean jsShowClickBean = new JsShowClickBean();
                    // The platform code from the share SDK is turned into the page's index and
                    // then into a string, so an index of 2 is sent as "2".
                    jsShowClickBean.shareType = "" + WebBridgeHelper.toPlatformIndex(platform);
                    jsServiceListener.onServiceDone(true, jsShowClickBean);
                }

                // Share errors and cancellations produce no reply from this method.
                public void onError(int platform) {

                }

                @Override
                public void onCancel(int platform) {
                }
            });
        }

    }

    /**
     * 直接分享到指定渠道
     */
    public void share(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // Direct sharing needs a non-blank shareType because it selects the single target
        // platform; a missing bean or blank type fails immediately.
        final LocalShareData jsShowShareViewBean = resolveObjectParams(bridgeMessage, LocalShareData.class);
        if (jsShowShareViewBean == null || StringUtils.isBlank(jsShowShareViewBean.shareType)) {
            jsServiceListener.onServiceDone(false);
        } else {
            // typeSet holds just the one platform code derived from shareType, and the panel is
            // hidden with actionMode "1", so WebBridgeHelper shares straight to that platform.
            jsShowShareViewBean.typeSet = new int[]{WebBridgeHelper.toPlatformCode(jsShowShareViewBean.shareType)};
            jsShowShareViewBean.type = jsShowShareViewBean.shareType;
            jsShowShareViewBean.shareButtonHidden = 1;//隐藏分享面板
            jsShowShareViewBean.actionMode = "1";
            // This method does not call the listener itself; any result reaches the page only
            // through the mJsBridgeCallback stored on the bean for WebBridgeHelper.applyShareData.
            jsShowShareViewBean.mJsBridgeCallback = jsServiceListener;
            WebBridgeHelper.applyShareData(context, jsShowShareViewBean);
        }
    }


    /**
     * 设置titleBar添加的菜单
     */
    public void setNavigationBarMenu(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // Menu buttons are delegated to webBridgeImpl.onTitleButton, and the reply's success flag
        // is the host's return value.
        JsTitleButtonBean jsTitleButtonBean = resolveObjectParams(bridgeMessage, JsTitleButtonBean.class);
        if (jsTitleButtonBean == null || webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            boolean success = webBridgeImpl.onTitleButton(jsTitleButtonBean);
            jsServiceListener.onServiceDone(success);
        }
    }

    // ------------------------------------------修改原生View:end --------------------------------------------


    // ------------------------------------------页面跳转:begin --------------------------------------------

    /**
     * 登陆页面
     */
    public void login(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // 判断是否登陆
        if (UserManager.getInstance().isLogin()) {

            //发起一次刷新token的请求,即检测token是否过期
            RefreshTokenPresenter refreshTokenPresenter = new RefreshTokenPresenter();
            // Already logged in: parameters are ignored and a token refresh acts as a validity
            // check, replying true when data comes back and false when it does not.
            refreshTokenPresenter.refreshToken(new DataCallback() {
                public void onDataBack(int requestCode, Object resultData) {
                    jsServiceListener.onServiceDone(true);
                }

                public void onNoData(int requestCode, ResponseBase error) {
                    jsServiceListener.onServiceDone(false);
                }
            });

        } else {
            // Logged out: the message must parse into JsLoginBean before anything is launched; a
            // parse failure replies false.
            JsLoginBean jsLoginBean = resolveObjectParams(bridgeMessage, JsLoginBean.class);
            if (jsLoginBean == null) {
                jsServiceListener.onServiceDone(false);
                return;
            } else {
                // A non-empty bizOrigin from the page is stored through AppInfoUtils.setExtraInfo
                // before the login screen opens, so the login flow sees the page's origin value.
                if (!TextUtils.isEmpty(jsLoginBean.bizOrigin)) {
                    AppInfoUtils.setExtraInfo(jsLoginBean.bizOrigin);
                }
                // The login route is launched from a Runnable posted to the main handler, so the
                // launch runs on the main thread whatever thread the bridge call arrives on.
                ThreadUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The login route result maps directly to the reply: onSuccess sends true,
                        // onCancel sends false.
                        LoginManager.launchRoute(context, "", null, new JumperListener() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                jsServiceListener.onServiceDone(true);
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                                jsServiceListener.onServiceDone(false);
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * 注册页面
     */
    public void register(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // 判断是否登陆
        if (UserManager.getInstance().isLogin()) {
            //已登录不需要注册
            jsServiceListener.onServiceDone(false);
        } else {
            // Registration mirrors the logged-out branch of login, but navigates with AppRouter
            // directly rather than posting to the main handler; a user who is already logged in
            // gets false.
            JsLoginBean jsLoginBean = resolveObjectParams(bridgeMessage, JsLoginBean.class);
            if (jsLoginBean == null) {
                jsServiceListener.onServiceDone(false);
                return;
            } else {
                if (!TextUtils.isEmpty(jsLoginBean.bizOrigin)) {
                    AppInfoUtils.setExtraInfo(jsLoginBean.bizOrigin);
                }
                new AppRouter().navigate(context, "", null, new JumperListener() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        jsServiceListener.onServiceDone(true);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        jsServiceListener.onServiceDone(false);
                    }
                });
            }
        }
    }


//-----------------------功能块 功能服务-------------------------
//    ai 人脸检测（活体）
    public void startFaceDetectService(final WebView webView, String url, final String bridgeMessage, final JsServiceListener jsServiceListener) {

        // Face liveness flow: parse the request, ask for CAMERA, start the liveness screen through
        // RxActivityResult, then read a LivenessBean from the result intent extra "key_bean" and
        // report the image both by script and by listener.
        final JsFaceDetectBean jsFaceDetectBean = resolveObjectParams(bridgeMessage, JsFaceDetectBean.class);
        if (jsFaceDetectBean == null) {
            jsServiceListener.onServiceDone(false);
            return;
        }
        PermissionRationale.getInstance().requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onPermissionGranted(com.minofen.permission.bean.PermissionBean permission) {
                RxActivityResult.with(context)
                        .start(activity -> {
                            // The liveness screen is started with the page's channel and token and
                            // the request code 8756, which RxActivityResult passes back to the
                            // result handler below.
                            WebBridgeHelper.startFaceLiveness(activity, jsFaceDetectBean.channel, jsFaceDetectBean.token, 8756);
                        }, (requestCode, resultCode, intent) -> {
                            return Observable.create(emitter -> {
                                // The emitter completes before any work, so no item is emitted;
                                // the result handling below runs only for its side effects and the
                                // empty subscribe callback receives nothing.
                                emitter.onComplete();
                                // A result with no intent produces no reply to the page.
                                if (intent == null) {
                                    return;
                                } else {
                                    LivenessBean livenessResult = intent.getParcelableExtra("key_bean");
                                    // Only a LivenessBean result equal to
                                    // LivenessManager.CODE_ZERO counts as a pass; its bestImage is
                                    // base64 text, decoded here and re-encoded with the app's
                                    // Base64 before being sent on.
                                    if (livenessResult.result == LivenessManager.CODE_ZERO) {
                                        byte[] bestImage = AppUtils.decodeBase64(livenessResult.bestImage);
                                        String url = "";
                                        if (bestImage != null) {
                                            String img = Base64.encode(bestImage);
                                            String script = WebBridgeHelper.buildFaceDetectScript(url, img);
                                            // On a usable image the page is told twice: once by
                                            // running the face-detect script in the WebView and
                                            // once through the listener with the bean holding img
                                            // and result 0.
                                            webView.loadUrl(script);
                                            jsFaceDetectBean.img = img;
                                            jsFaceDetectBean.result = 0;
                                            jsServiceListener.onServiceDone(true, jsFaceDetectBean);
                                        } else {
                                            String script = WebBridgeHelper.buildFaceDetectScript(url, "");
                                            webView.loadUrl(script);
                                            // When the image cannot be decoded, the script gets an
                                            // empty image and the listener replies success without
                                            // a bean, so the -1 result set here is not sent
                                            // through the listener.
                                            jsFaceDetectBean.result = -1;
                                            jsServiceListener.onServiceDone(true);
                                        }

                                        // Only when WebBridgeHelper's static livenessScene and
                                        // livenessToken are both non-empty is the best image saved
                                        // as a JPEG under the external files root's picture folder
                                        // and the two ids POSTed to the employee credit URL; the
                                        // request carries only operationId and sessionId, not the
                                        // saved file.
                                        if (!TextUtils.isEmpty(WebBridgeHelper.livenessScene) && !TextUtils.isEmpty(WebBridgeHelper.livenessToken)) {
                                            String path = StorageUtils.getExternalFilesRoot() + "/picture/" + FileUtils.generateFileName() + ".jpg";
                                            BitmapUtils.saveBitmapToFile(BitmapUtils.bytesToBitmap(bestImage), path);
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("operationId", WebBridgeHelper.livenessScene);
                                            params.put("sessionId", WebBridgeHelper.livenessToken);
                                            NetCaller.requestWithParams(ResponseBase.class, HttpMethod.POST, UrlConfig.getEmployeeCreditUrl(), params, false, null);
                                        }
                                    } else {
                                        // Any other liveness result replies success with result
                                        // -1, so the page must read result rather than the success
                                        // flag to know the check failed.
                                        jsFaceDetectBean.result = -1;
                                        jsServiceListener.onServiceDone(true, jsFaceDetectBean);
                                    }
                                }

                            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        }).subscribe(activityResult -> {
                }, throwable -> {
                    // Errors from the activity-result stream are only printed; the page receives
                    // no reply for them.
                    throwable.printStackTrace();
                });
            }

            @Override
            public void onPermissionDenied(com.minofen.permission.bean.PermissionBean permission) {

                // Camera denied: a rationale dialog is shown and the listener is not called on
                // this path, so the page gets no reply.
                PermissionDialog.Builder builder = new PermissionDialog.Builder();
                builder.setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setRationale(PermissionRationale.cameraRationale)
                        .setPositiveListener((dialog, which) -> {
                            // The positive button opens system settings; on return the dialog is
                            // dismissed only if CAMERA has been granted, otherwise it stays on
                            // screen.
                            PermissionChecker2.getInstance().openSettings(intent -> {
                                if (PermissionChecker2.getInstance().hasPermissions(Manifest.permission.CAMERA)) {
                                    dialog.dismiss();
                                }
                            });

                        }).setNegativeListener((dialog, which) -> {
                    dialog.dismiss();
                });
                builder.create(context).show();
            }
        });


    }

    //    证件照
    public void startIDCardDetect(final WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Same permission and result pattern as the face flow, but for an ID card capture handled
        // by ZAIDBankCardSDKManager with request code 8757.
        final JsIDCardBean jsIDCardBean = resolveObjectParams(bridgeMessage, JsIDCardBean.class);
        if (jsIDCardBean == null) {
            jsServiceListener.onServiceDone(false);
            return;
        }
        PermissionRationale.getInstance().requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onPermissionGranted(com.minofen.permission.bean.PermissionBean permission) {
                RxActivityResult.with(context)
                        .start(activity -> {

                            String userId = UserManager.getInstance().getUserId();

                            // side 0 and side 1 differ only in the fourth argument (true for 0,
                            // false for 1); any other side value starts nothing, so no result and
                            // no reply follow.
                            if (jsIDCardBean.side == 0) {// 正面
                                ZAIDBankCardSDKManager.getInstance().verifyIDCard(activity, 8757,
                                        false, true, true, true, "", "", userId);
                            } else if (jsIDCardBean.side == 1) {// 反面
                                ZAIDBankCardSDKManager.getInstance().verifyIDCard(activity, 8757,
                                        false, false, true, true, "", "", userId);
                            }
                        }, (requestCode, resultCode, intent) -> {
                            return Observable.create(emitter -> {
                                emitter.onComplete();
                                if (intent == null) {
                                    return;
                                } else {
                                    // Any of the three result codes 9, 5 or 7 is treated as a
                                    // captured card; every other code goes to the failure branch.
                                    if (resultCode == 9
                                            || resultCode == 5
                                            || resultCode == 7) {

                                        String idCardPath = intent.getStringExtra("idcardImg");
                                        // Blank or null paths from the intent are normalised to
                                        // empty strings so the script builder never receives null.
                                        idCardPath = StringUtils.isBlank(idCardPath) ? "" : idCardPath;

                                        String facePath = intent.getStringExtra("face_image");
                                        facePath = StringUtils.isBlank(facePath) ? "" : facePath;

                                        // The script carries both the card and face image paths,
                                        // while the bean sent to the listener carries only the
                                        // card path in img.
                                        String script = WebBridgeHelper.buildIdCardDetectScript("", idCardPath, facePath);
                                        webView.loadUrl(script);
                                        jsIDCardBean.result = 0;
                                        jsIDCardBean.img = idCardPath;
                                        jsServiceListener.onServiceDone(true, jsIDCardBean);
                                    } else {
                                        // Failure runs the script with empty paths and still
                                        // replies success, with result -1 marking the failure.
                                        String script = WebBridgeHelper.buildIdCardDetectScript("", "", "");
                                        webView.loadUrl(script);
                                        jsIDCardBean.result = -1;
                                        jsServiceListener.onServiceDone(true, jsIDCardBean);
                                    }
                                }

                            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

                        }).subscribe(activityResult -> {
                }, throwable -> {
                    throwable.printStackTrace();
                });

            }

            @Override
            public void onPermissionDenied(com.minofen.permission.bean.PermissionBean permission) {

                PermissionDialog.Builder builder = new PermissionDialog.Builder();
                builder.setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setRationale(PermissionRationale.cameraRationale)
                        .setPositiveListener((dialog, which) -> {
                            PermissionChecker2.getInstance().openSettings(intent -> {
                                if (PermissionChecker2.getInstance().hasPermissions(Manifest.permission.CAMERA)) {
                                    dialog.dismiss();
                                }
                            });

                        }).setNegativeListener((dialog, which) -> {
                    dialog.dismiss();
                });
                builder.create(context).show();
            }
        });

    }


    /**
     * Replies success with no data and does nothing else; a null listener is tolerated by
     * returning early.
     */
    public void startTelecomCheat(WebView webView, String messageType, String bridgeMessage, final JsServiceListener listener) {
        if (listener == null) {
            return;
        }
        listener.onServiceDone(true);
    }

    /**
     * 跳到指定的一个入口,这里只用做跳转处理
     */
    public void navigateToZAService(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // The jump needs a parsed bean, a non-blank target URL and a context; missing any of these
        // replies false.
        JsSchemeJumpBean jsSchemeJumpBean = resolveObjectParams(bridgeMessage, JsSchemeJumpBean.class);
        if (jsSchemeJumpBean == null || StringUtils.isBlank(jsSchemeJumpBean.url) || context == null) {
            jsServiceListener.onServiceDone(false);
            return;
        }
        // needLogin "1" hands the URL to LoginManager.launchRoute with no listener, and the method
        // then replies true without waiting for the route to finish.
        if ("1".equals(jsSchemeJumpBean.needLogin)) {// 跳转需要登陆检查
            LoginManager.launchRoute(context, jsSchemeJumpBean.url, null, null);
        } else {// 不需要登陆检查，直接跳转
            final String callBack;
            // 参数中带回调函数时,跳转结束后通知页面
            JumperListener jumperListener = null;
            try {
                // Without a login check, the target URL's "params" query value is read as JSON; if
                // it holds a callback or callBack key, a JumperListener is built that later calls
                // that page function with the route result.
                Uri uri = Uri.parse(jsSchemeJumpBean.url);
                String paramStr = uri.getQueryParameter("params");
                // A URL with no "params" value gives a null string, Gson returns null, and
                // navigation proceeds with no JumperListener.
                Map<String, String> params = GsonUtils.gson.fromJson(paramStr, HashMap.class);
                if (params != null && (params.containsKey("callback") || params.containsKey("callBack"))) {
                    callBack = params.containsKey("callback") ? params.get("") : params.containsKey("callBack") ? params.get("") : "";
                    jumperListener = new JumperListener() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            if (webView != null && !TextUtils.isEmpty(callBack)) {
                                JsNavigateToZAServiceResponse jsResponse = new JsNavigateToZAServiceResponse();
                                jsResponse.result = 0;
                                // The call text is the callback name followed by the response JSON
                                // in parentheses, so a callback named onBack becomes onBack({...})
                                // with result 0 on success and 1 on cancel, and loadUrl runs it in
                                // the page.
                                String result = "" + callBack + "(" + JsonUtils.toJson(jsResponse) + ")";
                                webView.loadUrl(result);
                            }
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            if (webView != null && !TextUtils.isEmpty(callBack)) {
                                JsNavigateToZAServiceResponse jsResponse = new JsNavigateToZAServiceResponse();
                                jsResponse.result = 1;
                                String result = "" + callBack + "(" + JsonUtils.toJson(jsResponse) + ")";
                                webView.loadUrl(result);
                            }
                        }
                    };
                }

                // Navigation runs with the listener built above, or with null when the params
                // carried no callback.
                new AppRouter().navigate(context, jsSchemeJumpBean.url, null, jumperListener);

            } catch (Exception e) {
                // Any exception while parsing the URL, its params or navigating replies false and
                // returns, so the success reply below is not sent.
                jsServiceListener.onServiceDone(false);
                return;
            }
        }


        // Success here means the jump was started, not finished; the finished state reaches the
        // page only through the optional callback function.
        jsServiceListener.onServiceDone(true);

    }

    /**
     * 关闭当前的容器
     */
    public void closeWebView(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // The message must parse into JsLoginBean, but only as a gate: none of its fields are
        // read.
        JsLoginBean jsLoginBean = resolveObjectParams(bridgeMessage, JsLoginBean.class);
        if (jsLoginBean == null || webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            // A passing request calls the host's onWebViewReady hook.
            webBridgeImpl.onWebViewReady();
        }
        jsServiceListener.onServiceDone(true);

    }

    /**
     * 获取定位信息
     */
    public void getLocationInfo(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Both coarse and fine location are requested as one group; only when all are granted is a
        // location fetch started through the AMap-backed LocationUtil.
        PermissionRationale.getInstance().requestPermissions(PermissionGroup.of("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"), new MultiPermissionListener() {
            @Override
            public void onAllPermissionGranted(com.minofen.permission.bean.PermissionBean[] permissions) {
                LocationUtil.requestLocationWithListener(context, new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // Only a fix with error code 0 replaces LocationUtil's stored last
                        // location; the reply is then built from fillLocationInfo whether or not
                        // this fix succeeded.
                        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                            LocationUtil.setLastLocation(aMapLocation);
                        }
                        LocationUtil.LocationInfo locationInfo = LocationUtil.fillLocationInfo(new LocationUtil.LocationInfo());
                        if (locationInfo == null) {
                            jsServiceListener.onServiceDone(false);
                        } else {
                            jsServiceListener.onServiceDone(true, locationInfo);
                        }
                        // The listener removes itself after the first callback, so each request
                        // produces one reply.
                        LocationUtil.unregisterListener(this);
                    }
                });
            }

            @Override
            public void onPermissionDenied(com.minofen.permission.bean.PermissionBean[] permissions) {
                // Any denied permission in the group replies false.
                jsServiceListener.onServiceDone(false);
            }
        });


    }

    /**
     * 应用安装查询
     */
    public void queryAppInstalledById(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Uses the WebView's own context rather than the stored activity;
        // JsBridgeUtil.handleQueryInstalled does the parsing and lookup, and a null result is
        // reported as failure.
        Context webContext = webView.getContext();
        if (webContext == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            QueryAppInstallInfo queryAppInstallInfo = JsBridgeUtil.handleQueryInstalled(bridgeMessage, null, webContext);
            if (queryAppInstallInfo == null) {
                jsServiceListener.onServiceDone(false);
            } else {
                jsServiceListener.onServiceDone(true, queryAppInstallInfo);
            }
        }
    }

    /**
     * 跳转导航
     */
    public void goNavigationServiceById(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Navigation handling is delegated to JsBridgeUtil.handleGoNavi, and its boolean return
        // becomes the reply.
        Context webContext = webView.getContext();
        if (webContext == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            boolean isSuccess = JsBridgeUtil.handleGoNavi(bridgeMessage, null, webContext);
            jsServiceListener.onServiceDone(isSuccess);
        }
    }

    /**
     * 自定义 titlebar 方法
     */
    public void resetNavigationBar(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        if (webView.getContext() == null || webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            // The parsed bean is passed to the host even when parsing returned null, and the reply
            // is success either way; only a missing context or host fails.
            JsResetNavigationBean jsResetNavigationBean = resolveObjectParams(bridgeMessage, JsResetNavigationBean.class);
            webBridgeImpl.onResetNavigation(jsResetNavigationBean);
            jsServiceListener.onServiceDone(true);
        }
    }

    /**
     * 支付多渠道
     */
    public void payToZAService(WebView webview, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Channels "1" and "2" are checked for their payment app before paying; a missing app
        // answers success with payStatus 3 and a message, so pages tell the cases apart through
        // payStatus.
        if (context == null) {
            jsServiceListener.onServiceDone(false);
            return;
        }

        JsPayBean jsPayBean = resolveObjectParams(bridgeMessage, JsPayBean.class);

        // The message must parse and carry payChannel, since a switch on a null String throws
        // NullPointerException; channels other than "1" and "2" skip the install check.
        switch (jsPayBean.payChannel) {
            case "1":
                if (!AppInfoUtils.isAlipayInstalled(context)) {
                    JsPayBean tmpJsPayBean = new JsPayBean();
                    tmpJsPayBean.payStatus = 3;
                    tmpJsPayBean.message = "请安装支付宝或选择其他方式支付";
                    jsServiceListener.onServiceDone(true, tmpJsPayBean);
                    return;
                }
                break;
            case "2":
                if (!AppInfoUtils.isWeChatInstalled(context)) {
                    JsPayBean tmpJsPayBean = new JsPayBean();
                    tmpJsPayBean.payStatus = 3;
                    tmpJsPayBean.message = "请安装微信或选择其他方式支付";
                    jsServiceListener.onServiceDone(true, tmpJsPayBean);
                    return;
                }
                break;
            default:
                break;
        }

        // Payment proper is delegated to WebBridgeHelper.handlePayUrl with the page's URL; it
        // receives the listener and owns the final reply.
        WebBridgeHelper.handlePayUrl(context, jsPayBean.url, jsServiceListener);
    }

    /**
     * 支付
     */
    public void zaPay(WebView webView, String url, String messageType, final JsServiceListener jsServiceListener) {
        // Same channel checks as payToZAService, but the payment is driven from payParams through
        // PayManager, and a null listener is tolerated throughout.
        JsPayBean jsPayBean = resolveObjectParams(messageType, JsPayBean.class);
        switch (jsPayBean.payChannel) {
            case "1":
                if (!AppInfoUtils.isAlipayInstalled(context)) {
                    JsPayBean tmpJsPayBean = new JsPayBean();
                    tmpJsPayBean.payStatus = 3;
                    tmpJsPayBean.message = "请安装支付宝或选择其他方式支付";
                    if (jsServiceListener != null) {
                        jsServiceListener.onServiceDone(true, tmpJsPayBean);
                    }
                    return;
                }
                break;
            case "2":
                if (!AppInfoUtils.isWeChatInstalled(context)) {
                    JsPayBean tmpJsPayBean = new JsPayBean();
                    tmpJsPayBean.payStatus = 3;
                    tmpJsPayBean.message = "请安装微信或选择其他方式支付";
                    if (jsServiceListener != null) {
                        jsServiceListener.onServiceDone(true, tmpJsPayBean);
                    }
                    return;
                }
                break;
            default:
                break;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsPayBean.payParams);
            // The PayManager outcome maps to payStatus 0 for success, 2 for failure and 1 for
            // cancel, each sent with success true; together with 3 for a missing app this gives
            // the page four states.
            PayManager.pay(context, jsonObject, new PayManager.PayCallback() {
                @Override
                public void onSuccess(String message) {
                    JsPayBean tmpJsPayBean = new JsPayBean();
                    tmpJsPayBean.message = "";
                    tmpJsPayBean.payStatus = 0;
                    if (jsServiceListener != null) {
                        jsServiceListener.onServiceDone(true, tmpJsPayBean);
                    }
                }

                @Override
                public void onFailure(String message) {
                    JsPayBean tmpJsPayBean = new JsPayBean();
                    tmpJsPayBean.message = "";
                    tmpJsPayBean.payStatus = 2;
                    if (jsServiceListener != null) {
                        jsServiceListener.onServiceDone(true, tmpJsPayBean);
                    }
                }

                @Override
                public void onCancel(String message) {
                    JsPayBean tmpJsPayBean = new JsPayBean();
                    tmpJsPayBean.message = "";
                    tmpJsPayBean.payStatus = 1;
                    if (jsServiceListener != null) {
                        jsServiceListener.onServiceDone(true, tmpJsPayBean);
                    }
                }
            });
        } catch (JSONException e) {
            // payParams that are not a JSON object reply false without starting a payment.
            e.printStackTrace();
            if (jsServiceListener != null) {
                jsServiceListener.onServiceDone(false);
            }
        }
    }

    /**
     * 查询指定类型支付手段是否支持
     */
    public void querySupportAndroidPayByType(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // Only type "1" is handled; any other type leaves the page without a reply.
        final JsSupportPayBean jsSupportPayBean = resolveObjectParams(bridgeMessage, JsSupportPayBean.class);
        if ("1".equals(jsSupportPayBean.type)) {// 银联手机支付
            if (!PayUtils.isSupported()) {
                jsSupportPayBean.isSupport = false;
                jsServiceListener.onServiceDone(true, jsSupportPayBean);
            }

            // The UnionPay query's outcome sets isSupport: onResult means true and onError means
            // false, both sent as a successful reply carrying the request bean.
            UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {

                public void onResult(String mobileInfo, String provider, int flag, Bundle extra) {
                    jsSupportPayBean.isSupport = true;
                    jsServiceListener.onServiceDone(true, jsSupportPayBean);
                }

                public void onError(String issuerInfo, String provider, String prompt, String detail) {
                    jsSupportPayBean.isSupport = false;
                    jsServiceListener.onServiceDone(true, jsSupportPayBean);
                }
            });
        }
    }


    /**
     * js给集成的调用的拦截器核心
     */
    public static boolean reactOnJsPrompt(final WebView webView, String url, String message, final WebViewCallback callback) {

        // Returning true tells the caller the prompt was consumed; an unresolvable or
        // unsuccessfully resolved message is consumed silently with no reply to the page.
        ResolveEntry resolveEntry = JsBridgeCore.resolve(message);
        if (resolveEntry == null) {
            return true;
        }

        if (!resolveEntry.resolveSuccess) {
            return true;
        }

        Context context = webView.getContext();
        // Only a WebView hosted in an ActivityBase can be served; otherwise false is returned so
        // the caller handles the prompt itself.
        if (!(context instanceof ActivityBase)) {
            return false;
        }

        JsBridgeResponse jsBridgeResponse = new JsBridgeResponse();
        // The page's completion callback name from the resolved bean is copied into the response
        // so JsBridgeCore.callBack knows which page function to invoke.
        jsBridgeResponse.completeCallback = resolveEntry.bean.complete;
        ActivityBase activityBase = (ActivityBase) context;
        // Results come back on two paths: onServiceDone carries the response plus whether the call
        // was synchronous, and onServiceInvokeStatusBack carries a status message; both are
        // forwarded to JsBridgeCore.callBack.
        JsBridgeCore.callService(webView, url, resolveEntry.bean, jsBridgeResponse, activityBase, callback, new JsBridgeCore.JsCoreAsycCallListener() {
            @Override
            public void onServiceDone(JsBridgeResponse jsBridgeResponse, boolean isSyncCall) {
                JsBridgeCore.callBack(webView, jsBridgeResponse, isSyncCall);
            }

            @Override
            public void onServiceInvokeStatusBack(JsBridgeResponse jsBridgeResponse, String message) {
                JsBridgeCore.callBack(webView, jsBridgeResponse, message);
            }
        });
        // true is returned once dispatch has been handed off, whatever the service later reports.
        return true;
    }

    /**
     * 在微信中打开指定网页
     */
    public void openWeChatWebview(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // The message must parse, since fields are set on the bean straight away; callbackUrl is a
        // copy of url, kept for the deferred reply.
        JsWexinJumpBean jsJumpWeixinBean = resolveObjectParams(bridgeMessage, JsWexinJumpBean.class);
        jsJumpWeixinBean.callbackUrl = jsJumpWeixinBean.url;

        jsJumpWeixinBean.isWXInstalled = AppInfoUtils.isWeChatInstalled(context);
        // Without the app installed the reply is immediate, carrying isWXInstalled false so the
        // page can offer another route.
        if (!jsJumpWeixinBean.isWXInstalled) {
            // 返回是否安装
            jsServiceListener.onServiceDone(true, jsJumpWeixinBean);
        } else {

            // The WeChat SDK request opens the given URL inside the app; the API is created and
            // registered just before sending.
            OpenWebview.Req req = new OpenWebview.Req();
            req.url = jsJumpWeixinBean.url;
            IWXAPI api = WXAPIFactory.createWXAPI(context, "", true);
            api.registerApp("");
            api.sendReq(req);

            // 保存回调,微信返回后由 ifHasWxCallback 通知页面
            wxBindCallback = jsServiceListener;
            wxBindData = jsJumpWeixinBean;
        }
    }

    /**
     * Delivers the parked reply once and clears both fields, so a second call does nothing; if
     * openWeChatWebview ran twice before this, only the later listener is answered.
     */
    public static void ifHasWxCallback() {

        if (wxBindCallback != null) {
            wxBindCallback.onServiceDone(true, wxBindData);
            wxBindData = null;
            wxBindCallback = null;
        }
    }

    /**
     * Static so the pending reply outlives this service instance; the fields keep the listener and
     * bean reachable until ifHasWxCallback clears them.
     */
    private static JsServiceListener wxBindCallback;
    private static JsWexinJumpBean wxBindData;

    /**
     * 设置回退监听
     */
    public void setWebviewBackListener(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // Back handling is delegated to webBridgeImpl.onSetBack, and its boolean becomes the
        // reply.
        JsSetBackBean jsSetBackBean = resolveObjectParams(bridgeMessage, JsSetBackBean.class);
        if (jsSetBackBean == null || webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            boolean success = webBridgeImpl.onSetBack(jsSetBackBean);
            jsServiceListener.onServiceDone(success);
        }

    }


    /**
     * 跳转系统设置页
     */
    public void pushToPhoneAction(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        JsJumpSystemBean jsJumpSystemBean = resolveObjectParams(bridgeMessage, JsJumpSystemBean.class);

        // page selects the target screen: "setting" opens this app's details directly, the other
        // four names delegate to DeviceSettingsUtils, unknown names reply false; page must be
        // present, as switching on a null String throws.
        switch (jsJumpSystemBean.page) {
            case "setting":
                Intent intent = new Intent();
                // FLAG_ACTIVITY_NEW_TASK lets the settings activity start as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A "package" URI with this app's package name, for example
                // package:com.example.app, makes the details screen open on this app rather than a
                // list.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
                break;
            case "selfStart":
                DeviceSettingsUtils.openAutoStartSettings(context);
                break;
            case "batteryOptimization":
                DeviceSettingsUtils.openPowerManagerSettings(context);
                break;
            case "locationMode":
                DeviceSettingsUtils.openLocationSettings(context);
                break;
            case "appSetting":
                DeviceSettingsUtils.openAppDetailSettings(context);
                break;
            default:
                jsServiceListener.onServiceDone(false);
                return;
        }
        // Success means the settings screen was launched; it says nothing about what the user
        // changes there.
        jsServiceListener.onServiceDone(true);
    }

    /**
     * 用于和js的事件通信
     */
    public void postMessage(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // The message is parsed straight into an EventManager.Event and passed to sendWebEvent;
        // unlike resolveObjectParams, parse errors here are not caught and propagate to the
        // caller.
        EventManager.Event event = JsonUtils.gson.fromJson(bridgeMessage, EventManager.Event.class);
        EventManager.getInstance().sendWebEvent(event);
        jsServiceListener.onServiceDone(true);
    }

    /**
     * 用于页面的第三方登陆
     */
    public void thirdLoginService(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Every outcome replies success true; the real result is isLoginSuccess, "1" for logged in
        // and "0" for not.
        final JumperThirdLoginResponse jsJumperThirdLoginResponse = new JumperThirdLoginResponse();

        JsJumpThirdLoginBean jsJumpThirdLoginBean = resolveObjectParams(bridgeMessage, JsJumpThirdLoginBean.class);
        if (jsJumpThirdLoginBean == null) {
            jsJumperThirdLoginResponse.isLoginSuccess = "0";
            jsServiceListener.onServiceDone(true, jsJumperThirdLoginResponse);
            return;
        }

        ThirdPartyLoginManager.getInstance().loginByPlatform(context, jsJumpThirdLoginBean.loginType, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object resultData) {
                // A UserLoginState means login finished at once; a ThirdLoginOrRegisterNeedInfo
                // means more data is needed, so the third-login route opens with that info under
                // "THIRD_LOGIN_INFO" and CLEAR_TOP; any other result type sends no reply.
                if (resultData instanceof UserLoginState) {
                    jsJumperThirdLoginResponse.isLoginSuccess = "1";
                    jsServiceListener.onServiceDone(true, jsJumperThirdLoginResponse);
                } else if (resultData instanceof ThirdLoginOrRegisterNeedInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("THIRD_LOGIN_INFO", (ThirdLoginOrRegisterNeedInfo) resultData);
                    new AppRouter().navigate(context, "zaapp://zai.thirdlogin.poxy", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, new JumperListener() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            jsJumperThirdLoginResponse.isLoginSuccess = "1";
                            jsServiceListener.onServiceDone(true, jsJumperThirdLoginResponse);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            jsJumperThirdLoginResponse.isLoginSuccess = "0";
                            jsServiceListener.onServiceDone(true, jsJumperThirdLoginResponse);
                        }
                    });
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase error) {
                // Failure copies the server's returnMsg into errorMessage when an error object is
                // present.
                jsJumperThirdLoginResponse.isLoginSuccess = "0";
                if (error != null) {
                    jsJumperThirdLoginResponse.errorMessage = error.returnMsg;
                }
                jsServiceListener.onServiceDone(true, jsJumperThirdLoginResponse);
            }
        });
    }

    /**
     * 用于页面的第三方绑定
     */
    public void thirdBindingService(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Same pattern as third-party login: the request bean supplies bindingType, a separate
        // bean carries the answer, and isBindingSuccess "1" or "0" holds the result while the
        // success flag stays true.
        final JsThirdBindBean jsThirdBindBean = new JsThirdBindBean();

        final JsThirdBindBean jsThirdBindBeanRequest = resolveObjectParams(bridgeMessage, JsThirdBindBean.class);
        if (jsThirdBindBeanRequest == null) {
            jsThirdBindBean.isBindingSuccess = "0";
            jsServiceListener.onServiceDone(true, jsThirdBindBean);
            return;
        }
        ThirdPartyLoginManager.getInstance().bindByPlatform(context, jsThirdBindBeanRequest.bindingType, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object resultData) {
                jsThirdBindBean.isBindingSuccess = "1";
                jsServiceListener.onServiceDone(true, jsThirdBindBean);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase error) {
                // A null error gives an empty errorMessage instead of null.
                jsThirdBindBean.errorMessage = error != null ? error.returnMsg : "";
                jsThirdBindBean.isBindingSuccess = "0";
                jsServiceListener.onServiceDone(true, jsThirdBindBean);
            }
        });
    }

    /**
     * 日历生成提醒
     */
    public void eventStoreService(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        JsCalendarRemiderBean jsCalendarRemiderBean = resolveObjectParams(bridgeMessage, JsCalendarRemiderBean.class);
        if (jsCalendarRemiderBean == null) {
            jsServiceListener.onServiceDone(false);
            return;
        }

        // Dates are read as "yyyy-MM-dd HH:mm:ss" in the device's default time zone; startDate,
        // endDate and alarmDate must all be present, since only ParseException is caught.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long startDateLong;
        long endDatelong;
        // The reminder defaults to 10 minutes before the start; an alarm earlier than the start
        // overrides it with the gap in whole minutes.
        int reminderAdvancedTime = 10;

        try {
            startDateLong = formatter.parse(jsCalendarRemiderBean.startDate).getTime();
            endDatelong = formatter.parse(jsCalendarRemiderBean.endDate).getTime();
            long alarmDateLong = formatter.parse(jsCalendarRemiderBean.alarmDate).getTime();

            if (startDateLong > alarmDateLong) {
                // Example: start at 09:00:00 and alarm at 08:30:00 differ by 1,800,000 ms, divided
                // by 60000 gives 30 minutes; an alarm at or after the start keeps the default 10.
                reminderAdvancedTime = (int) ((startDateLong - alarmDateLong) / 60000L);
            }
        } catch (ParseException e) {
            jsServiceListener.onServiceDone(false);
            return;
        }

        // The reply reflects whether CalendarUtils.addEvent reports the event as inserted.
        if (CalendarUtils.addEvent(context, jsCalendarRemiderBean.title, jsCalendarRemiderBean.notes, startDateLong, endDatelong, reminderAdvancedTime, jsCalendarRemiderBean.location)) {
            if (jsServiceListener != null) {
                jsServiceListener.onServiceDone(true);
            }
        } else {
            if (jsServiceListener != null) {
                jsServiceListener.onServiceDone(false);
            }
        }
    }

    /**
     * 把图片保存到手机相册
     */
    public void saveImageToLocal(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        JsSaveImageToLocalBean jsSaveImageToLocalBean = resolveObjectParams(bridgeMessage, JsSaveImageToLocalBean.class);
        // A missing bean or empty imageUrl fails before any download starts.
        if (jsSaveImageToLocalBean == null || TextUtils.isEmpty(jsSaveImageToLocalBean.imageUrl)) {
            if (jsServiceListener != null) {
                jsServiceListener.onServiceDone(false);
            }
            return;
        }
        //创建文件名
        String fileName = HashUtil.getHashCode(jsSaveImageToLocalBean.imageUrl, HashUtil.HashType.MD5);
        //创建文件路径
        final File descPath = new File(StorageUtils.getDownloadDir(), fileName);
        // The temporary file is named by the MD5 of the image URL inside the download directory,
        // so repeated saves of one URL reuse the same path.
        Downloader.getInstance().download(jsSaveImageToLocalBean.imageUrl, descPath, new DownloadListener() {
            @Override
            public void onFail(File desc) {
                if (jsServiceListener != null) {
                    jsServiceListener.onServiceDone(false);
                }
            }

            @Override
            public void onSucess(File desc) {
                // Success is reported as soon as the download finishes, before decoding and the
                // gallery insert, so problems in those later steps are not reported to the page.
                if (jsServiceListener != null) {
                    jsServiceListener.onServiceDone(true);
                }
                final Bitmap saveImageBitmap = BitmapUtils.decodeBitmap(desc.getAbsolutePath());
                // The gallery entry gets a random UUID name, so saving the same URL twice creates
                // two gallery images.
                UUID uuid = UUID.randomUUID();
                ImageUtils.saveImageToGallery(context, saveImageBitmap, "" + uuid);
                //保存到相册后删除
                try {
                    // The downloaded copy is deleted once handed to the gallery; any exception
                    // from the delete is ignored.
                    desc.delete();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public void logoutService(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Logging out when already logged out is not an error: the page gets success and nothing
        // else runs.
        if (!UserManager.getInstance().isLogin()) {
            if (jsServiceListener != null) {
                jsServiceListener.onServiceDone(true);
            }
            return;
        }
        // Logout clears the login state first and then the common CMS cache.
        LoginManager.getInstance().logout();
        CmsManager.getInstance().clearCommonCms();

        if (jsServiceListener != null) {
            jsServiceListener.onServiceDone(true);

        }
    }

    /**
     * 权限检查
     */
    public void checkPermission(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // A permission name is required; the reply carries two string flags, result for the live
        // grant state and permissionChecked for the cached status.
        JsPermissionBean bean = resolveObjectParams(bridgeMessage, JsPermissionBean.class);
        if (bean == null || TextUtils.isEmpty(bean.permission)) {
            if (jsServiceListener != null) {
                jsServiceListener.onServiceDone(false);
            }
            return;
        }
        // The cached status is read before the live check runs, and both are reported
        // independently.
        boolean checked = PermissionStatusChecker.getInstance().getCachedStatus(bean.permission);
        boolean result = PermissionStatusChecker.getInstance().checkPermission(context, bean.permission);

        JsPermissionResponse jsPermissionResponse = new JsPermissionResponse();

        if (result) {
            jsPermissionResponse.result = "1";
        } else {
            jsPermissionResponse.result = "0";
        }

        if (checked) {
            jsPermissionResponse.permissionChecked = "1";
        } else {
            jsPermissionResponse.permissionChecked = "0";
        }

        jsServiceListener.onServiceDone(true, jsPermissionResponse);
    }

    /**
     * 系统设置页面
     */
    public void openSetting(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // API 9 and above open this app's details screen through the settings action with a
        // package URI; the older branch targets the legacy InstalledAppDetails component.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);

        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);

        // Success is sent right after startActivity and does not wait for the user.
        jsServiceListener.onServiceDone(true);
    }

    /**
     * 录音
     */
    public void voiceRecordingService(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        final VoiceRecordBean jsVoiceRecordBean = new VoiceRecordBean();

        // switchFunction must be "1" to start or "0" to stop; a missing bean or any other value
        // replies success with code "-1".
        final VoiceRecordBean bean = resolveObjectParams(bridgeMessage, VoiceRecordBean.class);
        // 必不能少得参数！

        if (bean == null) {
            jsVoiceRecordBean.code = "-1";
            jsVoiceRecordBean.message = "";
            jsServiceListener.onServiceDone(true, jsVoiceRecordBean);
            return;
        }

        if (!("1".equals(bean.switchFunction) || "0".equals(bean.switchFunction))) {
            jsVoiceRecordBean.code = "-1";
            jsVoiceRecordBean.message = "";
            jsServiceListener.onServiceDone(true, jsVoiceRecordBean);
            return;
        }

        if ("1".equals(bean.switchFunction)) {
            // Starting replies when the recorder reports onStart, copying its code and message;
            // onEnd is ignored on this path.
            VoiceHelper.getInstance().startRecording(context, bean.maxRecordingTime, new VoiceHelper.RecordListener() {
                @Override
                public void onStart(VoiceHelper.ResultInfo resultInfo) {
                    if (resultInfo != null) {
                        jsVoiceRecordBean.code = resultInfo.code;
                        jsVoiceRecordBean.message = resultInfo.message;
                    }
                    jsServiceListener.onServiceDone(true, jsVoiceRecordBean);
                }

                @Override
                public void onEnd(VoiceHelper.ResultInfo resultInfo) {
                }
            });
        }

        if ("0".equals(bean.switchFunction)) {
            // Stopping replies from onEnd, which also carries voiceFile; onStart is ignored on
            // this path.
            VoiceHelper.getInstance().stopRecording(context, new VoiceHelper.RecordListener() {
                @Override
                public void onStart(VoiceHelper.ResultInfo resultInfo) {

                }

                @Override
                public void onEnd(VoiceHelper.ResultInfo resultInfo) {
                    if (resultInfo != null) {
                        jsVoiceRecordBean.code = resultInfo.code;
                        jsVoiceRecordBean.message = resultInfo.message;
                        jsVoiceRecordBean.voiceFile = resultInfo.voiceFile;
                    }
                    jsServiceListener.onServiceDone(true, jsVoiceRecordBean);
                }
            });
        }
    }


    /**
     * 扫二维码
     */
    public void QRCodeScan(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // The scan route's result must be a String, since onSuccess casts it straight into a
        // QrScanBean; a cancelled scan sends no reply.
        new AppRouter().navigate(context, "", null, new JumperListener() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                QrScanBean jsQrScanBean = new QrScanBean((String) data);
                jsServiceListener.onServiceDone(true, jsQrScanBean);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * 隐藏返回键
     */
    public void hiddenNavBackButton(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        if (webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            // With a host present this calls its onReload hook.
            webBridgeImpl.onReload();
            jsServiceListener.onServiceDone(true);
        }
        jsServiceListener.onServiceDone(true);
    }


    public void isSupportImmersive(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        JSImmersiveSupportResponse response = new JSImmersiveSupportResponse();
        // "1" is reported from API 21 upward, the level whose window inset and status bar colour
        // calls setImmersingTitle and setStatusBarStyle use.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            response.result = "1";
        } else {
            response.result = "0";
        }
        jsServiceListener.onServiceDone(true, response);
    }

    public void getStatusBarHeight(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        double statusBarHeight = 0;
        // The status bar height is looked up as the system dimen "status_bar_height" and reported
        // in pixels; for example 24dp at density 3 gives 72, and a missing resource leaves 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        JSStatusBarHeightResponse response = new JSStatusBarHeightResponse(statusBarHeight);
        jsServiceListener.onServiceDone(true, response);
    }

    @TargetApi(21)
    public void setImmersingTitle(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // toSetImmersingTitle selects the mode and the message must parse, as the switch reads a
        // field of the bean; values other than 0 and 1 reply false.
        JsImmersingTitleBean response = resolveObjectParams(bridgeMessage, JsImmersingTitleBean.class);

        switch (response.toSetImmersingTitle) {
            case 0:
                if (webBridgeImpl != null) {
                    // Mode 0 calls the host's onDestroy hook and then removes the custom insets
                    // listener, so the default top inset returns.
                    webBridgeImpl.onDestroy();
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    View decorView = context.getWindow().getDecorView();
                    decorView.setOnApplyWindowInsetsListener(null);
                    // requestApplyInsets makes the decor view dispatch insets again, so the change
                    // shows without waiting for a layout pass.
                    ViewCompat.requestApplyInsets(decorView);
                }
                break;
            case 1:
                if (webBridgeImpl != null) {
                    // Mode 1 calls the host's onBackPressed hook and then installs a listener that
                    // removes the top system inset, letting content draw under the status bar.
                    webBridgeImpl.onBackPressed();
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    View decorView = context.getWindow().getDecorView();
                    decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                        @TargetApi(21)
                        @Override
                        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                            // Default handling runs first and only the top value is replaced, so
                            // insets of (0, 72, 0, 126) become (0, 0, 0, 126).
                            WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                            // Change Top Inset
                            return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0, defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
                        }

                    });
                    ViewCompat.requestApplyInsets(decorView);
                }
                break;
            default:
                jsServiceListener.onServiceDone(false);
                return;
        }
        jsServiceListener.onServiceDone(true);

    }

    public void setStatusBarStyle(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // The message must parse; below API 21 nothing changes but success is still reported.
        JsStatusBarBean response = resolveObjectParams(bridgeMessage, JsStatusBarBean.class);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            String bgColor = response.statusBgColor;
            String textStyle = response.statusTextStyle;
            ActivityBase activity = context;
            Window window = activity.getWindow();
            // statusBgColor goes through Color.parseColor, so it must be a colour string it
            // accepts such as "#FFFFFF"; an unparsable value throws IllegalArgumentException,
            // which is not caught here.
            window.setStatusBarColor(Color.parseColor(bgColor));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (!TextUtils.isEmpty(textStyle)) {
                    // From API 23, "dark" (any case) sets the light-status-bar flag, which draws
                    // dark icons; any other non-empty style sets 0, and since this call replaces
                    // every system UI flag, flags set earlier are cleared too.
                    window.getDecorView().setSystemUiVisibility(textStyle.equalsIgnoreCase("dark") ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
                }
            }
        }

        jsServiceListener.onServiceDone(true);

    }


    // ---------------------------------功能块 Userbi服务 --start -------------------------------

    public void ubiDataService(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // switchFunction "1" initialises UBI and "0" disables it; a missing bean or any other
        // value replies false.
        UbiDataServiceBean response = resolveObjectParams(bridgeMessage, UbiDataServiceBean.class);
        if (response == null) {
            jsServiceListener.onServiceDone(false);
            return;
        }

        if ("1".equals(response.switchFunction)) {
            UbiSwitchHelper.initUbi(context);
            jsServiceListener.onServiceDone(true);
            return;
        } else if ("0".equals(response.switchFunction)) {
            UbiSwitchHelper.disableUbi();
            jsServiceListener.onServiceDone(true);
            return;
        }
        jsServiceListener.onServiceDone(false);

    }

    // 屏幕亮度
    public void setAwakenScreenBrightness(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // The reply is always a successful one carrying a code: "-1" when parsing fails, otherwise
        // whatever DeviceSettingsUtils.setScreenOn returns for the switch and brightness.
        AwakenScreenBrightnessBean response = new AwakenScreenBrightnessBean();
        AwakenScreenBrightnessBean request = resolveObjectParams(bridgeMessage, AwakenScreenBrightnessBean.class);
        if (request == null) {
            response.code = "-1";
        } else {
            response.code = DeviceSettingsUtils.setScreenOn(context, request.switchFunction, request.brightness);
        }
        jsServiceListener.onServiceDone(true, response);
    }

    public void ubiTravelState(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // An optional "0" stops and "1" begins a route; with no request or another value nothing
        // changes, and state reports isUbiEnabled after any action.
        UbiTravelStateBean response = new UbiTravelStateBean();
        UbiTravelStateBean request = resolveObjectParams(bridgeMessage, UbiTravelStateBean.class);
        if (request != null) {
            if ("0".equals(request.switchFunction)) {
                UbiSwitchHelper.stopRoute();
            } else if ("1".equals(request.switchFunction)) {
                UbiSwitchHelper.beginRoute(context);
            }
        }
        response.state = UbiSwitchHelper.isUbiEnabled() ? "1" : "0";
        jsServiceListener.onServiceDone(true, response);
    }

    //    蓝牙是否可用
    public void bluetoothIsEnable(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Replies with a one-entry map whose "enable" is "1" or "0".
        boolean isBluetoothEnable = BluetoothUtils.isBluetoothEnabled();
        Map<String, String> results = new HashMap<>();
        results.put("enable", isBluetoothEnable ? "1" : "0");
        if (jsServiceListener != null) {
            jsServiceListener.onServiceDone(true, results);
        }
    }

    //    开启蓝牙
    public void enableBluetooth(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        final Map<String, String> results = new HashMap<>();
        // When Bluetooth is already on the reply is immediate; otherwise the system enable dialog
        // is shown.
        if (BluetoothUtils.isBluetoothEnabled()) {
            results.put("enable", "1");
            if (jsServiceListener != null) {
                jsServiceListener.onServiceDone(true, results);
            }
        } else {
            RxActivityResult.with(context)
                    .start(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), (requestCode, resultCode, data) -> {
                        return Observable.create(emitter -> {
                            emitter.onComplete();

                            // The adapter is read again after the dialog closes rather than
                            // trusting the result code, so the reply reflects the real state.
                            results.put("enable", BluetoothUtils.isBluetoothEnabled() ? "1" : "0");
                            if (jsServiceListener != null) {
                                jsServiceListener.onServiceDone(true, results);
                            }
                        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    }).subscribe(activityResult -> {
            }, throwable -> {
                throwable.printStackTrace();
            });
        }
    }

    //搜索手环
    public void scanPelreRex(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // A missing request scans with timeout 0, leaving its meaning to PelreRexManager; each
        // onResult callback sends a reply with trimmed device and model names plus the address.
        ScanPelreRexWebRequest request = resolveObjectParams(bridgeMessage, ScanPelreRexWebRequest.class);
        int timeout = request != null ? request.timeout : 0;
        PelreRexManager.getInstance().scanDevices(context, timeout, new PelreRexManager.ResultCallback<PelreRexManager.BLScanBean>() {
            @Override
            public void onResult(PelreRexManager.BLScanBean blScanBean) {
                if (jsServiceListener != null) {
                    ScanPelreRexResponse response = new ScanPelreRexResponse(blScanBean.getDeviceName().trim(), blScanBean.getModelName().trim(), blScanBean.getAddress());
                    jsServiceListener.onServiceDone(true, response);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (jsServiceListener != null) {
                    Map<String, String> results = new HashMap<>();
                    results.put("errorCode", "" + errorCode);
                    results.put("errorMessage", errorMessage);
                    // Errors reply false with a map of errorCode, as a string, and errorMessage;
                    // the other band methods below use the same shape.
                    jsServiceListener.onServiceDone(false, results);
                }
            }
        });
    }

    //连接手环
    public void connectPelreRex(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // A missing or unparsable request sends no reply, as in the other band methods here that
        // take a request.
        ConnectPelreRexWebRequest request = resolveObjectParams(bridgeMessage, ConnectPelreRexWebRequest.class);
        if (request != null) {
            // Connecting scans for the named device and logs in with its code; success reports the
            // hardware version and device id from the login bean.
            PelreRexManager.getInstance().scanAndLogin(context, request.getDeviceName(), request.getDeviceCode(), request.getTimeout(), new PelreRexManager.ResultCallback<LoginBean>() {
                @Override
                public void onResult(LoginBean loginBean) {
                    if (jsServiceListener != null) {
                        ConnectPelreRexResponse response = new ConnectPelreRexResponse(loginBean.getHardwareVersion(), loginBean.getDeviceId());
                        jsServiceListener.onServiceDone(true, response);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (jsServiceListener != null) {
                        Map<String, String> results = new HashMap<>();
                        results.put("errorCode", "" + errorCode);
                        results.put("errorMessage", errorMessage);
                        jsServiceListener.onServiceDone(false, results);

                    }
                }
            });
        }
    }

    //手环是否连接
    public void isPelreRexConnect(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // A synchronous connection check wrapped in a PelreRexIsConnectResponse.
        boolean isConnect = PelreRexManager.getInstance().isConnected(context);
        jsServiceListener.onServiceDone(true, new PelreRexIsConnectResponse(isConnect));
    }

    //手环断开连接
    public void disconnectPelreRex(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Disconnects the band and sends no reply.
        PelreRexManager.getInstance().disconnect(context);
    }

    //获取手环历史数据
    public void getPelreRexHistoryData(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        PelreRexHistoryWebRequest request = resolveObjectParams(bridgeMessage, PelreRexHistoryWebRequest.class);
        if (request != null) {
            // History between the requested start and end times is downloaded and sent as one list
            // wrapped in PelreRexHistoryResponse.
            PelreRexManager.getInstance().downloadHistory(context, request.getStartTime(), request.getEndTime(), new PelreRexManager.ResultCallback<List<PelreRexHistoryResponse.PelreRexHistoryData>>() {
                @Override
                public void onResult(List<PelreRexHistoryResponse.PelreRexHistoryData> pelreRexHistoryData) {
                    if (jsServiceListener != null) {
                        PelreRexHistoryResponse response = new PelreRexHistoryResponse(pelreRexHistoryData);
                        jsServiceListener.onServiceDone(true, response);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (jsServiceListener != null) {
                        Map<String, String> results = new HashMap<>();
                        results.put("errorCode", "" + errorCode);
                        results.put("errorMessage", errorMessage);
                        jsServiceListener.onServiceDone(false, results);
                    }
                }
            });
        }
    }

    //开启自动睡眠采集
    public void startAutoSleepCollection(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        StartSleepAutoCollectionWebRequest request = resolveObjectParams(bridgeMessage, StartSleepAutoCollectionWebRequest.class);
        if (request != null) {
            // Auto collection is set from the request's hour, minute, duration and timeout;
            // success replies with no data.
            PelreRexManager.getInstance().setAutoCollection(context, request.getHour(), request.getMinute(), request.getDuration(), request.getTimeout(), new PelreRexManager.ResultCallback<Void>() {
                @Override
                public void onResult(Void aVoid) {
                    if (jsServiceListener != null) {
                        jsServiceListener.onServiceDone(true);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (jsServiceListener != null) {
                        Map<String, String> results = new HashMap<>();
                        results.put("errorCode", "" + errorCode);
                        results.put("errorMessage", errorMessage);
                        jsServiceListener.onServiceDone(false, results);
                    }
                }
            });
        }
    }

    //获取自动睡眠采集状态
    public void getCollectionStatus(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        PelreRexCollecttionStatusQueryWebRequest request = resolveObjectParams(bridgeMessage, PelreRexCollecttionStatusQueryWebRequest.class);
        if (request != null) {
            // The status Integer is sent unchanged under the key "result".
            PelreRexManager.getInstance().getCollectionStatus(context, request.getTimeout(), new PelreRexManager.ResultCallback<Integer>() {
                @Override
                public void onResult(Integer status) {
                    if (jsServiceListener != null) {
                        Map<String, Object> results = new HashMap<>();
                        results.put("result", status);
                        jsServiceListener.onServiceDone(true, results);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Map<String, String> results = new HashMap<>();
                    if (jsServiceListener != null) {
                        results.put("errorCode", "" + errorCode);
                        results.put("errorMessage", errorMessage);
                        jsServiceListener.onServiceDone(false, results);
                    }

                }
            });
        }
    }

    //停止睡眠跟踪
    public void stopAutoSleepCollection(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        StopSleepAutoCollectionWebRequest request = resolveObjectParams(bridgeMessage, StopSleepAutoCollectionWebRequest.class);
        if (request != null) {
            // Stopping collection replies with no data on success.
            PelreRexManager.getInstance().stopCollection(context, request.getTimeout(), new PelreRexManager.ResultCallback<Void>() {
                @Override
                public void onResult(Void aVoid) {
                    if (jsServiceListener != null) {
                        jsServiceListener.onServiceDone(true);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (jsServiceListener != null) {
                        Map<String, String> results = new HashMap<>();
                        results.put("errorCode", "" + errorCode);
                        results.put("errorMessage", errorMessage);
                        jsServiceListener.onServiceDone(false, results);
                    }
                }
            });
        }
    }

    //获取手环电量
    public void getPelreRexBattery(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        PelreRexBatteryWebRequest request = resolveObjectParams(bridgeMessage, PelreRexBatteryWebRequest.class);
        if (request != null) {
            PelreRexManager.getInstance().getBattery(context, request.getTimeout(), new PelreRexManager.ResultCallback<Integer>() {
                @Override
                public void onResult(Integer battery) {
                    if (jsServiceListener != null) {
                        // The battery value is unboxed with intValue, so PelreRexManager must
                        // deliver a non-null Integer.
                        PelreRexBatteryResponse response = new PelreRexBatteryResponse(battery.intValue());
                        jsServiceListener.onServiceDone(true, response);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (jsServiceListener != null) {
                        Map<String, String> results = new HashMap<>();
                        results.put("errorCode", "" + errorCode);
                        results.put("errorMessage", errorMessage);
                        jsServiceListener.onServiceDone(false, results);
                    }
                }
            });
        }
    }

    //获取手环版本
    public void getPelreRexDeviceVersion(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        PelreRexVersionWebRequest request = resolveObjectParams(bridgeMessage, PelreRexVersionWebRequest.class);

        if (request != null) {
            // The device version string is wrapped in PelreRexVersionResponse.
            PelreRexManager.getInstance().getDeviceVersion(context, request.getTimeout(), new PelreRexManager.ResultCallback<String>() {
                @Override
                public void onResult(String version) {
                    if (jsServiceListener != null) {
                        PelreRexVersionResponse response = new PelreRexVersionResponse(version);
                        jsServiceListener.onServiceDone(true, response);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (jsServiceListener != null) {
                        Map<String, String> results = new HashMap<>();
                        results.put("errorCode", "" + errorCode);
                        results.put("errorMessage", errorMessage);
                        jsServiceListener.onServiceDone(false, results);
                    }

                }
            });
        }
    }

    //注册回调
    public void pageCycleService(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        if (webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            // The same listener is reused for every lifecycle event: registration replies success
            // now, and each later event calls it again with the event data, so the page side must
            // accept repeated callbacks.
            webBridgeImpl.registerEventHandler(EventHandler.Event.LifeCycleEvent, new EventHandler.BridgeHandler() {
                @Override
                public void handle(Object data) {
                    jsServiceListener.onServiceDone(true, data);
                }
            });
            jsServiceListener.onServiceDone(true);
        }
    }

    //注册EventListener
    public void registerEventListener(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        if (webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            // Screenshot events use the same repeated-callback pattern as pageCycleService.
            webBridgeImpl.registerEventHandler(EventHandler.Event.ScreenshotEvent, data ->
            {
                jsServiceListener.onServiceDone(true, data);
            });
            jsServiceListener.onServiceDone(true);
        }
    }

    //解绑EventListener
    public void unRegisterEventListener(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        if (webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        } else {
            // Removes the screenshot handler registered by registerEventListener, so that listener
            // receives no more events.
            webBridgeImpl.unregisterEventHandler(EventHandler.Event.ScreenshotEvent);
            jsServiceListener.onServiceDone(true);
        }
    }

    //    gpsenable是否可用
    public void gpsIsEnable(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Replies with an "enable" flag of "1" or "0" from LocationUtils2.
        boolean isGPSEnable = LocationUtils2.isLocationEnabled();
        Map<String, String> results = new HashMap<>();
        results.put("enable", isGPSEnable ? "1" : "0");
        if (jsServiceListener != null) {
            jsServiceListener.onServiceDone(true, results);
        }
    }

    //开启gpsenable
    public void enableGps(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        final Map<String, String> results = new HashMap<>();
        // Location already on replies at once; otherwise the location source settings screen opens
        // and the state is read again when it returns.
        if (LocationUtils2.isLocationEnabled()) {
            results.put("enable", "1");
            if (jsServiceListener != null) {
                jsServiceListener.onServiceDone(true, results);
            }
        } else {
            RxActivityResult.with(context)
                    .start(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), (requestCode, resultCode, data) -> {
                        return Observable.create(emitter -> {
                            emitter.onComplete();

                            results.put("enable", LocationUtils2.isLocationEnabled() ? "1" : "0");
                            if (jsServiceListener != null) {
                                jsServiceListener.onServiceDone(true, results);
                            }
                        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    }).subscribe(activityResult -> {
            }, throwable -> {
                throwable.printStackTrace();
            });

        }
    }

    //手机是否支持计步(判断机型)
    public void isSupportManufactureStep(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // The reply nests a map under "result" with support and the lowercased Build.BRAND, so a
        // brand of "Acme" is sent as "acme"; failure sends the message string as data with success
        // false.
        ManufactureStepManager.createStep().checkSupport(new IManufactureStep.Callback2<Boolean>() {
            @Override
            public void onResult(Boolean support) {
                if (jsServiceListener != null) {
                    Map<String, Object> results = new HashMap<>();
                    Map<String, Object> result = new HashMap<>();
                    results.put("result", result);
                    result.put("support", support);
                    result.put("manufacture", Build.BRAND.toLowerCase());
                    jsServiceListener.onServiceDone(true, results);
                }
            }

            @Override
            public void onFailure(String msg) {
                jsServiceListener.onServiceDone(false, msg);
            }
        });
    }

    //手机是否有计步授权，按类型
    public void isStepAuthorize(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // NATIVE authorisation is reported as type "native" and REMOTE as "server", each with
        // authorize and manual flags; any other type sends an empty map.
        ManufactureStepManager.createStep().checkAuthorized(new IManufactureStep.Callback2<StepAuthorization>() {
            @Override
            public void onResult(StepAuthorization authorization) {
                if (jsServiceListener != null) {
                    Map<String, Object> results = new HashMap<>();
                    if (authorization.getAuthorizeType() == IManufactureStep.AuthorizeType.NATIVE) {
                        results.put("type", "native");
                        Map<String, Object> result = new HashMap<>();
                        result.put("authorize", authorization.getGranted());
                        result.put("manual", authorization.getSupported());
                        results.put("result", result);
                    } else if (authorization.getAuthorizeType() == IManufactureStep.AuthorizeType.REMOTE) {
                        results.put("type", "server");
                        Map<String, Object> result = new HashMap<>();
                        result.put("authorize", authorization.getGranted());
                        result.put("manual", authorization.getSupported());
                        results.put("result", result);
                    }
                    jsServiceListener.onServiceDone(true, results);
                }
            }

            @Override
            public void onFailure(String msg) {
                jsServiceListener.onServiceDone(false, msg);
            }
        });
    }

    //发起计步授权，按类型
    public void requestStepAuthorize(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // For NATIVE the authorize value is nested under "result"; REMOTE sends only type "server"
        // with no result entry.
        ManufactureStepManager.createStep().requestAuthorize(context, new IManufactureStep.Callback2<IManufactureStep.AuthorizeResult>() {
            @Override
            public void onResult(IManufactureStep.AuthorizeResult authorizeResult) {
                if (jsServiceListener != null) {
                    Map<String, Object> results = new HashMap<>();
                    if (authorizeResult.getAuthorizeType() == IManufactureStep.AuthorizeType.NATIVE) {
                        results.put("type", "native");
                        Map<String, Object> result = new HashMap<>();
                        result.put("authorize", authorizeResult.getValue());

                        results.put("result", result);
                    } else if (authorizeResult.getAuthorizeType() == IManufactureStep.AuthorizeType.REMOTE) {
                        results.put("type", "server");
                    }
                    jsServiceListener.onServiceDone(true, results);
                }
            }

            @Override
            public void onFailure(String msg) {
                jsServiceListener.onServiceDone(false, msg);
            }
        });
    }

    //同步计步
    public void syncSteps(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // A completed authorize call is reported as {"result": true}.
        ManufactureStepManager.createStep().authorize(new IManufactureStep.Callback2<Void>() {
            @Override
            public void onResult(Void unused) {
                if (jsServiceListener != null) {
                    Map<String, Object> results = new HashMap<>();
                    results.put("result", true);
                    jsServiceListener.onServiceDone(true, results);
                }
            }

            @Override
            public void onFailure(String msg) {
                jsServiceListener.onServiceDone(false, msg);
            }
        });
    }

    //厂家计步设置界面
    public void openAuthorizeSetting(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Opens the maker's step app and sends no reply.
        ManufactureStepManager.createStep().launchStepApp(context);
    }

    //获取设备相关参数
    public void getDeviceInfo(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Device identifiers, SIM data, network and proxy details go only to whitelisted pages;
        // others get false.
        if (DomainWhitelist.getInstance().isTrustedUrl(url)) {
            Map<String, Object> results = new HashMap<>();
            results.put("mp_model", DeviceUtils.getModelName());
            results.put("mp_manufacturer", DeviceUtils.getManufacturer());
            results.put("", "Android");
            results.put("", DeviceUtils.getOsVersion());
            results.put("mp_language", DeviceUtils.getLanguage());
            results.put("imei", DeviceUtils.getImei());
            results.put("mp_operator", NetworkUtils.getSimOperatorName());
            // break_flag is "1" when RootChecker reports the device as rooted, else "0".
            results.put("break_flag", RootChecker.isRooted() ? "1" : "0");
            results.put("mac", MacAddressUtils.getMacAddress());
            results.put("wifi_name", NetworkUtils.getWifiSsid());
            results.put("andriod_id", DeviceUtils.getAndroidId());
            results.put("sim_or_not", DeviceUtils.hasSimCard() ? "1" : "0");
            results.put("sim_number", DeviceUtils.getIccid());
            results.put("sim_imsi", DeviceUtils.getImsi());
            results.put("app_name", "");
            // The package name is a fixed string rather than read from the context.
            results.put("app_package_name", "com.minofen.insurance");
            results.put("app_version", AppInfoUtils.getAppVersion());
            results.put("wifi_bssid", NetworkUtils.getWifiBssid());
            results.put("wifi_ssid", NetworkUtils.getWifiSsid());
            results.put("is_proxy", NetworkUtils.isProxySet());
            results.put("proxy_ip", NetworkUtils.getProxyHost());

            if (jsServiceListener != null) {
                jsServiceListener.onServiceDone(true, results);
            }
        } else {
            jsServiceListener.onServiceDone(false);
        }
    }


    //获取联系人信息
    public void getContactListInfo(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        final ContactListWebRequest request = resolveObjectParams(bridgeMessage, ContactListWebRequest.class);
        // count must be above zero; READ_CONTACTS is requested through PermissionHelper, and on
        // grant the count is passed to ContactHelper.queryContacts and the list is sent under
        // "contactList".
        if (request != null && request.getCount() > 0) {
            PermissionHelper.getInstance().requestPermissions(context, new PermissionHelper.PermissionCallback() {
                @Override
                public void permissionsGranted() {
                    List<ContactListBean> contactListBeans = ContactHelper.queryContacts(request.getCount());

                    Map<String, Object> results = new HashMap<>();
                    results.put("contactList", contactListBeans);

                    if (jsServiceListener != null) {
                        jsServiceListener.onServiceDone(true, results);
                    }
                }

                @Override
                public void permissionsDenied(String[] permissions, int[] grantResults, boolean permissionsPermanentDenied) {
                    if (jsServiceListener != null) {
                        jsServiceListener.onServiceDone(false);
                    }
                }
            }, new String[]{Manifest.permission.READ_CONTACTS});
        } else {
            if (jsServiceListener != null) {
                jsServiceListener.onServiceDone(false);
            }
        }
    }


    public void getAppListInfo(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Whitelisted pages get one entry per package from getInstalledPackages(0) with name,
        // version name, version code and first install time, using the application context.
        if (DomainWhitelist.getInstance().isTrustedUrl(url)) {
            List<PackageInfo> packageInfos = AppEnv.context.getPackageManager().getInstalledPackages(0);
            Map<String, Object> results = new HashMap<>();
            List<JsAppListResponse> appList = new ArrayList<>();
            if (packageInfos != null) {
                for (PackageInfo info : packageInfos) {
                    appList.add(new JsAppListResponse(info.packageName, info.versionName, info.versionCode, info.firstInstallTime));
                }
            }
            results.put("appList", appList);

            if (jsServiceListener != null) {
                jsServiceListener.onServiceDone(true, results);
            }
        } else {
            jsServiceListener.onServiceDone(false);
        }
    }

    //设置登录信息
    public void setupLoginInfo(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        // Only whitelisted pages may set login state, and only while nobody is logged in; both
        // cases reply false otherwise.
        if (!DomainWhitelist.getInstance().isTrustedUrl(url)) {
            jsServiceListener.onServiceDone(false);
            return;
        }

        if (UserManager.getInstance().isLogin()) {
            jsServiceListener.onServiceDone(false);
            return;
        }
        try {
            final UserLoginState userLoginState = new UserLoginState();
            // accessKey, phoneNo and accountId are read from the raw JSON, and all three must be
            // non-empty before anything is saved.
            JSONObject jsonObject = new JSONObject(bridgeMessage);
            if (jsonObject.has("accessKey")) {
                userLoginState.accessKey = jsonObject.optString("accessKey");
            }
            if (jsonObject.has("phoneNo")) {
                userLoginState.phoneNo = jsonObject.optString("phoneNo");
            }
            if (jsonObject.has("accountId")) {
                userLoginState.accountId = jsonObject.optString("accountId");
            }

            if (TextUtils.isEmpty(userLoginState.accessKey) || TextUtils.isEmpty(userLoginState.phoneNo) || TextUtils.isEmpty(userLoginState.accountId)) {
                jsServiceListener.onServiceDone(false);
                return;
            }

            // Saving the state and refreshing account info run on the main thread, and the reply
            // is sent right after scheduling them.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getInstance().saveLoginState(userLoginState);
                    AccountInfoRepository.getInstance().refreshAll();
                }
            });

            jsServiceListener.onServiceDone(true);
        } catch (JSONException e) {
            // Malformed JSON replies false and logs only the exception's class name.
            jsServiceListener.onServiceDone(false);
            // 异常信息可能带有登录凭据,只记录异常类型
            LogUtils.debug("WebViewJsCallback setupLoginInfo" + e.getClass().getSimpleName());
        }

    }

    //更新登录信息
    public void updateLoginToken(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        if (!DomainWhitelist.getInstance().isTrustedUrl(url)) {
            jsServiceListener.onServiceDone(false);
            return;
        }

        // A missing or unparsable request leaves the page's token as the empty default, which is
        // then compared with the stored one.
        UpdateLoginTokenRequest updateLoginTokenRequest = resolveObjectParams(bridgeMessage, UpdateLoginTokenRequest.class);

        String token = "";

        if (updateLoginTokenRequest != null) {
            token = updateLoginTokenRequest.token;
        }

        final Map<String, Object> results = new HashMap<>();
        if (UserManager.getInstance().isLogin()) {
            String accountToken = UserManager.getInstance().getToken();

            // Only when the page still holds the stored token is a refresh done; a page sending
            // stale "A" while "B" is stored gets "B" at once.
            if (TextUtils.equals(token, accountToken)) {
                final RefreshTokenPresenter refreshTokenPresenter = new RefreshTokenPresenter();
                refreshTokenPresenter.refreshToken(new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object resultData) {
                        results.put("token", UserManager.getInstance().getToken());
                        jsServiceListener.onServiceDone(true, results);
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase error) {
                        // A failed refresh replies false with no token.
                        jsServiceListener.onServiceDone(false);
                    }
                });
            } else {
                results.put("token", accountToken);
                jsServiceListener.onServiceDone(true, results);
            }

        } else {
            // Logged-out users get success with an empty token.
            results.put("token", "");
            jsServiceListener.onServiceDone(true, results);
        }
    }

    //获取联系人
    public void presentContactListInfo(final WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        PermissionHelper.getInstance().requestPermissions(context, new PermissionHelper.PermissionCallback() {
            @Override
            public void permissionsGranted() {
                // After READ_CONTACTS is granted the system contact picker opens; only RESULT_OK
                // with a data URI yields the picked contact, every other outcome replies false.
                RxActivityResult.with(context)
                        .start(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), (requestCode, resultCode, data) -> {

                            return Observable.create(emitter -> {
                                emitter.onComplete();
                                if (resultCode == Activity.RESULT_OK) {
                                    if (data != null && data.getData() != null) {
                                        jsServiceListener.onServiceDone(true, ContactHelper.queryContact(data.getData()));
                                    } else {
                                        jsServiceListener.onServiceDone(false);
                                    }
                                } else {
                                    jsServiceListener.onServiceDone(false);
                                }
                            }).observeOn(io.reactivex.schedulers.Schedulers.trampoline());
                        }).subscribe(activityResult -> {
                }, throwable -> {
                    throwable.printStackTrace();
                });
            }

            @Override
            public void permissionsDenied(String[] permissions, int[] grantResults, boolean permissionsPermanentDenied) {
                if (jsServiceListener != null) {
                    // Denial replies false with a fixed errorCode and an errorMsg.
                    Map<String, Object> errorResponse = new HashMap<>();
                    errorResponse.put("errorCode", "10001");
                    errorResponse.put("errorMsg", "用户拒绝获取通讯录的权限");
                    jsServiceListener.onServiceDone(false, errorResponse);
                }
            }
        }, new String[]{Manifest.permission.READ_CONTACTS});

    }


    //告诉页面，native关注到了页面的关闭。
    public void readyToCloseWebView(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        try {
            if (webBridgeImpl == null) {
                jsServiceListener.onServiceDone(false);
                return;
            }
            // The message's "url" value is the key under which the listener is handed to the host;
            // no reply is sent now, and an empty key returns without registering.
            JSONObject object = new JSONObject(bridgeMessage);
            String callback = object.optString("url");
            if (TextUtils.isEmpty(callback)) {
                return;
            }
            webBridgeImpl.addServiceListener(callback, jsServiceListener);

        } catch (JSONException e) {
            // Malformed JSON is only logged.
            LogUtils.debug(e.toString());
        }
    }

    //去应用商店评论
    public void gotoMarketScore(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {
        if (webBridgeImpl == null) {
            jsServiceListener.onServiceDone(false);
        }

        RxActivityResult.with(context)
                .start(activity -> {
                    // openMarketChooser returning 0 replies false and shows a toast; in every
                    // case, the return from the launched activity later replies true.
                    if (MarketUtils.openMarketChooser(activity) == 0) {
                        jsServiceListener.onServiceDone(false);
                        ToastUtils.showToastWithFallback("未安装应用市场");
                    }
                }, (requestCode, resultCode, data) -> {
                    return Observable.create(emitter -> {
                        emitter.onComplete();
                        jsServiceListener.onServiceDone(true);
                    }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                }).subscribe(activityResult -> {
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    //获取push的token
    public void getJpushId(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        // A blank JPush registration id replies false with an empty id; otherwise the id is sent
        // with success.
        String id = JPushInterface.getRegistrationID(context);

        if (StringUtils.isBlank(id)) {
            jsServiceListener.onServiceDone(false, new JsJpushIdBean(""));
        } else {
            jsServiceListener.onServiceDone(true, new JsJpushIdBean(id));
        }
    }

    //调用选择照片
    public void selectAlbumPicture(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {

        final SelectAlbumPictureBean jsSelectAlbumPictureBean = new SelectAlbumPictureBean();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // The picker is limited to images in external media storage.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        RxActivityResult
                .with(context)
                .start(intent, (requestCode, resultCode, data) ->
                        Observable.create(emitter -> {
                            emitter.onComplete();
                            if (resultCode == Activity.RESULT_OK) {
                                try {
                                    InputStream is = context.getContentResolver().openInputStream(data.getData());
                                    // The input stream supplies the EXIF rotation, and the bitmap
                                    // is decoded from the URI, rotated, compressed below the
                                    // helper's limit and base64-encoded with flags 0 (DEFAULT),
                                    // which adds line breaks.
                                    Bitmap bitmap = BitmapUtils.rotateBitmap(BitmapUtils.readExifRotation(is), BitmapUtils.decodeUri(context, data.getData()));
                                    jsSelectAlbumPictureBean.base64 = android.util.Base64.encodeToString(BitmapUtils.bitmapToBytes(BitmapUtils.compressBelowLimit(bitmap)), 0);
                                    jsSelectAlbumPictureBean.returnCode = "0";
                                    jsServiceListener.onServiceDone(true, jsSelectAlbumPictureBean);
                                } catch (Exception e) {
                                    jsSelectAlbumPictureBean.message = "";
                                    jsSelectAlbumPictureBean.returnCode = "1";
                                    jsServiceListener.onServiceDone(false, jsSelectAlbumPictureBean);
                                }
                            } else {
                                // A cancelled or failed pick also replies false with returnCode
                                // "1".
                                jsSelectAlbumPictureBean.message = "";
                                jsSelectAlbumPictureBean.returnCode = "1";
                                jsServiceListener.onServiceDone(false, jsSelectAlbumPictureBean);
                            }
                        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ).subscribe(activityResult -> {
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    //调用拍照
    public void takeIdCardPhoto(WebView webView, String url, String bridgeMessage, final JsServiceListener jsServiceListener) {


        final TakeIdCardPhotoBean jsTakeIdCardBean = resolveObjectParams(bridgeMessage, TakeIdCardPhotoBean.class);

        String isFront = "";
        if (jsTakeIdCardBean != null) {
            isFront = TextUtils.isEmpty(jsTakeIdCardBean.isFront) ? jsTakeIdCardBean.isFront : "";
        }

        // The capture runs in MannualCameraCertiActivity, with the camera_is_front extra set from
        // isFront.
        Intent intent = new Intent(context, MannualCameraCertiActivity.class);
        intent.putExtra("camera_is_front", "".equals(isFront));

        RxActivityResult
                .with(context)
                .start(intent, (requestCode, resultCode, data) ->
                        Observable.create(emitter -> {
                            emitter.onComplete();
                            if (resultCode == Activity.RESULT_OK) {
                                try {
                                    // The photo is read from WeakCache under
                                    // "mannual_camera_data"; if it is absent nothing is sent to
                                    // the page.
                                    Bitmap bitmap = (Bitmap) WeakCache.getInstance().get("mannual_camera_data");
                                    if (bitmap == null) {
                                        return;
                                    }
                                    // The captured bitmap is compressed below the helper's limit
                                    // and base64-encoded with the DEFAULT flag, and returnCode "0"
                                    // marks success.
                                    jsTakeIdCardBean.base64 = android.util.Base64.encodeToString(BitmapUtils.bitmapToBytes(BitmapUtils.compressBelowLimit(bitmap)), 0);
                                    jsTakeIdCardBean.returnCode = "0";
                                    jsServiceListener.onServiceDone(true, jsTakeIdCardBean);
                                } catch (Exception e) {
                                    // A conversion error replies success true with returnCode "1",
                                    // while a cancelled capture below replies false.
                                    jsTakeIdCardBean.message = "";
                                    jsTakeIdCardBean.returnCode = "1";
                                    jsServiceListener.onServiceDone(true, jsTakeIdCardBean);
                                }
                            } else {
                                jsTakeIdCardBean.returnCode = "1";
                                jsTakeIdCardBean.message = "";
                                jsServiceListener.onServiceDone(false, jsTakeIdCardBean);
                            }
                        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ).subscribe(activityResult -> {
        }, throwable -> {
            throwable.printStackTrace();
        });

    }
}
