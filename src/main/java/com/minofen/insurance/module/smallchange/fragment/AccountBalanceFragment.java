/*
 * Shows the user's total, usable and in-withdrawal balances and starts the withdrawal path that
 * fits the account's state. Every onResume sends a balance request and a request for the bind-card
 * agreement settings through ServiceManager. The replies come back in eventCallback, which routes
 * them by event id or response type, fills the balance views and keeps the agreement list. The
 * withdraw button reads the cached UserData: real-name status, bank-card presence and
 * trading-password state decide between the withdrawal screen, the bind-card screen or a
 * multi-step flow started with FlowLauncher. A missing trading password triggers an
 * authentication-forms query, whose reply (event 3044) picks the highest-priority category and may
 * start the password-setting flow.
 */
package com.minofen.insurance.module.smallchange.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppPreferences;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountBalanceInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AgreementInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.smallchange.AccountBalanceActivity;
import com.minofen.insurance.module.smallchange.AccountBalanceRecordActivity;
import com.minofen.insurance.module.smallchange.SelectWithdrawBankCardActivity;
import com.minofen.insurance.module.smallchange.WithdrawCashActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import java.util.ArrayList;

public class AccountBalanceFragment extends FragmentBaseAll implements View.OnClickListener {

    /**
     * Value put under Constants.FROM when this screen opens the bind-card screen directly.
     */
    public static final String FROM_ACCOUNT_BALANCE = "from_account_balance";

    private TextView balanceText;//余额
    private TextView availableBalanceText; //可用余额
    private TextView withdrawBalanceText;//提现中的余额

    /**
     * Created on first use and reused for every tip.
     */
    ZAConfirmDialog confirmDialog;

    /**
     * Last authentication forms received for phoneNumber; they are also written to ZaDataCache.
     */
    private UserAuthenticationForms authenticationForms;
    /**
     * Reused across callbacks: each 3044 reply with categories replaces its result, and that
     * result decides whether the password flow starts.
     */
    private UserIdAuthentication userIdAuthentication = new UserIdAuthentication();

    /**
     * Null until an agreement reply with data arrives; later replies without data keep the old
     * list.
     */
    private ArrayList<AgreementInfo.ResultData> agreements;
    /**
     * Filled by parseAgreements from the agreement list; these stay null, or keep older values,
     * until matching keys are parsed.
     */
    private String bindCardProtocolUrl;
    private String supportedBankCardUrl;
    /**
     * Set before the forms query and sent with the password flow when the 3044 reply arrives.
     */
    private String functionParams;
    /**
     * Set by queryIdentifyFromList and used in the 3044 reply as the cache key and the flow's
     * account.
     */
    private String phoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_account_balance, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar();

    }

    ActionBarPanel.BasePanelAdapter actionBarAdapter;
    /**
     * Back icon on the left; tapping it finishes the hosting activity.
     */
    private void initActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        this.setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {

                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }

            }
        });
    }


    private void initViews(View rootView){
        balanceText = (TextView)rootView.findViewById(R.id.tv_balance);
        availableBalanceText = (TextView)rootView.findViewById(R.id.tv_available_balance);
        withdrawBalanceText = (TextView)rootView.findViewById(R.id.tv_withdraw_balance);
        // The fragment itself handles clicks on these four views, and onClick routes them by view
        // id.
        rootView.findViewById(R.id.btn_widthdraw_balance).setOnClickListener(this);
        rootView.findViewById(R.id.withdraw_dealwith).setOnClickListener(this);
        rootView.findViewById(R.id.income_payout_detail).setOnClickListener(this);
        rootView.findViewById(R.id.call).setOnClickListener(this);
    }

    //展示余额信息
    private void showBalance(AccountBalanceInfo.AmountData amountData){
        // Null data, as in a reply without an amount block, leaves the balance views as they were.
        if (null == amountData){
            return;
        }

        balanceText.setText("¥"+ amountData.totalAmount);
        availableBalanceText.setText("¥"+ amountData.useableAmount);
        withdrawBalanceText.setText("¥"+ amountData.freezAmount);
    }

    //点击提现处理中，显示提示框
    private void showWithdrawTip(String text){
        // The dialog is not cancellable, so only its button closes it. The listener is set again
        // on each show: doConfirm dismisses the dialog and doCancel does nothing.
        if (confirmDialog == null){
            confirmDialog = new ZAConfirmDialog(getContext());
        }
        confirmDialog.setCancelable(false);
        confirmDialog.setContentStyled(text, 15f, Gravity.CENTER_HORIZONTAL);
        confirmDialog.setCancelTextWithColor("知道了", getResources().getColor(R.color.baodan_service));
        confirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {

            }
        });
        confirmDialog.show();
    }

    private void startWithdraw(){
        // Does nothing when no user data is cached.
        UserData userData = getServiceDataMgr().getUserData();
        if (userData != null){
            String tradingPassword = userData.getTradingPasswdState();
            // Real-name status "0" routes through real-name authentication first; every other
            // value goes to the branch that checks the card and the trading password.
            if (userData.getRealNameAuthStatus().equals("0")){
                showCompleteInfoToast();
                if (userData.getExistBankCard() != null && userData.getExistBankCard().equals("1")){//有银行卡
                    // Flow built from these four activity classes in this order: this balance
                    // screen, real-name authentication, bank-card selection, then the balance
                    // screen again.
                    FunctionConfig flow = new FunctionConfig(getActivity(),
                            AccountBalanceActivity.class,
                            RealNameAuthenticationActivity.class,
                            SelectWithdrawBankCardActivity.class,
                            AccountBalanceActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.FROM, "from_account_balance");
                    FlowLauncher.getInstance().setConfig(flow).setBundle(bundle).start();
                }else{//没有银行卡
                    FunctionConfig flow = new FunctionConfig(getActivity(),
                            AccountBalanceActivity.class,
                            RealNameAuthenticationActivity.class,
                            BandBankCardActivity.class,
                            AccountBalanceActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.FROM, "from_account_balance");

                    // The URLs are parsed from the latest agreement list; if no list has arrived
                    // yet, the fields keep their previous values, which are null at first.
                    parseAgreements();
                    AppPreferences.global.put("app_bank_list", supportedBankCardUrl);
                    AppPreferences.global.put("bind_bank_tips", bindCardProtocolUrl);

                    FlowLauncher.getInstance().setConfig(flow).setBundle(bundle).start();
                }

            }else{
                if (userData.getExistBankCard() != null && userData.getExistBankCard().equals("1")){//有银行卡
                    if ("1".equals(tradingPassword)){//已设置过交易密码
                        startActivity(new Intent(getActivity(), WithdrawCashActivity.class));
                    }else{//未设置过交易密码
                        // functionParams must be set before queryIdentifyFromList, because the
                        // 3044 reply reads it when starting the password flow.
                        showCompleteInfoToast();
                        functionParams = "ACCOUNT_BALANCE_SET_TRANS_PW";
                        queryIdentifyFromList();
                    }
                }else{//没有银行卡
                    showCompleteInfoToast();
                    // On this direct path the agreement URLs travel as intent extras, and the FROM
                    // extra marks this screen as the origin.
                    Intent intent = new Intent(getActivity(), BandBankCardActivity.class);
                    parseAgreements();
                    intent.putExtra("bindCardProtocolUrl", bindCardProtocolUrl);
                    intent.putExtra("supportedBankCardUrl", supportedBankCardUrl);
                    intent.putExtra(Constants.FROM, FROM_ACCOUNT_BALANCE);
                    startActivity(intent);
                }
            }
        }
    }

    //解析开关接口接收到的参数
    private void parseAgreements(){
        // Does nothing until an agreement reply has supplied a list. Null entries are skipped, and
        // for a key that appears more than once, the last value wins.
        if (null == agreements){
            return;
        }
        for (int i = 0; i<agreements.size(); i++){
            AgreementInfo.ResultData resultData = agreements.get(i);
            if (null == resultData){
                continue;
            }
            if ("bindingCrad".equals(resultData.key)){ //用户绑卡协议地址
                bindCardProtocolUrl = resultData.value;
            }else if ("supportBankCradList".equals(resultData.key)){ //支持银行卡列表地址
                supportedBankCardUrl = resultData.value;
            }
        }
    }

    /**
     * Runs only with a cached, non-empty phone number; otherwise no request is sent, no progress
     * is shown and nothing follows.
     */
    protected void queryIdentifyFromList(){
        UserData userData = getServiceDataMgr().getUserData();
        if (userData != null && !TextUtils.isEmpty(userData.getPhoneNumber()))
        {
            phoneNumber = userData.getPhoneNumber();
            showProgress(true);
            getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(phoneNumber);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        requestBalance();
        requestAgreements();
    }

    //请求开关配置接口
    private  void  requestAgreements(){
        AgreementInfo.AgreementInfoRequest request = new AgreementInfo.AgreementInfoRequest();
        // Asks, comma separated, for the two keys that parseAgreements looks for.
        request.type = "bindingCrad,supportBankCradList";
        ServiceManager.getInstance().sendRequest(request);
        showProgress(true);
    }

    //请求余额
    private void requestBalance(){
        AccountBalanceInfo.AccountBalanceInfoRequest request = new AccountBalanceInfo.AccountBalanceInfoRequest();
        ServiceManager.getInstance().sendRequest(request);
        showProgress(true);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int result, String errorMsg, Object obj) {
        // Event 3044 is matched by id before the balance and agreement replies, which are matched
        // by the type of obj; anything else goes to the base class.
        boolean handle = false;

        // 3044: 用户认证方式查询结果
        if (eventID == 3044){
            showProgress(false);
            // A failed call or an empty payload only shows the error message.
            if (result != 0 || obj == null) {
                showResultInfo(errorMsg);
            }else{
                authenticationForms = (UserAuthenticationForms)obj;
                ZaDataCache.instance.saveCacheData(phoneNumber, ZaDataCache.USER_AUTHENTICATION_FORMS, authenticationForms);

                if (authenticationForms.getResult() != null) {
                    UserIdAuthenticationResult userIdAuthenticationResult = new UserIdAuthenticationResult();
                    // Chooses the category with the smallest priority value; because the test is
                    // <=, the last of equal ones wins, so priorities 3, 1, 1 pick the third.
                    if ((authenticationForms.getResult().getAuthenticationCategory() != null) && (authenticationForms.getResult().getAuthenticationCategory().size() >= 1)) {
                        UserAuthenticationForms.Category priorityCategory=authenticationForms.getResult().getAuthenticationCategory().get(0);
                        for(int i=0;i<authenticationForms.getResult().getAuthenticationCategory().size();i++)
                        {
                            if(authenticationForms.getResult().getAuthenticationCategory().get(i).getPriority()<=priorityCategory.getPriority())
                            {
                                priorityCategory=authenticationForms.getResult().getAuthenticationCategory().get(i);
                            }
                        }
                        userIdAuthenticationResult.setPriority(priorityCategory.getPriority());
                        userIdAuthenticationResult.setStep(priorityCategory.getStep());
                        // The cached result is marked as not yet authenticated.
                        userIdAuthenticationResult.setAuthResult(false);
                        userIdAuthentication.setResult(userIdAuthenticationResult);
                        ZaDataCache.instance.saveCacheData(phoneNumber, ZaDataCache.USER_AUTHENTICATION, userIdAuthentication);
                    }

                    AppLog.log("+++++++ resetpw first account   = " + phoneNumber);
                    // With an empty category list, the result checked here is whatever an earlier
                    // reply left in the field, or none.
                    if (userIdAuthentication.getResult() != null) {
                        AppLog.log("+++++++ resetpw first step  = " + userIdAuthentication.getResult().getStep());
                        AppLog.log("+++++++ resetpw first priority  = " + userIdAuthentication.getResult().getPriority());

                        // Priority 6, or step 1 or 4, starts a flow through password reset and
                        // trading-password setup back to this screen, passing the phone number as
                        // account and functionParams under functon_params.
                        if(userIdAuthentication.getResult().getPriority() == 6 || userIdAuthentication.getResult().getStep() == 1 || userIdAuthentication.getResult().getStep() == 4) {
                            FunctionConfig flow = new FunctionConfig(getActivity(),
                                    AccountBalanceActivity.class,
                                    ResetPasswordSecActivity.class,
                                    SetTransactionPwdActivity.class,
                                    AccountBalanceActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("account", phoneNumber);
                            FlowLauncher.getInstance().setConfig(flow).setBundle(bundle).putParam("functon_params", functionParams).start();
                        }else if (userIdAuthentication.getResult().getStep() == 3) {
                        }

                    }
                }
            }
            handle = true;
        } else if (obj instanceof AccountBalanceInfo.AccountBalanceInfoResponse){//查询余额
            showProgress(false);
            if (result == 0){
                AccountBalanceInfo.AccountBalanceInfoResponse response = (AccountBalanceInfo.AccountBalanceInfoResponse) obj;
                if (response != null){
                    showBalance(response.amountData);
                }
            }else{
                //弹出提示框
                showResultInfo(errorMsg);
            }
            handle = true;
        }else if (obj instanceof AgreementInfo.AgreementInfoResponse){//开关接口
            showProgress(false);
            if (result == 0){
                AgreementInfo.AgreementInfoResponse response = (AgreementInfo.AgreementInfoResponse) obj;
                // A reply without result data keeps the previous agreement list.
                if (response == null || response.resultData == null) {
                }else{
                    agreements = response.resultData;
                }
            }else{
                //弹出提示框
                showResultInfo(errorMsg);
            }
            handle = true;
        }else{
            handle = super.eventCallback(eventID, eventTag, result, errorMsg, obj);
        }
        return handle;
    }

    /**
     * Centred short toast asking the user to complete their information; it is shown on every
     * withdrawal path except the direct opening of the withdrawal screen.
     */
    private void showCompleteInfoToast(){
        Toast toast = Toast.makeText(getActivity(), "请先完善你的信息", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        // Routes the four views wired in initViews to the processing tip, the withdrawal logic,
        // the records screen and the dialer.
        switch (v.getId()) {
            case R.id.withdraw_dealwith:
                showWithdrawTip("【提现处理中】指发起提现申请的金额还在审核中；待审核通过后再打款到用户指定银行卡中。具体情况可去收支明细中查看");
                break;
            case R.id.btn_widthdraw_balance:
                startWithdraw();
                break;
            case R.id.income_payout_detail:
                Intent intent = new Intent(getActivity(), AccountBalanceRecordActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.call:
                callPhone("");
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. An empty
     * argument falls back to a fixed service number, and any failure to start the dialer is
     * printed instead of thrown.
     */
    void callPhone(String phone) {
        try {
            if(TextUtils.isEmpty(phone)) {
                phone = "tel:" + "555-0100";
            }
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
            startActivity(callIntent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
