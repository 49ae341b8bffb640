/*
 * Runs the payment confirmation screen for an installment purchase. On attach it reads payData and
 * merchantCallBackLink from the host activity's intent, and once views exist it sends a trial
 * request. eventCallback fills in the amounts and the installment grid from the reply and
 * preselects the first option. The pay button needs the agreement box checked and an option
 * selected; then it either opens the password dialog or starts an authentication flow. The
 * dialog's onComplete stores the password, and onClickConfirm sends the consume request, whose
 * status picks the result screen or a message.
 */
package com.minofen.insurance.module.mashanghua.borrowmoney.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.MshConsumeResultInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MshConsumeTrial;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.lending.customview.InputPassDialog;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshKonBaiActivity;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshPayConfirmActivity;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshPayResultActivity;
import com.minofen.insurance.module.mashanghua.borrowmoney.adapter.AuthenticationFlowManager;
import com.minofen.insurance.module.mashanghua.borrowmoney.adapter.InstallmentAdapter;
import com.minofen.insurance.ui.activity.BankCardVerifyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.base.views.MyGridView;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;

public class MshPayConfirmFragment extends FragmentBaseAll implements View.OnClickListener, InputPassDialog.InputPassListener, AuthenticationFlowManager.RequestAuthentcationFromCallback {

    TextView availableAmountView;
    TextView orderMoneyView;
    TextView gotoTipsView;
    CheckBox agreeCheckBox;
    Button payNextButton;
    MyGridView installmentGrid;
    InstallmentAdapter installmentAdapter;
    InputPassDialog passDialog;
    /**
     * Raw string from the launching intent, sent unchanged with the trial request; when it is null
     * or empty no trial is requested and the screen stays unfilled.
     */
    String payData;
    String phoneNumber;
    /**
     * Set by onComplete and read by onClickConfirm, so it holds whatever the dialog last reported,
     * or null if confirm comes first.
     */
    String payPassword;
    String merchantCallBackLink;
    /**
     * The trial reply, stored by eventCallback; it supplies the amounts shown, the agreement link
     * and the order number used by submitPayment.
     */
    MshConsumeTrial consumeTrial;
    /**
     * Passed under "functon_params" when onSuccess launches the password flow, recording whether
     * it began from setting or from forgetting the trading password.
     */
    String flowTag;
    /**
     * The option whose period is submitted; set to the first entry after the trial arrives and
     * changed by grid taps.
     */
    MshConsumeTrial.TrialResultBean selectedTrial;
    public ArrayList<MshConsumeTrial.TrialResultBean> mTrialResult;
    /**
     * eventCallback compares these tags with tags[0] to tell the trial reply from the consume
     * reply.
     */
    final String trialEventTag = "MSH_CONSUME_TRIAL";
    final String consumeEventTag = "MSH_CONSUME";
    /**
     * A trial error code equal to this greys out and disables the pay button, in addition to
     * showing the message.
     */
    int disabledResultCode = 1702;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read in onAttach so payData is already set when onViewCreated calls requestTrial.
        payData = activity.getIntent().getStringExtra("payData");
        merchantCallBackLink = activity.getIntent().getStringExtra("merchantCallBackLink");
        AppLog.log("pay data =" + payData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.acitivity_mashanghua_pay_confirm_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupActionBar();
        // bindViews must run before requestTrial, because the reply handler writes into the views
        // and the adapter created there.
        requestTrial();

    }

    private void requestTrial() {
        if (!TextUtils.isEmpty(payData)) {
            showProgress(true);
            // The reply arrives later through eventCallback, tagged trialEventTag, and the
            // progress indicator stays up until then.
            getModuleDataServiceMgrVersion200().requestMshConsumeTrial(trialEventTag, payData);
        }
    }

    private void submitPayment(String transPassword) {
        // Does nothing unless the trial has loaded and an option is selected; it also does nothing
        // when the period or the order number is empty.
        if (selectedTrial != null && consumeTrial != null && consumeTrial.consumeTrialResult != null) {
            String zaOrderNo = consumeTrial.zaOrderNo;
            String period = selectedTrial.period;
            if (!TextUtils.isEmpty(period) && !TextUtils.isEmpty(zaOrderNo)) {
                showProgress(true);
                // The reply arrives in eventCallback under consumeEventTag.
                getModuleDataServiceMgrVersion200().requestMshConsume(consumeEventTag, period, transPassword, zaOrderNo);
            }
        }
    }


    private void bindViews(View view) {
        orderMoneyView = (TextView) view.findViewById(R.id.repay_money_count_txt);
        availableAmountView = (TextView) view.findViewById(R.id.can_user_edu);
        gotoTipsView = (TextView) view.findViewById(R.id.goto_tips);
        gotoTipsView.setOnClickListener(this);
        //服务协议勾选
        agreeCheckBox = (CheckBox) view.findViewById(R.id.zhif_agree_check);
        payNextButton = (Button) view.findViewById(R.id.pay_money_next);
        payNextButton.setOnClickListener(this);
        installmentGrid = (MyGridView) view.findViewById(R.id.fenqi_gridview);
        installmentAdapter = new InstallmentAdapter(getActivity());
        installmentGrid.setAdapter(installmentAdapter);
        setupInstallmentSelection();
        // Created once and reused; this fragment is its listener, so onComplete, onClickConfirm
        // and the forgot-password click come back here.
        passDialog = new InputPassDialog(getActivity());
        passDialog.setListener(this);
        gotoTipsView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        gotoTipsView.getPaint().setAntiAlias(true);//抗锯齿
        gotoTipsView.setText("用户服务协议");

    }

    private void setupActionBar() {
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                    View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    // The back icon takes the same route as the hardware back key.
                    onBackPressed();
                }
            }
        });
        setActionBarTitle("马上花支付确认");
    }

    private void setupInstallmentSelection() {
        installmentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped position as selected and clears the others, so the adapter
                // draws one highlight. With three options and a tap on position 1, isSelect
                // becomes false, true, false. Null entries are skipped, and tapping one leaves
                // selectedTrial unchanged.
                for (int i = 0; i < mTrialResult.size(); i++) {
                    MshConsumeTrial.TrialResultBean item = mTrialResult.get(i);
                    if (item != null) {
                        if (position == i) {
                            selectedTrial = item;
                            item.isSelect = true;
                        } else {
                            item.isSelect = false;
                        }
                    }
                }
                installmentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pay_money_next) {
            // If the agreement box is unchecked, a tip is shown and nothing else happens.
            boolean isChecked = agreeCheckBox.isChecked();
            if (!isChecked) {
                showResultInfo(getString(R.string.borrow_tips));
            } else {
                if (selectedTrial != null) {
                    confirmPayment();
                }
            }

        } else if (id == R.id.goto_tips) {
            // The agreement link opens only after a trial reply that has a non-empty link.
            if (consumeTrial != null && !TextUtils.isEmpty(consumeTrial.userServiceAgreementLink)) {
                CmsItemNavigator.with(getActivity()).from(this).open((Object) consumeTrial.userServiceAgreementLink, true).start();
            }
        }
    }

    private void confirmPayment() {

        String tradingPasswdState = getServiceDataMgr().getUserData().getTradingPasswdState();
        // A state of "1" opens the password dialog; any other value starts the authentication flow
        // that leads to setting a password.
        if (tradingPasswdState.equals("1")) {
            passDialog.show();
            // Each time the dialog opens, the keyboard comes up on the password input.
            passDialog.focusPasswordInput();
        } else {
            startAuthentication();
        }
    }

    void startAuthentication() {
        // The tag is set before the flow starts so that onSuccess forwards the right one.
        flowTag = "MSH_PAY_CONFIRM_SET_TRASN_PW";
        // This fragment implements the manager's callback interface, so onSuccess, onFail and
        // showDialog below receive the flow's results.
        AuthenticationFlowManager authenticationFlowManager = new AuthenticationFlowManager(this, this);
        authenticationFlowManager.startAuthentication();
    }

    @Override
    public void onClickConfirm(View passwordView) {

        if (passDialog != null) {
            passDialog.dismiss();
        }
        // Submits the password stored by the latest onComplete; submitPayment then checks the
        // trial and the selection itself.
        submitPayment(payPassword);

    }

    @Override
    public void onInput(String password) {

    }

    @Override
    public void onComplete(String password) {

        // Only stores the password; payment waits for the confirm click.
        payPassword = password;
    }

    @Override
    public void onClickFrogetTransPw(View view) {
        handleForgetTransPw();
    }

    private void handleForgetTransPw() {

        UserData userData = getServiceDataMgr().getUserData();
        // When existBankCard is "1", the user goes to bank card verification with a from-tag.
        // Otherwise the authentication flow starts with the forgot-password tag.
        if (userData.getExistBankCard() != null && userData.getExistBankCard().equals("1")) {

            Intent intent = new Intent(getActivity(), BankCardVerifyActivity.class);
            intent.putExtra(Constants.FROM, "MSH_PAY_CONFIRM_FROGET_TRASN_PW");
            startActivity(intent);

        } else {

            flowTag = "MSH_PAY_CONFIRM_FROGET_TRASN_PW";

            AuthenticationFlowManager authenticationFlowManager = new AuthenticationFlowManager(this, this);
            authenticationFlowManager.startAuthentication();
        }

    }

    @Override
    public void onSuccess(UserIdAuthentication object) {
        if (object.getResult() != null) {

            if (getServiceDataMgr().getUserData() != null) {
                if (getServiceDataMgr().getUserData().getPhoneNumber() != null) {
                    
                }
                // The phone number is forwarded as the "account" parameter of the password flow.
                phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
            }


            // Priority 6, or step 1 or 4, launches the password flow; step 3 and other values do
            // nothing here.
            if (object.getResult().getPriority() == 6 || object.getResult().getStep() == 1 || object.getResult().getStep() == 4) {

                // The activity sequence handed to the flow starts and ends with
                // MshPayConfirmActivity, with the reset and set-password screens between.
                FunctionConfig flow = new FunctionConfig(getActivity(),
                    MshPayConfirmActivity.class,
                    ResetPasswordSecActivity.class,
                    SetTransactionPwdActivity.class,
                    MshPayConfirmActivity.class
                );

                Bundle params = new Bundle();
                params.putString("account", phoneNumber);

                FlowLauncher.getInstance().setConfig(flow).setBundle(params).putParam("functon_params", flowTag).start();

            } else if (object.getResult().getStep() == 3) {

            }
        }
    }

    @Override
    public void onFail(String errorMsg) {
        showResultInfo(errorMsg);
    }

    @Override
    public void showDialog(boolean flag) {
        showProgress(flag);
    }

    @Override
    public boolean eventCallback(int what, Object tag, int errorCode, String errorMsg, Object retObject) {
        // Only what 3049 with a String[] tag is handled here; everything else goes to the base
        // class.
        if (tag instanceof String[] && what == 3049) {
            String[] tags = (String[]) tag;
            if (tags != null && tags.length > 0) {
                if (trialEventTag.equals(tags[0])) {
                    // Progress is hidden on both success and error.
                    showProgress(false);

                    if (errorCode == 0) {
                        consumeTrial = (MshConsumeTrial) retObject;
                        // Amounts are shown even when the reply has no option list.
                        showTrialAmounts();

                        if (consumeTrial != null && consumeTrial.consumeTrialResult != null &&
                            consumeTrial.consumeTrialResult.stagesTrialResults != null) {
                            mTrialResult = consumeTrial.consumeTrialResult.stagesTrialResults;
                            applyTrialResult();
                        }

                    } else {
                        if (errorCode == disabledResultCode) {
                            payNextButton.setEnabled(false);
                            payNextButton.setBackground(getActivity().getResources()
                                .getDrawable(R.drawable.bg_btn_disable));
                        }
                        showResultInfo(errorMsg);
                    }

                    // Returning true marks the event as handled so the base class does not also
                    // process it.
                    return true;

                } else if (consumeEventTag.equals(tags[0])) {
                    showProgress(false);
                    if (errorCode == 0) {
                        MshConsumeResultInfo resultInfo = (MshConsumeResultInfo) retObject;
                        if (resultInfo != null) {
                            String status = resultInfo.status;
                            // Status "30" opens the result screen with the callback link, "20" and
                            // "40" show a message, and any other status shows nothing.
                            if ("30".equals(status)) {
                                //支付成功 跳转到结果页

                                Intent intent = new Intent();
                                intent.setClass(getActivity(), MshPayResultActivity.class);
                                intent.putExtra("merchantCallBackLink", merchantCallBackLink);
                                startActivity(intent);

                            } else if ("20".equals(status)) {
                                showResultInfo("支付中");
                            } else if ("40".equals(status)) {
                                showResultInfo("支付失败");
                            }
                        }
                    } else {
                        showResultInfo(errorMsg);
                    }

                    return true;
                }
            }
        }

        return super.eventCallback(what, tag, errorCode, errorMsg, retObject);
    }

    private void applyTrialResult() {
        if (mTrialResult != null && mTrialResult.size() > 0 &&
            mTrialResult.get(0) != null) {
            // The first option is preselected so payment works without a tap. The list is passed
            // to the adapter even when it is null or empty.
            selectedTrial = mTrialResult.get(0);
            mTrialResult.get(0).isSelect = true;
        }
        installmentAdapter.setData(mTrialResult);

    }

    private void showTrialAmounts() {
        if (consumeTrial != null) {
            if (consumeTrial.availableAmount != null) {
                availableAmountView
                    .setText(getActivity().getResources().getString(R.string.money_mark) + consumeTrial.availableAmount);
            }
            if (consumeTrial.orderMoney != null) {
                orderMoneyView.setText(consumeTrial.orderMoney);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击了返回按钮
            onBackPressed();
        }
        // Returns true for every key, so all key events are consumed here.
        return true;
    }

    @Override
    protected void onBackPressed() {

        Intent intent = new Intent(getActivity(), MshKonBaiActivity.class);
        // CLEAR_TOP removes the activities above an existing MshKonBaiActivity in the task.
        // SINGLE_TOP makes that instance receive the intent instead of being recreated, and the
        // current activity is then finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity((intent));
        getActivity().finish();
    }

}
