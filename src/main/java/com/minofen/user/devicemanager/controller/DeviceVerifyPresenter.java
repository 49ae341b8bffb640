/*
 * Drives the device-verification screen: it shows the title and a masked phone number, requests an
 * SMS code, runs a 60-second countdown on the get-code button and submits the typed code. Requests
 * go out through the activity's presenter cast to DeviceApi. Their outcomes come back through
 * onSendCodeResult and onVerifyResult, and both go through checkResponse, where scene 0 means
 * success and any other scene toasts the returned text. The state field marks a code as submitted:
 * verifyCode sets it to 1, a failed verify result resets it to 0, and isVerified reads it. A
 * successful verify sets the activity's verified flag and finishes the activity.
 */
package com.minofen.user.devicemanager.controller;

import android.os.CountDownTimer;
import android.text.InputType;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.devicemanager.activity.DeviceVerifyActivity;
import com.minofen.user.devicemanager.request.DeviceApi;
import com.minofen.user.manager.UserLoginManager;

public class DeviceVerifyPresenter {
    // Hot-fix redirect used by Robust patches
    public static ChangeQuickRedirect changeQuickRedirect;
    private DeviceVerifyActivity activity;
    /**
     * Stays null until the first successful send, which is what onSendFailed checks.
     */
    private CountDownTimer timer;
    /**
     * 0 means no code is pending; 1 means a code has been submitted.
     */
    private int state = 0;

    public DeviceVerifyPresenter(DeviceVerifyActivity viewBase) {
        this.activity = viewBase;
    }

    public DeviceVerifyPresenter initView() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17769, new Class[0], DeviceVerifyPresenter.class);
        if (patchResult.isSupported) {
            return (DeviceVerifyPresenter) patchResult.result;
        }
        activity.showTitle("设备验证");
        activity.mTvPhoneNo.setText(maskPhone(UserLoginManager.instance.getPhoneNo()));
        // Limits the captcha field to number input.
        activity.mEtCaptcha.setInputType(InputType.TYPE_CLASS_NUMBER);
        return this;
    }

    // Replaces the characters at positions 3 to 6 of a valid phone number with '*'
    private String maskPhone(String number) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{number}, this, changeQuickRedirect, false, 17770, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // A number that fails validation is shown unmasked.
        if (!PhoneUtils.isValidPhone(number)) {
            return number;
        }
        char[] chars = number.toCharArray();
        for (int i = 0; i < number.length(); ++i) {
            // Indices 3 to 6 are masked, so the 11-digit "12345678901" becomes "123****8901".
            if (2 < i && i < 7) {
                chars[i] = '*';
            }
        }
        return new String(chars);
    }

    public boolean isVerified() {
        // This turns true as soon as a code is submitted, before the server has answered.
        return state == 1;
    }

    public void sendCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String phoneNo = UserLoginManager.instance.getPhoneNo();
        // With no valid login number, the user is told to log in again and no request is made.
        if (!PhoneUtils.isValidPhone(phoneNo)) {
            ToastUtils.showToastWithFallback("错误的手机号码， 请重新登录");
            return;
        }
        activity.showLoading();
        ((DeviceApi) activity.presenter).sendVerifyCode(3, phoneNo, "", 8, activity);
        // The button stays disabled until the countdown finishes or the send fails.
        activity.mTvGetvcode.setEnabled(false);
        activity.showLoading();
    }

    public void verifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String code = activity.mEtCaptcha.getText().toString().trim();
        // The length is checked after trimming, so an input of "12 " counts as 2 characters and is
        // rejected.
        if (code.length() < 4) {
            ToastUtils.showToastWithFallback("请输入正确的验证码");
            return;
        }
        activity.showLoading();
        ((DeviceApi) activity.presenter).checkCaptcha(1, code, activity);
        // The state is set when the request is sent, not when it succeeds; onVerifyResult puts it
        // back to 0 on failure.
        state = 1;
        activity.showLoading();
    }

    private void createTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Counts down 60000 ms with a tick each 1000 ms.
        timer = new CountDownTimer(60 * 1000, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 17780, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Integer division drops the remainder, so 59500 ms shows as "59S".
                String second = String.valueOf(millisUntilFinished / 1000) + "S";
                activity.mTvGetvcode.setText(second);
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17781, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                activity.mTvGetvcode.setText("获取验证码");
                activity.mTvGetvcode.setEnabled(true);
            }
        };
    }

    private void onSendFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.mTvGetvcode.setEnabled(true);
        // If no code was ever sent successfully there is no timer, so the method only re-enables
        // the button and shows no toast.
        if (timer == null) {
            return;
        }
        timer.cancel();
        activity.mTvGetvcode.setText("获取验证码");
        ToastUtils.showToastWithFallback("获取验证码失败， 请重试");
    }

    private void startCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each successful send builds a new 60-second timer before starting it.
        createTimer();
        timer.start();
        ToastUtils.showToastWithFallback("短信验证码已发送");
    }

    public boolean onVerifyResult(int scene, String data) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(scene), data}, this, changeQuickRedirect, false, 17776, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // The method returns true on both success and failure; only success closes the screen.
        if (checkResponse(scene, data)) {
            activity.verified = true;
            activity.finish();
        } else {
            state = 0;
        }
        return true;
    }

    public boolean onSendCodeResult(int scene, String data) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(scene), data}, this, changeQuickRedirect, false, 17777, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // checkResponse also hides the loading view, so it ends up hidden on either path.
        activity.hideLoading();
        if (checkResponse(scene, data)) {
            startCountdown();
        } else {
            onSendFailed();
        }
        return true;
    }

    private boolean checkResponse(int scene, String data) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(scene), data}, this, changeQuickRedirect, false, 17778, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        activity.hideLoading();
        if (scene == 0) {
            return true;
        } else {
            ToastUtils.showToastWithFallback(data);
        }
        return false;
    }
}
