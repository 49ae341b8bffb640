/*
 * Lets the user repay the bills they ticked on an order, after entering a transaction password.
 * loadData queries the repay options for repayOrderNo, and gotoRepayCenter opens the password
 * dialog. The dialog's confirm button calls submitRepay, which sends the selected stages and the
 * password under payEventTag. eventCallback picks up that reply and either opens the result screen
 * or shows a message. The forgot-password link goes to bank card verification or to an
 * authentication flow that answers in onSuccess or onFail, and forgetPwSource carries the entry
 * point between those calls.
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.RepayBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.lending.customview.InputPassDialog;
import com.minofen.insurance.module.lending.fragment.RepaySelectFragment;
import com.minofen.insurance.module.mashanghua.borrowmoney.adapter.AuthenticationFlowManager;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanRepayResultActivity;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanRepaySelectActivity;
import com.minofen.insurance.ui.activity.BankCardVerifyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;

import java.util.ArrayList;

/**
 * 选择还款方式
 */
public class MsHuanSelectRepayFragment extends RepaySelectFragment implements View.OnClickListener
    , AuthenticationFlowManager.RequestAuthentcationFromCallback{
    public static final String KEY_PAY_ORDER_NO = "KEY_PAY_ORDER_NO";
    /**
     * Tag for the repay request; eventCallback compares it to pick that reply out from the others
     * the base class handles.
     */
    final String payEventTag = "MSHUAN_REPAY_SELCT_PAY";

    /**
     * Created once in onViewCreated and reused for every attempt, so its listener and
     * passwordValue live across openings.
     */
    private InputPassDialog passDialog;
    // Holds the last value passed to onComplete until the input changes or the dialog reopens.
    // Partial input from onInput is never kept.
    private String passwordValue = "";


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog has to exist before gotoRepayCenter can show it, so it is built as soon as
        // the view is ready.
        initPassDialog();
    }

    @Override
    protected void loadData() {
        // With no order number, no query is sent and no progress indicator appears.
        if (!TextUtils.isEmpty(repayOrderNo)) {
            showProgress(true);
            // This reply is tagged with the base class's tag, not payEventTag, so this class's
            // eventCallback passes it on to super.
            getModuleDataServiceMgr().queryRepaySelect(tag, repayOrderNo,"YEDC2");
        }
    }

    @Override
    protected void gotoRepayCenter() {
        // Repaying always goes through the password dialog first; the request itself is sent only
        // from the dialog's confirm button.
        showPassDialog();

    }

    /**
     * Builds request stages from the bills the user ticked, copying each field from the
     * StageSelect into a new Stage. Null entries and unticked bills are skipped, and a null bill
     * list gives an empty list. Example: bills [ticked, null, unticked, ticked] give two stages,
     * in list order.
     */
    private ArrayList<RepayBean.Stage> getSelectedStages(){

        //拿到选中的选择
        ArrayList<RepayBean.Stage> mStages = new ArrayList<>();
        if (repayEntity.getBillList() != null) {


            for (int i = 0; i < repayEntity.getBillList().size(); i++) {
                RepayBean.StageSelect item = repayEntity.getBillList().get(i);
                if (item != null && item.isSelect()) {
                    RepayBean.Stage stage = new RepayBean.Stage();
                    stage.setBaseAmount(item.getBaseAmount());
                    stage.setBillId(item.getBillId());
                    stage.setCharge(item.getCharge());
                    stage.setInterset(item.getInterset());

                    stage.setPayOrderNo(item.getPayOrderNo());
                    stage.setPenalty(item.getPenalty());
                    stage.setRepayAmount(item.getRepayAmount());
                    stage.setRepayDate(item.getRepayDate());

                    stage.setStageNo(item.getStageNo());
                    stage.setStatusCode(item.getStatusCode());
                    stage.setStatusName(item.getStatusName());

                    mStages.add(stage);
                }
            }
        }
        return mStages;
    }


    /**
     * 初始化密码输入框
     */
    private void initPassDialog() {


        //密码输入Dailog
        passDialog = new InputPassDialog(getContext());
        passDialog.setListener(new InputPassDialog.InputPassListener() {
            @Override
            public void onInput(String content) {
                // Any edit after completion makes the stored value stale, so it is cleared, and
                // confirm reports a missing password until onComplete fires again.
                if (!TextUtils.equals(content, passwordValue)) {
                    passwordValue = "";
                }
            }

            @Override
            public void onComplete(String value) {
                passwordValue = value;
            }

            @Override
            public void onClickFrogetTransPw(View v) {
                // With the dialog closed, coming back needs gotoRepayCenter to reopen it, and that
                // also clears passwordValue.
                passDialog.dismiss();
                forgetTransactionPassword();
            }

            @Override
            public void onClickConfirm(View v) {
                // The dialog closes even when passwordValue is empty; submitRepay then only shows
                // a toast, and the user must start again.
                passDialog.dismiss();
                submitRepay(passwordValue);
            }
        });
    }

    private void showPassDialog() {
        // Clearing before show means a password from an earlier attempt is never resent;
        // resetInput empties the field so it matches the cleared value.
        passwordValue = "";
        passDialog.show();
        passDialog.resetInput();
    }



    /**
     * 提交还款
     * @param tradingPw 交易密码
     */
    private void submitRepay(String tradingPw) {

        //拿到选中的选择
        ArrayList<RepayBean.Stage> mStages = getSelectedStages();

        // Stages are gathered before this check, but nothing is sent when the password is empty.
        if (TextUtils.isEmpty(tradingPw)) {
            Toast.makeText(getContext(), "请输入交易密码", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(true);
        RepayBean.RepayRequest params = new RepayBean.RepayRequest();
        params.setTradingPassword(tradingPw);
        // The pay order number comes from the loaded repayEntity, not from the repayOrderNo used
        // for the query.
        params.setPayOrderNo(repayEntity.getPayOrderNo());
        params.setBillList(mStages);

        getModuleDataServiceMgr().requestRepay(payEventTag, params,"YEDC2");
    }


    /**
     * 忘记交易密码
     */
    private void forgetTransactionPassword()
    {
        UserData userData = this.getServiceDataMgr().getUserData();
        // Any value other than exactly "1", null included, takes the authentication path; "1" goes
        // to bank card verification.
        if (userData.getExistBankCard()==null || !userData.getExistBankCard().equals("1"))
        {
            // Set before authentication starts because onSuccess reads it later for the flow; the
            // bank card branch leaves it unchanged.
            forgetPwSource = "MSHUAN_PAY_SELECT_FORGET_TRANS_PW";

            // This fragment is both host and callback, so the outcome arrives in onSuccess, onFail
            // and showDialog.
            AuthenticationFlowManager authManager = new AuthenticationFlowManager(this, this);
            authManager.startAuthentication();

        }
        else
        {
            Intent intent = new Intent(getActivity(), BankCardVerifyActivity.class);
            intent.putExtra(Constants.FROM, "MSHUAN_PAY_SELECT_FORGET_TRANS_PW");
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(UserIdAuthentication result) {
        // A null result ends here, with nothing shown.
        if(result.getResult() != null) {
            String phoneNumber = "";
            if(getServiceDataMgr().getUserData() != null) {
                phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
            }

            // Priority 6, or step 1 or 4, starts the password flow; step 3 and every other value
            // leave the screen unchanged.
            if (result.getResult().getPriority() == 6 || result.getResult().getStep() == 1 || result.getResult().getStep() == 4) {
                // MsHuanRepaySelectActivity is given as both the first and the last class, with
                // the reset and set-password screens between them.
                FunctionConfig flowDestination = new FunctionConfig(getActivity(), MsHuanRepaySelectActivity.class, ResetPasswordSecActivity.class
                    , SetTransactionPwdActivity.class, MsHuanRepaySelectActivity.class);
                Bundle params = new Bundle();
                params.putString("account", phoneNumber);
                FlowLauncher.getInstance().setConfig(flowDestination).setBundle(params)
                    .putParam("functon_params", forgetPwSource).start();
            } else if (result.getResult().getStep() == 3) {
                // 此步骤不做处理
            }
        }
    }

    @Override
    public void onFail(String message) {
        showResultInfo(message);
    }

    @Override
    public void showDialog(boolean show) {
        showProgress(show);
    }

    /**
     * Entry-point value shared by forgetTransactionPassword and onSuccess; it stays null until the
     * authentication path is first taken.
     */
    String forgetPwSource;


    /**
     * Bank code and name are added only when repayEntity is loaded; the query's order number
     * always goes under "repay_order_no".
     */
    private void gotoRepayResult(RepayBean.RepayResultResponse repayResult){
        Intent mIntent = new Intent(getContext(), MsHuanRepayResultActivity.class);
        mIntent.putExtra("repay_result",repayResult);
        if(repayEntity != null){
            mIntent.putExtra("bank_code",repayEntity.getBankCode());
            mIntent.putExtra("bank_name",repayEntity.getBankName());
        }

        //将此参数传递过去，
        mIntent.putExtra("repay_order_no",repayOrderNo);
        startActivity(mIntent);
    }



    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Only the repay reply is handled here; every event, this one included, still reaches
        // super at the end.
        if(payEventTag.equals(eventTag)){
            AppLog.log(tag +" eventID:"+eventID+",eventTag:"+eventTag+",resultCode:"+resultCode+",resultMsg:"+resultMsg);
            // Hides the progress shown by submitRepay, whatever the outcome.
            showProgress(false);

            if(resultCode == 0){
                RepayBean.RepayResultResponse repayResult = (RepayBean.RepayResultResponse) data;
                if (repayResult != null) {
                    String mRepayStatus  = repayResult.getRepayStatus();
                    // Only these three status strings open the result screen; any other status
                    // shows the response's own message, or nothing if it is empty.
                    if("8".equals(mRepayStatus) || "5".equals(mRepayStatus) || "1".equals(mRepayStatus)){
                        //跳转到还款结果页
                        gotoRepayResult(repayResult);
                    }else {
                        String msg = repayResult.getResultMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showResultInfo(msg);
                        }
                    }
                }else{
                    // With a success code but no payload, the event's own message is shown
                    // instead.
                    showResultInfo(resultMsg);
                }
            }else{
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

}
