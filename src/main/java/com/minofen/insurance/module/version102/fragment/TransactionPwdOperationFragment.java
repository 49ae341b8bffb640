/*
 * Screen with two actions on the transaction password: forgetting it and changing it. Change opens
 * the password verification screen directly, passing the account and a from tag. Forget opens bank
 * card verification when the user data marks an existing card with "1". Otherwise it requests the
 * user's authentication form list by phone number, and the asynchronous reply reaches
 * eventCallback as event 3044. There the chosen authentication step is cached and decides the next
 * screen. The fields from and accountNo carry state from the click to that callback, so both must
 * be set before the request is sent.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.ui.activity.BankCardVerifyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;

public class TransactionPwdOperationFragment extends FragmentBaseVersion102 implements View.OnClickListener {

    public static final String FROM_FORGET_TRANSACTION_PWD = "forget_transaction_pwd";
    public static final String FROM_MODIFY_TRANSACTION_PWD = "modify_transaction_pwd";
    /**
     * A fresh instance replaces this on every successful response that has a result, so routing
     * never reuses a step from an earlier response.
     */
    UserIdAuthentication userIdAuthentication = new UserIdAuthentication();
    private String userNum;
    private String from;
    private String accountNo;
    private String policyNo;
    private UserAuthenticationForms userAuthenticationForms;
    private ViewGroup forgetGroup;
    private ViewGroup modifyGroup;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each extra is read only when present; a missing one leaves its field null, and an extra
        // that is not a String fails the cast with a ClassCastException.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get("account") != null) {
                userNum = (String) activity.getIntent().getExtras().get("account");
            }
            if (activity.getIntent().getExtras().get(Constants.FROM) != null) {
                from = (String) activity.getIntent().getExtras()
                    .get(Constants.FROM);
            }

            if (activity.getIntent().getExtras().get(Constants.MY_POLICY_NO) != null) {
                policyNo = (String) activity.getIntent().getExtras()
                    .get(Constants.MY_POLICY_NO);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_pwd_operation, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar();
    }

    private void initView(View view) {
        // Both ids must exist in the inflated layout, or the listener calls below throw a
        // NullPointerException.
        forgetGroup = (ViewGroup) view.findViewById(R.id.rl_forget_transaction_pwd);
        modifyGroup = (ViewGroup) view.findViewById(R.id.rl_modify_transaction_pwd);

        forgetGroup.setOnClickListener(this);
        modifyGroup.setOnClickListener(this);
    }

    /**
     * The left panel holds a single back icon, and tapping it finishes the host activity.
     */
    private void initActionBar() {
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
            ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null,
            new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                        View view, int position) {
                    getActivity().finish();
                }
            });
        setActionBarTitle(getResources().getString(R.string.transaction_pwd));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The stored phone number becomes accountNo, which keys both the request and the cache writes
     * in eventCallback. Without a phone number, only the progress shown by onClick is hidden, and
     * no request or navigation follows.
     */
    void queryIdentifyFromList() {
        UserData userData = getServiceDataMgr().getUserData();
        if (userData.getPhoneNumber() != null) {
            accountNo = userData.getPhoneNumber();

            showProgress(true);
            getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(accountNo);
        } else {
            showProgress(false);
        }


    }

    @Override
    public void onClick(View v) {
        if (R.id.rl_forget_transaction_pwd == v.getId()) {
            from = FROM_FORGET_TRANSACTION_PWD;
            UserData userData = getServiceDataMgr().getUserData();
            // A null flag or any value other than "1" falls through to the authentication-form
            // query.
            if (userData.getExistBankCard() != null && userData.getExistBankCard().equals("1")) {
                                startActivity(new Intent(getActivity(), BankCardVerifyActivity.class));
            } else {
                // Progress is shown here and again inside queryIdentifyFromList; either its else
                // branch or the event 3044 callback hides it.
                showProgress(true);
                queryIdentifyFromList();
            }

        } else if (R.id.rl_modify_transaction_pwd == v.getId()) {
            {

                Intent intent = new Intent(getActivity(), VerifyTransactionPasswordActivity.class);
                UserData userData = getServiceDataMgr().getUserData();
                // With no phone number, accountNo keeps its earlier value, which is null before
                // any lookup, and that value is still put in the intent.
                if (userData.getPhoneNumber() != null) {
                    accountNo = userData.getPhoneNumber();
                }
                intent.putExtra("account", accountNo);
                from = FROM_MODIFY_TRANSACTION_PWD;
                intent.putExtra(Constants.FROM, from);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        ZALog.d("eventCallback" + eventID);
        // Only event 3044 is handled here; every other event goes straight to the base class.
        // Progress is hidden whether the reply succeeded or not.
        if (eventID == 3044) {
            showProgress(false);

            if (resultCode == 0 && data != null) {
                userAuthenticationForms = (UserAuthenticationForms) data;

                // The whole form list is cached under the account before its result is checked, so
                // it is stored even when that result is null.
                ZaDataCache.instance.saveCacheData(accountNo,
                    ZaDataCache.USER_AUTHENTICATION_FORMS, userAuthenticationForms);

                if (userAuthenticationForms.getResult() != null) {
                    UserIdAuthenticationResult result = new UserIdAuthenticationResult();
                    userIdAuthentication = new UserIdAuthentication();

                    if (userAuthenticationForms.getResult().getAuthenticationCategory() != null
                        && userAuthenticationForms.getResult().getAuthenticationCategory().size() >= 1) {

                        // pick the category with the lowest priority value (last one wins on ties)
                        UserAuthenticationForms.Category category = userAuthenticationForms
                            .getResult().getAuthenticationCategory().get(0);

                        // Example with priorities 4, 2, 7, 2: the loop starts at index 0 (4),
                        // index 1 is taken (2 ≤ 4), index 2 is skipped (7 > 2), and index 3 is
                        // taken (2 ≤ 2), so index 3 supplies the step.
                        for (int i = 0; i < userAuthenticationForms
                            .getResult().getAuthenticationCategory().size(); i++) {
                            if ((userAuthenticationForms
                                .getResult().getAuthenticationCategory().get(i)).getPriority() <= category.getPriority()) {
                                category = userAuthenticationForms
                                    .getResult().getAuthenticationCategory().get(i);
                            }
                        }

                        result.setPriority(category.getPriority());
                        result.setStep(category.getStep());
                        // Only priority and step are copied from the chosen category, and the
                        // cached result starts as not yet authenticated.
                        result.setAuthResult(false);
                        userIdAuthentication.setResult(result);
                        ZaDataCache.instance.saveCacheData(accountNo, ZaDataCache.USER_AUTHENTICATION, userIdAuthentication);
                    }

                    // userIdAuthentication is renewed for each response, so when the category list
                    // is empty or null, no result is used below.
                    if (userIdAuthentication.getResult() != null) {
                        ZALog.d("+++++++ resetpw first step  = " + userIdAuthentication.getResult().getStep());
                        ZALog.d("+++++++ resetpw first priority  = " + userIdAuthentication.getResult().getPriority());
                    }
                    ZALog.d("+++++++ resetpw first account   = " + accountNo);

                    if (userIdAuthentication.getResult() != null) {

                        int step = userIdAuthentication.getResult().getStep();
                        // The priority test comes first, so priority 6 with step 3 still opens the
                        // reset screen. Step 3 with any other priority opens the verification
                        // screen. Any other step, such as 2, opens nothing, and progress is
                        // already hidden.
                        if (userIdAuthentication.getResult().getPriority() == 6 || step == 1 || step == 4) {

                            Intent intent = new Intent(getActivity(), ResetPasswordSecActivity.class);
                            // When the request came from the forget click, from holds
                            // FROM_FORGET_TRANSACTION_PWD here.
                            intent.putExtra(Constants.FROM, from);
                            intent.putExtra("account", accountNo);
                            startActivity(intent);

                        } else if (step == 3) {
                            Intent intent = new Intent(getActivity(), VerifyTransactionPasswordActivity.class);
                            intent.putExtra("account", accountNo);
                            intent.putExtra(Constants.FROM, from);
                            startActivity(intent);
                        }
                    }
                }

            } else {
                showResultInfo(resultMsg);
            }
        }
        // The base class is always called afterwards, and its return value is passed on.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }
}
