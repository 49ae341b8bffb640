/*
 * Shows a screen where the user types a six-character verification code, then either logs in by
 * phone or binds a third-party account with it. onAttach reads the phone number and the
 * third-party values from the host activity's intent. onViewCreated wires the views and starts a
 * 60-second countdown that keeps the resend button disabled. A text watcher enables the verify
 * button only when the input holds exactly six characters. Clicks start a resend or a verify
 * request, and the outcomes come back through eventCallback under event ids 102, 103 and 113,
 * which can finish the activity with RESULT_OK.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datacenter.UserData;

/**
 * THB otp login fragment.
 */
public class OtpVerifyCodeFragment extends FragmentBaseVersion102 implements
        View.OnClickListener {

    /**
     * Intent extra keys read in onAttach; KEY_THIRD_PARTY selects the bind path instead of plain
     * OTP login.
     */
    public static final String KEY_THIRD_PARTY = "thirdPart";
    public static final String KEY_OPEN_ID = "open_id";
    public static final String KEY_PHONE_NUM = "phone_number";
    public static final String KEY_FROM = "from";
    public static final String KEY_AUTH_CODE = "auth_code";
    /**
     * Only a result for this request code with result 0 (Activity.RESULT_CANCELED) is forwarded to
     * the host in onActivityResult.
     */
    static final int RESULT_REQUEST_CODE = 99;
    boolean fromeThirdLogin = false;
    String mOpenId;
    String mPhoneNo;
    String mFrom;
    String mAuthCode;
    CountDownTimer coundDownTimer = null;
    /**
     * Starts true and flips to false on the first resend tap, so eventCallback handles event 102
     * itself only after this screen has asked for a code.
     */
    boolean mFirstGetVerCode = true;
    private TextView mBtnGetCode;
    private TextView mBtnVerify;
    private EditText mVerCodeInput;
    private TextView mSentToPhoneNo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without extras, every field keeps its default (null strings, fromeThirdLogin false).
        if (activity.getIntent().getExtras() != null) {
            fromeThirdLogin = activity.getIntent().getBooleanExtra(
                    KEY_THIRD_PARTY, false);
            mPhoneNo = activity.getIntent().getStringExtra(KEY_PHONE_NUM);
            mOpenId = activity.getIntent().getStringExtra(KEY_OPEN_ID);
            mFrom = activity.getIntent().getStringExtra(KEY_FROM);
            mAuthCode = activity.getIntent().getStringExtra(KEY_AUTH_CODE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        UserData userData = getServiceDataMgr().getUserData();
        // The back arrow is added only when there is no user data or face login is off; either way
        // the action bar becomes transparent, overlaid and untitled.
        if (userData == null || userData != null && !userData.isFaceLoginOpen()) {
            ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(
                    getActivity(), ActionBarPanel.PanelSide.LEFT);
            leftPanelAdapter.addPanel(getResources().getDrawable(
                    R.drawable.back_icon), null);

            setActionBarPanel(leftPanelAdapter, null,
                    new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                        @Override
                        public void onItemClick(
                                ActionBarPanel.PanelSide panelType,
                                ActionBarPanel.BasePanelAdapter panelAdapter,
                                View v, int pos) {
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
        // A cancel from the child screen also cancels and closes this screen's activity.
        if (requestCode == RESULT_REQUEST_CODE && resultCode == 0) {
            getActivity().setResult(0);
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtnVerify = (TextView) view.findViewById(R.id.go_to_verify_code_btn);
        mBtnVerify.setOnClickListener(this);
        mBtnVerify.addTextChangedListener(editTextWatcher);

        mVerCodeInput = (EditText) view.findViewById(R.id.ver_code_input);
        mVerCodeInput.addTextChangedListener(editTextWatcher);

        mBtnGetCode = (TextView) view.findViewById(R.id.get_ver_code_btn);
        mBtnGetCode.setOnClickListener(this);
        // Disabled here because the countdown started below re-enables it only when it finishes.
        mBtnGetCode.setEnabled(false);

        mSentToPhoneNo = (TextView) view.findViewById(R.id.code_has_been_sent);
        // getMask is called directly on mPhoneNo, so the phone number extra must be present by
        // now.
        mSentToPhoneNo.setText("验证码已发送至" + getMask(mPhoneNo));
        if (fromeThirdLogin) {
            mBtnVerify.setText(getResources().getString(
                    R.string.login_and_bind));
        }

        // Sixty one-second ticks; each tick shows whole seconds left, e.g. 59500 ms / 1000 gives
        // "59s" in grey.
        coundDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mBtnGetCode.setText(Html.fromHtml("<font color='#909090'>"
                        + millisUntilFinished / 1000 + "s</font>"));
                mBtnGetCode.setEnabled(false);

            }

            @Override
            public void onFinish() {
                mBtnGetCode.setText(R.string.register_get_verify_number);
                mBtnGetCode.setEnabled(true);
            }
        }.start();
        // Sets the initial verify-button state; with an empty input it starts disabled.
        checkLoginButtonState();

    }

    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkLoginButtonState();
        }

    };

    /**
     * get masked phone number, the 4th to 7th digits replaced by "****"
     *
     * @return the masked number, or "" if it is too short
     */
    String getMask(String phoneNumer) {
        // Eight characters or more are masked, e.g. "13812345678" becomes "138" + "****" + "5678"
        // = "138****5678"; seven or fewer give "".
        if (phoneNumer.length() <= 7)
            return "";
        return phoneNumer.substring(0, 3) + "****" + phoneNumer.substring(7);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_ver_code_btn:
                getVerifyCode();
                break;
            case R.id.go_to_verify_code_btn:
                goToVerify();
                break;
        }
    }

    void getVerifyCode() {
        mFirstGetVerCode = false;
        // start() restarts the same timer from 60 s, so the resend button locks again right away.
        coundDownTimer.start();
        /** 3rd party login*/
        if (fromeThirdLogin) {
            // Both branches send the same phone number and an empty second argument; only the last
            // argument differs, 7 for the third-party path and 6 otherwise.
            dataMgr.getPhoneVerifyNumber(mPhoneNo, "", 7);
        } else {
            dataMgr.getPhoneVerifyNumber(mPhoneNo, "", 6);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        ZALog.d("UserLoginFragmentonPause");
        // Hides any progress indicator left by goToVerify or a resend when the screen leaves the
        // foreground.
        showProgress(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        ZALog.d("UserLoginFragmentonStop");
        showProgress(false);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks from writing to mBtnGetCode after the view is gone.
        if (coundDownTimer != null) {
            coundDownTimer.cancel();
        }
        super.onDestroyView();
    }

    private void checkLoginButtonState() {
        // Only an exact length of 6 enables verifying; 5 or 7 characters both leave the button
        // disabled.
        if (mVerCodeInput.getText().length() == 6) {
            mBtnVerify.setBackground(getResources().getDrawable(
                    R.drawable.btn_able));
            mBtnVerify.setEnabled(true);
        } else {
            mBtnVerify.setBackground(getResources().getDrawable(
                    R.drawable.btn_disable));
            mBtnVerify.setEnabled(false);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {
        // Stays true for every event handled here; only the branches that delegate to the
        // superclass take its answer.
        boolean consumed = true;
        ZALog.d("eventCallback" + eventID);
        switch (eventID) {
            case 102: {
                // Before the first resend tap, a 102 event did not come from this screen's
                // request, so the superclass handles it.
                if (!mFirstGetVerCode) {
                    showProgress(false);
                    // Zero shows the send-success message; any other code shows the server's
                    // resultMsg after the countdown reset below.
                    if (resultCode == 0) {
                        showResultInfo(R.string.phone_verify_number_sendsuccess);
                    } else {
                        if (coundDownTimer != null) {
                            // A failed send stops the countdown started in getVerifyCode and
                            // re-enables resend.
                            coundDownTimer.cancel();
                            coundDownTimer.onFinish();
                        }
                        showResultInfo(resultMsg);

                    }
                } else {
                    consumed = super
                            .eventCallback(eventID, eventTag, resultCode, resultMsg,
                                    data);
                }

            }
            break;

            case 103: {
                ZALog.d("userLoginResult ----" + resultCode + " :" + resultMsg);
                showProgress(false);

                // Zero means success, which reports RESULT_OK and closes the activity; any other
                // code only shows resultMsg and leaves the user on the screen to retry.
                switch (resultCode) {
                    case 0: {
                        //login success
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                    break;
                    default:
                        showResultInfo(resultMsg);
                }
            }
            break;
            // Handled the same way as 103: success reports RESULT_OK and closes, failure shows
            // resultMsg.
            case 113: {
                showProgress(false);

                switch (resultCode) {
                    case 0: {
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }

                    }
                    break;
                    default:
                        showResultInfo(resultMsg);
                }
            }
            break;
            default:
                consumed = super
                        .eventCallback(eventID, eventTag, resultCode, resultMsg,
                                data);
                break;
        }
        return consumed;
    }

    void goToVerify() {
        // The progress indicator stays up until event 103 or 113 arrives, or the screen pauses or
        // stops.
        showProgress(true);
        String verCode = mVerCodeInput.getText().toString().trim();
        // The bind call also sends the open id, source and auth code read in onAttach; plain login
        // needs only the phone number and the trimmed code.
        if (fromeThirdLogin) {
            getServiceDataMgr().postTHBOtpBind(mOpenId, mFrom, mAuthCode,
                    mPhoneNo, verCode);
        } else {
            getServiceDataMgr().userOtpLogin(mPhoneNo, verCode);
        }
    }

}
