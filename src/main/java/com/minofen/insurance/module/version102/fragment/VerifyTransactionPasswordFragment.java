/*
 * Verifies the user before moving on to screens such as transaction-password setup, email binding
 * or password reset, in one of two modes picked by the caller's from extra. In modify mode it
 * checks the current transaction password with verifyPayPwd. In forget mode it sends a password
 * plus the cached authentication step and priority to userIdentityAuthentication. The account,
 * from and policy number are read from the launching intent in onAttach, and the views, mode and
 * cached data are set up in onViewCreated. eventCallback caches the identity reply and starts the
 * next activity, chosen by the returned step and by from; a popup lists other authentication
 * methods, and choosing one rewrites the cached step and priority before navigating.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.ui.activity.BindOrModifyEmailActivity;
import com.minofen.insurance.ui.activity.IdentityAuthenticationActivity;
import com.minofen.insurance.ui.activity.QueryElectronicPolicyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordActivity;
import com.minofen.insurance.ui.activity.ResetPasswrodThridActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.insurance.ui.activity.SetUpActivity;
import com.minofen.insurance.ui.activity.TransactionPwdOperationActivity;
import com.minofen.user.ui.activity.UserInfoConfigActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the activity's back-press delegate, so both the system back key and the
 * action-bar arrow run the routing in onBackPressed.
 */
public class VerifyTransactionPasswordFragment extends FragmentBaseVersion102 implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {
    private ViewGroup modifyPwdGroup;
    private ViewGroup forgetPwdGroup;
    private TextView tipTxt;

    private PasswordInputView confirmPdwInput;
    private Button confirmButton;
    private PasswordInputView passwordInputView;
    private Button commitBtn;
    private TextView connectIvrTxt;

    /**
     * Account number from the intent. It is the key for the authentication data in ZaDataCache and
     * is passed on to the next screens this fragment opens.
     */
    private String userNum = "";
    /**
     * Step and priority of the current authentication method, -1 until read from the cache;
     * initPopWindowData compares each category against them to build the popup list.
     */
    private int step = -1;
    private int priority = -1;
    String policyNo = "";
    /**
     * Maps each category description to its Category; initPopWindowData fills it and showPopwindow
     * turns it into rows. When two categories share a description, only the last one is kept.
     */
    HashMap athenticationhashMap = new HashMap();
    /**
     * Caller mode from the intent; it picks the layout, the action-bar title, the screen opened
     * after verification and the back-press target. The empty-string default keeps the equals
     * calls on it from meeting null when the extra is absent.
     */
    String from = "";
    UserIdAuthentication userIdAuthentication;
    UserAuthenticationForms userAuthenticationForms;
    /**
     * Popup most recently opened by showPopwindow; the cancel row and the item listeners dismiss
     * it.
     */
    private PopupWindow window = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each key is copied only when present, so absent extras leave the empty-string defaults
        // in place.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get("account") != null)
                userNum = (String) activity.getIntent().getExtras().get("account");
            if (activity.getIntent().getExtras().get(Constants.FROM) != null)
                from = (String) activity.getIntent().getExtras().get(Constants.FROM);
            if (activity.getIntent().getExtras().get(Constants.MY_POLICY_NO) != null) {
                policyNo = (String) activity.getIntent().getExtras().get(Constants.MY_POLICY_NO);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds both mode groups; onViewCreated shows one and hides the other.
        setLayout(R.layout.fragment_verify_transaciton_password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        modifyPwdGroup = (ViewGroup) view.findViewById(R.id.ll_verify_transaction_psw_group);
        forgetPwdGroup = (ViewGroup) view.findViewById(R.id.rl_verify_transaction_psw_group);

        confirmPdwInput = (PasswordInputView) view.findViewById(R.id.confirm_transaction_psw_input_view);
        confirmButton = (Button) view.findViewById(R.id.confirm_transaction_psw_commit);

        passwordInputView = (PasswordInputView) view.findViewById(R.id.verify_trasaction_psw_input_view);
        commitBtn = (Button) view.findViewById(R.id.verify_transaction_psw_commit);
        connectIvrTxt = (TextView) view.findViewById(R.id.verify_transaction_psw_ivr_txt);

        view.findViewById(R.id.verify_transaction_psw_ivr_txt).setOnClickListener(this);
        view.findViewById(R.id.verify_transaction_psw_commit).setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // One watcher serves both inputs, so it re-checks both buttons on every change.
        passwordInputView.addTextChangedListener(editTextWatcher);
        confirmPdwInput.addTextChangedListener(editTextWatcher);
        // Read before the mode branch so that initPopWindowData below can take step and priority
        // from it.
        userIdAuthentication = (UserIdAuthentication) ZaDataCache.instance.getCacheData(userNum, ZaDataCache.USER_AUTHENTICATION);
        if (from.equals("modify_transaction_pwd")) {
            forgetPwdGroup.setVisibility(View.GONE);
            modifyPwdGroup.setVisibility(View.VISIBLE);
            showSoftInput(confirmPdwInput);
        } else {
            forgetPwdGroup.setVisibility(View.VISIBLE);
            modifyPwdGroup.setVisibility(View.GONE);
            // Order matters: initPopWindowData sets step to 3 while filtering the popup list, then
            // initView resets step from the cached result. The list is therefore built with step
            // 3, while step afterwards holds the cached value when there is one.
            initPopWindowData();
            initView();
            showSoftInput(passwordInputView);
        }
        ((VerifyTransactionPasswordActivity) getActivity()).setBackPressDelegate(this);
    }


    private void showSoftInput(final EditText editText) {
        // Focus is forced onto the given input even if the layout made it non-focusable, so the
        // delayed keyboard request has a focused target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // The keyboard is requested 500 ms after focus, by which time the view is usually
        // attached. A new Timer is made on every call and cancelled after its task.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }

        }, 500);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        ActionBarPanel.BasePanelAdapter leftPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // The back arrow runs the same routing as the back key; that routing already finishes the
        // activity and starts the target screen before finish is called again here.
        setActionBarPanel(leftPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                onBackPressed();
                getActivity().finish();
            }
        });
        // Other from values, such as modify_pw, leave the title untouched here.
        if (from.equals("sentEmail") || from.equals("sendPolicyOrder") || from.equals("forget_transaction_pwd") || from.equals("modify_transaction_pwd")) {
            setActionBarTitle(getResources().getString(R.string.Authentication));
        } else if (from.equals("resetPw")) {
            setActionBarTitle(getResources().getString(R.string.user_resetpassword));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_transaction_psw_ivr_txt:  //在线联系ivr
                showPopwindow();
                break;
            case R.id.verify_transaction_psw_commit: //下一步
                String password = passwordInputView.getText().toString();
                // Shorter input does nothing and shows no message; the watcher enables this button
                // only at exactly six characters.
                if (password.length() >= 6) {
                    // These locals shadow the fields. They come from the authentication read in
                    // onViewCreated: with priority 2 and step 3 the request carries "2" and "3",
                    // and with nothing cached it carries "-1" and "-1".
                    int step = -1;
                    int priority = -1;
                    if (userIdAuthentication != null && userIdAuthentication.getResult() != null) {
                        priority = userIdAuthentication.getResult().getPriority();
                        step = userIdAuthentication.getResult().getStep();
                    }
                    showProgress(true);
                    getModuleDataServiceMgrVersion200().userIdentityAuthentication(userNum, password, "", Integer.toString(priority), Integer.toString(step));
                }
                break;
            case R.id.confirm_transaction_psw_commit:
                String pwd = confirmPdwInput.getText().toString();
                // Modify mode sends only the typed password; eventCallback matches the reply by
                // its verifyPayPwd tag.
                if (pwd.length() >= 6) {
                    showProgress(true);
                    getModuleDataServiceMgrVersion200().verifyPayPwd(pwd);
                }
                break;
        }
    }

    /**
     * Handles the replies to both requests, and each handled path hides the progress shown in
     * onClick. Unmatched events, and 3043 after it is handled, go on to the base class. A 3049
     * reply whose tag names another method returns false without reaching it.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (eventID == 3043) {   //身份验证的detail信息
            showProgress(false);
            if (resultCode == 0 && data != null) {
                UserIdAuthentication thisUserIdAuthentication = (UserIdAuthentication) data;
                // The fresh reply replaces the cached entry under the account, which is the entry
                // initView and the popup listeners read.
                ZaDataCache.instance.saveCacheData(userNum, ZaDataCache.USER_AUTHENTICATION, thisUserIdAuthentication);
                int tempStep = thisUserIdAuthentication.getResult() != null
                        ? thisUserIdAuthentication.getResult().getStep() : -1; // 取到这次方式

                // Step 2 finishes this screen and opens transaction-password setup for
                // forget_transaction_pwd, or identity authentication with the policy number
                // otherwise. Step 88 depends on from, as below. Any other step, or step 88 with
                // another from, only hides the progress.
                if (tempStep == 2) {
                    if ("forget_transaction_pwd".equals(from)) { //交易密码
                        getActivity().finish();
                        Intent pwdforward1_intent = new Intent(getActivity(), SetTransactionPwdActivity.class);
                        pwdforward1_intent.putExtra("account", userNum);
                        pwdforward1_intent.putExtra(Constants.FROM, from);
                        startActivity(pwdforward1_intent);
                    } else {
                        getActivity().finish();
                        Intent pwdforward1_intent = new Intent(getActivity(), IdentityAuthenticationActivity.class);
                        pwdforward1_intent.putExtra("account", userNum);
                        pwdforward1_intent.putExtra(Constants.MY_POLICY_NO, policyNo);
                        pwdforward1_intent.putExtra(Constants.FROM, from);
                        startActivity(pwdforward1_intent);
                    }
                } else if (tempStep == 88) {
                    if (from.equals("sentEmail") || from.equals("sendPolicyOrder")) {
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), BindOrModifyEmailActivity.class);
                        intent.putExtra(Constants.MY_POLICY_NO, policyNo);
                        intent.putExtra(Constants.FROM, from);
                        startActivity(intent);
                    } else if (from.equals("resetPw") || from.equals("modify_pw")) {
                        Intent intent = new Intent(getActivity(), ResetPasswrodThridActivity.class);
                        intent.putExtra("account", userNum);
                        startActivity(intent);
                    }

                }
            } else {
                Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (eventID == 3049) {  //验证交易密码
            // The tag is expected to be a String array whose first entry names the request.
            String method = ((String[]) eventTag)[0];
            if (!"verifyPayPwd".equals(method)) {
                return false;
            }
            showProgress(false);
            // Success replaces this screen with transaction-password setup and keeps from. Failure
            // shows the server message through showResultInfo.
            if (resultCode == 0) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), SetTransactionPwdActivity.class);
                intent.putExtra("account", userNum);
                intent.putExtra(Constants.FROM, from);
                startActivity(intent);
            } else {
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    private void initView() {
        // This overwrites the field read in onViewCreated with the same cache entry. Without the
        // entry or its result, step keeps its value.
        userIdAuthentication = (UserIdAuthentication) ZaDataCache.instance.getCacheData(userNum, ZaDataCache.USER_AUTHENTICATION);
        if (userIdAuthentication != null && userIdAuthentication.getResult() != null) {
            step = userIdAuthentication.getResult().getStep();
        }
    }

    /**
     * Drives the enabled state and background of both commit buttons from their input lengths.
     */
    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // getResources needs an attached fragment, so a change that arrives after detach is
            // ignored.
            if (getActivity() != null) {
                // A button is active only at exactly six characters; five or seven both disable
                // it.
                if (passwordInputView.getText().length() == 6) {
                    commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_able));
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                    commitBtn.setEnabled(false);
                }

                if (confirmPdwInput.getText().length() == 6) {
                    confirmButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                    confirmButton.setEnabled(false);
                }
            }
        }
    };

    /**
     * Builds the map of alternative authentication methods from the cached forms, excluding the
     * current one.
     */
    private void initPopWindowData() {
        // Cleared first so that a repeat call does not keep categories from an earlier build.
        athenticationhashMap.clear();
        if (userIdAuthentication != null && userIdAuthentication.getResult() != null) {
            step = userIdAuthentication.getResult().getStep();
        }

        if (userIdAuthentication != null && userIdAuthentication.getResult() != null) {
            priority = userIdAuthentication.getResult().getPriority();
        }

        //获取全部的鉴权方式
        userAuthenticationForms = (UserAuthenticationForms) ZaDataCache.instance.getCacheData(userNum, ZaDataCache.USER_AUTHENTICATION_FORMS);

        // Without cached forms the map stays empty and step keeps the cached value.
        if (userAuthenticationForms == null || userAuthenticationForms.getResult() == null
                || userAuthenticationForms.getResult().getAuthenticationCategory() == null)
            return;
        // Forcing step to 3 drops the category whose step, in popWinClickListener, reopens this
        // verification screen.
        step = 3;

        for (int i = 0; i < userAuthenticationForms.getResult().getAuthenticationCategory().size(); i++) {
            UserAuthenticationForms.Category category = userAuthenticationForms.getResult().getAuthenticationCategory().get(i);

            if (category == null || category.getDescription() == null)
                continue;
            ZALog.d("++ step =" + step + " category.step= " + category.getStep()
                    + "getPriority =  " + category.getPriority());
            // A category is listed only if it differs from both the current priority and step 3.
            // Example: with priority 1 and categories (priority 1, step 1), (2, 3) and (3, 88),
            // only the third is kept.
            if (priority != category.getPriority() && step != category.getStep()) {
                athenticationhashMap.put(category.getDescription(), category);
            }
        }
    }

    /**
     * Each call makes a new popup and adds one row per map entry. Because a HashMap has no set
     * order, the rows need not follow the order of the cached list.
     */
    private void showPopwindow() {
        window = new PopupWindow();
        final View popupView = LayoutInflater.from(getContext()).inflate(R.layout.resetpasswordsec_popwindow_layout, null);
        window.setContentView(popupView);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the screen, anchored at the bottom of the activity's root group.
        window.showAtLocation((View) getActivity().findViewById(R.id.verify_transaction_psw_group), Gravity.BOTTOM, 0, 0);
        ViewGroup scroll_group = (ViewGroup) popupView.findViewById(R.id.resetpassowordsec_group);
        TextView tv_cancle = (TextView) popupView.findViewById(R.id.reset_password_cancle_txt);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        for (Object entry : athenticationhashMap.entrySet()) {
            Object key = ((Map.Entry) entry).getKey();
            Object value = ((Map.Entry) entry).getValue();
            final View resetpasswordsec = LayoutInflater.from(getContext()).inflate(R.layout.item_resetpasswordsec_popwindow, null);
            TextView item_title = (TextView) resetpasswordsec.findViewById(R.id.tv_popwindow_restpasswordsec_item);
            item_title.setText(key.toString());
            // Binds the row to its Category so that a tap can switch to that method.
            popWinClickListener(resetpasswordsec, value);
            scroll_group.addView(resetpasswordsec);
        }
    }

    /**
     * Tapping the method already in use does nothing. Otherwise its step and priority are written
     * into the cached authentication, if any, before navigating, so the next screen starts from that
     * method.
     */
    private void popWinClickListener(Object itemView, Object categoryValue) {
        final View resetpasswordsec = (View) itemView;
        final UserAuthenticationForms.Category categorytmp = (UserAuthenticationForms.Category) categoryValue;
        resetpasswordsec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (categorytmp != null && categorytmp.getPriority() != priority) { //选择的不是当前的方式
                    if (userIdAuthentication != null && userIdAuthentication.getResult() != null) {
                        userIdAuthentication.getResult().setStep(categorytmp.getStep());
                        userIdAuthentication.getResult().setPriority(categorytmp.getPriority());
                        ZaDataCache.instance.saveCacheData(userNum, ZaDataCache.USER_AUTHENTICATION,
                                userIdAuthentication);
                    }
                    // Steps 1 and 4 reopen the reset flow through an implicit action with the
                    // account, clearing the activities above it. Step 88 opens the dialer and step
                    // 3 reopens this verification screen with the same extras. Any other step only
                    // updates the cache and leaves the popup open.
                    if (categorytmp.getStep() == 1 || categorytmp.getStep() == 4) {
                        window.dismiss();

                        startActivity(new Intent("com.minofen.insurance.resetpasswordsec").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .putExtra("account", userNum));
                        getActivity().finish();
                    } else if (categorytmp.getStep() == 88) {  // I V-R 在线联系
                        window.dismiss();
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                        getActivity().finish();
                    } else if (categorytmp.getStep() == 3) {
                        window.dismiss();
                        startActivity(new Intent("com.minofen.insurance.verifytransactionpassword").putExtra("account", userNum).putExtra(Constants.MY_POLICY_NO, policyNo).putExtra(Constants.FROM, from));
                        getActivity().finish();
                    }

                }
            }
        });

    }

    /**
     * 返回按钮处理
     */
    @Override
    protected void onBackPressed() {
        // Logged-in users return to the screen that matches from, and everyone else goes to
        // password reset. This screen is finished before each target starts, and CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance of the target.
        if (getServiceDataMgr().isUserLogined()) {
            if (from.equals("sentEmail")) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), UserInfoConfigActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else if (from.equals("sendPolicyOrder")) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), QueryElectronicPolicyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else if (from.equals("modify_transaction_pwd")) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), TransactionPwdOperationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), SetUpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        } else {
            getActivity().finish();
            Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onBackPressedInActivity() {
        // Back presses forwarded by the activity run the same routing, which finishes the activity
        // itself, and the method always returns true.
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
