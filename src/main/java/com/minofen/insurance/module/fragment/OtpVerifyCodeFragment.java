/*
 * Second step of a phone one-time-password login. It reads the phone number and, for third-party
 * binding, openId, from and authCode from the hosting activity's intent, and shows where the code
 * was sent with the middle digits masked. A 60-second countdown starts as soon as the view exists
 * and keeps the resend button disabled until it ends or a send fails. Entering exactly six
 * characters enables submit, which calls postTHBOtpBind for third-party binding or userOtpLogin
 * otherwise. Replies arrive through eventCallback, where a successful 103 or 113 closes the
 * activity with RESULT_OK.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.datacenter.UserData;

public class OtpVerifyCodeFragment extends FragmentBaseAll implements View.OnClickListener {

    public static final String KEY_THIRD_PARTY = "thirdPart";
    public static final String KEY_PHONE_NUM = "phone_number";

    public static final String KEY_OPEN_ID = "open_id";
    public static final String KEY_FROM = "from";
    public static final String KEY_AUTH_CODE = "auth_code";

    boolean thirdParty = false;
    String openId;
    String from;
    String authCode;

    // 验证码
    private EditText codeInput;

    // 登录按钮
    private TextView loginButton;

    // 获取验证码按钮
    private TextView getCodeButton;

    private TextView sentHintView;

    String phoneNum;

    /**
     * Request code that the cancel handling in onActivityResult reacts to.
     */
    static final int REQUEST_VERIFY = 99;

    CountDownTimer countDownTimer = null;

    /**
     * Stays true until the user taps resend, so a 102 reply before that is not handled here and
     * goes to the base class.
     */
    boolean awaitingSend = true;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Extras are read only when the intent has a bundle; otherwise thirdParty stays false and
        // phoneNum stays null.
        if (activity.getIntent().getExtras() != null) {
            thirdParty = activity.getIntent().getBooleanExtra(KEY_THIRD_PARTY, false);
            phoneNum = activity.getIntent().getStringExtra(KEY_PHONE_NUM);
            openId = activity.getIntent().getStringExtra(KEY_OPEN_ID);
            from = activity.getIntent().getStringExtra(KEY_FROM);
            authCode = activity.getIntent().getStringExtra(KEY_AUTH_CODE);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        UserData userData = getServiceDataMgr().getUserData();
        // The back button is added only when there is no user data or face login is off; the
        // action bar is then made an empty transparent overlay in every case.
        if (userData == null || (userData != null && !userData.isFaceLoginOpen())) {
            ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
            Drawable drawableback = getResources().getDrawable(R.drawable.back_icon);
            leftPanelAdapter.addPanel(drawableback, null);
            setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter mAdapter, View v, int position) {
                    if (panelType == ActionBarPanel.PanelSide.LEFT) {
                        getActivity().finish();
                    }
                }
            });
        }
        setActionBarOverlay(true);
        setActionBarBackground(null);
        setActionBarTitle("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarShowState(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from the verify screen is passed on to the caller and this
        // screen closes too.
        if (requestCode == REQUEST_VERIFY) {
            if (resultCode == Activity.RESULT_CANCELED) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize the views
        loginButton = (TextView) view.findViewById(R.id.go_to_verify_code_btn);
        loginButton.setOnClickListener(this);
        // The watcher is on the login button too, so setting its label, as for third-party binding
        // below, also re-runs updateLoginButton.
        loginButton.addTextChangedListener(watcher);
        codeInput = (EditText) view.findViewById(R.id.ver_code_input);
        codeInput.addTextChangedListener(watcher);
        getCodeButton = (TextView) view.findViewById(R.id.get_ver_code_btn);
        getCodeButton.setOnClickListener(this);
        // Resend starts disabled; only the countdown's onFinish enables it.
        getCodeButton.setEnabled(false);
        sentHintView = (TextView) view.findViewById(R.id.code_has_been_sent);
        sentHintView.setText("验证码已发送至" + maskPhone(phoneNum) + "");
        if (thirdParty) {
            loginButton.setText(getResources().getString(R.string.login_and_bind));
        }
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Counts down 60 s in 1 s steps, e.g. 42000 ms left shows "42s" in grey; starting it here
        // keeps resend blocked for the first minute on screen.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText(Html.fromHtml("<font color='#909090'>" + (millisUntilFinished / 1000) + "s</font>"));
                getCodeButton.setEnabled(false);
            }

            @Override
            public void onFinish() {
                getCodeButton.setText(R.string.register_get_verify_number);
                getCodeButton.setEnabled(true);
            }
        };
        countDownTimer.start();
        updateLoginButton();
    }

    /**
     * The phone must not be null. Numbers of 7 characters or fewer give "". Otherwise characters
     * 3–6 are masked, e.g. "13812345678" becomes "138****5678".
     */
    String maskPhone(String phone) {
        return (phone.length() <= 7) ? "" : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.get_ver_code_btn) {
            requestVerifyCode();

        } else if (id == R.id.go_to_verify_code_btn) {
            submitVerifyCode();
        }
    }

    void requestVerifyCode() {
        // Clearing awaitingSend lets eventCallback handle the 102 reply; the countdown restarts at
        // once, and the last argument is 7 for third-party binding and 6 otherwise.
        awaitingSend = false;
        countDownTimer.start();
        if (thirdParty) {
            dataMgr.getPhoneVerifyNumber(phoneNum, "", 7);
        } else {
            dataMgr.getPhoneVerifyNumber(phoneNum, "", 6);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.debug("UserLoginFragmentonPause");
        // Progress is hidden on both pause and stop so the spinner does not outlive the visible
        // screen.
        showProgress(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.debug("UserLoginFragmentonStop");
        showProgress(false);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks from writing to getCodeButton after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * TextWatcher
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    /**
     * 根据当前输入框的内容，动态变更登录、注册按钮的颜色和可用状态
     */
    private void updateLoginButton() {
        // Exactly six characters enable the button, e.g. five or seven keep it disabled;
        // submitVerifyCode trims the code, but this count is taken before trimming.
        if (codeInput.getText().length() == 6) {
            loginButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
            loginButton.setEnabled(true);
        } else {
            loginButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
            loginButton.setEnabled(false);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        AppLog.debug("eventCallback" + eventID);
        // 102 is the send reply, handled only after a resend tap; 103 and 113 are the submit
        // replies and share the same handling. Each handled event returns true and is not passed
        // to the base class.
        if (eventID == 102 && !awaitingSend) {
            showProgress(false);
            if (resultCode != 0) {
                // A failed send stops the countdown and re-enables resend.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    // Calling onFinish by hand after cancel restores the label and enables resend
                    // right away instead of waiting out the minute.
                    countDownTimer.onFinish();
                }
                showResultInfo(resultMsg);
            } else {
                showResultInfo(R.string.phone_verify_number_sendsuccess);
            }
            return true;
        } else if (103 == eventID) {
            AppLog.debug("userLoginResult ----" + resultCode + " :" + resultMsg);
            showProgress(false);
            if (resultCode == 0) {
                // getActivity() can be null if the reply arrives after the fragment is detached.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            } else {
                showResultInfo(resultMsg);
            }
            return true;
        } else if (113 == eventID) {
            showProgress(false);
            if (resultCode == 0) {
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            } else {
                showResultInfo(resultMsg);
            }
            return true;
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    void submitVerifyCode() {
        // Progress is cleared by the 103 or 113 reply in eventCallback.
        showProgress(true);
        String code = codeInput.getText().toString().trim();
        if (thirdParty) {
            getServiceDataMgr().postTHBOtpBind(openId, from, authCode, phoneNum, code);
        } else {
            getServiceDataMgr().userOtpLogin(phoneNum, code);
        }
    }
}
