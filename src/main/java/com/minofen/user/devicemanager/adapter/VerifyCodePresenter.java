/*
 * Drives the device-verification screen: it shows the session phone number masked, sends an SMS
 * code, and submits the code the user enters. sendCode disables the send button and issues the
 * request. onSendCodeResult then either starts a 60-second countdown on the button or re-enables
 * it. submitCode checks the code length, issues the captcha request, and marks the state as
 * submitted. onVerified finishes the activity on success or clears that state on failure. Both
 * requests go through activity.presenter cast to DeviceListRequest.
 */
package com.minofen.user.devicemanager.adapter;

import android.os.CountDownTimer;
import android.text.InputType;

import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.devicemanager.activity.DeviceVerifyActivity;
import com.minofen.user.devicemanager.request.DeviceListRequest;
import com.minofen.user.manager.LoginSession;

public class VerifyCodePresenter {
    private CountDownTimer countDownTimer;
    private DeviceVerifyActivity activity;
    /**
     * 0 means nothing is pending. submitCode sets it to 1, and onVerified sets it back to 0 on
     * failure.
     */
    private int verifyState = 0;

    public VerifyCodePresenter(DeviceVerifyActivity activity) {
        this.activity = activity;
    }

    // Hides the 4th to 7th digit of a valid phone number.
    private String maskPhone(String phone) {
        if (!PhoneUtils.isValidPhone(phone)) {
            return phone;
        }
        char[] cc = phone.toCharArray();
        for (int i = 0; i < phone.length(); i++) {
            // Indexes 3 to 6 are replaced, so "12345678901" becomes "123****8901".
            if (2 < i && i < 7) {
                cc[i] = '*';
            }
        }

        return new String(cc);
    }

    private boolean checkResponse(int state, String message) {
        // Progress is hidden on every response, whether it succeeded or not.
        activity.hideProgress();
        if (state == 0) {
            return true;
        }

        ToastUtils.showToastWithFallback(message);

        return false;
    }

    private void createCountDownTimer() {
        // Runs 60000 ms and ticks every 1000 ms. Integer division turns 59999 ms into "59S".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activity.mTvGetvcode.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                activity.mTvGetvcode.setText("获取验证码");
                activity.mTvGetvcode.setEnabled(true);
            }
        };

    }

    /**
     * The button is always re-enabled. If no countdown was ever created, the method returns before
     * the text reset and the failure toast.
     */
    private void resetSendState() {
        activity.mTvGetvcode.setEnabled(true);

        if (countDownTimer == null) {
            return;
        }

        countDownTimer.cancel();
        activity.mTvGetvcode.setText("获取验证码");
        ToastUtils.showToastWithFallback("获取验证码失败， 请重试");
    }

    private void startCountdown() {
        // A fresh timer is created for each successful send and replaces the stored one.
        createCountDownTimer();
        countDownTimer.start();
        ToastUtils.showToastWithFallback("短信验证码已发送");
    }

    public VerifyCodePresenter setup() {
        activity.setTitle("设备验证");
        activity.mTvPhoneNo.setText(maskPhone(LoginSession.instance.getPhoneNo()));
        activity.mEtCaptcha.setInputType(InputType.TYPE_CLASS_NUMBER);
        return this;
    }

    public boolean onVerified(int state, String s) {
        if (checkResponse(state, s)) {
            activity.verified = true;
            activity.finish();
        }else {
            verifyState = 0;
        }

        return true;
    }

    public boolean isSubmitted() {
        return verifyState == 1;
    }

    public boolean onSendCodeResult(int state, String message) {
        // checkResponse hides the progress again, so it is hidden twice on this path.
        activity.hideProgress();

        if (checkResponse(state, message)) {
            startCountdown();

        } else {
            resetSendState();
        }

        return true;
    }

    public void sendCode() {
        activity.showProgress();

        String phone = LoginSession.instance.getPhoneNo();
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToastWithFallback("错误的手机号码， 请重新登录");
            activity.hideProgress();
            return;
        }

        // The cast throws ClassCastException if the activity's presenter is not a
        // DeviceListRequest.
        DeviceListRequest r = (DeviceListRequest) activity.presenter;
        r.sendVerifyCode(3, phone, "", 8, activity);

        // The button stays disabled until the countdown finishes or the send fails.
        activity.mTvGetvcode.setEnabled(false);

        activity.showProgress();
    }

    public void submitCode() {
        activity.showProgress();

        String captcha = activity.mEtCaptcha.getText().toString().trim();
        // Only a trimmed length under 4 is rejected here. Digits-only entry comes from the input
        // type set in setup.
        if (captcha.length() < 4) {
            ToastUtils.showToastWithFallback("请输入正确的验证码");
            activity.hideProgress();
            return;
        }

        DeviceListRequest r = (DeviceListRequest) activity.presenter;
        r.loadDeviceListByCaptcha(1, captcha, activity);
        // The state is set after the request is issued, and a failed onVerified clears it back to
        // 0.
        verifyState = 1;

        activity.showProgress();
    }
}
