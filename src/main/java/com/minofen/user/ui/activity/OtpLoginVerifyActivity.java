/*
 * Runs the SMS-code step of phone login. The user types the code sent to the base-class
 * phoneNumber, can ask for a new one, and submits it to LoginManager. initViews sets up the screen
 * once. It picks the button label, shows the agreement row with linked protocol names only for new
 * users, and starts the shared countDownTimer that governs the resend button. A resend first
 * passes WaterProofManager validation and then calls bindChannel, whose reply can switch the
 * layout between new-user and existing-user. Login replies come back through this activity's
 * onDataBack and onNoData, and onLoginStateChanged either shows a register-success dialog or
 * closes the screen.
 */
package com.minofen.user.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.user.R;
import com.minofen.user.cms.ProtocolBean;
import com.minofen.user.data.GetSmsCodeInfo;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.guidelogin.activity.ABLoginActivity;
import com.minofen.user.guidelogin.component.GuidLoginActionComponent;
import com.minofen.user.manager.GlobalConfigCmsManager;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.WaterProofManager;
import com.minofen.user.ui.widget.CheckboxInputValidator;
import com.minofen.waterproofsdk.api.ResultCallback;
import com.minofen.waterproofsdk.api.VerifyResult2;

@NBSInstrumented
public class OtpLoginVerifyActivity extends ABLoginActivity implements DataCallback {
    /**
     * Created on first use by showRegisterSuccessDialog and reused after that; the dialog's button
     * listeners dismiss it through this field.
     */
    ConfirmDialog confirmDialog;

    @BindView(R.id.code_has_been_sent)
    TextView codeSend;

    @BindView(R.id.ver_code_input)
    EditText mVerCodeEdit;

    @BindView(R.id.get_ver_code_btn)
    TextView mVerCodeText;

    @BindView(R.id.go_to_verify_code_btn)
    Button mLoginBtn;

    @BindView(R.id.proxy_txt)
    TextView proxyTxt;

    @BindView(R.id.cb_agree_proxy)
    CheckBox checkBox;

    @BindView(R.id.agree_info)
    View agreeInfoLayout;

    @BindView(R.id.action)
    GuidLoginActionComponent actionComponent;

    /**
     * Resend countdown bound to mVerCodeText. It is started in initViews and on each resend, and
     * cancelled on a failed resend, on login and in finish, so it stops updating the view once the
     * screen closes.
     */
    CountDownTimer countDownTimer;
    CheckboxInputValidator verifyCodeWatcher;
    /**
     * Route string this screen returns from initialize().
     */
    public static final String ACTION_URI = "zaapp://zai.otplogin.verify";
    /**
     * Hook read by the PatchProxy guards in this class; each anonymous class below declares its
     * own, so they are consulted per class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public String initialize() {
        return ACTION_URI;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_otp_login_ver_layout;
    }

    @Override
    public void initViews() {
        // Most methods open with this guard: when PatchProxy reports the call as handled, the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19382, new Class[0], void.class).isSupported) {
            return;
        }
        observeLoginCloseEvent();
        observeLoginSuccessEvent();

        // The label depends on the flow: binding a third-party account or a plain login. A new
        // user overrides it again just below.
        if (fromThirdLogin) {
            mLoginBtn.setText("登录并绑定账号");
        } else {
            mLoginBtn.setText("立即登录");
        }
        // A missing extra counts as an existing user, so the agreement row and checkbox stay
        // hidden.
        boolean isNewUser = getIntent().getBooleanExtra("KEY_IS_NEW_USER", false);
        if (isNewUser) {
            agreeInfoLayout.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            mLoginBtn.setText("立即注册");
            setupProtocolText();
        } else {
            checkBox.setVisibility(View.GONE);
            agreeInfoLayout.setVisibility(View.GONE);
        }

        // The countdown starts at once, to match the code-sent message set below; sendVerifyCode
        // later restarts this same instance.
        countDownTimer = DateTimeUtils.createCountDownTimer(mVerCodeText);
        countDownTimer.start();
        verifyCodeWatcher = new CheckboxInputValidator(this, mLoginBtn, mVerCodeEdit, checkBox);
        // maskPhone returns an empty string for numbers of seven characters or fewer, so only the
        // prefix text is shown.
        codeSend.setText("验证码已发送至" + maskPhone(phoneNumber));

        actionComponent.setLoginActionOnclickBack(this);
    }

    @OnClick({R.id.get_ver_code_btn, R.id.go_to_verify_code_btn})
    void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19383, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The monitoring enter and exit calls bracket the whole dispatch, so an early return from
        // the guard skips both.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // The resend button goes through the human check before any SMS request; the login button
        // submits at once.
        if (id == R.id.get_ver_code_btn) {
            showPrivateAgreementIfNeeded();
        } else if (id == R.id.go_to_verify_code_btn) {
            submitVerifyCode();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    String maskPhone(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19384,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A string of 0 to 7 characters gives an empty result rather than a partial mask.
        if (s.length() <= 7) {
            return "";
        }
        // Characters 3 to 6 are replaced by four stars. For example, "13812345678" becomes
        // "138****5678".
        return s.substring(0, 3) + "****" + s.substring(7);
    }

    /**
     * Gets did and token from a passed check. Precondition: initViews has run, so countDownTimer
     * exists.
     */
    private void sendVerifyCode(String did, String token) {
        if (PatchProxy.proxy(new Object[]{did, token}, this, changeQuickRedirect, false, 19385,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The countdown starts before the request so the resend button stays busy while the call
        // is in flight; the onNoData below undoes this on failure.
        countDownTimer.start();
        DataCallback dataCallback = new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestType, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestType), data}, this, changeQuickRedirect, false, 19401,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // The reply can switch the layout: a new user gains the agreement row, the linked
                // text and the register label, while an existing user loses the row. The else
                // branch does not reset the button label, so it keeps its current text.
                if (data != null && data instanceof GetSmsCodeInfo) {
                    GetSmsCodeInfo info = (GetSmsCodeInfo) data;
                    if (info.newUser) {
                        agreeInfoLayout.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.VISIBLE);
                        mLoginBtn.setText("立即注册");
                        setupProtocolText();
                    } else {
                        checkBox.setVisibility(View.GONE);
                        agreeInfoLayout.setVisibility(View.GONE);
                    }
                }
                // The toast shows for every success reply, including one without GetSmsCodeInfo
                // data.
                ToastUtils.showToastWithFallback("验证码已发送");
            }

            @Override
            public void onNoData(int requestType, ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestType), response}, this, changeQuickRedirect, false, 19402,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // On failure the countdown stops and the button goes back to its default text and
                // is enabled, so the user can ask again at once.
                countDownTimer.cancel();
                mVerCodeText.setText(com.minofen.base.R.string.get_verify_code);
                mVerCodeText.setEnabled(true);
                ToastUtils.showToastWithFallback(response.returnMsg);
            }
        };
        // The result arrives only through dataCallback above. This activity's own onDataBack and
        // onNoData are for the login reply.
        LoginManager.getInstance().bindChannel(phoneNumber, "101", did, token, 2, dataCallback);
    }

    private void showPrivateAgreementIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19386, new Class[0], void.class).isSupported) {
            return;
        }
        // Validation is asynchronous; no SMS is requested until onResult fires.
        WaterProofManager.getInstance().validate(this, WaterProofManager.ValidateType.GET_SMS_CODE, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(VerifyResult2 verifyResult) {
                if (PatchProxy.proxy(new Object[]{verifyResult}, this, changeQuickRedirect, false, 19403,
                        new Class[]{VerifyResult2.class}, void.class).isSupported) {
                    return;
                }
                // A null result, or code 103, sends nothing and leaves the running countdown as it
                // is.
                if (verifyResult != null && verifyResult.code != 103) {
                    sendVerifyCode(verifyResult.did, verifyResult.token);
                }
            }
        });
    }

    private void submitVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19387, new Class[0], void.class).isSupported) {
            return;
        }
        // The code is sent exactly as typed; no length check happens here.
        String verifyCode = mVerCodeEdit.getText().toString();
        // The third-party flow passes the base-class ticket and does not call showLoading. Both
        // paths reply to this activity's onDataBack or onNoData.
        if (fromThirdLogin) {
            LoginManager.getInstance().loginWithSmsCode(phoneNumber, verifyCode, "", ticket, this);
        } else {
            showLoading();
            LoginManager.getInstance().loginWithSmsCode(phoneNumber, verifyCode, "", "", this);
        }
        // The trace event is logged on every submit, whatever the outcome.
        AppLogger.getInstance().logTrace("eventid:A_app_loginNumber_login");
    }

    /**
     * Handles the login reply from submitVerifyCode; the loading state is cleared before anything
     * else.
     */
    @Override
    public void onDataBack(int requestType, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), data}, this, changeQuickRedirect, false, 19388,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        if (data instanceof UserLoginState) {
            UserLoginState userLoginState = (UserLoginState) data;
            // An auto-registered user returns here and the screen stays open; every other reply
            // reaches finish below.
            if (userLoginState != null && userLoginState.autoRegister) {
                LogUtils.debug("jdoe onDataBack return  ");
                return;
            }

            // Navigates to backUrl only when LoginManager requests it and the URL is non-empty.
            if (LoginManager.getInstance().getNeedBackUrl() && userLoginState != null && !TextUtils.isEmpty(userLoginState.backUrl)) {
                new AppRouter().navigate(this, userLoginState.backUrl);
            }
        }
        // Data that is not a UserLoginState also closes the screen.
        this.finish();
    }

    /**
     * A login failure leaves the screen open so the user can retry; a null response only clears
     * the loading state.
     */
    @Override
    public void onNoData(int requestType, ResponseBase response) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), response}, this, changeQuickRedirect, false, 19389,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        if (null != response) {
            ToastUtils.showToastWithFallback(response.returnMsg);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; this screen calls LoginManager and WaterProofManager directly.
        return null;
    }

    @Override
    public void initData() {

    }

    /**
     * The dialog buttons, onCloseClick and onLoginStateChanged all close through this override, so
     * the timer is cancelled on each of those paths. The null check covers a finish before
     * initViews.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19390, new Class[0], void.class).isSupported) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.finish();
    }

    /**
     * Called from onLoginStateChanged(true). Either dialog button ends with this activity
     * finishing.
     */
    private void showRegisterSuccessDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19391, new Class[0], void.class).isSupported) {
            return;
        }
        // Nothing is shown once the activity is finishing, and an existing dialog instance is
        // reused.
        if (!isFinishing()) {
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog();
            }
            confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bindTitle(TextView titleTxt) {
                    if (PatchProxy.proxy(new Object[]{titleTxt}, this, changeQuickRedirect, false, 19404,
                            new Class[]{TextView.class}, void.class).isSupported) {
                        return;
                    }
                    titleTxt.setText("注册成功");
                }

                @Override
                public void bindContent(TextView contentTxt) {
                    if (PatchProxy.proxy(new Object[]{contentTxt}, this, changeQuickRedirect, false, 19405,
                            new Class[]{TextView.class}, void.class).isSupported) {
                        return;
                    }
                    contentTxt.setGravity(Gravity.CENTER);
                    contentTxt.setText("是否去设置登录密码");
                }

                @Override
                public void bindHorizontalDivider(View view) {

                }

                @Override
                public void bindConfirm(TextView mConfirmTxt) {
                    if (PatchProxy.proxy(new Object[]{mConfirmTxt}, this, changeQuickRedirect, false, 19406,
                            new Class[]{TextView.class}, void.class).isSupported) {
                        return;
                    }
                    mConfirmTxt.setText("设置密码");
                    mConfirmTxt.setTextColor(OtpLoginVerifyActivity.this.getResources().getColor(R.color.text_blue));
                    mConfirmTxt.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19408,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            // The dialog is dismissed before navigating, and the activity finishes
                            // whether the set-password route reports success or cancel.
                            confirmDialog.dismiss();
                            AppRouter appRouter = new AppRouter();
                            appRouter.navigate(OtpLoginVerifyActivity.this, "zaapp://zai.setpw.afterotp", null, new JumperListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onSuccess(Object data) {
                                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19409,
                                            new Class[]{Object.class}, void.class).isSupported) {
                                        return;
                                    }
                                    // This resolves to the activity's finish override, so the
                                    // countdown is cancelled as well.
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19410,
                                            new Class[0], void.class).isSupported) {
                                        return;
                                    }
                                    finish();
                                }
                            });
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

                @Override
                public void bindCancel(TextView mCancelTxt) {
                    if (PatchProxy.proxy(new Object[]{mCancelTxt}, this, changeQuickRedirect, false, 19407,
                            new Class[]{TextView.class}, void.class).isSupported) {
                        return;
                    }
                    mCancelTxt.setText("下次再说");
                    mCancelTxt.setTextColor(Color.parseColor("#464646"));
                    // Declining the password step dismisses the dialog and closes the screen with
                    // no further navigation.
                    mCancelTxt.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19411,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            confirmDialog.dismiss();
                            finish();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds the agreement sentence as one string and marks the two protocol names as coloured,
     * clickable ranges.
     */
    private void setupProtocolText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19392, new Class[0], void.class).isSupported) {
            return;
        }
        // Names come from the CMS config; the built-in defaults below apply when a bean or its
        // name is missing or empty.
        ProtocolBean protocolBean = GlobalConfigCmsManager.getInstance().getProtocol("memberProtocol");
        ProtocolBean privacyBean = GlobalConfigCmsManager.getInstance().getProtocol("privacyProtocol");
        String memberProtocol = "《示例保险会员服务协议》";
        String privacyProto = "《隐私声明》";

        if (protocolBean != null && !TextUtils.isEmpty(protocolBean.protocolName)) {
            memberProtocol = protocolBean.protocolName;
        }
        if (privacyBean != null && !TextUtils.isEmpty(privacyBean.protocolName)) {
            privacyProto = privacyBean.protocolName;
        }

        // The offsets must follow the order of the concatenation below. With the defaults, the
        // prefix is 11 characters, the member name 12 and the privacy name 6. That gives start =
        // 11, end = 23 and privacyEnd = 29, which is the full length.
        int start = "注册代表您已阅读并同意".length();
        int end = "注册代表您已阅读并同意".length() + memberProtocol.length();
        int privacyEnd = end + privacyProto.length();

        // Changing this prefix literal without the two length calls above would shift both ranges.
        String proto = "注册代表您已阅读并同意" + memberProtocol + privacyProto;

        SpannableString spannable = new SpannableString(proto);
        spannable.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 19412,
                        new Class[]{TextPaint.class}, void.class).isSupported) {
                    return;
                }
                super.updateDrawState(ds);
                // Only the underline is removed; the link colour comes from a separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 19413,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // The config is read again at click time, so the link follows the current URL; a
                // missing or blank URL falls back to the default.
                ProtocolBean protocolBean = GlobalConfigCmsManager.getInstance().getProtocol("memberProtocol");

                String url = "https://login.insurance.example/mobile/agreement.vm";
                if (protocolBean != null && !StringUtils.isBlank(protocolBean.protocolUrl)) {
                    url = protocolBean.protocolUrl;
                }
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(OtpLoginVerifyActivity.this, url);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour span covers the same start to end range as the member link.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#12c287")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 19414,
                        new Class[]{TextPaint.class}, void.class).isSupported) {
                    return;
                }
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 19415,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(widget, this);

                // Same fallback rule as the member link, using the privacy protocol entry.
                ProtocolBean protocolBean = GlobalConfigCmsManager.getInstance().getProtocol("privacyProtocol");

                String url = "https://m.insurance.example/other/register/privacyNotify";
                if (protocolBean != null && !StringUtils.isBlank(protocolBean.protocolUrl)) {
                    url = protocolBean.protocolUrl;
                }
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(OtpLoginVerifyActivity.this, url);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, end, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#12c287")), end, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        proxyTxt.setText(spannable);
        // Without LinkMovementMethod, taps on the text do not reach the ClickableSpan onClick
        // handlers.
        proxyTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The isFinishing check keeps a repeated close from calling finish twice.
     */
    @Override
    public void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19393, new Class[0], void.class).isSupported) {
            return;
        }
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * True shows the register-success dialog and stops the countdown; false closes the screen
     * unless it is already closing.
     */
    @Override
    public void onLoginStateChanged(boolean isLogined) {
        // The boolean is boxed as a Byte, 1 or 0, for the guard.
        if (PatchProxy.proxy(new Object[]{new Byte(isLogined ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19394,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (isLogined) {
            showRegisterSuccessDialog();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 19400, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the measured span covers the base class's
        // creation work; the end mark follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 19396, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            // A handled call returns the replacement's boolean instead of the key dispatch below.
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19395, new Class[0], void.class).isSupported) {
            return;
        }
        // The begin and end marks wrap only super.onRestart; onResume times its super call the
        // same way.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19399, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19397, new Class[0], void.class).isSupported) {
            return;
        }
        // Start and stop notify the application state monitor before delegating to the superclass.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19398, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
