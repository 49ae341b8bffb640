/*
 * Runs the first step of a password reset: the user enters an account, pre-filled from the
 * "phonenum" extra, and commits it to ask the server for authentication forms. onClick stores the
 * entered text in the account field, and eventCallback later uses that same field as the cache key
 * for the response. From the categories in the response, the callback picks the lowest priority
 * value, caches a UserIdAuthentication built from it, and starts the three-screen reset flow
 * through FlowLauncher for priority 6 or step 1, 3 or 4. The later reset screen reads the
 * KEY_ID_AUTHENTICATION entry cached here under the same account string.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.ui.activity.ResetPasswordActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.ResetPasswrodThridActivity;

@LogPageName(name="ResetPasswordFragment")
public class ResetPasswordFragment extends FragmentBaseAll implements View.OnClickListener {

    EditText usernameEdit;
    Button   commitButton;
    String   phoneNum = "";
    UserAuthenticationForms authForms;
    /**
     * Replaced with a fresh instance on every forms response, so a result from an earlier lookup
     * never carries over.
     */
    UserIdAuthentication authResult = new UserIdAuthentication();
    /**
     * Holds the exact text sent with the latest request; it is set in onClick and read when the
     * response arrives.
     */
    String   account;
    View clearButton;
    public static final String RESET_PW = "resetPw";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // phoneNum stays empty when the extra is missing, and the cast assumes the extra is a
        // String.
        if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().get("phonenum") != null) {
            phoneNum = (String) activity.getIntent().getExtras().get("phonenum");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        ActionBarPanel.BasePanelAdapter actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // The back arrow only finishes the activity, with no other navigation.
                getActivity().finish();
            }
        });

        setActionBarTitle(getResources().getString(R.string.user_resetpassword));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.reset_password_layout);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // setText in onViewCreated runs before the watcher is attached, so a pre-filled number
        // never fires it. This is where the button gets enabled for pre-filled text. An empty
        // field only hides the clear icon, because the button already starts disabled.
        if (usernameEdit.length() > 0) {
            commitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
            commitButton.setEnabled(true);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        usernameEdit = (EditText) view.findViewById(R.id.reset_password_usernum_edit);
        // This must come before addTextChangedListener; otherwise pre-filling would fire the
        // watcher while commitButton is still null.
        usernameEdit.setText(phoneNum);
        clearButton = view.findViewById(R.id.close_phonenum_edit_imge);
        usernameEdit.addTextChangedListener(usernameWatcher);
        commitButton = (Button) view.findViewById(R.id.reset_password_commit_btn);
        commitButton.setOnClickListener(this);
        commitButton.setEnabled(false);
        Editable textEditable = usernameEdit.getText();
        // Places the cursor after the pre-filled number.
        usernameEdit.setSelection(textEditable.length());
        clearButton.setOnClickListener(this);
    }

    private TextWatcher usernameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Skips updates once the fragment is detached, since getResources() needs an attached
            // fragment.
            if (getActivity() != null) {
                if (usernameEdit.getText().length() > 0) {
                    commitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                    commitButton.setEnabled(true);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    commitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                    commitButton.setEnabled(false);
                    clearButton.setVisibility(View.GONE);
                }
            }

        }

    };

    /**
     * Both focus directions apply one rule: the background follows whether the text is non-empty,
     * and the enabled state is left unchanged.
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (usernameEdit.getText().length() > 0) {
                    commitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                } else {
                    commitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                }
            } else {
                if (usernameEdit.getText().length() > 0) {
                    commitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                } else {
                    commitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reset_password_commit_btn) {
            // The text is not trimmed, so surrounding spaces become part of the request and of the
            // cache key.
            account = usernameEdit.getText().toString();
            // The server's answer returns through eventCallback as event 3044.
            getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(account);

        }

        if (id == R.id.close_phonenum_edit_imge) {
            // Clearing the text fires the watcher, which disables the button and hides this clear
            // icon.
            usernameEdit.setText("");
        }

    }

    private boolean isValidPassword(String pass) {

        // Accepts lengths 4 to 6 inclusive: "12345" passes, while "123" and "1234567" fail. A null
        // argument throws NullPointerException.
        if (pass.length() <= 6 && pass.length() >= 4) {
            return true;
        }

        return false;
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
         boolean ret = true;
        switch(eventID){
            case 3044:{
                // A non-zero code or null data shows the server's message, and nothing is cached.
                if(resultCode == 0&&data!=null){

                    // The cast assumes that a successful 3044 response always carries
                    // UserAuthenticationForms.
                    authForms = (UserAuthenticationForms) data;
                    // The untrimmed text sent with the request is the cache key. Later steps look
                    // entries up by this exact string, which is passed on as "account" below.
                    AppGlobals.dataCache.put(account, AppGlobals.KEY_AUTHENTICATION_FORMS, authForms);

                    if(authForms.getResult()!=null){
                        UserIdAuthenticationResult result = new UserIdAuthenticationResult();
                        UserAuthenticationForms.Category va ;
                        // A missing or empty category list skips the selection, and the
                        // KEY_ID_AUTHENTICATION cache entry is not updated. authResult starts
                        // fresh for each lookup, so no launch follows in that case.
                        authResult = new UserIdAuthentication();
                        if (authForms.getResult().getAuthenticationCategory() != null && authForms.getResult().getAuthenticationCategory().size() >= 1) {
                            va = authForms.getResult().getAuthenticationCategory().get(0);
                            // pick the category with the lowest priority value
                            for(int i=0; i<authForms.getResult().getAuthenticationCategory().size(); i++){
                                // With <=, a tie goes to the later entry. For priorities
                                // [3,1,2,1], va moves from index 0 to 1, stays at 1 when it sees
                                // 2, and ends at index 3.
                                if(authForms.getResult().getAuthenticationCategory().get(i).getPriority() <= va.getPriority()){
                                    va = authForms.getResult().getAuthenticationCategory().get(i);
                                }
                            }
                            result.setPriority(va.getPriority());
                            result.setStep(va.getStep());
                            // Marks the selected method as not yet passed, for the later steps to
                            // update.
                            result.setAuthResult(false);
                            authResult.setResult(result);
                            AppGlobals.dataCache.put(account, AppGlobals.KEY_ID_AUTHENTICATION, authResult);
                        }

                        if (authResult.getResult() != null) {
                            // For any other combination, such as priority 2 with step 2, nothing
                            // is launched and no message is shown.
                            if (authResult.getResult().getPriority() == 6 || authResult.getResult().getStep() == 1 || authResult.getResult().getStep() == 4) {
                                FunctionConfig config = new FunctionConfig(getActivity(), ResetPasswordActivity.class,
                                        ResetPasswordSecActivity.class, ResetPasswrodThridActivity.class, ResetPasswordActivity.class);
                                Bundle params = new Bundle();
                                // The account is stored under "account", the same key
                                // ResetPassWordThirdFragment reads from its intent extras and then
                                // uses as its cache key.
                                params.putString("account", account);
                                FlowLauncher.getInstance().setConfig(config).setBundle(params).putParam("functon_params", "LOGIN_UI_RESET_PW").start();
                            } else if (authResult.getResult().getStep() == 3) {
                                FunctionConfig config = new FunctionConfig(getActivity(), ResetPasswordActivity.class,
                                        ResetPasswordSecActivity.class, ResetPasswrodThridActivity.class, ResetPasswordActivity.class);
                                Bundle params = new Bundle();
                                params.putString("account", account);
                                FlowLauncher.getInstance().setConfig(config).setBundle(params).putParam("functon_params", "LOGIN_UI_RESET_PW").start();
                            }
                        }
                    }
                }else{
                    showResultInfo(resultMsg);
                }
                break;
            }
            default:{
                ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
                break;
            }
        }
        return ret;
    }
}
