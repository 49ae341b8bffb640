/*
 * Payment screen that shows the total repayment amount and the card taken from the host activity's
 * intent, collects a transaction password in a dialog, and submits the selected bill stages as a
 * repay request. onCreateView binds the views, and onActivityCreated then fills them and builds
 * the stages list that gotoRepay later sends with the order number. Replies come back through
 * eventCallback. Those tagged with this class's simple name are repay results, which either open
 * the result screen or show a message. Event 3044 carries the authentication forms requested by
 * the forgotten-password path, which branches on whether the user has a saved debit card and
 * otherwise picks a reset flow from the category with the lowest priority value.
 */
package com.minofen.insurance.module.lending.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.RepayBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.lending.PayCenterActivity;
import com.minofen.insurance.module.lending.RepayResultActivity;
import com.minofen.insurance.module.lending.customview.InputPassDialog;
import com.minofen.insurance.ui.activity.BankCardVerifyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.finance.msj.component.BankAndPeriodDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付中心
 */

public class PayCenterFragment extends FragmentBaseAll {


    /**
     * 显示总还款金额
     */
    private TextView amountView;
    /**
     * 显示还款银行卡
     */
    private TextView bankView;
    /**
     * 还款按钮
     */
    private Button repayButton;

    /**
     * 还款金额
     */
    private String repayAmount;
    /**
     * Intent extra key for the amount string; the code only displays it and never parses it, so it
     * appears exactly as it was sent.
     */
    public static final String REPAYAMOUNT= "repayamount";
    /**
     * 还款对象
     */
    private RepayBean.RepayEntity repayEntity;
    /**
     * Intent extra key for a serializable RepayEntity that carries the order number, the bank
     * details and the bill list.
     */
    public static final String REPAYENTITY= "RepayEntity";
    /**
     * 还款期数
     */
    protected List<RepayBean.Stage> stages;
    /**
     * 支付订单号
     */
    protected String payOrderNo;

    /**
     * Bank code and name come from the repay entity; the code picks the card icon, and both are
     * forwarded to the result screen.
     */
    protected String bankCode;
    protected String bankName;

    private static final String REPAY_SUCCESS = "repay_success";
    private static final String REPAY_FAIL = "repay_fail";
    private static final String REPAY_ING = "repay_ing";

    /**************************************************************************
     ****************************变量声明***************************************
     *************************************************************************/
    private View rootView;
    /**
     * fragmentTag and logTag both hold the runtime class's simple name. Requests are sent with
     * logTag and replies are matched against fragmentTag, so a subclass that reassigns logTag no
     * longer reaches the repay branch of eventCallback.
     */
    private final String fragmentTag = getClass().getSimpleName();
    protected String logTag = getClass().getSimpleName();
    private String phoneNumber;
    private UserAuthenticationForms authForms;
    /**
     * Created once and reused. Each 3044 reply with a non-empty category list replaces its result,
     * so an earlier result stays in place when a later reply has no categories.
     */
    private UserIdAuthentication idAuthentication = new UserIdAuthentication();
    /**
     * Set only on the path without a saved card, then passed on when the reset flow is launched.
     */
    private String functionParams;

    @Override
    public void onActivityCreated(Bundle icicle) {
        super.onActivityCreated(icicle);
        showBackIcon(); //设置返回图标
        setActionBarTitle("支付");
        // Values come from the host activity's intent, so the hosting activity must be started
        // with these extras. The views are already bound because onCreateView runs before this
        // method.
        Intent intent = getActivity().getIntent();
        if (intent != null){
            repayAmount = intent.getStringExtra(REPAYAMOUNT);
            repayEntity = (RepayBean.RepayEntity) intent.getSerializableExtra(REPAYENTITY);
            amountView.setText("￥ " + repayAmount);
            repayButton.setText("确认支付 ￥" + repayAmount);
            // Without an entity the order number, bank fields and stages all stay null, and a
            // later request carries them as null.
            if (repayEntity != null) {
                payOrderNo = repayEntity.getPayOrderNo();
                bankCode = repayEntity.getBankCode();
                bankName = repayEntity.getBankName();
                AppLog.debug("bankname:" + bankName + ",backcode:" + bankCode);
                bankView.setText(bankName);

                // setCompoundDrawables draws nothing unless bounds are set, so the icon is first
                // sized to its minimum dimensions. A non-positive id leaves the bank text without
                // an icon.
                int bankIconId = BankAndPeriodDictionary.getInstance().getBankIcon(bankCode);
                if (bankIconId > 0) {
                    Drawable drawable= getResources().getDrawable(bankIconId);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bankView.setCompoundDrawablePadding(10);
                    bankView.setCompoundDrawables(drawable,null,null,null);
                }

                // Only bills marked selected are copied, field by field, into Stage objects, and
                // null entries are skipped. For example, three bills with the first and third
                // selected give a two-item stages list in the same order.
                stages = new ArrayList<>();
                if (repayEntity.getBillList() != null) {
                    for (int i = 0; i < repayEntity.getBillList().size(); i++) {
                        RepayBean.StageSelect stageSelect = repayEntity.getBillList().get(i);
                        if (stageSelect != null) {
                            if (stageSelect.isSelect()) {
                                RepayBean.Stage stage = new RepayBean.Stage();
                                stage.setBaseAmount(stageSelect.getBaseAmount());
                                stage.setBillId(stageSelect.getBillId());
                                stage.setCharge(stageSelect.getCharge());
                                stage.setInterset(stageSelect.getInterset());
                                stage.setPayOrderNo(stageSelect.getPayOrderNo());
                                stage.setPenalty(stageSelect.getPenalty());
                                stage.setRepayAmount(stageSelect.getRepayAmount());
                                stage.setRepayDate(stageSelect.getRepayDate());
                                stage.setStageNo(stageSelect.getStageNo());
                                stage.setStatusCode(stageSelect.getStatusCode());
                                stage.setStatusName(stageSelect.getStatusName());
                                stages.add(stage);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here so that onActivityCreated can fill them.
        rootView = inflater.inflate(R.layout.fragment_pay_center, container, false);
        bindRepayViews();
        return rootView;
    }

    private void bindRepayViews() {
        findViews();
    }

    /**
     * 功能描述:对按钮的点击事件单独设置，对不需要操作的界面，直接设置
     */
    private void findViews() {
        amountView = (TextView) rootView.findViewById(R.id.tv_amount);
        bankView = (TextView) rootView.findViewById(R.id.tv_bank);
        repayButton = (Button) rootView.findViewById(R.id.btn_repay_text);
        repayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog is built on each tap. The password lives in the listener and only
                // onComplete sets it, so confirming before input completes submits an empty
                // string, which gotoRepay turns into a prompt instead of a request.
                final InputPassDialog inputPassDialog = new InputPassDialog(getContext());
                inputPassDialog.setListener(new InputPassDialog.InputPassListener() {
                    String password = "";
                    @Override
                    public void onClickConfirm(View view) {
                        // The dialog closes before submitting, so after an empty-password prompt
                        // the user has to tap the pay button again.
                        inputPassDialog.dismiss();
                        gotoRepay(password);
                    }

                    @Override
                    public void onInput(String input) {

                    }

                    @Override
                    public void onComplete(String input) {
                        password = input;
                    }

                    /**
                     * 功能描述:点击忘记交易密码后的流程
                     */
                    @Override
                    public void onClickFrogetTransPw(View view) {
                        inputPassDialog.dismiss();
                        forgetTransPw();
                    }
                });
                inputPassDialog.show();
                inputPassDialog.focusPasswordInput();
            }
        });
    }
    
    protected void forgetTransPw() {
        UserData userData = getServiceDataMgr().getUserData();
        // Only an existBankCard value of exactly "1" leads to card verification; null or any other
        // value falls back to looking up authentication forms by phone number.
        if (userData.getExistBankCard() != null && userData.getExistBankCard().equals("1")) {
            //若有储蓄卡，跳转到储蓄卡鉴权
            Intent intent = new Intent(getActivity(), BankCardVerifyActivity.class);
            intent.putExtra(AppConstants.FUNCTION_PARAMS, "REPAY_CENTER_FORGET_TRASN_PW");
            startActivity(intent);
        } else {
            showProgress(true);
            functionParams = "REPAY_CENTER_FORGET_TRASN_PW";
            queryAuthFormsByPhone();
        }
    }

    /**
     * No request is sent when the stored phone number is null; otherwise the reply arrives as
     * event 3044 in eventCallback.
     */
    void queryAuthFormsByPhone() {
        UserData userData = getServiceDataMgr().getUserData();
        if (userData.getPhoneNumber() != null) {
            phoneNumber = userData.getPhoneNumber();
            showProgress(true);
            getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(phoneNumber);
        }
    }

    /**
     * 功能描述:提交还款信息
     * @param transactionPassword
     */
    protected void gotoRepay(String transactionPassword) {
        // An empty or null password shows a toast and sends nothing. Otherwise the request
        // combines the password with the order number and the selected stages gathered in
        // onActivityCreated.
        if (TextUtils.isEmpty(transactionPassword)) {
          Toast.makeText(getContext(),"请输入交易密码", Toast.LENGTH_SHORT).show();
        } else {
            showProgress(true);
            RepayBean.RepayRequest repayRequest = new RepayBean.RepayRequest();
            repayRequest.setTradingPassword(transactionPassword);
            repayRequest.setPayOrderNo(payOrderNo);
            repayRequest.setBillList(stages);
            getModuleDataServiceMgr().requestRepay(logTag, repayRequest);
        }
    }


    /**
     * Forwards the whole response together with the bank code, bank name and order number kept
     * from onActivityCreated.
     */
    protected void gotoRepayResult(RepayBean.RepayResultResponse repayResultResponse) {
        Intent intent = new Intent(getContext(), RepayResultActivity.class);
        intent.putExtra("repay_result", repayResultResponse);
        intent.putExtra("bank_code", bankCode);
        intent.putExtra("bank_name", bankName);
        intent.putExtra("repay_order_no", payOrderNo);
        startActivity(intent);
    }

    /****************************************************************
     ****************************响应回调*****************************
     *****************************************************************/
    @Override
    public boolean eventCallback(int eventId, Object tagObj, int errorCode, String msg, Object data) {
        // Replies tagged with this class's name are repay results; after they are handled, the
        // call still falls through to the base class.
        if (fragmentTag.equals(tagObj)) {
            AppLog.debug(logTag + " eventID:" + eventId +  ",eventTag:" + tagObj + ",resultCode:" + errorCode + ",resultMsg:" + msg);
            showProgress(false);
            if (errorCode == 0){
                RepayBean.RepayResultResponse repayResultResponse = (RepayBean.RepayResultResponse) data;
                if (repayResultResponse != null) {
                    String repayStatus = repayResultResponse.getRepayStatus();
                    // Only these three status values open the result screen. Any other status
                    // shows the server's result message, and nothing is shown when that message is
                    // empty.
                    if ("8".equals(repayStatus) || "5".equals(repayStatus) || "1".equals(repayStatus)) {
                        gotoRepayResult(repayResultResponse);
                    } else {
                        String msg1 = repayResultResponse.getResultMsg();
                        if (!TextUtils.isEmpty(msg1)) {
                            showResultInfo(msg1);
                        }
                    }
                } else {
                    // A success code with no payload shows the callback's own message instead.
                    showResultInfo(msg);
                }
            } else {
                // 验证失败，直接显示原因
                showResultInfo(msg);
            }

        } else if(eventId == 3044){//检查当前是否已经实名
            showProgress(false);
            // The forms are cached under the phone number before use, and the chosen result is
            // cached beside them under its own key.
            if(errorCode == 0 && null != data){
                authForms = (UserAuthenticationForms)data;
                AppGlobals.dataCache.put(phoneNumber, AppGlobals.formsKey,authForms);
                if (authForms.getResult() != null){
                    UserIdAuthenticationResult result = new UserIdAuthenticationResult();
                    if(null != authForms.getResult().getAuthenticationCategory() && 1<= authForms.getResult().getAuthenticationCategory().size()){
                        // Picks the category with the lowest priority value, and because the test
                        // is <=, ties go to the later entry. Example with priorities 2, 1, 1: temp
                        // moves to index 1, then to index 2.
                        UserAuthenticationForms.Category temp = authForms.getResult().getAuthenticationCategory().get(0) ; // 优先级较高的
                        for(int i = 0 ; i < authForms.getResult().getAuthenticationCategory().size() ; i++){
                            if(authForms.getResult().getAuthenticationCategory().get(i).getPriority() <= temp.getPriority()){
                                temp = authForms.getResult().getAuthenticationCategory().get(i);
                            }
                        }
                        result.setPriority(temp.getPriority());
                        result.setStep(temp.getStep());
                        result.setAuthResult(false);
                        idAuthentication.setResult(result);
                        AppGlobals.dataCache.put(phoneNumber, AppGlobals.resultKey,idAuthentication);
                    }
                    if(null != idAuthentication.getResult()){
                        AppLog.debug("+++++++ resetpw first step  = " + idAuthentication.getResult().getStep());
                        AppLog.debug("+++++++ resetpw first priority  = " + idAuthentication.getResult().getPriority());
                        AppLog.debug("+++++++ resetpw first account   = " + phoneNumber);
                        // Priority 6, step 1 or step 4 launches the reset flow, with the phone
                        // number as the account and the marker set in forgetTransPw.
                        if(6 == idAuthentication.getResult().getPriority()
                                || 1 == idAuthentication.getResult().getStep()
                                || 4 == idAuthentication.getResult().getStep()){
                            FunctionConfig config = new FunctionConfig(getActivity(), PayCenterActivity.class,
                                    ResetPasswordSecActivity.class,
                                    SetTransactionPwdActivity.class,
                                    PayCenterActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("account", phoneNumber);
                            FlowLauncher.getInstance().setConfig(config).setBundle(bundle).putParam("functon_params", functionParams).start();
                        }else if(3 == idAuthentication.getResult().getStep()){
                        }

                    }
                }
            }else{
                showResultInfo(msg);
            }
            // Event 3044 is consumed here and is not passed to the base class.
            return true;
        }
        return super.eventCallback(eventId, tagObj, errorCode, msg, data);
    }
}
