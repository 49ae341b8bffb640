/*
 * Verifies the signed-in user's identity with an SMS code before opening the password-reset
 * screen. Tapping the getCaptcha view calls requestCaptcha, which checks the user's stored phone
 * number, sends request 1 through the PapaApi presenter and disables the view. When request 1
 * succeeds, onDataBack starts a 60-second countdown that re-enables the view at the end; when it
 * fails, onNoData re-enables it at once. The confirm button sends a six-character code as request
 * 2, and success routes to the reset URI. Most methods first let PatchProxy take over the call,
 * and the lifecycle overrides wrap the superclass calls in NBS instrumentation.
 */
package com.minofen.policy.insurance.papa.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.ViewHelper;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.api.PapaApi;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class PapaCaptchaActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://papa.verify.code";
    /**
     * Every PatchProxy.proxy call in the outer class passes this field; when a method is
     * redirected, the result's isSupported is true and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created only after request 1 succeeds, so it stays null until then, which is why onDestroy
     * checks for null before cancelling.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.et)
    EditText mEt;
    /**
     * Serves as both the countdown label and the view that asks for a code; its enabled state
     * decides whether another send can start from the UI.
     */
    @BindView(R.id.getCaptcha)
    TextView mTvCode;
    @BindView(R.id.toptv)
    TextView mTopTv;

    private ViewHelper titleBar;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_captcha;
    }

    @Override
    public BasePresenter createPresenter() {
        // onClick and requestCaptcha cast presenter to PapaApi, which holds only because this
        // returns initialize().
        return initialize();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // When a patch handles this method, the title and the masked phone header are not set
        // here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11319, new Class[0], void.class).isSupported) {
            return;
        }
        titleBar = (ViewHelper) new ViewHelper(this).showMessageAndReset("验证身份");
        // The header shows only the masked form; each request reads the raw number from
        // UserManager again.
        mTopTv.setText("验证码发送至" + maskPhoneNo(UserManager.getInstance().getUserData().getPhoneNo()));
    }

    public PapaApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11320, new Class[0],
                PapaApi.class);
        if (result.isSupported) {
            return (PapaApi) result.result;
        }
        return new PapaApi(this);
    }

    @Override
    public void onDataBack(int requestNO, Object data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestNO), data}, this, changeQuickRedirect, false, 11321,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // The loading indicator is hidden for either request, and requestNO picks the follow-up: 1
        // is the send from requestCaptcha, 2 is the check from onClick.
        hideLoading();
        switch (requestNO) {
            case 1:
                ToastUtils.showToastWithFallback("验证码获取成功");
                // A new timer is built for each successful send; mTvCode stays disabled until its
                // onFinish, so a second send cannot start from the view while one is counting.
                buildCountDownTimer();
                countDownTimer.start();
                break;

            //验证码验证正确后
            case 2:
                (new AppRouter()).navigate(context, "zaapp://papa.password.reset");
                break;
        }
    }

    @OnClick({R.id.btn_confirm, R.id.getCaptcha})
    void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11322, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // length() counts characters, not digits, so any six characters pass; five characters
            // show the toast and send nothing.
            if (mEt.length() != 6) {
                ToastUtils.showToastWithFallback("请输入6位验证码");
            } else {
                ((PapaApi)presenter).verifyMobileCode(
                        2,
                        UserManager.getInstance().getUserData().getPhoneNo(),
                        mEt.getText().toString(),
                        this);
            }
        } else if (id == R.id.getCaptcha) {
            requestCaptcha();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void requestCaptcha() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11323, new Class[0], void.class).isSupported) {
            return;
        }
        String phoneNo = UserManager.getInstance().getUserData().getPhoneNo();
        // An invalid stored number stops here before the view is disabled, so nothing is sent and
        // the user can tap again.
        if (!PhoneUtils.isValidPhone(phoneNo)) {
            ToastUtils.showToastWithFallback("错误的手机号码， 请重新登录");
            return;
        }
        ((PapaApi)presenter).sendVerifyCode(1, phoneNo, "", 9, this);
        // Disabled right after sending so repeated taps don't send again; it is re-enabled only by
        // onNoData for request 1 or by the timer's onFinish.
        mTvCode.setEnabled(false);
    }

    private void buildCountDownTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11324, new Class[0], void.class).isSupported) {
            return;
        }
        // Counts down 60 000 ms in total with a tick every 1 000 ms.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{Long.valueOf(millisUntilFinished)}, this, changeQuickRedirect, false, 11333,
                        new Class[]{long.class}, void.class).isSupported) {
                    return;
                }
                // Integer division of the remaining milliseconds: 59 500 ms shows "59S" and 1 500
                // ms shows "1S".
                mTvCode.setText((millisUntilFinished / 1000) + "S");
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11334, new Class[0], void.class).isSupported) {
                    return;
                }
                // Restores the label and ends the disabled span that began in requestCaptcha.
                mTvCode.setText("获取验证码");
                mTvCode.setEnabled(true);
            }
        };
    }

    private String maskPhoneNo(String phone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 11325,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Numbers that fail PhoneUtils.isValidPhone come back unchanged, with nothing masked.
        if (!PhoneUtils.isValidPhone(phone)) {
            return phone;
        }
        char[] ch = phone.toCharArray();
        // hide the 4th to 7th digits
        for (int i = 0; i < phone.length(); i++) {
            // For an 11-digit number, indices 0 to 2 and 7 to 10 are kept and four asterisks fill
            // indices 3 to 6.
            if (2 < i && i < 7) {
                ch[i] = '*';
            }
        }
        return new String(ch);
    }

    @Override
    public void onNoData(int requestNO, ResponseBase data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestNO), data}, this, changeQuickRedirect, false, 11326,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        // Only a failed send re-enables mTvCode; a failed verify leaves the view as it was and
        // only shows the server's returnMsg.
        if (requestNO == 1) {
            mTvCode.setEnabled(true);
        }
        ToastUtils.showToastWithFallback(data.returnMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11332, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and its end hook runs after it, so the base class
        // setup falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect,
                false, 11328, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is reported to NBS first; the value returned is the superclass's.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11327, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11331, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11329, new Class[0], void.class).isSupported) {
            return;
        }
        // Start and stop are reported to NBSApplicationStateMonitor before the superclass calls
        // run.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11330, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps onTick and onFinish from writing to mTvCode after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
