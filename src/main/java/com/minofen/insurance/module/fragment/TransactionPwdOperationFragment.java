/*
 * Offers two transaction-password actions, forgetting it and changing it, and sends each to the
 * screens that carry it out. Changing opens the modify screen directly with the user's phone
 * number. Forgetting opens bank-card verification when the user data marks a card as present.
 * Otherwise it requests the user's authentication forms, and eventCallback caches the reply, picks
 * the category with the lowest priority number, and starts a FlowLauncher flow whose middle screen
 * depends on that category. onAttach copies launch extras from the host activity's intent.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.ui.activity.BankCardVerifyActivity;
import com.minofen.insurance.ui.activity.ModifyTransactionPasswordActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.insurance.ui.activity.TransactionPwdOperationActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;

public class TransactionPwdOperationFragment extends FragmentBaseAll implements View.OnClickListener {
    private ViewGroup  forgetPwdLayout;
    private ViewGroup  modifyPwdLayout;
    public final static String FROM_FORGET_TRANSACTION_PWD = "forget_transaction_pwd";
    public final static String FROM_MODIFY_TRANSACTION_PWD = "modify_transaction_pwd";


    private String account;
    private String functionParams;
    private String source;


    /**
     * Replaced by a fresh instance for each handled forms response, so a result from an earlier
     * reply is never reused.
     */
    UserIdAuthentication userIdAuth = new UserIdAuthentication();
    private UserAuthenticationForms authForms;
    private String phoneNumber;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each extra is copied only when present, so the matching field otherwise keeps its
        // earlier value, null on first attach.
        if(activity.getIntent().getExtras() != null) {
            if(activity.getIntent().getExtras().get("account") != null) {
                account = (String)activity.getIntent().getExtras().get("account");
            }
            if(activity.getIntent().getExtras().get(AppConstants.KEY_FUNCTION_PARAMS) != null) {
                functionParams = (String)activity.getIntent().getExtras().get(AppConstants.KEY_FUNCTION_PARAMS);
            }
            if(activity.getIntent().getExtras().get(AppConstants.KEY_SOURCE) != null) {
                source = (String)activity.getIntent().getExtras().get(AppConstants.KEY_SOURCE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_pwd_operation, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyDefaultActionBar();
    }

    private void bindViews(View view) {
        forgetPwdLayout = (ViewGroup) view.findViewById(R.id.rl_forget_transaction_pwd);
        modifyPwdLayout = (ViewGroup) view.findViewById(R.id.rl_modify_transaction_pwd);
        forgetPwdLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
    }

    private void applyDefaultActionBar() {
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftItem = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(leftItem, null);
        setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View
                    view, int postion) {
                getActivity().finish();
            }
        });
        setActionBarTitle(getResources().getString(R.string.transaction_pwd));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    void applyDefaultActionBarForUser() {
        // Requests the authentication forms for the user's phone; the reply arrives in
        // eventCallback as event 3044. With no phone number nothing is requested, and the progress
        // indicator shown by onClick is hidden again.
        UserData userData = getServiceDataMgr().getUserData();

        if(userData.getPhoneNumber() != null) {
            phoneNumber = userData.getPhoneNumber();
            showProgress(true);
            getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(phoneNumber);
        } else {
            showProgress(false);
        }
    }

    @Override
    public void onClick(View v) {
        if(R.id.rl_forget_transaction_pwd == v.getId()){
            UserData userData = getServiceDataMgr().getUserData();
            // Only the exact string "1" counts as having a bank card; null or any other value
            // takes the authentication-forms path.
            if (userData.getExistBankCard() != null && userData.getExistBankCard().equals("1")) {

                Intent modifyComfirm = new Intent(getActivity(), BankCardVerifyActivity.class);
                modifyComfirm.putExtra(AppConstants.KEY_FUNCTION_PARAMS, "TRANS_OPER_FORGET_TRANSPW");
                startActivity(modifyComfirm);
            } else {
                showProgress(true);
                applyDefaultActionBarForUser();
            }
        } else if (R.id.rl_modify_transaction_pwd == v.getId()) {
            Intent modifyPwdIntent = new Intent(getActivity(), ModifyTransactionPasswordActivity.class);
            UserData userData = getServiceDataMgr().getUserData();

            // If the user data has no phone number, the field keeps whatever an earlier call
            // stored, possibly null, and that value is sent as "account".
            if(userData.getPhoneNumber() != null) {
                phoneNumber = userData.getPhoneNumber();
            }
            modifyPwdIntent.putExtra("account", phoneNumber);
            functionParams = FROM_MODIFY_TRANSACTION_PWD;

            modifyPwdIntent.putExtra(AppConstants.KEY_FUNCTION_PARAMS, functionParams);
            startActivity(modifyPwdIntent);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        AppLog.log("eventCallback" + eventID);
        // Only event 3044 is handled here, and it always returns true without calling the base
        // class; every other event is passed on.
        if (eventID == 3044) {
            showProgress(false);
            // On success with data, the forms are cached under the phone number; on failure or
            // null data, only the server message is shown.
            if (resultCode == 0 && data != null) {
                authForms = (UserAuthenticationForms) data;
                AppGlobals.dataCache.put(phoneNumber, AppGlobals.KEY_AUTH_FORMS, authForms);
                if (authForms.getResult() != null) {
                    UserIdAuthenticationResult result = new UserIdAuthenticationResult();
                    userIdAuth = new UserIdAuthentication();
                    if (authForms.getResult().getAuthenticationCategory() != null
                            && authForms.getResult().getAuthenticationCategory().size() >= 1) {
                        UserAuthenticationForms.Category category = authForms.getResult().getAuthenticationCategory().get(0);
                        // Keeps the category with the lowest priority number. Because the
                        // comparison is <=, ties go to the later one: priorities 3, 1, 1 select
                        // the third entry.
                        for (int i = 0; i < authForms.getResult().getAuthenticationCategory().size(); i++) {
                            if (authForms.getResult().getAuthenticationCategory().get(i).getPriority() <= category.getPriority()) {
                                category = authForms.getResult().getAuthenticationCategory().get(i);
                            }
                        }
                        result.setPriority(category.getPriority());
                        result.setStep(category.getStep());
                        // Marks the chosen step as not yet passed and caches it under the same
                        // phone number as the forms.
                        result.setAuthResult(false);
                        userIdAuth.setResult(result);
                        AppGlobals.dataCache.put(phoneNumber, AppGlobals.KEY_USER_ID_AUTH,
                                userIdAuth);
                    }
                    // userIdAuth is renewed for each response, so when a response has no
                    // categories, no result is used below.
                    if (userIdAuth.getResult() != null) {
                        AppLog.log("+++++++ resetpw first step  = " + userIdAuth.getResult().getStep());
                        AppLog.log("+++++++ resetpw first priority  = " + userIdAuth.getResult().getPriority());
                    }
                    AppLog.log("+++++++ resetpw first account   = " + phoneNumber);
                    if (userIdAuth.getResult() != null) {
                        int step = userIdAuth.getResult().getStep();

                        // Priority 6, or step 1 or 4, routes through the reset-password screen;
                        // step 3 routes through verifying the current transaction password; any
                        // other step launches nothing. Both flows start and end at
                        // TransactionPwdOperationActivity, pass through the set-password screen,
                        // and carry the account and the forget parameter.
                        if (userIdAuth.getResult().getPriority() == 6 || step == 1 || step == 4) {

                            FunctionConfig config = new FunctionConfig(getActivity(), TransactionPwdOperationActivity.class,
                                    ResetPasswordSecActivity.class,
                                    SetTransactionPwdActivity.class,
                                    TransactionPwdOperationActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("account", phoneNumber);
                            FlowLauncher.getInstance().setConfig(config).setBundle(bundle).putParam("functon_params", "TRANS_OPER_FORGET_TRANSPW").start();

                        } else if(step == 3) {
                            FunctionConfig config = new FunctionConfig(getActivity(), TransactionPwdOperationActivity.class,
                                    VerifyTransactionPasswordActivity.class,
                                    SetTransactionPwdActivity.class,
                                    TransactionPwdOperationActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("account", phoneNumber);
                            FlowLauncher.getInstance().setConfig(config).setBundle(bundle).putParam("functon_params", "TRANS_OPER_FORGET_TRANSPW").start();
                        }
                    }
                }
            } else {
                showResultInfo(resultMsg);
            }

            return true;
        } else {
            return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
    }
}
