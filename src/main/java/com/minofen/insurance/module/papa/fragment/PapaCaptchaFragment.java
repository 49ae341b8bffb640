/*
 * Verifies the user with a code sent to the logged-in phone number, which the top label shows
 * masked. The get-code button asks the service for a code and, once that answer succeeds, starts a
 * 60-second countdown. The confirm button sends the six-character entry for checking under the
 * "getPwd" tag. eventCallback uses the ActionDelegate to judge each answer and opens
 * PapaSetNewPwdActivity after a successful check. The countdown timer is shared between the
 * callback and view teardown, which cancels it.
 */
package com.minofen.insurance.module.papa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.papa.activity.PapaSetNewPwdActivity;
import com.minofen.insurance.service.ServiceManager;

import com.minofen.insurance.delegate.ActionDelegate;

public class PapaCaptchaFragment extends FragmentBaseAll {


    @Bind(R.id.et)
    EditText mEt;
    @Bind(R.id.getCaptcha)
    TextView mTvCode;
    @Bind(R.id.toptv)
    TextView mTopTv;

    private CountDownTimer countDownTimer;

    private ActionDelegate delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_captcha, null);
        // The delegate is built before binding and is used only in eventCallback to judge answers.
        delegate = new ActionDelegate<>(this).init("验证身份");
        ButterKnife.bind(this, view);
        mTopTv.setText("验证码发送至" + maskPhoneNumber(getServiceDataMgr().getUserData().getPhoneNumber()));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelled here so no tick or finish callback sets text on mTvCode after the view is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @OnClick({R.id.btn_confirm, R.id.getCaptcha})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // length counts characters, not digits, so any six characters pass this check and
                // go to the service.
                if (mEt.length() != 6) {
                    showResultMessage("请输入6位验证码", false);
                } else {
                    showProgress(true);
                    // The "getPwd" tag is what eventCallback matches to recognise this answer.
                    ServiceManager.getInstance().verifyCaptcha("getPwd", getServiceDataMgr().getUserData().getPhoneNumber(), mEt.getText().toString());
                }
                break;
            case R.id.getCaptcha:
                getCaptcha();
                break;
        }
    }

    public void getCaptcha() {
        String phoneNumber = getAppServiceDataMgr().getUserData().getPhoneNumber();

        // The button stays disabled until an answer arrives, so no second code can be requested
        // while one request is pending.
        if (AccountNumberUtils.isPhoneNumber(phoneNumber)) {
            getAppServiceDataMgr().getPhoneVerifyNumber(phoneNumber, "", 9);
            mTvCode.setEnabled(false);
            showProgress(true);
        } else {
            String msg = "错误的手机号码， 请重新登录";
            showResultMessage(msg, false);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // On event 102, success shows a message and starts a fresh countdown that keeps the button
        // disabled; failure re-enables the button at once.
        if (eventID == 102) {
            showProgress(false);
            if (delegate.handleResponse(resultCode, resultMsg)) {
                showResultMessage("验证码获取成功", false);
                this.createCountDownTimer();
                countDownTimer.start();
            } else {
                mTvCode.setEnabled(true);
            }
        }
        // Checked separately from the event ID above. Every event returns true, whatever its ID or
        // tag.
        if ("getPwd".equals(eventTag)) {
            showProgress(false);
            if (delegate.handleResponse(resultCode, resultMsg)) {
                startActivity(new Intent(getContext(), PapaSetNewPwdActivity.class));
            }
        }
        return true;
    }

    private void createCountDownTimer() {
        // 60000 ms in 1000 ms steps. Integer division drops the fraction, so 59999 ms left shows
        // "59S", and the label counts down from there.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCode.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                // Restores the label and re-enables the button for another request.
                mTvCode.setText("获取验证码");
                mTvCode.setEnabled(true);
            }
        };
    }

    // Replaces characters 3 to 6 of a valid phone number with '*'
    private String maskPhoneNumber(String phoneNumber) {
        // Numbers that fail the phone check come back unchanged; "12345678901" becomes
        // "123****8901".
        if (AccountNumberUtils.isPhoneNumber(phoneNumber)) {
            char[] p = phoneNumber.toCharArray();
            for (int x = 0; x < phoneNumber.length(); x++) {
                if (x > 2 && x < 7) {
                    p[x] = '*';
                }
            }
            phoneNumber = new String(p);
        }
        return phoneNumber;
    }
}
