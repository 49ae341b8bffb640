/*
 * Confirms the user's identity with an SMS code sent to the phone number in UserData, then opens
 * the email bind-or-modify screen. Creating the view requests a code with type 5 right away and
 * starts a 60-second countdown on the resend label; tapping the label after the countdown ends
 * does both again. The watcher enables the next button once the trimmed code has 4 to 6
 * characters, and the click sends it to userIdentityAuthentication. A successful event 3043 that
 * carries data passes the open ID and auth code from onAttach on to BindOrModifyEmailActivity,
 * then finishes this activity.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.ui.activity.BindOrModifyEmailActivity;

@LogPageName(name = "ElectronicPolicyFragment")
public class VerifyIdentityByPhoneFragment extends FragmentBaseAll implements View.OnClickListener {
    private EditText codeInput;
    private TextView resendView;
    private ActionBarPanel.BasePanelAdapter actionBarAdapter;
    private Button nextButton;
    private CountDownTimer countDownTimer = null;


    /**
     * Copied from the intent extras in onAttach and passed through unchanged to the next screen.
     * Each stays an empty string when its extra is absent.
     */
    String bindOpenId = "";
    String bindAuthCode = "";


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads from the activity that is passed in rather than from fragment arguments.
        if (activity.getIntent().getExtras() != null) {

            if (activity.getIntent().getExtras().get(AppConstants.EXTRA_BIND_OPEN_ID) != null) {
                bindOpenId = (String) activity.getIntent().getExtras().get(AppConstants.EXTRA_BIND_OPEN_ID);
            }

            if (activity.getIntent().getExtras().get(AppConstants.EXTRA_BIND_AUTH_CODE) != null) {
                bindAuthCode = (String) activity.getIntent().getExtras().get(AppConstants.EXTRA_BIND_AUTH_CODE);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_verify_identity, container, false);
        codeInput = (EditText) view.findViewById(R.id.et_verification_code);
        resendView = (TextView) view.findViewById(R.id.tv_re_send);
        nextButton = (Button) view.findViewById(R.id.btn_next);

        resendView.setOnClickListener(this);
        codeInput.addTextChangedListener(codeWatcher);
        codeInput.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(false);
        // Because the request is made during view creation, each re-creation of the view sends a
        // new code request.
        startResendCountDown();
        return view;
    }

    /**
     * While the countdown runs the resend label stays disabled, so a tap cannot start a second
     * timer before the first finishes.
     */
    private void startResendCountDown() {
        UserData userData = getServiceDataMgr().getUserData();
        dataMgr.getPhoneVerifyNumber(userData.getPhoneNumber(), "", 5);
        resendView.setEnabled(false);
        countDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                resendView.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                resendView.setText(R.string.register_get_verify_number);
                resendView.setEnabled(true);
            }
        }.start();
    }

    private boolean isValidVerifyCode(String verifyCode) {
        // Checks length only: 4 to 6 characters inclusive.
        return (verifyCode.length() <= 6 && verifyCode.length() >= 4);
    }

    private TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips the update when the fragment is detached, because updateNextButton calls
            // getResources.
            if (getActivity() != null) {
                updateNextButton();
            }
        }
    };

    private void updateNextButton() {
        // Only the background and enabled state change; the text stays white in both cases.
        if (isValidVerifyCode(codeInput.getText().toString().trim())) {
            nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            nextButton.setEnabled(true);
            nextButton.setTextColor(getResources().getColor(R.color.color_white));

        } else {
            nextButton.setEnabled(false);
            nextButton.setBackground(getResources().getDrawable(
                    R.drawable.rectangle_gray_solid));
            nextButton.setTextColor(getResources().getColor(R.color.color_white));

        }

    }

    private void setupActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backDrawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(backDrawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // Only the left back panel does anything; it finishes the activity.
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {

                }
            }
        });
        setActionBarTitle("\u8eab\u4efd\u8ba4\u8bc1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is torn down so that onTick and onFinish do not update a
        // detached label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        UserData userData = getServiceDataMgr().getUserData();
        if (viewId == R.id.btn_next) {
            // Nothing is sent when the stored phone number is null. The code goes to the server as
            // the trimmed text, with type "5".
            if (userData.getPhoneNumber() !=  null) {
                getModuleDataServiceMgr().userIdentityAuthentication(userData.getPhoneNumber(), codeInput.getText().toString().trim(), "5", "", "");
            }
        } else if (viewId == R.id.tv_re_send) {
            startResendCountDown();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {

        // Only shows a message here; the event still goes on to the base handler.
        if (eventID == 102) {
            if (resultCode != 0) {
                showResultInfo(resultMsg);
            } else {
                showResultInfo(R.string.phone_verify_number_sendsuccess);
            }
        }
        // Moves on only when the reply both succeeded and carries data.
        if (eventID == 3043 && resultCode == 0 && data != null) {
            Intent intent = new Intent();
            intent.putExtra(AppConstants.EXTRA_BIND_OPEN_ID, bindOpenId);
            intent.putExtra(AppConstants.EXTRA_BIND_AUTH_CODE, bindAuthCode);
            intent.setClass(getActivity(), BindOrModifyEmailActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    protected void showProgress(boolean show) {
        // Every progress call goes to the two-argument base version with true as the second
        // argument.
        super.showProgress(show, true);
    }
}
