/*
 * Runs the phone-number login screen, where the user enters a number and then requests an SMS
 * code, switches to password login, or starts one-tap login. Requesting a code validates the
 * number, starts a new-user lookup through sendSmsCode, runs the WaterProofManager check, and then
 * calls bindChannel. The bindChannel reply, or any failure other than return codes 416 and 421,
 * opens the code entry screen through goToVerify. checkNewUser and sendCodeRequest pass data to
 * goToVerify only through newUserMap and requestedPhone. Each method first offers its call to
 * PatchProxy and returns early when that call reports it handled the call.
 */
package com.minofen.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.data.GetSmsCodeInfo;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.guidelogin.activity.ABLoginActivity;
import com.minofen.user.guidelogin.component.GuidLoginActionComponent;
import com.minofen.user.guidelogin.component.GuideLoginBottomComponent;
import com.minofen.user.guidelogin.component.GuideLoginTitleDesComponent;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.OneKeyLoginHelper;
import com.minofen.user.manager.WaterProofManager;
import com.minofen.user.ui.widget.MobileFormatEditText;
import com.minofen.user.ui.widget.MobileNumberValidator;
import com.minofen.waterproofsdk.api.ResultCallback;
import com.minofen.waterproofsdk.api.VerifyResult2;

import java.util.HashMap;

/**
 * Login replies sent to this activity as a DataCallback go to LoginManager.handleLoginResult. A
 * successful jump to another login screen or any login state change closes it.
 */
@NBSInstrumented
public class OtpLoginActivity extends ABLoginActivity implements DataCallback {
    /**
     * initialize returns this string as the screen's route. The other screens it opens use routes
     * in the same scheme.
     */
    public static final String ACTION_URI = "zaapp://zai.otplogin";
    /**
     * Every PatchProxy.proxy call in this class reads this field. Each anonymous callback declares
     * its own field with the same name, and inside that callback its own field hides this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.dele_phone_layout)
    View mDelePhoneView;
    @BindView(R.id.get_ver_code_btn)
    Button mGetVerCode;
    @BindView(R.id.goto_common_login_btn)
    TextView mGotoCommonLogin;

    @BindView(R.id.phone_edit)
    MobileFormatEditText mPhoneEdit;
    @BindView(R.id.tv_newer_welfare)
    TextView tvNewerWelfare;

    @BindView(R.id.userlogin_title)
    GuideLoginTitleDesComponent guideLoginTitleDesComponent;
    @BindView(R.id.guide_bottom_layout)
    GuideLoginBottomComponent bottomComponent;
    @BindView(R.id.action)
    GuidLoginActionComponent action;

    @BindView(R.id.line_other)
    View otherLine;
    @BindView(R.id.jiguang_login_btn)
    View jiguangLogin;

    /**
     * initViews builds this from the phone field and the code button. sendVerCode sends nothing
     * unless validateMobile returns true.
     */
    MobileNumberValidator smsCodeHelper;
    /**
     * Maps a phone number to its new-user flag. checkNewUser fills it; goToVerify reads it for the
     * number the code was requested for.
     */
    HashMap<String, Boolean> newUserMap = new HashMap<>();
    /**
     * The number the latest bind request was sent for; goToVerify opens the verify screen with it.
     */
    private String requestedPhone;

    @Override
    public String initialize() {
        return ACTION_URI;
    }

    /**
     * No presenter is created. Requests go straight to LoginManager with callbacks, and this class
     * is itself a DataCallback.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.actity_otp_login_layout;
    }

    /**
     * Listens for close events every time, but for login success events only when
     * needLoginSuccessDisposable is set. It then routes the action component's clicks back here
     * and applies the state taken from the intent.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (needLoginSuccessDisposable) {
            observeLoginSuccessEvent();
        }
        observeLoginCloseEvent();
        action.setLoginActionOnclickBack(this);
        smsCodeHelper = new MobileNumberValidator(this, mPhoneEdit, mGetVerCode);
        getTitlebar().menuArea.setVisibility(View.GONE);
        refreshLoginViews();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showPrivateAgreementIfNeeded();
    }

    /**
     * Fills tvNewerWelfare with the name of the first item of the CMSProgram cached under
     * KEY_NEW_USER_WELFARE. For example, no cached program, an empty material list, or a first
     * item named "" each hide the label. A first item with a non-empty name shows that name.
     */
    private void showPrivateAgreementIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CMSProgram cmsProgram = SpHelper.getObject("KEY_NEW_USER_WELFARE", CMSProgram.class);

        if (cmsProgram == null || cmsProgram.getMaterialVOList() == null
                || cmsProgram.getMaterialVOList().size() < 1) {
            tvNewerWelfare.setVisibility(View.GONE);
            return;
        }
        CMSItem cmsItem = cmsProgram.getMaterialVOList().get(0);

        if (cmsItem == null || TextUtils.isEmpty(cmsItem.getName())) {
            tvNewerWelfare.setVisibility(View.GONE);
            return;
        }
        tvNewerWelfare.setText(cmsItem.getName());
        tvNewerWelfare.setVisibility(View.VISIBLE);

    }

    /**
     * Dispatches on the view id. For three of the buttons a trace event is logged after the action
     * has started. Clearing the phone field logs nothing.
     */
    @OnClick({R.id.goto_common_login_btn, R.id.dele_phone_layout, R.id.get_ver_code_btn, R.id.jiguang_login_btn})
    void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19346, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.goto_common_login_btn) {
            gotoCommonLogin();
            AppLogger.getInstance().logTrace("eventid:A_app_loginNumber_password");
        } else if (id == R.id.dele_phone_layout) {
            mPhoneEdit.setText("");
        } else if (id == R.id.get_ver_code_btn) {
            sendVerCode();
            AppLogger.getInstance().logTrace("eventid:A_app_loginNumber_code");
        } else if (id == R.id.jiguang_login_btn) {
            fastLogin();
            AppLogger.getInstance().logTrace("eventid:A_app_loginNumber_phone");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 19347, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // setIntent makes getIntent return the new intent from here on. refreshLoginViews runs
        // after parseIntent so it sees phoneNumber and fromThirdLogin as they stand after parsing.
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent();
        refreshLoginViews();
    }

    /**
     * The first block sets the bottom component, the divider and the jiguang button together. The
     * second block then decides the divider and the button again, so only bottomComponent keeps
     * the value from the first block.
     */
    private void refreshLoginViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (phoneNumber != null) {
            // Appending "" turns phoneNumber into its string form for setText. A null phoneNumber
            // leaves the field as it is.
            mPhoneEdit.setText(phoneNumber + "");
        }

        if (fromThirdLogin) {
            bottomComponent.setVisibility(View.GONE);
            otherLine.setVisibility(View.GONE);
            jiguangLogin.setVisibility(View.GONE);
        } else {
            bottomComponent.setVisibility(View.VISIBLE);
            otherLine.setVisibility(View.VISIBLE);
            jiguangLogin.setVisibility(View.VISIBLE);
        }


        // A missing preference counts as true. For example, fromThirdLogin false with the
        // preference false shows the bottom component but hides the divider and the jiguang
        // button.
        boolean jiguangMarketOn = PreferenceCache.instance.getBoolean("jiguang_cms_login", true);
        if (fromThirdLogin || !jiguangMarketOn) {
            otherLine.setVisibility(View.GONE);
            jiguangLogin.setVisibility(View.GONE);
        } else {
            otherLine.setVisibility(View.VISIBLE);
            jiguangLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the typed number and thirdLoginInfo to the password login route and also caches the
     * number under KEY_CASH_PHONE. This screen finishes only in onSuccess. onCancel leaves it
     * open.
     */
    private void gotoCommonLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final String phoneNumberStr = mPhoneEdit.getContentText();
        Bundle args = new Bundle();
        args.putParcelable("THIRD_REGISTER_INFO", thirdLoginInfo);
        args.putString("PHONE_NUMBER", phoneNumberStr);
        SpHelper.putString("KEY_CASH_PHONE", phoneNumberStr);
        AppRouter router = new AppRouter();
        router.navigate(this, "zaapp://zai.login", args, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 19366, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(object);
                OtpLoginActivity.this.finish();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19365, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();

            }
        });

    }


    /**
     * Asks sendSmsCode whether the number belongs to a new user and stores the answer in
     * newUserMap.
     */
    private void checkNewUser(final String phoneNum) {
        if (PatchProxy.proxy(new Object[]{phoneNum}, this, changeQuickRedirect, false, 19350, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The entry is seeded with false before the request. goToVerify therefore reads false
        // unless a GetSmsCodeInfo reply has already replaced it.
        newUserMap.put(phoneNum, false);
        LoginManager.getInstance().sendSmsCode(phoneNum, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, final Object object) {
                if (PatchProxy.proxy(new Object[]{requestId, object}, this, changeQuickRedirect, false, 19367, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null reply, or an object of another type, leaves the seeded false in place.
                // onNoData below changes nothing either.
                if (object != null && (object instanceof GetSmsCodeInfo)) {
                    GetSmsCodeInfo sendCodeInfo = (GetSmsCodeInfo) object;
                    newUserMap.put(phoneNum, sendCodeInfo.newUser);
                }

            }

            @Override
            public void onNoData(int requestId, ResponseBase data) {
            }
        });
    }

    /**
     * Sends the bind request using the did and token from the WaterProofManager check. It shows
     * the loading state until a reply comes back.
     */
    private void sendCodeRequest(String phoneNum, String did, String tk) {
        if (PatchProxy.proxy(new Object[]{phoneNum, did, tk}, this, changeQuickRedirect, false, 19351, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        // Stored before the request so that goToVerify opens the screen for the number actually
        // sent, even if the field is edited while the request is in flight.
        requestedPhone = phoneNum;
        LoginManager.getInstance().bindChannel(phoneNum, "101", did, tk, 2, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, final Object object) {
                if (PatchProxy.proxy(new Object[]{requestId, object}, this, changeQuickRedirect, false, 19368, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the code entry screen is opened first and the loading state is hidden
                // afterwards.
                goToVerify();
                hideLoading();
            }

            @Override
            public void onNoData(int requestId, ResponseBase data) {
                if (PatchProxy.proxy(new Object[]{requestId, data}, this, changeQuickRedirect, false, 19369, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // A null response only hides loading. Return code 416 or 421 shows the message and
                // keeps the user here. Any other code shows the message and still opens the code
                // entry screen.
                if (data != null) {
                    if (data.returnCode == 416 || data.returnCode == 421) {
                        ToastUtils.showToastWithFallback(data.returnMsg);
                    } else {
                        ToastUtils.showToastWithFallback(data.returnMsg);
                        goToVerify();
                    }
                }
            }
        });
    }

    /**
     * Nothing happens unless validateMobile accepts the field. checkNewUser starts at once and
     * runs alongside the WaterProofManager check, so its reply may or may not arrive before
     * goToVerify reads the flag.
     */
    private void sendVerCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (smsCodeHelper.validateMobile()) {
            final String phone = mPhoneEdit.getContentText();
            checkNewUser(phone);

            WaterProofManager.getInstance().validate(this, WaterProofManager.ValidateType.GET_SMS_CODE, new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(VerifyResult2 result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19370, new Class[]{VerifyResult2.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    hideLoading();
                    // A null result stops here, and so does result code 103. Any other code sends
                    // the bind request with the result's did and token.
                    if (result == null) {
                        return;
                    }
                    if (result.code != 103) {
                        sendCodeRequest(phone, result.did, result.token);
                    }
                }
            });
        }
    }

    /**
     * Opens the code entry screen with the number the code was requested for, the third-party info
     * and the new-user flag. Any exception while building or navigating is swallowed, and the user stays
     * on this screen.
     */
    private void goToVerify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Uses requestedPhone rather than the field's current text. The new-user flag is
            // whatever checkNewUser last stored for that number.
            final String phoneNumberStr = requestedPhone;
            Bundle args = new Bundle();
            args.putParcelable("THIRD_REGISTER_INFO", thirdLoginInfo);
            args.putString("PHONE_NUMBER", phoneNumberStr);
            args.putBoolean("KEY_IS_NEW_USER", newUserMap.get(phoneNumberStr));
            AppRouter router = new AppRouter();
            // Passes -1 as the flags argument. The screen finishes only when navigation reports
            // success.
            router.navigate(this, "zaapp://zai.otplogin.verify", args, -1, new JumperListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object object) {
                    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 19372, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onSuccess(object);
                    OtpLoginActivity.this.finish();
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19371, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onCancel();

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Hides loading and hands the reply to LoginManager.handleLoginResult along with this
     * activity.
     */
    @Override
    public void onDataBack(int requestId, Object object) {
        if (PatchProxy.proxy(new Object[]{requestId, object}, this, changeQuickRedirect, false, 19354, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        hideLoading();
        LoginManager.getInstance().handleLoginResult(this, object);
    }

    /**
     * Only a non-null response produces a toast with its returnMsg. A null one is ignored.
     */
    @Override
    public void onNoData(int requestId, final ResponseBase data) {
        if (PatchProxy.proxy(new Object[]{requestId, data}, this, changeQuickRedirect, false, 19355, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            ToastUtils.showToastWithFallback(data.returnMsg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 19356, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result goes to the bottom component's getQqLoginer, when one exists, before the
        // superclass sees it.
        if (bottomComponent != null && bottomComponent.getQqLoginer() != null) {
            bottomComponent.getQqLoginer().onActivityResult(requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts one-tap login with loading shown. Each of the four callbacks hides loading. Failure
     * and error show errMsg, cancel shows nothing, and success passes the UserLoginState to
     * handleLoginResult.
     */
    private void fastLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        OneKeyLoginHelper.startFastLoginDefault(this, new OneKeyLoginHelper.FastLoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFastLoginFailed(String errMsg) {
                if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 19373, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                ToastUtils.showToastWithFallback(errMsg);
            }

            @Override
            public void onFastLoginCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19374, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
            }

            @Override
            public void onLoginSuccess(UserLoginState result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19375, new Class[]{UserLoginState.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                LoginManager.getInstance().handleLoginResult(OtpLoginActivity.this, result);
            }

            @Override
            public void onLoginError(String errMsg) {
                if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 19376, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                ToastUtils.showToastWithFallback(errMsg);
            }
        }, null, null, null);

        // The trace is logged as soon as the flow starts, whatever its outcome.
        AppLogger.getInstance().logTrace("eventid:A_Phone_FastLogin");
    }

    /**
     * Either value of isLogin closes the screen. The isFinishing check avoids calling finish a
     * second time.
     */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19358, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Tracing starts before super.onCreate and the create-end mark comes after it, so the timing
     * covers the superclass setup.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 19364, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * When PatchProxy handles the call, its boolean result is returned as the key handling result.
     * Otherwise the key is recorded and the superclass decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 19361, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Each lifecycle override wraps its superclass call in the matching NBSAppInstrumentation
     * begin and end calls, or the application-state monitor calls.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
