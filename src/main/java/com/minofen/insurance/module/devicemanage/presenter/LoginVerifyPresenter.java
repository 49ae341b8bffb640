package com.minofen.insurance.module.devicemanage.presenter;

import android.os.CountDownTimer;
import android.text.InputType;

import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.module.devicemanage.fragment.LoginVerifyFragment;

/**
 * The new device check: the user's phone number is shown masked, an SMS code is sent to it (the
 * send button then counts down 60 s), and the entered code binds this device; once bound, the
 * user's account is asked for again and the page closes when it arrives.
 */
public class LoginVerifyPresenter {

    /** The SMS code's type for the device check. */
    private static final int CAPTCHA_TYPE_DEVICE = 8;

    private final LoginVerifyFragment fragment;
    private CountDownTimer timer;

    public LoginVerifyPresenter(LoginVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public LoginVerifyPresenter init() {
        fragment.mTvPhoneNo.setText(maskPhone(phoneNumber()));
        fragment.mEtCaptcha.setInputType(InputType.TYPE_CLASS_NUMBER);
        return this;
    }

    private String phoneNumber() {
        return fragment.getServiceDataMgr().getUserData().getPhoneNumber();
    }

    /**
     * The digits at positions 3 to 6 become '*': 13812345678 shows as 138****5678.
     */
    static String maskPhone(String number) {
        if (number == null || number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(7);
    }

    public void requestVerifyCode() {
        fragment.mTvGetvcode.setEnabled(false);
        fragment.getServiceDataMgr().getPhoneVerifyNumber(phoneNumber(), "", CAPTCHA_TYPE_DEVICE);
    }

    public void submitVerifyCode() {
        String code = fragment.mEtCaptcha.getText().toString().trim();
        if (code.length() < 4) {
            fragment.toShowProgress(false);
            ToastUtils.showToastWithFallback("请输入正确的验证码");
            return;
        }
        fragment.getModuleDataServiceMgr().requestBindDevice("BIND_DEVICE", code);
    }

    /**
     * The answer to the code's sending: on success the send button counts down, else it comes back.
     */
    public boolean handleRequestResult(int resultCode, String resultMsg) {
        if (resultCode == 0) {
            startCountdown();
            ToastUtils.showToastWithFallback("短信验证码已发送");
        } else {
            fragment.mTvGetvcode.setEnabled(true);
            ToastUtils.showToastWithFallback(resultMsg);
        }
        return true;
    }

    /**
     * The answer to the binding: once bound, the account is asked for again (its answer closes the
     * page); else the message is shown.
     */
    public boolean handleBindDeviceResult(int resultCode, String resultMsg) {
        if (resultCode == 0) {
            if (timer != null) {
                timer.cancel();
                timer = null;
                fragment.mTvGetvcode.setText("获取验证码");
                fragment.mTvGetvcode.setEnabled(true);
            }
            fragment.getServiceDataMgr().getUserAccountInfo(null);
        } else {
            fragment.toShowProgress(false);
            ToastUtils.showToastWithFallback(resultMsg);
        }
        return true;
    }

    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                fragment.mTvGetvcode.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                fragment.mTvGetvcode.setText("获取验证码");
                fragment.mTvGetvcode.setEnabled(true);
            }
        };
        timer.start();
    }
}
