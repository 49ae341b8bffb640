/*
 * Registration screen that gathers phone number, SMS code and password, asks for an SMS code after
 * a WaterProofManager check, and submits the form through LoginManager.loginWithSmsAndPassword.
 * initViews builds a RegisterFormController around the bound fields; onClick then uses it to
 * validate input, while sendVerifyCode uses it to run the countdown and interpret failed
 * responses. When the inherited fromThirdLogin flag is set, the inherited ticket goes with the
 * request and a backUrl may be opened after success; on the plain path a failed response can route
 * to OTP login via goOtpLogin. A LoginSuccessEvent on the bus, a login state change or a
 * successful OTP route closes the activity. The remaining lifecycle overrides wrap the superclass
 * calls in instrumentation hooks.
 */
package com.minofen.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.R2;
import com.minofen.user.cms.ProtocolBean;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.event.LoginSuccessEvent;
import com.minofen.user.guidelogin.activity.ABLoginActivity;
import com.minofen.user.manager.GlobalConfigCmsManager;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.WaterProofManager;
import com.minofen.user.ui.widget.RegisterFormController;
import com.minofen.waterproofsdk.api.ResultCallback;
import com.minofen.waterproofsdk.api.VerifyResult2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 注册页
 */
@NBSInstrumented
public class RegisterActivity extends ABLoginActivity {

    /**
     * Scheme-style URI for this screen, handed back from initialize; goOtpLogin navigates to a
     * target with the same scheme.
     */
    public static final String ACTION_URI = "zaapp://zai.register";

    /**
     * Created in initViews, so it is null before that runs; onResume checks for null, while
     * onClick and the request callbacks use it directly.
     */
    private RegisterFormController registerForm;

    /**
     * The three editors are passed to RegisterFormController in phone, code, password order and
     * are also read directly in onClick and sendVerifyCode.
     */
    @BindView(R2.id.edt_phone_number)
    EditText mPhoneNumberEditor;

    @BindView(R2.id.edt_password)
    EditText mPasswordEditor;

    @BindView(R2.id.edt_verify_code)
    EditText mVerifyCodeEditor;

    /**
     * Disabled while the SMS request is in flight and re-enabled in both branches of the
     * bindChannel callback.
     */
    @BindView(R2.id.btn_verify)
    Button mVerifyBtn;

    @BindView(R2.id.btn_register)
    Button mRegisterBtn;

    @BindView(R2.id.img_password_visiable)
    ImageView mPasswordVisiable;

    @BindView(R2.id.content_score)
    RelativeLayout contentScore;

    @BindView(R2.id.tv_go_login)
    TextView mGoLogin;

    @BindView(R2.id.version)
    TextView version;

    /**
     * Passed to RegisterFormController together with the editors and buttons.
     */
    @BindView(R2.id.check)
    CheckBox agreeBox;

    @BindView(R2.id.close_register_btn)
    ImageView closeRegisterBtn;

    @BindView(R2.id.score_success_dialog)
    RelativeLayout scoreSuccessDialog;

    @BindView(R2.id.btn_goGetGift)
    Button goGetGift;

    /**
     * Holds the agreement sentence with its two clickable protocol names, built in
     * setupProtocolText.
     */
    @BindView(R2.id.proxy_txt)
    TextView proxyTxt;

    @BindView(R2.id.rl1)
    RelativeLayout rl1;

    /**
     * Subscription created in initViews that finishes this screen when a LoginSuccessEvent
     * arrives; onDestroy disposes it so the callback cannot run after teardown.
     */
    Disposable loginEventSubscription;

    @Override
    public String initialize() {
        return ACTION_URI;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        observeLoginCloseEvent();
        observeLoginSuccessEvent();

        // fromThirdLogin is inherited state; it selects the button label for registering and
        // binding a third-party account versus plain registration.
        if (fromThirdLogin) {
            mRegisterBtn.setText("注册并绑定账号");
        } else {
            mRegisterBtn.setText("立即注册");
        }

        showTitle("");
        getTitlebar().menuArea.setVisibility(View.GONE);

        // The value returned by init() is what gets stored, so setup and assignment happen in one
        // expression.
        registerForm = new RegisterFormController(this,
                fromThirdLogin,
                new EditText[]{mPhoneNumberEditor, mVerifyCodeEditor, mPasswordEditor},
                new Button[]{mRegisterBtn, mVerifyBtn},
                agreeBox).init();
        setupProtocolText();
        version.setText("V " + AppInfoUtils.getAppVersion());

        // observeOn(mainThread) makes finish() run on the UI thread whichever thread posted the
        // event.
        loginEventSubscription = RxBus.getInstance().observe(LoginSuccessEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LoginSuccessEvent>() {
            @Override
            public void accept(LoginSuccessEvent loginSuccessEvent) throws Exception {
                handleLoginSuccess(loginSuccessEvent);
            }

            public void handleLoginSuccess(LoginSuccessEvent loginSuccessEvent) throws Exception {
                finish();
            }
        });

    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String deviceId, String token) {
        // did and token come from the WaterProofManager result and are forwarded with the trimmed
        // phone number to bindChannel; the literal arguments are passed through unchanged.
        String phoneNumber = mPhoneNumberEditor.getEditableText().toString().trim();
        mVerifyBtn.setEnabled(false);
        showLoading();

        LoginManager.getInstance().bindChannel(
                phoneNumber,
                "104",
                deviceId,
                token,
                1,
                new DataCallback() {
                    @Override
                    public void onDataBack(int responseCode, Object data) {
                        // On success the button is re-enabled and the controller's countdown
                        // starts.
                        mVerifyBtn.setEnabled(true);
                        hideLoading();
                        registerForm.startCountdown();
                    }

                    @Override
                    public void onNoData(int responseCode, ResponseBase response) {
                        mVerifyBtn.setEnabled(true);
                        hideLoading();
                        // On failure handleRegisterResponse decides which callback runs:
                        // onDataBack cancels the countdown, onNoData sends the user to OTP login.
                        registerForm.handleRegisterResponse(response, RegisterActivity.this, new DataCallback() {
                            @Override
                            public void onDataBack(int responseCode, Object data) {
                                registerForm.cancelCountdown();
                            }

                            @Override
                            public void onNoData(int responseCode, ResponseBase response) {
                                goOtpLogin();
                            }
                        });
                    }
                });
    }

    /**
     * 获取短信验证码前的防刷校验
     */
    private void showPrivateAgreementIfNeeded() {
        // Runs the GET_SMS_CODE check; sendVerifyCode is called only when the result is non-null
        // and its code is not 103, otherwise no code is requested and only the loading indicator
        // is hidden.
        WaterProofManager.getInstance().validate(this, WaterProofManager.ValidateType.GET_SMS_CODE,

                new ResultCallback() {
                    @Override
                    public void onResult(VerifyResult2 verifyResult) {
                        hideLoading();
                        if (verifyResult != null && verifyResult.code != 103) {
                            sendVerifyCode(verifyResult.did, verifyResult.token);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // registerForm is still null if initViews has not run, so the refresh is guarded.
        if (registerForm != null) {
            registerForm.refreshState();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @OnClick({R2.id.btn_verify, R2.id.btn_register, R2.id.img_password_visiable, R2.id.tv_go_login})
    void onClick(View v) {
        // Enter and exit instrumentation calls bracket the whole handler, and every branch falls
        // through to the exit call at the end.
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // Fields are read before the branch so both register paths submit the same trimmed values.
        String phoneNumber = mPhoneNumberEditor.getEditableText().toString().trim();
        String verifyCode = mVerifyCodeEditor.getEditableText().toString().trim();
        String password = mPasswordEditor.getEditableText().toString().trim();
        int viewId = v.getId();

        // If validation fails no branch runs, and the click does nothing beyond the
        // instrumentation calls.
        if (viewId == R.id.btn_verify && registerForm.validatePhone(this)) {
            showPrivateAgreementIfNeeded();

        } else if (viewId == R.id.btn_register && registerForm.validateRegister(this)) {
            // 注册
            if (fromThirdLogin) {
                // 第三方渠道登录注册
                showLoading();
                // The third-party path passes the inherited ticket as the last argument, where the
                // plain path passes an empty string.
                LoginManager.getInstance().loginWithSmsAndPassword(phoneNumber, verifyCode, password, "", ticket, new DataCallback() {

                    @Override
                    public void onDataBack(int responseCode, Object userLoginState) {
                        // Success handling, including hiding the loading indicator and finishing,
                        // runs only when the result is a UserLoginState.
                        if (userLoginState instanceof UserLoginState) {
                            hideLoading();
                            if (userLoginState != null) {
                                LoginManager.getInstance().saveLoginState((UserLoginState) userLoginState);

                                if (!TextUtils.isEmpty(((UserLoginState) userLoginState).accountId)) {
                                    AppLogger.getInstance().logError(((UserLoginState) userLoginState).accountId);
                                }

                                // backUrl is opened only when LoginManager reports that a back URL
                                // is wanted and the returned state carries a non-empty one;
                                // finish() follows in either case.
                                if (LoginManager.getInstance().getNeedBackUrl()
                                        && !TextUtils.isEmpty(((UserLoginState) userLoginState).backUrl)) {
                                    new AppRouter().navigate(RegisterActivity.this, ((UserLoginState) userLoginState).backUrl);
                                }
                            }

                            finish();

                        }
                    }

                    @Override
                    public void onNoData(int responseCode, ResponseBase response) {
                        hideLoading();
                        // Failure shows the server's returnMsg and leaves the form open for
                        // another attempt.
                        if (response != null) {
                            ToastUtils.showToastWithFallback(response.returnMsg);
                        }
                    }
                });
            } else {
                // 普通手机号码注册
                showLoading();
                LoginManager.getInstance().loginWithSmsAndPassword(phoneNumber, verifyCode, password, "", "", new DataCallback() {
                    @Override
                    public void onDataBack(int responseCode, Object userLoginState) {
                        hideLoading();

                        LoginManager.getInstance().saveLoginState((UserLoginState) userLoginState);
                        if (userLoginState != null) {
                            if (!TextUtils.isEmpty(((UserLoginState) userLoginState).accountId)) {
                                AppLogger.getInstance().logError(((UserLoginState) userLoginState).accountId);
                            }
                        }

                        finish();
                    }

                    @Override
                    public void onNoData(int responseCode, ResponseBase response) {
                        hideLoading();
                        // Response handling is skipped once the activity is finishing, so a late
                        // callback cannot start OTP login from a closing screen.
                        if (response != null && !RegisterActivity.this.isFinishing()) {
                            // Same two-way outcome as the SMS failure path: onDataBack cancels the
                            // countdown, onNoData routes to OTP login.
                            registerForm.handleRegisterResponse(response, RegisterActivity.this, new DataCallback() {
                                @Override
                                public void onDataBack(int responseCode, Object data) {
                                    registerForm.cancelCountdown();
                                }

                                @Override
                                public void onNoData(int responseCode, ResponseBase response) {
                                    goOtpLogin();
                                }
                            });
                        }
                    }
                });

            }

        } else if (viewId == R.id.img_password_visiable) { // 切换密码可见性
            // The eye icon is handed to the controller, which performs the toggle.
            registerForm.togglePasswordVisibility(mPasswordVisiable);

        } else if (viewId == R.id.tv_go_login) {
            goOtpLogin();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 跳转验证码登录页
     */
    private void goOtpLogin() {
        // Forwards the inherited thirdLoginInfo under the THIRD_REGISTER_INFO key, and the route
        // is requested with FLAG_ACTIVITY_CLEAR_TOP.
        Bundle bundle = new Bundle();
        bundle.putParcelable("THIRD_REGISTER_INFO", thirdLoginInfo);
        // This screen finishes only when the route reports success; a cancelled route leaves it
        // open.
        new AppRouter().navigate(this, "zaapp://zai.otplogin", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, new JumperListener() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                finish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCloseClick() {
        // Guard prevents calling finish a second time while the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    private void setupProtocolText() {

        // Protocol titles come from CMS config; each falls back to a built-in title when the bean
        // is null or its name is empty.
        ProtocolBean member = GlobalConfigCmsManager.getInstance().getProtocol("memberProtocol");
        ProtocolBean privacy = GlobalConfigCmsManager.getInstance().getProtocol("privacyProtocol");

        String memberProtocol;
        if (member != null && !TextUtils.isEmpty(member.protocolName)) {
            memberProtocol = member.protocolName;
        } else {
            memberProtocol = "《示例保险会员服务协议》";
        }

        String privacyProtocol;
        if (privacy != null && !TextUtils.isEmpty(privacy.protocolName)) {
            privacyProtocol = privacy.protocolName;
        } else {
            privacyProtocol = "《隐私声明》";
        }

        String agreeLogin = "注册代表您已阅读并同意";
        // Span offsets follow from the concatenation order: with the built-in texts, start = 11,
        // protocolEnd = 11 + 12 = 23 and end = 23 + 6 = 29, so the member title covers [11, 23)
        // and the privacy title [23, 29), both end-exclusive.
        int start = agreeLogin.length();
        int protocolEnd = start + memberProtocol.length();
        int end = start + memberProtocol.length() + privacyProtocol.length();
        SpannableString spannableString = new SpannableString(
                agreeLogin + memberProtocol
                        + privacyProtocol);

        // Each clickable span overrides updateDrawState to drop the underline, and a
        // ForegroundColorSpan over the same range gives the link its color.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {// 重写此方法去除下划线
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                String url;
                // The URL is looked up again at click time, so config loaded after setup is used;
                // a blank URL falls back to a fixed agreement page.
                ProtocolBean bean = GlobalConfigCmsManager.getInstance().getProtocol("memberProtocol");
                if (bean != null && !StringUtils.isBlank(bean.protocolUrl)) {
                    url = bean.protocolUrl;
                } else {
                    url = "https://login.insurer.example/mobile/agreement.vm";
                }

                new AppRouter().navigate(RegisterActivity.this, url);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, start, protocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span must use the same start and end as the clickable span so the colored text
        // matches the tappable area.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#12c287")),
                start, protocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {// 重写此方法去除下划线
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);

                String url;
                // Same lookup-then-fallback pattern as the member link, keyed on privacyProtocol.
                ProtocolBean bean = GlobalConfigCmsManager.getInstance().getProtocol("privacyProtocol"); // 隐私政策
                if (bean != null && !StringUtils.isBlank(bean.protocolUrl)) {
                    url = bean.protocolUrl;
                } else {
                    url = "https://m.insurer.example/other/register/privacyNotify";
                }

                new AppRouter().navigate(RegisterActivity.this, url);
                NBSActionInstrumentation.onClickEventExit();
            }

        }, protocolEnd, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#12c287")),
                protocolEnd, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets taps reach ClickableSpan.onClick; without it the spans
        // render but do not respond.
        proxyTxt.setText(spannableString);
        proxyTxt.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only while still active; the field is null if initViews never ran.
        if (loginEventSubscription != null && !loginEventSubscription.isDisposed()) {
            loginEventSubscription.dispose();
        }
    }

    @Override
    public void onLoginStateChanged(boolean login) {
        // Any login state change, to logged in or logged out, closes this screen.
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; the screen calls LoginManager and WaterProofManager directly.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass setup falls inside the
        // traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key press is reported to instrumentation before normal handling, and the superclass
        // result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the application state monitor alongside the superclass
        // calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
