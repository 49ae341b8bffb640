/*
 * Collects an identity number as one step of a FlowLauncher flow and submits it for verification.
 * onAttach reads the account name from FlowLauncher, and onViewCreated loads the authentication
 * state cached under that name. A text watcher enables the commit button only while the trimmed
 * input is a valid identity number. Submission sends the priority and step from the latest cached
 * verification result. eventCallback stores each reply and reports the step finished when the
 * reply's step is 88. Back presses, from the device or the action bar, are passed to
 * FlowLauncher.onBack.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.ui.activity.IdentityAuthenticationActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class IdentityAuthentiactionFragment extends FragmentBaseAll implements View.OnClickListener,
        ZAActivityBase.OnBackPressDelegate {
    private EditText idEditText;
    private Button commitButton;
    private String cachedValue;
    private String cachedOther;
    String username = "";
    UserAuthenticationForms userAuthForms;
    UserIdAuthentication userIdAuth;
    String lastInput = "";
    String lastSubmitted = "";
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The account name is read only when the launching intent has extras; otherwise username
        // stays the empty string and the cache lookups use that empty key.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras() != null) {
                username = (String) FlowLauncher.getInstance().getParam("account");
                AppLog.log("++++++++++++++identifyauth   username "+username);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragment_identity_authentication);
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // After the fragment has detached, getActivity is null and getResources in
            // updateCommitButton would fail, so late text events are ignored.
            if (getActivity() == null) {
                return;
            }
            String values = idEditText.getEditableText().toString().trim();
            updateCommitButton(values);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        idEditText = (EditText) view.findViewById(R.id.id_verify_edit);
        commitButton = (Button) view.findViewById(R.id.id_verify_commit_btn);
        commitButton.setOnClickListener(this);
        idEditText.addTextChangedListener(textWatcher);
        // Both objects come from the cache keyed by username and must exist before the commit
        // button is used, because onClick reads priority and step from userIdAuth.
        userAuthForms = (UserAuthenticationForms) AppGlobals.dataCache.get(username, AppGlobals.KEY_AUTH_FORMS);
        userIdAuth = (UserIdAuthentication) AppGlobals.dataCache.get(username, AppGlobals.KEY_ID_AUTH);
        ((IdentityAuthenticationActivity) getActivity()).setBackPressDelegate(this);
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.id_verify_commit_btn) {
            if (StringUtils.isValidIdNumber(idEditText.getText().toString())) {
                // The current priority and step from the latest verification result are sent as
                // strings together with the trimmed identity number.
                getModuleDataServiceMgrVersion200().userIdentityAuthentication(username,
                        idEditText.getText().toString().trim(), ""
                        , Integer.toString(userIdAuth.getResult().getPriority()), Integer.toString(userIdAuth.getResult().getStep()));
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.id_too_short), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter left = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        left.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        ActionBarPanel.BasePanelAdapter.onItemClickListener listener = new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // Notifies FlowLauncher of the back step before finishing the activity.
                onBackPressed();
                getActivity().finish();
            }
        };
        this.setActionBarPanel(left, null, listener);

        String functionParams = (String)FlowLauncher.getInstance().getParam("functon_params");
        // The title reads as password reset for the two password flows and as authentication for
        // every other value, including a missing one.
        if ("LOGIN_UI_RESET_PW".equals(functionParams) || "SETUP_UI_MODIFY_PW".equals(functionParams)) {
            setActionBarTitle(getResources().getString(R.string.user_resetpassword));
        } else {
            setActionBarTitle(getResources().getString(R.string.Authentication));
        }
    }

    /**
     * Called on every text change, so the button's look and enabled state always match whether the
     * current trimmed text is a valid identity number.
     */
    private void updateCommitButton(String values) {
        if (StringUtils.isValidIdNumber(values)) {
            commitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
            commitButton.setEnabled(true);
        } else {
            commitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
            commitButton.setEnabled(false);
        }
    }

    @Override
    public boolean eventCallback(int msgWhat, Object msgObj, int result, String msg, Object resultData) {
        switch (msgWhat) {
            // identity authentication result
            case 3043:
                if (result == 0 && resultData != null) {
                    UserIdAuthentication userIdAuthNew = (UserIdAuthentication) resultData;
                    // Each successful reply is cached, but the field is only replaced when it has
                    // a result, so the next submission never reads priority and step from a
                    // result-less reply.
                    AppGlobals.dataCache.put(username, AppGlobals.KEY_ID_AUTH, userIdAuthNew);
                    if (userIdAuthNew.getResult() != null) {
                        userIdAuth = userIdAuthNew;
                    }
                    if (userIdAuthNew.getResult() != null && userIdAuthNew.getResult().getStep() == 88) {
                        FlowLauncher.getInstance().onStepFinished(getActivity(), this.getClass().getSimpleName());
                    }
                } else {
                    // A failure or a null reply shows the server message as a toast and leaves
                    // userIdAuth unchanged.
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.eventCallback(msgWhat, msgObj, result, msg, resultData);
    }
    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        FlowLauncher.getInstance().onBack(getActivity(), this.getClass().getSimpleName());
        
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }
}
