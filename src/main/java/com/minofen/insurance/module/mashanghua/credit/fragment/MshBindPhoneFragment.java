/*
 * Runs a phone-binding form: the user enters a phone number, requests a verification code, types
 * the code and submits both as a bind request. One text watcher, shared by both inputs,
 * re-evaluates after every edit which controls are enabled. The waitingCode flag and a 60-second
 * CountDownTimer keep the code button disabled from the request until either a failure reply or
 * the end of the countdown. Server replies arrive in eventCallback: it starts the countdown on
 * success, re-enables the button on failure, and finishes the host after a successful bind.
 */
package com.minofen.insurance.module.mashanghua.credit.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.credit.MshBindPhoneActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * The fragment is the TextWatcher for both input fields, so its callbacks cannot tell which field
 * changed and re-read both.
 */
public class MshBindPhoneFragment extends FragmentBaseAll implements TextWatcher ,ZAActivityBase.OnBackPressDelegate{

    @Bind(R.id.close_no_edit_img)
    FrameLayout closeNoEditImg;
    @Bind(R.id.edit_no)
    EditText editNo;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private ActionBarPanel.BasePanelAdapter actionBarAdapter;
    /**
     * Created in initViews, started only after a successful code reply, and cancelled in
     * onDestroyView.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from a code request until a failure reply or the end of the countdown; afterTextChanged
     * reads it so typing cannot re-enable the button mid-wait.
     */
    private boolean waitingCode;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_msh_bind_phone, container, false);
        // Binding must come before initViews, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        editNo.addTextChangedListener(this);
        etVerifyCode.addTextChangedListener(this);
        // 60000 ms in 1000 ms ticks; integer division shows whole seconds, e.g.
        // millisUntilFinished 59400 gives "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 +"s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(R.string.register_get_verify_number);
                waitingCode = false;
                tvGetCode.setEnabled(true);
            }
        };
    }


    private void setupActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), PanelSide.LEFT);
        Drawable left = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(left, null);
        // A tap on the left panel finishes the host activity.
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(PanelSide panelType, ActionBarPanel.BasePanelAdapter adapterView, View itemView, int position) {
                if (panelType == PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });


        setActionBarTitle("绑定手机号");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The next statement casts the host to MshBindPhoneActivity, so this fragment only runs
        // inside that activity; registering the delegate routes device back presses here.
        setupActionBar();
        ((MshBindPhoneActivity) getActivity()).setBackPressDelegate((ZAActivityBase.OnBackPressDelegate) this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Returns true for the events handled here; any other event takes the base class's result.
        boolean ret = true;
        // Event 102 is handled as the code-request reply. Success starts the countdown; failure
        // clears the wait flag and re-enables the button so the user can retry.
        if (eventID == 102) {
            showProgress(false);
            if (resultCode == 0) {
                showResultInfo("发送验证码成功");
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            } else {
                showResultInfo(resultMsg);
                waitingCode = false;
                tvGetCode.setEnabled(true);
            }
        } else if (data instanceof MshBean.PerfectPhoneNoResponse){
            showProgress(false);
            if (resultCode == 0) {
                showResultInfo("绑定成功");
                getActivity().finish();
            } else {
                showResultInfo(resultMsg);
            }
        }else {
            ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return ret;
    }


    @OnClick({R.id.close_no_edit_img, R.id.tv_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_no_edit_img:
                // Setting empty text also fires afterTextChanged, which disables the code and
                // submit buttons.
                editNo.setText("");
                closeNoEditImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_get_code:
                // The button is disabled at once, so repeated taps cannot send more requests
                // before the reply arrives.
                dataMgr.getPhoneVerifyNumber(editNo.getText().toString().trim(), "", 10);
                showProgress(true);
                waitingCode = true;
                tvGetCode.setEnabled(false);
                break;
            case R.id.btn_submit:
                submitBind();
                break;
        }
    }

    /**
     * Sends the trimmed values without validating them here; the submit button only becomes
     * enabled once both fields are non-empty.
     */
    private void submitBind() {
        MshBean.PerfectPhoneNoRequest req=new MshBean.PerfectPhoneNoRequest();
        req.phoneNo=editNo.getText().toString().trim();
        req.verifyCode=etVerifyCode.getText().toString().trim();
        ServiceManager.getInstance().sendRequest(req);
        showProgress(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(editNo.getText().toString())) {
            closeNoEditImg.setVisibility(View.INVISIBLE);
        } else {
            closeNoEditImg.setVisibility(View.VISIBLE);
        }

        // A valid number enables the button only if no wait is in progress. While a countdown
        // runs, it gets the active colour but stays disabled.
        if (AccountNumberUtils.isPhoneNumber(editNo.getText().toString())) {
            tvGetCode.setEnabled(!waitingCode);
            tvGetCode.setTextColor(getResources().getColor(R.color.topbar_right_clolor));
        } else {
            tvGetCode.setTextColor(getResources().getColor(R.color.text_hint_gray));
            tvGetCode.setEnabled(false);
        }

        updateSubmitButton();
    }

    private boolean updateSubmitButton() {
        // getResources needs an attached activity, so a callback arriving after detach returns
        // early.
        if (getActivity() == null) {
            return false;
        }
        // Checks only that both fields are non-empty, not their length or format.
        if (!TextUtils.isEmpty(editNo.getText()) && !TextUtils.isEmpty(etVerifyCode.getText())) {
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            btnSubmit.setEnabled(true);
            return true;
        } else {
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
            btnSubmit.setEnabled(false);
            return false;
        }
    }



    @Override
    protected void onBackPressed() {
        closeActivity();
    }

    @Override
    public boolean onBackPressedInActivity() {
        // Finishes the host activity and returns true for every back press.
        onBackPressed();
        return true;
    }

    private void closeActivity() {
        getActivity().finish();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onTick from writing to tvGetCode after unbind nulls it, so it must come
        // before unbind.
        countDownTimer.cancel();
        waitingCode = false;
        ButterKnife.unbind(this);
    }
}
