/*
 * Collects an identity-card number and submits it, together with the cached authentication
 * priority and step, through the module data service. onAttach reads the account, origin ("from")
 * and policy number from the host activity's intent; onViewCreated loads the cached authentication
 * state keyed by that account and registers this fragment as the activity's back-press delegate.
 * The submit button is enabled only while the trimmed text passes Utils.isIdentityCardValid.
 * eventCallback caches each reply under the same account and, once the step reaches 88, opens the
 * next screen chosen by the origin value. Back handling also routes by login state and origin.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.ui.activity.AccountSecurityActivity;
import com.minofen.insurance.ui.activity.BindOrModifyEmailActivity;
import com.minofen.insurance.ui.activity.IdentityAuthenticationActivity;
import com.minofen.insurance.ui.activity.QueryElectronicPolicyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordActivity;
import com.minofen.insurance.ui.activity.ResetPasswrodThridActivity;
import com.minofen.user.ui.activity.UserInfoConfigActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class IdentityAuthentiactionFragment extends FragmentBaseVersion102 implements
        View.OnClickListener, ZAActivityBase.OnBackPressDelegate {

    private EditText idEdit;
    private Button IdVerifyCommitBtn;
    UserAuthenticationForms userAuthenticationForms;
    UserIdAuthentication userIdAuthentication;
    /**
     * Account passed as the "account" extra; it is the key for every ZaDataCache read and write
     * here. The default "" keeps the key non-null when the extra is absent.
     */
    String userNum = "";
    /**
     * Origin tag from the intent. It defaults to "" so the equals() checks in the title, callback
     * and back logic never run on null.
     */
    String from = "";
    String policyNo = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each extra is checked for null before it is cast, so a missing key leaves the field at
        // its "" default.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get("account") != null) {
                userNum = (String)activity.getIntent().getExtras().get("account");
            }

            if (activity.getIntent().getExtras().get(Constants.FROM) != null) {
                from = (String)activity.getIntent().getExtras().get(Constants.FROM);
            }
            if (activity.getIntent().getExtras().get(Constants.MY_POLICY_NO) != null) {
                policyNo = (String)activity.getIntent().getExtras().get(Constants.MY_POLICY_NO);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragment_identity_authentication);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        idEdit = (EditText) view.findViewById(R.id.id_verify_edit);
        IdVerifyCommitBtn = (Button) view.findViewById(R.id.id_verify_commit_btn);
        IdVerifyCommitBtn.setOnClickListener(this);
        idEdit.addTextChangedListener(editTextWatcher);

        // Both entries are read with the account as the key. eventCallback writes
        // USER_AUTHENTICATION back under the same key, so later reads see the newest reply.
        userAuthenticationForms = (UserAuthenticationForms)ZaDataCache.instance
                .getCacheData(userNum,
                        ZaDataCache.USER_AUTHENTICATION_FORMS);
        userIdAuthentication = (UserIdAuthentication)ZaDataCache.instance
                .getCacheData(userNum,
                        ZaDataCache.USER_AUTHENTICATION);
        ((IdentityAuthenticationActivity)getActivity()).setBackPressDelegate(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_verify_commit_btn) {
            // Validity is checked again at click time. Both checks trim the text, so the value
            // checked and the value sent are the same.
            if (Utils.isIdentityCardValid(idEdit.getText().toString().trim())) {
                // Sends the account, the trimmed ID, an empty string, and the cached priority and
                // step as decimal strings (priority 2, step 1 gives "2", "1"). This needs the
                // cached USER_AUTHENTICATION entry and its result to be present. The reply arrives
                // later through eventCallback.
                getModuleDataServiceMgrVersion200().userIdentityAuthentication(
                        userNum, idEdit.getText().toString().trim(), "",
                        Integer.toString(userIdAuthentication.getResult()
                                .getPriority()), Integer.toString(userIdAuthentication
                        .getResult().getStep()));
            } else {
                // Any invalid input shows the id_too_short message, not only input that is short.
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.id_too_short),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

   @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true); 
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(this.getResources().getDrawable(R.drawable.back_icon), null);
        // The custom back icon runs this fragment's back routing and then finishes the activity.
        // For a logged-in user whose origin is "resetPw", onBackPressed finishes nothing, so the
        // finish on the next line is what closes the screen.
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                                    ActionBarPanel.BasePanelAdapter parent, View view, int position) {
            	onBackPressed();
                getActivity().finish();
            }
        });
        // Only these four origin values set a title. Any other origin keeps whatever title the
        // action bar already has.
        if (from.equals("sentEmail") || from.equals("sendPolicyOrder")) {
            setActionBarTitle(getResources().getString(R.string.Authentication));
        }else if (from.equals("resetPw") || from.equals(ModifyPwFragment.MODIFY_PW)) {
            setActionBarTitle(getResources().getString(R.string.user_resetpassword));
        }
    }
    
    // 验证输入内容是否合法。
    private void checkLoginButtonState(String inputText) {
        // The background and the enabled state change together, so the button never looks
        // clickable while it is disabled.
        if (Utils.isIdentityCardValid(inputText)) {
            IdVerifyCommitBtn
                    .setBackground(getResources().getDrawable(R.drawable.btn_able));
            IdVerifyCommitBtn.setEnabled(true);
        } else {
            IdVerifyCommitBtn.setBackground(getResources().getDrawable(
                    R.drawable.btn_disable));
            IdVerifyCommitBtn.setEnabled(false);
        }
    }

    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A text change can arrive while the fragment is detached. getResources needs an
            // attached fragment, so the update is skipped in that case.
            if (getActivity() != null) {
                String registerInput = idEdit.getEditableText().toString().trim();
                checkLoginButtonState(registerInput);
            }
        }
    };

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int ressultCode,
            String resultMsg, Object data) {
        // Event 3043 carries a UserIdAuthentication in data when the result code is 0.
        if (eventID == 3043) {
            if (ressultCode == 0 && data != null) {
                UserIdAuthentication userIdAuthentication = (UserIdAuthentication)data;
                // The reply is cached even if its result is null. The field is replaced only when
                // a result exists, so onClick keeps a usable priority and step.
                ZaDataCache.instance.saveCacheData(userNum,ZaDataCache.USER_AUTHENTICATION,userIdAuthentication);
                if (null != userIdAuthentication.getResult()) {
                    this.userIdAuthentication = userIdAuthentication;
                }
                // Only step 88 moves forward. Any other step leaves the user on this screen to
                // submit again with the updated priority and step.
                if (null != userIdAuthentication.getResult() && userIdAuthentication.getResult().getStep() == 88) {
                    if (from.equals("sentEmail") || from.equals("sendPolicyOrder")) {
                        // On the email and policy routes this screen is finished before the next
                        // one starts. On the password routes it stays on the back stack.
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(),BindOrModifyEmailActivity.class);
                        intent.putExtra(Constants.MY_POLICY_NO, policyNo);
                        intent.putExtra(Constants.FROM, from);
                        startActivity(intent);
                    } else if (from.equals("resetPw") || from.equals(ModifyPwFragment.MODIFY_PW)) {
                        Intent intent = new Intent(getActivity(),ResetPasswrodThridActivity.class);
                        intent.putExtra("account", userNum);
                        startActivity(intent);
                    }
                }
            }else {
                // A failure code, or a success with null data, shows the server message.
                Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
            }
        }
        return super.eventCallback(eventID, eventTag, ressultCode, resultMsg, data);
    }
    
    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        if (getServiceDataMgr().isUserLogined()) {
            if (from.equals("sentEmail")) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(),UserInfoConfigActivity.class);
                // setFlags replaces all flags and addFlags ORs another one in. Together, CLEAR_TOP
                // and SINGLE_TOP reuse an existing instance of the target and drop the screens
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else if (from.equals("sendPolicyOrder")) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(),QueryElectronicPolicyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else if(from.equals(ModifyPwFragment.MODIFY_PW)){
                getActivity().finish();
                Intent intent = new Intent(getActivity(),AccountSecurityActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }else {
            getActivity().finish();
            Intent intent = new Intent(getActivity(),ResetPasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }
}
