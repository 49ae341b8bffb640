/*
 * Runs the phone-and-password login screen. The @BindView fields are filled from the layout, and
 * the phone field is pre-filled from the passed-in number or the stored user data. The login
 * button checks input through LoginPasswordController and then calls
 * LoginManager.loginWithPassword. When fromThirdLogin is set, the third-party ticket goes straight
 * into that request; otherwise a WaterProofManager check runs first and its did and token are sent
 * instead. LoginManager answers through the DataCallback methods, which hide the loading indicator
 * shown before the request. The other clicks clear the phone field or route to the OTP-login and
 * forgot-password screens.
 */
package com.minofen.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.password.KeyBoardBind;
import com.minofen.user.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.guidelogin.activity.ABLoginActivity;
import com.minofen.user.guidelogin.component.GuidLoginActionComponent;
import com.minofen.user.guidelogin.component.GuideLoginBottomComponent;
import com.minofen.user.guidelogin.component.GuideLoginTitleDesComponent;
import com.minofen.user.manager.AlipayHelper;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.manager.WaterProofManager;
import com.minofen.user.ui.widget.LoginPasswordController;
import com.minofen.waterproofsdk.api.ResultCallback;
import com.minofen.waterproofsdk.api.VerifyResult2;

/**
 * fromThirdLogin, phoneNumber and thirdLoginInfo are used here without being declared in this
 * class, so they come from ABLoginActivity's chain.
 */
@NBSInstrumented
public class LoginActivity extends ABLoginActivity implements DataCallback {
    /**
     * Same URI that initialize() returns as a literal, so changing one without the other makes
     * them disagree.
     */
    public static final String ACTION_URI = "zaapp://zai.login";
    /**
     * Handed to every PatchProxy.proxy call in this class; a method's own body runs only when the
     * returned result is not marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.action)
    GuidLoginActionComponent action;
    @BindView(R.id.guide_bottom_layout)
    GuideLoginBottomComponent bottomComponent;
    @BindView(R.id.userlogin_title)
    GuideLoginTitleDesComponent guideLoginTitleDesComponent;

    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.login_edit_password)
    EditText mPassWordEdit;
    @BindView(R.id.login_edit_phonenumber)
    EditText mPhoneNumEdit;
    @BindView(R.id.colose_pawsseword_edit_imge)
    ImageView mSwithPwEdit;
    /**
     * Built in initViews from the two edit fields, the login button and the toggle image; doLogin
     * calls validatePassword on it, so it must exist before the first click.
     */
    LoginPasswordController validator;
    @BindView(R.id.tv_newer_welfare)
    TextView tvNewerWelfare;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void initData() {
        // Guard pattern shared by the patched methods below: a supported proxy result ends the
        // method before its own body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19250, new Class[0],
                void.class).isSupported) {
            return;
        }
        showPrivateAgreementIfNeeded();
    }

    /**
     * Only drives the welfare label: it reads a CMSProgram stored under KEY_NEW_USER_WELFARE and
     * shows the name of its first material, or hides the label.
     */
    private void showPrivateAgreementIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19251,
                new Class[0], void.class).isSupported) {
            return;
        }
        CMSProgram cmsNewWelfareProgram = SpHelper.getObject("KEY_NEW_USER_WELFARE",
                CMSProgram.class);
        // A null program, a null list and an empty list all hide the label; a list of one named
        // item shows that name.
        if (cmsNewWelfareProgram != null && cmsNewWelfareProgram.getMaterialVOList() != null
                && cmsNewWelfareProgram.getMaterialVOList().size() >= 1) {
            // Only the first entry is read, and any later entries are ignored.
            CMSItem cmsTitle = (CMSItem) cmsNewWelfareProgram.getMaterialVOList().get(0);
            // A null item or an empty name hides the label instead of showing blank text.
            if (cmsTitle != null && !TextUtils.isEmpty(cmsTitle.getName())) {
                tvNewerWelfare.setText(cmsTitle.getName());
                tvNewerWelfare.setVisibility(View.VISIBLE);
            } else {
                tvNewerWelfare.setVisibility(View.GONE);
            }

        } else {
            tvNewerWelfare.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19252,
                new Class[0], void.class).isSupported) {
            return;
        }
        observeLoginCloseEvent();
        observeLoginSuccessEvent();
        action.setLoginActionOnclickBack(this);
        // The button text reflects the third-party binding flow, which also hides bottomComponent
        // in fillPhoneNumber.
        if (fromThirdLogin) {
            mLoginBtn.setText("登录并绑定账号");
        } else {
            mLoginBtn.setText("立即登录");
        }
        // An already logged-in user is routed to the previous level with CLEAR_TOP; the rest of
        // this setup still runs in this call.
        if (UserManager.getInstance().isLogin()) {
            AppRouter navigator = new AppRouter();
            navigator.navigate(this, "zaapp://zai.prev.level", null,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Must precede any login click, because doLogin dereferences validator.
        validator = new LoginPasswordController(this, mPhoneNumEdit, mPassWordEdit, mLoginBtn,
                mSwithPwEdit);
        getTitlebar().setVisibility(View.GONE);
        // The custom keyboard is bound before the phone is filled, and onBackPressed relies on
        // keyBoardBind having been set here.
        initKeyBoard();
        fillPhoneNumber();
        AlipayHelper.isAlipayInstalled(this);
    }

    /**
     * Set in initKeyBoard and read by onBackPressed to close the keyboard before the screen is
     * left.
     */
    KeyBoardBind keyBoardBind;

    private void initKeyBoard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19253,
                new Class[0], void.class).isSupported) {
            return;
        }
        keyBoardBind = new KeyBoardBind(this);
        // Only the password field is attached to the custom keyboard; the phone field keeps its
        // normal input.
        keyBoardBind.bindEditText(mPassWordEdit);
    }

    /**
     * Single handler for the four ids that LoginActivity_ViewBinding wires through debounced
     * listeners; ids outside these four fall through and do nothing.
     */
    @OnClick({R.id.login_btn, R.id.close_phonenum_edit_imge, R.id.login_stype_text, R.id.forget_pwd_btn})
    void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19254,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.login_btn) {
            doLogin();
        } else if (id == R.id.close_phonenum_edit_imge) {
            // Clearing to an empty string rather than null keeps the later getText().toString()
            // calls working.
            mPhoneNumEdit.setText("");
        } else if (id == R.id.login_stype_text) {
            goToOtpLogin();
            // This trace is logged right after the OTP navigation is requested, not after it
            // finishes.
            AppLogger.getInstance().logTrace("eventid:A_app_loginpassword_code");
        } else if (id == R.id.forget_pwd_btn) {
            goToForgetPassword();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A reused instance receives new extras here. setIntent comes before parseIntent so that later
     * getIntent() calls see the new intent, and the phone field is then refilled from the newly
     * parsed values.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 19255,
                new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent();
        fillPhoneNumber();
    }

    /**
     * A passed-in phoneNumber wins, and stored user data is used next; with neither, the field
     * keeps whatever text it already had.
     */
    private void fillPhoneNumber() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19256,
                new Class[0], void.class).isSupported) {
            return;
        }
        if (phoneNumber != null) {
            mPhoneNumEdit.setText(phoneNumber);
        } else {
            if (UserManager.getInstance().getUserData() != null) {
                String phone = UserManager.getInstance().getUserData().getPhoneNo();
                // A null phone leaves the field empty.
                mPhoneNumEdit.setText(phone == null ? "" : phone);
            }
        }
        // In the third-party flow the bottom component is hidden every time the form is refilled,
        // including from onNewIntent.
        if (fromThirdLogin) {
            bottomComponent.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike doLogin and goToForgetPassword, this path trims the phone before sending it, and it
     * also caches it under KEY_CASH_PHONE.
     */
    private void goToOtpLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19257,
                new Class[0], void.class).isSupported) {
            return;
        }
        String phone = mPhoneNumEdit.getText().toString().trim();
        Bundle bundle = new Bundle();
        // thirdLoginInfo is put into the bundle whether or not fromThirdLogin is set.
        bundle.putParcelable("THIRD_REGISTER_INFO", thirdLoginInfo);
        bundle.putString("PHONE_NUMBER", phone);
        SpHelper.putString("KEY_CASH_PHONE", phone);
        AppRouter appRouter = new AppRouter();
        // SINGLE_TOP with CLEAR_TOP lets an existing OTP screen be reused instead of stacking a
        // new one.
        appRouter.navigate(this, "zaapp://zai.otplogin", bundle,
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                new JumperListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19274, new Class[0],
                                void.class).isSupported) {
                            return;
                        }
                        super.onCancel();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19275,
                                new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        super.onSuccess(data);
                        // A login completed on the OTP screen also closes this one; onCancel only
                        // defers to super, so this screen stays open.
                        LoginActivity.this.finish();
                    }
                });
    }

    private void doLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19258,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Both values are sent untrimmed.
        String phone = mPhoneNumEdit.getText().toString();
        String pass = mPassWordEdit.getText().toString();
        // When validation fails, no request is made and no loading indicator is shown.
        if (validator.validatePassword()) {
            if (fromThirdLogin) {
                showLoading();
                // The third-party path skips verification, sends the ticket as the fourth argument
                // and passes empty strings where did and token would go.
                LoginManager.getInstance().loginWithPassword(phone, pass, "", thirdLoginInfo.ticket,
                        "", "", this);
            } else {
                // showLoading is deferred until the verification result arrives, so nothing needs
                // hiding if the check ends early.
                WaterProofManager.getInstance().validate(this,
                        WaterProofManager.ValidateType.COMMON_LOGIN, new ResultCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResult(VerifyResult2 result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19276,
                                        new Class[]{VerifyResult2.class}, void.class).isSupported) {
                                    return;
                                }

                                // A null result ends the attempt without a request.
                                if (result == null) {
                                    return;
                                }

                                // Result code 103 also ends the attempt before any loading or
                                // request.
                                if (result.code == 103) {
                                    return;
                                }

                                LoginActivity.this.showLoading();
                                // The verification result's did and token take the fifth and sixth
                                // positions, and this activity receives the reply through
                                // DataCallback.
                                LoginManager.getInstance().loginWithPassword(phone, pass, "", "", result.did, result.token, LoginActivity.this);
                                // The trace is logged only on this verified path, not for the
                                // third-party path.
                                AppLogger.getInstance().logTrace("eventid:A_loginpassword");

                            }

                        }

                );
            }
        }
    }

    /**
     * Failure reply: loading is always hidden, and the server's returnMsg is toasted only when a
     * response object exists; requestId is not used.
     */
    @Override
    public void onNoData(int requestId, ResponseBase resp) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), resp}, this, changeQuickRedirect, false, 19259,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        if (resp != null) {
            ToastUtils.showToastWithFallback(resp.returnMsg);
        }
    }

    /**
     * Success reply: after hiding loading, the result handling is left to
     * LoginManager.handleLoginResult with this activity as context.
     */
    @Override
    public void onDataBack(int requestId, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 19260,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        LoginManager.getInstance().handleLoginResult(this, data);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19261,
                new Class[0], void.class).isSupported) {
            return;
        }
        super.finish();
    }

    /**
     * The phone is sent raw under user_phone, and -1 is passed as the flags value.
     */
    private void goToForgetPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19262,
                new Class[0], void.class).isSupported) {
            return;
        }
        AppLogger.getInstance().logTrace("eventid:A_app_loginpassword_forget");

        Bundle bundle = new Bundle();
        bundle.putString("user_phone", mPhoneNumEdit.getText().toString());

        // Both callbacks only defer to super, so this screen stays open whether the reset succeeds
        // or is cancelled.
        new AppRouter().navigate(this, "zaapp://zai.forgetpw", bundle, -1, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19277, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                super.onSuccess(data);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19278, new Class[0], void.class).isSupported) {
                    return;
                }
                super.onCancel();
            }
        });

    }

    /**
     * The first back press closes the custom keyboard when it is showing; only a press with it
     * hidden leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19263,
                new Class[0], void.class).isSupported) {
            return;
        }
        if (keyBoardBind.isKeyboardShowing()) {
            keyBoardBind.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The request code and data are forwarded to bottomComponent's QqLoginer before super when
     * both exist; resultCode is not passed on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 19264, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (bottomComponent != null && bottomComponent.getQqLoginer() != null) {
            bottomComponent.getQqLoginer().onActivityResult(requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The isFinishing check stops finish from running twice when this and onLoginStateChanged fire
     * close together.
     */
    @Override
    public void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19265,
                new Class[0], void.class).isSupported) {
            return;
        }
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Any state change, login or logout, closes the screen; the boolean is packed as a Byte of 1
     * or 0 only for the proxy call.
     */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                19266, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19267,
                new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
    }

    /**
     * No presenter is used; login requests go through LoginManager with this activity as the
     * callback.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String initialize() {
        return "zaapp://zai.login";
    }

    /**
     * startTracing runs before super and activityCreateEndIns after it, so the super call falls
     * inside the measured span; the same bracketing is used in onRestart, onResume and onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19273,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * On a patched call the proxy's boxed Boolean is returned in place of the normal key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19269, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19268,
                new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19272,
                new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19270,
                new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19271,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Only the stop is reported, before super, with no end marker as the other lifecycle
        // methods have.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
