/*
 * Checks the user's identity by SMS code before opening BindOrModifyEmailActivity. When the view
 * is created it requests a code for the stored phone number and starts a 60-second countdown that
 * keeps the resend label disabled. A text watcher enables the next button only while the trimmed
 * input has 4 to 6 characters, and next submits the phone number and code for authentication.
 * eventCallback shows the result of the code request (event 102), and on a successful event 3043
 * it forwards the policyId and from values, read from the activity intent in onAttach, to the next
 * screen and finishes this one.
 */
package com.minofen.insurance.module.version200.fragment;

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
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.ui.activity.BindOrModifyEmailActivity;

@LogPageName(name = "ElectronicPolicyFragment")
public class VerifyIdentityByPhoneFragment extends FragmentBaseVersion200 implements View.OnClickListener {
    private ActionBarPanel.BasePanelAdapter left_panel;
    private TextView mResend;
    private EditText layoutCheck;

    private CountDownTimer coundDownTimer = null;
    private Button next;

    /**
     * Default to empty strings so they are still forwarded in eventCallback when the intent lacks
     * these extras.
     */
    String policyId = "";
    String from = "";

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both extras are cast to String, so the caller must put them in as Strings.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get(Constants.MY_POLICY_ID) != null) {
                policyId = (String) activity.getIntent().getExtras().get(Constants.MY_POLICY_ID);
            }
            if (activity.getIntent().getExtras().get(Constants.FROM) != null) {
                from = (String) activity.getIntent().getExtras().get(Constants.FROM);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_verify_identity, container, false);
        layoutCheck = (EditText) view.findViewById(R.id.et_verification_code);
        mResend = (TextView) view.findViewById(R.id.tv_re_send);
        next = (Button) view.findViewById(R.id.btn_next);
        mResend.setOnClickListener(this);
        layoutCheck.addTextChangedListener(editTextWatcher);
        layoutCheck.setOnClickListener(this);
        next.setOnClickListener(this);
        // Stays disabled until the text watcher sees a code of valid length.
        next.setEnabled(false);
        initView();
        return view;
    }

    /**
     * Runs both on view creation and on resend; each call requests a new code and starts a new
     * countdown.
     */
    private void initView() {
        UserData userData = getServiceDataMgr().getUserData();
        dataMgr.getPhoneVerifyNumber(userData.getPhoneNumber(), "", 5);
        mResend.setEnabled(false);
        // 60 seconds with 1-second ticks: at 59,000 ms left the label reads "59S". Resend is
        // enabled only in onFinish, so a timer created here only replaces one that has already
        // finished.
        coundDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mResend.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                mResend.setText(R.string.register_get_verify_number);
                mResend.setEnabled(true);
            }
        }.start();
    }

    private boolean isValidVerifyNumber(String verifyNumber) {
        // Accepts lengths 4 through 6 inclusive and does not check the characters: "12345" passes,
        // "123" and "1234567" fail.
        if (verifyNumber.length() <= 6 && verifyNumber.length() >= 4) {
            return true;
        } else {
            return false;
        }
    }

    private void checkButtonState() {
        // Trimmed so leading or trailing spaces do not count toward the length.
        if (isValidVerifyNumber(layoutCheck.getText().toString().trim()))

        {
            next.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            next.setEnabled(true);
            next.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            next.setEnabled(false);
            next.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
            next.setTextColor(getResources().getColor(R.color.color_white));
        }
    }

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        Drawable leftDrawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(leftDrawable, null);
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    // The left back icon finishes the hosting activity.
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                }
            }
        });
        setActionBarTitle("身份认证");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancelled here so no more ticks write to the resend label after the view is gone.
        if (coundDownTimer != null) {
            coundDownTimer.cancel();
            coundDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Fetched on every click; a tap on the code field itself matches neither branch and does
        // nothing.
        UserData userData = getServiceDataMgr().getUserData();
        if (resId == R.id.btn_next) {
            // Authentication is skipped when no phone number is stored.
            if (userData.getPhoneNumber() != null) {
                getModuleDataServiceMgr().userIdentityAuthentication(userData.getPhoneNumber(), layoutCheck.getText().toString().trim(), "5", "", "");
            }
        } else if (resId == R.id.tv_re_send) {
            initView();
        }
    }

    /**
     * editText内容发生改变的回调并处理
     */
    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Guarded because checkButtonState calls getResources, which needs the fragment to be
            // attached.
            if (getActivity() != null) {
                checkButtonState();
            }
        }
    };

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Event 102 shows the server's message on a non-zero result code, otherwise a success
        // string.
        if (eventID == 102) {
            if (resultCode != 0) {
                showResultInfo(resultMsg);
            } else {
                showResultInfo(R.string.phone_verify_number_sendsuccess);
            }
        }

        if (eventID == 3043) {
            // Moving on requires both a zero result code and non-null data.
            if (0 == resultCode && data != null) {
                Intent intent = new Intent();
                intent.putExtra(Constants.MY_POLICY_ID, policyId);
                intent.putExtra(Constants.FROM, from);
                intent.setClass(getActivity(), BindOrModifyEmailActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        }
        // Every event, handled or not, is also passed to the base class, whose return value is
        // used.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show, true);
    }
}
