/*
 * Runs phone-number one-key login through the JVerification SDK and links its authorization page
 * to password, OTP and third-party (WX, QQ, ALI) login paths. startFastLogin first checks the
 * network type and SDK availability, then builds an optional third-party callback and calls
 * requestOneKeyLogin. requestOneKeyLogin makes sure the SDK is initialized, posts the init result
 * to the main thread, lays out the page with setupAuthPageUi and opens it with loginAuth. The SDK
 * result returns through handleFastLoginResult, which either exchanges a token via LoginManager or
 * maps the error code to a callback. Static state is shared: loginSuccessDisposable closes the
 * page when a LoginSuccessEvent arrives, and dismissAuthPage both closes the page and drops that
 * subscription.
 */
package com.minofen.user.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.cms.GoalConfigCmsBean;
import com.minofen.user.data.ThirdLoginOrRegisterNeedInfo;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.event.LoginSuccessEvent;
import com.minofen.user.guidelogin.component.GuidLoginActionComponent;
import com.minofen.user.guidelogin.component.GuideLoginTitleDesComponent;
import com.minofen.user.thirdpartlogin.LoginResultListener;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginEnum;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginHelper2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录工具类
 */
public class OneKeyLoginHelper {
    /**
     * Subscription to LoginSuccessEvent, created when the login button on the auth page is tapped.
     * Non-null means a listener is live. dismissAuthPage disposes it and resets it to null so a
     * later tap can subscribe again. It is static, so one subscription is shared by all callers.
     */
    private static Disposable loginSuccessDisposable;
    /**
     * Texts for SDK result codes that notifyFastLoginError reports through onLoginError. Codes not
     * listed here fall through to the 6002, 7001/6006 and generic branches. Filled once in the
     * static block and only read afterwards.
     */
    private static final Map<Integer, String> ERROR_MESSAGES = new HashMap<>();

    static {
        ERROR_MESSAGES.put(6001, "一键登录失败，请尝试其他登录方式");
        ERROR_MESSAGES.put(2003, "网络连接不通");
        ERROR_MESSAGES.put(2005, "请求超时");
        ERROR_MESSAGES.put(2010, "未开启读取手机状态权限");
        ERROR_MESSAGES.put(2013, "网络异常");
        ERROR_MESSAGES.put(2016, "当前网络环境不支持认证");
        ERROR_MESSAGES.put(2017, "运营商配置错误");
        ERROR_MESSAGES.put(5000, "服务器未知错误");
        ERROR_MESSAGES.put(8004, "初始化失败");
        ERROR_MESSAGES.put(-994, "网络连接超时");
        ERROR_MESSAGES.put(-996, "网络连接断开");
    }

    /**
     * sdk初始化
     */
    private static void initSdk(RequestCallback<String> callback) {
        // Initialization uses the application context from AppEnv, not the activity. The outcome
        // is delivered through callback.
        JVerificationInterface.init(AppEnv.context, callback);
    }

    /**
     * sdk是否初始化
     */
    private static boolean isSdkInitialized() {
        // ensureSdkInitialized uses this to decide whether init can be skipped.
        return JVerificationInterface.isInitSuccess();
    }

    /**
     * 请求一键登录
     *
     * @param activity          上下文
     * @param autoFinish        自动关闭
     * @param timeout           超时时间
     * @param callback          一键登录回调
     * @param thirdPartyCallback 第三方登录点击回调
     * @param authPageListener  拉起授权页监听器
     * @param loginPageListener 密码登录和验证码登录点击监听器
     */
    public static void requestOneKeyLogin(
            final Activity activity,
            final boolean autoFinish,
            final int timeout,
            final VerifyListener callback,
            final ThirdPartyLoginCallback thirdPartyCallback,
            final AuthPageListener authPageListener,
            final LoginPageListener loginPageListener) {
        // This goes through ensureSdkInitialized, so the code seen by handleResult is either 8000
        // from the shortcut there or the init result returned by the SDK.
        ensureSdkInitialized(new RequestCallback<String>() {
            @Override
            public void onResult(int code, String content) {
                dispatchResult(code, content);
            }

            private void dispatchResult(int code, String content) {
                // The callback may run synchronously on the caller's thread or later from the SDK.
                // Posting keeps the view inflation in setupAuthPageUi on the main thread in either
                // case.
                ThreadUtils.runOnMainThread(() -> handleResult(
                        code,
                        activity,
                        thirdPartyCallback,
                        loginPageListener,
                        autoFinish,
                        timeout,
                        authPageListener,
                        callback,
                        content
                ));
            }

            private void handleResult(
                    int code,
                    Activity activity,
                    ThirdPartyLoginCallback thirdPartyCallback,
                    LoginPageListener loginPageListener,
                    boolean autoFinish,
                    int timeout,
                    AuthPageListener authPageListener,
                    VerifyListener callback,
                    String content) {
                // 8000 is the code that ensureSdkInitialized reports when init is already done.
                // Any other code skips the page and is forwarded to callback unchanged.
                if (code == 8000) {
                    // SDK初始化成功，设置授权页UI并拉起授权页
                    setupAuthPageUi(activity, thirdPartyCallback, loginPageListener);

                    // These settings are built after setCustomUIWithConfig has run inside
                    // setupAuthPageUi, so the page that loginAuth opens uses that layout.
                    // autoFinish and timeout pass through unchanged. startFastLogin sends false,
                    // which leaves the page open after login so the LoginSuccessEvent subscription
                    // can close it.
                    LoginSettings loginSettings = new LoginSettings();
                    loginSettings.setAutoFinish(autoFinish);
                    loginSettings.setTimeout(timeout);
                    loginSettings.setAuthPageEventListener(new AuthPageEventListener() {
                        @Override
                        public void onEvent(int eventCode, String message) {
                            // Event code 1 maps to onAuthPageClosed and code 2 to
                            // onAuthPageLoginTapped. Other event codes are ignored, and
                            // authPageListener may be null.
                            if (eventCode == 1) {
                                if (authPageListener != null) {
                                    authPageListener.onAuthPageClosed();
                                }
                            } else if (eventCode == 2) {
                                // Subscribing before the listener runs means a LoginSuccessEvent
                                // that follows this tap will close the page. Repeated taps add no
                                // extra subscriptions because of the guard in
                                // subscribeLoginSuccessEvent.
                                subscribeLoginSuccessEvent();
                                if (authPageListener != null) {
                                    authPageListener.onAuthPageLoginTapped();
                                }
                            }
                        }
                    });
                    // callback receives the login result. When called from startFastLogin, it is
                    // the lambda that calls handleFastLoginResult.
                    JVerificationInterface.loginAuth(AppEnv.context, loginSettings, callback);
                } else {
                    if (callback != null) {
                        // The third argument is null because no login was attempted. A null
                        // callback is skipped.
                        callback.onResult(code, content, null);
                    }
                }
            }
        });
    }

    /**
     * 关闭授权页
     */
    public static void dismissAuthPage() {
        // The dismissal is routed through ensureSdkInitialized, so init runs first if needed. The
        // result code is not checked, so dismissLoginAuthActivity is posted whether or not init
        // succeeded.
        ensureSdkInitialized(new RequestCallback<String>() {
            @Override
            public void onResult(int code, String content) {
                dispatchResult(code, content);
            }

            private void dispatchResult(int code, String content) {
                // Posted to the main thread, like the login path.
                ThreadUtils.runOnMainThread(() -> dismissAuthActivity());
            }

            private void dismissAuthActivity() {
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });

        // 取消订阅登录成功事件
        if (loginSuccessDisposable != null && !loginSuccessDisposable.isDisposed()) {
            // Disposed and set to null so that the next login tap can register a fresh
            // subscription. This runs on the calling thread and does not wait for the posted
            // dismissal.
            loginSuccessDisposable.dispose();
            loginSuccessDisposable = null;
        }
    }

    /**
     * 确保SDK已初始化
     */
    private static synchronized void ensureSdkInitialized(RequestCallback<String> callback) {
        // Synchronized on the class, so one caller's check-then-init is not interleaved with
        // another's. When the SDK is already initialized, the callback runs immediately on the
        // calling thread with code 8000; otherwise the SDK delivers the init result later.
        if (isSdkInitialized()) {
            callback.onResult(8000, "初始化成功");
        } else {
            initSdk(callback);
        }
    }

    /**
     * 检查当前是否为移动网络
     */
    private static boolean isMobileNetwork() {
        // Reads the network type, which AuthnHelper reports as JSON.
        JSONObject json = AuthnHelper.getInstance(AppEnv.context).getNetworkType(AppEnv.context);
        try {
            String type = json.getString("networkType");
            // Only types "1" and "3" count as mobile. Any other value, or a missing key that makes
            // getString throw, returns false, and startFastLogin then stops with "请打开移动网络".
            return "1".equals(type) || "3".equals(type);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 构建第三方登录信息（用于注册）
     */
    private static void loginWithThirdPartyInfo(Context context, ThirdLoginOrRegisterNeedInfo info, LoginResultCallback callback) {
        // Passes a third-party result that still needs registration to
        // LoginManager.startThirdRegister. Success forwards the data to callback, cancel reports
        // "登录取消", and callback may be null.
        LoginManager.getInstance().startThirdRegister(context, info, new JumperListener() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (callback != null) {
                    callback.onLoginSuccess(data);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (callback != null) {
                    callback.onLoginFailed("登录取消");
                }
            }
        });
    }

    /**
     * 快速登录（手机号一键登录）
     *
     * @param activity          上下文
     * @param timeout           超时时间
     * @param fastLoginCallback 快速登录回调
     * @param loginCallback     登录回调（第三方登录使用）
     * @param authPageListener  拉起授权页监听器
     * @param loginPageListener 密码登录和验证码登录点击监听器
     */
    public static void startFastLogin(
            final Activity activity,
            int timeout,
            FastLoginCallback fastLoginCallback,
            LoginResultCallback loginCallback,
            AuthPageListener authPageListener,
            LoginPageListener loginPageListener) {
        // 检查是否为移动网络
        if (!isMobileNetwork()) {
            // The network check comes first, so without mobile data the availability check is
            // never reached and no page opens. fastLoginCallback must be non-null here.
            fastLoginCallback.onFastLoginFailed("请打开移动网络");
            return;
        }

        // 检查手机号码校验是否可用
        if (!JVerificationInterface.checkVerifyEnable(AppEnv.context)) {
            // checkVerifyEnable is a second gate after the network type. Failing it ends the flow
            // with the same text that ERROR_MESSAGES uses for code 2016.
            fastLoginCallback.onFastLoginFailed("当前网络环境不支持认证");
            return;
        }

        // 构建第三方登录回调
        ThirdPartyLoginCallback thirdPartyCallback = loginCallback == null ? null : new ThirdPartyLoginCallback() {
            @Override
            public void onThirdPartySelected(ThirdPartyLoginEnum loginType) {
                // A null login type is ignored, so no callback fires.
                if (loginType == null) {
                    return;
                }

                // Runs the chosen provider through loginThirdPartyWithBase and sorts the result by
                // type. A UserLoginState goes straight to loginCallback, and a
                // ThirdLoginOrRegisterNeedInfo goes on to registration through
                // loginWithThirdPartyInfo. Any other data, including null, produces no callback at
                // all.
                loginThirdPartyWithBase(activity, loginType, new LoginResultCallback() {
                    @Override
                    public void onLoginSuccess(Object data) {
                        if (data != null && data instanceof UserLoginState) {
                            if (loginCallback != null) {
                                loginCallback.onLoginSuccess(data);
                            }
                        } else if (data != null && data instanceof ThirdLoginOrRegisterNeedInfo) {
                            ThirdLoginOrRegisterNeedInfo info = (ThirdLoginOrRegisterNeedInfo) data;
                            loginWithThirdPartyInfo(activity, info, loginCallback);
                        }
                    }

                    @Override
                    public void onLoginFailed(String msg) {
                        // Failure texts pass through as the login path gives them, for example
                        // "登录失败" when the QQ route is cancelled.
                        if (loginCallback != null) {
                            loginCallback.onLoginFailed(msg);
                        }
                    }
                });
            }
        };

        // thirdPartyCallback is null when loginCallback is null. In that case the page's
        // third-party buttons fall back to loginThirdPartyWithBase with no callback, which closes
        // the page on success and hands the result to LoginManager. autoFinish is false here.
        requestOneKeyLogin(activity, false, timeout, (code, msg, json) ->
                        handleFastLoginResult(fastLoginCallback, code, msg, json),
                thirdPartyCallback, authPageListener, loginPageListener);
    }

    /**
     * 处理快速登录结果
     */
    private static void handleFastLoginResult(FastLoginCallback fastLoginCallback, int code, String msg, String extra) {
        // Only code 6002 skips the A_FastLogin_Login trace; every other result logs it, including
        // success.
        if (code != 6002) {
            AppLogger.getInstance().logTrace("eventid:A_FastLogin_Login");
        }

        // On 6000, the msg argument is passed to loginByToken as the token, and fastLoginCallback
        // then receives the outcome from LoginManager. Other codes are logged with the code
        // appended, e.g. "eventid:A_FastLogin_2005", and then reported.
        if (code == 6000) {
            // 快速登录成功
            AppLogger.getInstance().logTrace("eventid:A_app_loginPhone_loginPhone");
            LoginManager.getInstance().loginByToken(msg, fastLoginCallback);
            AppLogger.getInstance().logTrace("eventid:A_FastLogin");
        } else {
            // 快速登录失败
            AppLogger.getInstance().logTrace("eventid:A_FastLogin_" + code);
            // Posting means the error callbacks run on the main thread, whichever thread delivered
            // the SDK result.
            ThreadUtils.runOnMainThread(() -> {
                notifyFastLoginError(fastLoginCallback, code);
            });
        }
    }

    /**
     * 通知快速登录错误
     */
    private static void notifyFastLoginError(FastLoginCallback fastLoginCallback, int code) {
        // With a null callback, error reporting does nothing.
        if (fastLoginCallback == null) {
            return;
        }

        // Order matters. 6002 reaches onFastLoginCancel before the map lookup. Codes in the map
        // get onLoginError, inherited from LoginManager.LoginCallback, with the mapped text. Then
        // 7001 and 6006 get "取号失败", and everything else gets "调用第三方异常". For example, 2005 yields
        // onLoginError("请求超时"), and 6001 also takes the onLoginError branch because it is in the
        // map.
        if (code == 6002) {
            fastLoginCallback.onFastLoginCancel();
        } else if (ERROR_MESSAGES.containsKey(code)) {
            fastLoginCallback.onLoginError(ERROR_MESSAGES.get(code));
        } else if (code == 7001 || code == 6006) {
            fastLoginCallback.onFastLoginFailed("取号失败");
        } else {
            fastLoginCallback.onFastLoginFailed("调用第三方异常");
        }
    }

    /**
     * 默认超时时间的一键登录
     */
    public static void startFastLoginDefault(
            Activity activity,
            FastLoginCallback fastLoginCallback,
            LoginResultCallback loginCallback,
            AuthPageListener authPageListener,
            LoginPageListener loginPageListener) {
        // Fixes the timeout at 10000 and forwards every other argument unchanged.
        startFastLogin(activity, 10000, fastLoginCallback, loginCallback, authPageListener, loginPageListener);
    }

    /**
     * 设置授权页UI
     */
    public static void setupAuthPageUi(
            final Activity activity,
            final ThirdPartyLoginCallback thirdPartyCallback,
            final LoginPageListener loginPageListener) {
        // 计算缩放比例
        float scale = ScreenUtils.getScreenHeight(activity) / 1920;
        // Scale is screen height relative to a 1920 baseline, clamped so it is never below 1.0.
        // Every vertical offset below is a 1920-layout value times this scale, minus 46.
        scale = scale < 1 ? 1.0f : scale;

        int statusHeight = 20;
        // With scale 1.0 the status allowance stays 20; with scale 1.5 it becomes 30.
        statusHeight = (int) (scale * statusHeight);

        boolean hasNavBar = DeviceUtils.hasNavigationBar(activity);
        int navBarHeight = DeviceUtils.getNavigationBarHeight((Context) activity);
        // The status allowance is added whenever a navigation bar is detected or reports a
        // positive height.
        boolean hasNavOrStatusBar = hasNavBar || navBarHeight > 0;

        // 快速登录交互UI
        int quickTopMargin = (int) (412.0f * scale) - 46;
        // Example with scale 1.0: (int)(412*1.0)-46 = 366. Adding 20 when a bar is present gives
        // 386, which dip2px then converts from dp to pixels for the top margin of the password/OTP
        // row.
        quickTopMargin = com.minofen.user.advert.ScreenUtils.dip2px(activity,
                hasNavOrStatusBar ? quickTopMargin + statusHeight : quickTopMargin);
        // Inflated with a null parent, so it gets its LayoutParams explicitly before it is handed
        // to the SDK as a custom view.
        View quickLoginView = LayoutInflater.from(activity).inflate(R.layout.layout_jiguang_other_login_type, null);
        RelativeLayout.LayoutParams quickLoginParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        quickLoginParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        quickLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        quickLoginParams.setMargins(0, quickTopMargin, 0, 0);
        quickLoginView.setLayoutParams(quickLoginParams);

        // Both buttons log a trace. They then defer to loginPageListener when one is given;
        // otherwise they close the page and route on their own.
        quickLoginView.findViewById(R.id.pw_login).setOnClickListener(
                view -> onPasswordLoginClick(loginPageListener, activity, view));
        quickLoginView.findViewById(R.id.otp_login).setOnClickListener(
                view -> onOtpLoginClick(loginPageListener, activity, view));

        // 第三方登录
        int thirdOffset = com.minofen.user.advert.ScreenUtils.dip2px(activity,
                hasNavOrStatusBar ? statusHeight + 3 : 3.0f);
        // Its bottom margin thirdOffset is dip2px(3) without a bar and dip2px(statusHeight + 3)
        // with one, e.g. 23 dp at scale 1.0.
        View thirdLoginView = LayoutInflater.from(activity).inflate(R.layout.layout_guidelogin_thirdlogin, null);
        RelativeLayout.LayoutParams thirdLoginParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        thirdLoginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        thirdLoginParams.setMargins(0, 0, 0, thirdOffset);
        thirdLoginView.setLayoutParams(thirdLoginParams);

        // These labels and the divider are looked up inside thirdLoginView and filled from CMS
        // config below.
        TextView aboutUsTv = (TextView) thirdLoginView.findViewById(R.id.about_us);
        TextView serviceTv = (TextView) thirdLoginView.findViewById(R.id.customer);
        View aboutLine = thirdLoginView.findViewById(R.id.about_line);

        // Each provider button logs its own trace. It then goes to thirdPartyCallback, or calls
        // loginThirdPartyWithBase directly when that is null.
        thirdLoginView.findViewById(R.id.weixin).setOnClickListener(
                view -> onWechatLoginClick(thirdPartyCallback, activity, view));
        thirdLoginView.findViewById(R.id.qq).setOnClickListener(
                view -> onQqLoginClick(thirdPartyCallback, activity, view));
        thirdLoginView.findViewById(R.id.ali).setOnClickListener(
                view -> onAlipayLoginClick(thirdPartyCallback, activity, view));

        // 配置服务协议
        GoalConfigCmsBean serviceAgreementBean = GlobalConfigCmsManager.getInstance()
                .getGoalConfig("registerService2");
        // Hidden by default. The label shows only when the bean has a non-empty materialName, but
        // the click listener is attached whenever the bean exists.
        aboutUsTv.setVisibility(View.GONE);
        if (serviceAgreementBean != null) {
            if (!TextUtils.isEmpty(serviceAgreementBean.materialName)) {
                aboutUsTv.setVisibility(View.VISIBLE);
                aboutUsTv.setText(serviceAgreementBean.materialName);
            }
            aboutUsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The NBSActionInstrumentation enter/exit pair brackets the click body.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    AppLogger.getInstance().logTrace("eventid:2018A_" + serviceAgreementBean.id);
                    // Opens the bean's gotoUrl through AppRouter; the trace id carries the bean's
                    // id.
                    new AppRouter().navigate(activity, serviceAgreementBean.gotoUrl);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // 配置客服中心
        GoalConfigCmsBean customerServiceBean = GlobalConfigCmsManager.getInstance()
                .getGoalConfig("registerService1");
        // Follows the same visibility and listener rule as the agreement label.
        serviceTv.setVisibility(View.GONE);
        if (customerServiceBean != null) {
            if (!TextUtils.isEmpty(customerServiceBean.materialName)) {
                serviceTv.setVisibility(View.VISIBLE);
                serviceTv.setText(customerServiceBean.materialName);
            }
            serviceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    new AppRouter().navigate(activity, customerServiceBean.gotoUrl);
                    AppLogger.getInstance().logTrace("eventid:2018A_" + customerServiceBean.id);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // The divider shows only when both beans exist, whether or not their labels are visible.
        // It is never hidden here, so otherwise it keeps the visibility set by the layout.
        if (serviceAgreementBean != null && customerServiceBean != null) {
            aboutLine.setVisibility(View.VISIBLE);
        }

        // 关闭授权页
        GuidLoginActionComponent closeComponent = new GuidLoginActionComponent(activity);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        closeComponent.setLayoutParams(closeParams);
        // Both the close click and a login-state change call dismissAuthPage, which also drops the
        // LoginSuccessEvent subscription.
        closeComponent.setLoginActionOnclickBack(new GuidLoginActionComponent.LoginActionClickListener() {
            @Override
            public void onCloseClick() {
                dismissAuthPage();
            }

            @Override
            public void onLoginStateChanged(boolean isClicked) {
                dismissAuthPage();
            }
        });

        // QQ登录标记
        TextView qqLoginMark = (TextView) thirdLoginView.findViewById(R.id.other_qq_login_mark);
        // Cached text for the QQ mark. An empty or null value hides the mark; any other value is
        // shown as-is.
        String redPacketText = PreferenceCache.instance.getString("minofen_sp_qq_red_pkg");
        if (TextUtils.isEmpty(redPacketText)) {
            qqLoginMark.setVisibility(View.GONE);
        } else {
            qqLoginMark.setVisibility(View.VISIBLE);
            qqLoginMark.setText(redPacketText);
        }

        // 返回按钮
        ImageView backImage = new ImageView(activity);
        // Becomes the privacy page's return button through setPrivacyNavReturnBtn. It is
        // vertically centered, 8 dp from the left.
        backImage.setImageResource(R.drawable.back_icon);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        backParams.setMargins(com.minofen.user.advert.ScreenUtils.dip2px(activity, 8.0f), 0, 0, 0);
        backImage.setLayoutParams(backParams);

        // 标题文字
        int titleTopMargin = 0;
        // Always 0, so the title sits at the top edge, offset only by its 30 dp left margin.
        titleTopMargin = com.minofen.user.advert.ScreenUtils.dip2px(activity, titleTopMargin);
        GuideLoginTitleDesComponent titleComponent = new GuideLoginTitleDesComponent(activity);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        titleParams.setMargins(com.minofen.user.advert.ScreenUtils.dip2px(activity, 30f), titleTopMargin, 0, 0);
        titleComponent.setLayoutParams(titleParams);

        // 协议文本
        String serviceName = GlobalConfigCmsManager.getInstance()
                .getProtocolName("memberProtocol");
        // The 《 and 》 brackets are stripped from both protocol names before they reach
        // setAppPrivacyOne and setAppPrivacyTwo.
        serviceName = serviceName.replace("《", "").replace("》", "");
        String serviceUrl = GlobalConfigCmsManager.getInstance()
                .getProtocolUrl("memberProtocol");
        String privacyName = GlobalConfigCmsManager.getInstance()
                .getProtocolName("privacyProtocol");
        privacyName = privacyName.replace("《", "").replace("》", "");
        String privacyUrl = GlobalConfigCmsManager.getInstance()
                .getProtocolUrl("privacyProtocol");

        // JiGuang UI配置
        JVerifyUIConfig.Builder uiBuilder = new JVerifyUIConfig.Builder();

        // The saved "jiguang_login" flag sets the initial privacy checkbox state through
        // setPrivacyState. When true, it also logs the accept trace.
        boolean isChecked = PreferenceCache.instance.getBoolean("jiguang_login", false);
        if (isChecked) {
            AppLogger.getInstance().logTrace("eventid:A_app_loginPhone_accept");
        }

        // 计算各组件位置
        int logoTopMargin = (int) (145.0f * scale) - 46;
        // With scale 1.0 the offsets are: logo 99, number 175, slogan 209, login button 250,
        // privacy 318. These are passed to the SDK as-is, unlike quickTopMargin, which goes
        // through dip2px.
        int numberTopMargin = (int) (221.0f * scale) - 46;
        int sloganTopMargin = (int) (255.0f * scale) - 46;
        int privacyTopMargin = (int) (364.0f * scale) - 46;
        int loginBtnTopMargin = (int) (296.0f * scale) - 46;

        // The privacy text width is the screen width in dp minus 58. Custom views are added in
        // this order: the password/OTP row (with onCustomViewEvent), the title, then the
        // third-party block. closeComponent goes into the navigation bar, and start and close
        // animations are turned off.
        uiBuilder.setNavColor(Color.WHITE)
                .setNavText("")
                .setNavReturnBtnOffsetX(8)
                .setLogoHeight(52)
                .setLogoWidth(52)
                .setLogoOffsetY(logoTopMargin)
                .setNumFieldOffsetY(numberTopMargin)
                .setSloganOffsetY(sloganTopMargin)
                .setSloganTextColor(Color.parseColor("#909090"))
                .setSloganTextSize(12)
                .setLogBtnText("一键登录")
                .setLogBtnHeight(50)
                .setLogBtnOffsetY(loginBtnTopMargin)
                .setNumberColor(0xff464646)
                .setNumberSize(20)
                .setCheckedImgPath("checkbox_s")
                .setUncheckedImgPath("checkbox_n")
                .setAppPrivacyColor(0xff909090, 0xff12c287)
                .setPrivacyTextSize(11)
                .setPrivacyText("登录即同意", "、", "和", "并使用本机号码登录")
                .setPrivacyTextWidth(com.minofen.user.advert.ScreenUtils.px2dip(activity,
                        com.minofen.user.advert.ScreenUtils.getScreenWidth(activity)) - 58)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyOffsetX(0)
                .setPrivacyTopOffsetY(privacyTopMargin)
                .setPrivacyNavColor(0x00ffffff)
                .setPrivacyNavTitleTextColor(0xff464646)
                .setPrivacyNavReturnBtn(backImage)
                .setPrivacyCheckboxSize(60)
                .setPrivacyCheckboxInCenter(true)
                .enableHintToast(true, Toast.makeText(activity, "请确认相关协议", Toast.LENGTH_SHORT))
                .addCustomView(quickLoginView, false, (context, view) -> onCustomViewEvent(context, view))
                .addCustomView(titleComponent, false, null)
                .addCustomView(thirdLoginView, false, null)
                .addNavControlView(closeComponent, null)
                .setNeedStartAnim(false)
                .setNeedCloseAnim(false);

        // Privacy state and the two agreement entries go onto the same builder before build, so
        // they are part of the single config applied below.
        uiBuilder.setPrivacyState(isChecked)
                .setAppPrivacyOne(serviceName, serviceUrl)
                .setAppPrivacyTwo(privacyName, privacyUrl);

        // Applies the config through a static SDK call. requestOneKeyLogin calls this method just
        // before loginAuth, so the page it opens uses this layout.
        JVerificationInterface.setCustomUIWithConfig(uiBuilder.build());
    }

    /**
     * 密码登录点击
     */
    private static void onPasswordLoginClick(LoginPageListener loginPageListener,
                                             Activity activity, View view) {
        AppLogger.getInstance().logTrace("eventid:A_app_loginPhone_password");
        // With a listener, the caller handles navigation and the page stays open. Without one, the
        // page is dismissed first and then the password login route is opened.
        if (loginPageListener != null) {
            loginPageListener.onPasswordLogin();
        } else {
            dismissAuthPage();
            new AppRouter().navigate(activity, "zaapp://zai.login");
        }
    }

    /**
     * 验证码登录点击
     */
    private static void onOtpLoginClick(LoginPageListener loginPageListener,
                                        Activity activity, View view) {
        AppLogger.getInstance().logTrace("eventid:A_app_loginPhone_otherphone");
        if (loginPageListener != null) {
            loginPageListener.onOtpLogin();
        } else {
            dismissAuthPage();
            Bundle bundle = new Bundle();
            // The OTP route gets a Bundle with KEY_IS_NEED_REGISTER_LOGIN_SUCCESS_DISPOSABLE set
            // to true; as with password login, the page is dismissed before navigating.
            bundle.putBoolean("KEY_IS_NEED_REGISTER_LOGIN_SUCCESS_DISPOSABLE", true);
            new AppRouter().navigate(activity, "zaapp://zai.otplogin", bundle);
        }
    }

    /**
     * 微信登录点击
     */
    private static void onWechatLoginClick(ThirdPartyLoginCallback thirdPartyCallback,
                                           Activity activity, View view) {
        AppLogger.getInstance().logTrace("eventid:A_app-main-wechatlogin");
        // All three providers follow this pattern: thirdPartyCallback when present, otherwise a
        // direct login with a null callback. That direct login closes the page on success and
        // passes the result to LoginManager.handleLoginResult.
        if (thirdPartyCallback != null) {
            thirdPartyCallback.onThirdPartySelected(ThirdPartyLoginEnum.WX);
        } else {
            loginThirdPartyWithBase(activity, ThirdPartyLoginEnum.WX, null);
        }
    }

    /**
     * QQ登录点击
     */
    private static void onQqLoginClick(ThirdPartyLoginCallback thirdPartyCallback,
                                       Activity activity, View view) {
        AppLogger.getInstance().logTrace("eventid:A_app-main-QQlogin");
        if (thirdPartyCallback != null) {
            thirdPartyCallback.onThirdPartySelected(ThirdPartyLoginEnum.QQ);
        } else {
            loginThirdPartyWithBase(activity, ThirdPartyLoginEnum.QQ, null);
        }
    }

    /**
     * 支付宝登录点击
     */
    private static void onAlipayLoginClick(ThirdPartyLoginCallback thirdPartyCallback,
                                           Activity activity, View view) {
        AppLogger.getInstance().logTrace("eventid:A_app-main-alipaylogin");
        if (thirdPartyCallback != null) {
            thirdPartyCallback.onThirdPartySelected(ThirdPartyLoginEnum.ALI);
        } else {
            loginThirdPartyWithBase(activity, ThirdPartyLoginEnum.ALI, null);
        }
    }

    /**
     * 订阅登录成功事件
     */
    private static void subscribeLoginSuccessEvent() {
        // The non-null guard keeps at most one subscription at a time; dismissAuthPage resets the
        // field to null.
        if (loginSuccessDisposable != null) {
            return;
        }
        // Events are observed on the main thread. The first LoginSuccessEvent calls
        // dismissAuthPage, which disposes this same subscription, so it fires at most once.
        loginSuccessDisposable = RxBus.getInstance().observe(LoginSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object event) throws Exception {
                        onLoginSuccessEvent((LoginSuccessEvent) event);
                    }

                    public void onLoginSuccessEvent(LoginSuccessEvent event) throws Exception {
                        dismissAuthPage();
                    }
                });
    }

    /**
     * 第三方登录（不携带base信息）
     */
    private static void loginThirdParty(Activity activity, ThirdPartyLoginEnum loginType,
                                        LoginResultCallback loginCallback) {
        // QQ goes through a routed page instead of ThirdPartyLoginHelper2. Its cancel reports
        // "登录失败" only when loginCallback is set.
        if (loginType == ThirdPartyLoginEnum.QQ) {
            new AppRouter().navigate(activity, "zaapp://qq.login.mid.page", null, new JumperListener() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // With no callback, success closes the page and hands the data to
                    // LoginManager.handleLoginResult; otherwise the caller receives the data and
                    // decides.
                    if (loginCallback == null) {
                        dismissAuthPage();
                        LoginManager.getInstance().handleLoginResult(activity, data);
                    } else {
                        loginCallback.onLoginSuccess(data);
                    }
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed("登录失败");
                    }
                }
            });
        } else {
            ThirdPartyLoginHelper2.login(activity, loginType, new LoginResultListener() {
                @Override
                public void onSuccess(Object data) {
                    if (loginCallback == null) {
                        dismissAuthPage();
                        LoginManager.getInstance().handleLoginResult(activity, data);
                    } else {
                        loginCallback.onLoginSuccess(data);
                    }
                }

                @Override
                public void onFailure(ResponseBase responseBase) {
                    // The callback gets returnMsg when both exist, and a toast shows whenever
                    // returnMsg is non-null. So with a callback, the message is both reported and
                    // toasted.
                    if (loginCallback != null && responseBase != null) {
                        loginCallback.onLoginFailed(responseBase.returnMsg);
                    }
                    if (responseBase != null && responseBase.returnMsg != null) {
                        ToastUtils.showToastWithFallback(responseBase.returnMsg + "");
                    }
                }
            });
        }
    }

    /**
     * 第三方登录（携带base信息）
     */
    private static void loginThirdPartyWithBase(Activity activity,
                                                ThirdPartyLoginEnum loginType,
                                                LoginResultCallback loginCallback) {
        // ActivityBase hosts get a loading indicator around the login. Other activities fall back
        // to loginThirdParty, which runs the same flows without it.
        if (activity instanceof ActivityBase) {
            final ActivityBase activityBase = (ActivityBase) activity;
            activityBase.showLoading();

            if (loginType == ThirdPartyLoginEnum.QQ) {
                try {
                    // For QQ the indicator is hidden at once, before navigating to the routed
                    // page; any exception from hideLoading is ignored.
                    activityBase.hideLoading();
                } catch (Exception e) {
                }
                new AppRouter().navigate(activity, "zaapp://qq.login.mid.page", null, new JumperListener() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        if (loginCallback == null) {
                            dismissAuthPage();
                            LoginManager.getInstance().handleLoginResult(activity, data);
                        } else {
                            loginCallback.onLoginSuccess(data);
                        }
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        if (loginCallback != null) {
                            loginCallback.onLoginFailed("登录失败");
                        }
                    }
                });
            } else {
                ThirdPartyLoginHelper2.login(activity, loginType, new LoginResultListener() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            // On both success and failure, loading is hidden first, with
                            // exceptions ignored. The result is then dispatched as in
                            // loginThirdParty.
                            activityBase.hideLoading();
                        } catch (Exception e) {
                        }
                        if (loginCallback == null) {
                            dismissAuthPage();
                            LoginManager.getInstance().handleLoginResult(activity, data);
                        } else {
                            loginCallback.onLoginSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(ResponseBase responseBase) {
                        try {
                            activityBase.hideLoading();
                        } catch (Exception e) {
                        }
                        if (loginCallback != null && responseBase != null) {
                            loginCallback.onLoginFailed(responseBase.returnMsg);
                        }
                        if (responseBase != null && responseBase.returnMsg != null) {
                            ToastUtils.showToastWithFallback(responseBase.returnMsg + "");
                        }
                    }
                });
            }
        } else {
            // Without ActivityBase there is no loading indicator to manage.
            loginThirdParty(activity, loginType, loginCallback);
        }
    }

    /**
     * Passed to the SDK as the event handler for quickLoginView. Its body is empty, so that row's
     * behavior comes only from the click listeners set in setupAuthPageUi.
     */
    private static void onCustomViewEvent(Context context, View view) {
    }

    /**
     * 授权页监听接口
     */
    public interface AuthPageListener {
        /**
         * Called by the auth page event listener in requestOneKeyLogin. onAuthPageLoginTapped
         * fires for event code 2, after the success subscription is made; onAuthPageClosed fires
         * for event code 1.
         */
        void onAuthPageLoginTapped();

        void onAuthPageClosed();
    }

    /**
     * 第三方登录点击回调
     */
    public interface ThirdPartyLoginCallback {
        /**
         * startFastLogin implements this when a LoginResultCallback is given. It receives WX, QQ
         * or ALI from the page buttons.
         */
        void onThirdPartySelected(ThirdPartyLoginEnum loginType);
    }

    /**
     * 登录结果回调
     */
    public interface LoginResultCallback {
        /**
         * Success may carry a UserLoginState or the data returned by third-party registration.
         * Failure carries a text such as "登录取消", "登录失败" or a server returnMsg.
         */
        void onLoginSuccess(Object data);

        void onLoginFailed(String msg);
    }

    /**
     * 密码登录和验证码登录监听接口
     */
    public interface LoginPageListener {
        /**
         * When supplied, these replace the default dismiss-and-navigate behavior of the password
         * and OTP buttons.
         */
        void onPasswordLogin();

        void onOtpLogin();
    }

    /**
     * 快速登录回调
     */
    public interface FastLoginCallback extends LoginManager.LoginCallback {
        /**
         * onFastLoginCancel is called only for code 6002. onFastLoginFailed carries the network,
         * availability, 7001/6006 and fallback texts, while mapped codes go to the inherited
         * onLoginError.
         */
        void onFastLoginCancel();

        void onFastLoginFailed(String msg);
    }
}
