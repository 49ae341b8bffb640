/*
 * Lets a user enter an account number, submit it to request the authentication forms for that
 * account, and then opens the next reset step. The field is prefilled from the host activity's
 * "phonenum" extra. The text watcher and onResume keep the commit button and the clear icon in
 * step with whether the field has text. A commit click stores the field in accountNo and calls the
 * data service. The answer returns through eventCallback as event 3044, which caches the forms and
 * a derived UserIdAuthentication under that accountNo and picks the next activity from the chosen
 * category's priority and step.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;

@LogPageName(name = "ResetPasswordFragment")
public class ResetPasswordFragment extends FragmentBaseVersion102 implements View.OnClickListener {


    /**
     * Passed as the Constants.FROM extra to both next-step activities.
     */
    public static final String RESET_PW = "resetPw";
    EditText userNumEdit;
    UserAuthenticationForms userAuthenticationForms;
    Button commitBtn;
    /**
     * Prefill for the account field; it stays empty when the host intent has no "phonenum" extra.
     */
    String phomeNum = "";
    /**
     * Set on each commit click and read later in eventCallback as the cache key and the "account"
     * extra, so the callback uses the value that was sent, not what the field holds when the
     * answer arrives.
     */
    String accountNo;
    View delePhone;
    /**
     * Replaced with a new instance for each successful forms response that has a result.
     */
    UserIdAuthentication userIdAuthentication = new UserIdAuthentication();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


        // Only a present extra overwrites the empty default; the cast throws ClassCastException if
        // the extra is not a String.
        if (activity.getIntent().getExtras() != null) {
            if(activity.getIntent().getExtras().get("phonenum") != null) {
                phomeNum = (String) activity.getIntent().getExtras().get("phonenum");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter,
                null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter adapter, View view, int position) {
                        // The back panel closes the whole host activity, not just this fragment.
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
        // onViewCreated fills the field and leaves the button disabled before the watcher is
        // attached, so this is where a prefilled number turns the button on; an empty field only
        // hides the clear icon and leaves the button as it is.
        if (userNumEdit.length() > 0) {
            commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_able));
            commitBtn.setEnabled(true);
            delePhone.setVisibility(View.VISIBLE);
        } else {
            delePhone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        userNumEdit = (EditText) view.findViewById(R.id.reset_password_usernum_edit);
        // The prefill runs before the watcher is attached, so it does not fire afterTextChanged,
        // which would touch commitBtn before it is assigned.
        userNumEdit.setText(phomeNum);
        delePhone = (View) view.findViewById(R.id.close_phonenum_edit_imge);
        userNumEdit.addTextChangedListener(this.editTextWatcher);

        commitBtn = (Button) view.findViewById(R.id.reset_password_commit_btn);
        commitBtn.setOnClickListener(this);
        commitBtn.setEnabled(false);
        Editable etext = userNumEdit.getText();
        // Places the cursor after the prefilled text.
        userNumEdit.setSelection(etext.length());
        delePhone.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.reset_password_commit_btn) {
            // An empty field does not reach here through the button, because the watcher disables
            // it when the text is empty.
            accountNo = userNumEdit.getText().toString();
            getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(accountNo);
        }

        if (id == R.id.close_phonenum_edit_imge) {
            // Clearing fires the watcher, which disables the button and hides this icon.
            userNumEdit.setText("");
        }

    }

    private boolean isValidVerifyNumber(String verifyNumber) {
        return verifyNumber.length() <= 6 && verifyNumber.length() >= 4;
    }

    private TextWatcher editTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // Skips text events that arrive after the fragment has left its activity, when
            // getResources() would throw IllegalStateException.
            if(getActivity() != null) {
                if (userNumEdit.getText().length() > 0) {
                    commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_able));
                    commitBtn.setEnabled(true);
                    delePhone.setVisibility(View.VISIBLE);
                } else {
                    commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                    commitBtn.setEnabled(false);
                    delePhone.setVisibility(View.GONE);

                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Picks the button background from whether the field has text, with the same result whether
     * focus is gained or lost; it does not change the enabled state.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (userNumEdit.getText().length() > 0) {
                    commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_able));
                } else {
                    commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                }
            } else {
                if (userNumEdit.getText().length() > 0) {
                    commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_able));
                } else {
                    commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                }
            }
        }
    };

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        // Only event 3044 is handled here; every event, handled or not, is passed on to the base
        // class, whose return value is returned.
        if (eventID == 3044) {
            // A non-zero code or missing data shows the message instead of moving on.
            if (resultCode == 0 && data != null) {
                userAuthenticationForms = (UserAuthenticationForms) data;
                // The cache key is the account number captured when the request was sent.
                ZaDataCache.instance.saveCacheData(accountNo, ZaDataCache.USER_AUTHENTICATION_FORMS, userAuthenticationForms);
                // If the category list is null or empty, userIdAuthentication has no result and
                // nothing is opened.
                if(userAuthenticationForms.getResult() != null) {
                    UserIdAuthenticationResult result = new UserIdAuthenticationResult();
                    userIdAuthentication = new UserIdAuthentication();
                    if(userAuthenticationForms.getResult().getAuthenticationCategory() != null &&
                            userAuthenticationForms.getResult().getAuthenticationCategory().size() >= 1) {
                        // pick the category with the lowest priority value (last one wins on ties)
                        UserAuthenticationForms.Category ca = userAuthenticationForms.getResult().getAuthenticationCategory().get(0);
                        // With priorities [3, 1, 1], ca moves to index 1 and then to index 2,
                        // because the comparison is <=.
                        for (int i = 0; i < userAuthenticationForms.getResult().getAuthenticationCategory().size(); i++) {
                            if(userAuthenticationForms.getResult().getAuthenticationCategory().
                                    get(i).getPriority() <= ca.getPriority()) {
                                ca = userAuthenticationForms.getResult().getAuthenticationCategory().get(i);
                            }
                        }
                        result.setPriority(ca.getPriority());
                        result.setStep(ca.getStep());
                        // The new result starts out as not yet authenticated; only priority and
                        // step are copied from the chosen category.
                        result.setAuthResult(false);
                        userIdAuthentication.setResult(result);
                        ZaDataCache.instance.saveCacheData(accountNo, ZaDataCache.USER_AUTHENTICATION, userIdAuthentication);
                    }

                    if(userIdAuthentication.getResult() != null) {
                        // The priority check comes first. Priority 6 with step 3 opens
                        // ResetPasswordSecActivity, priority 2 with step 3 opens
                        // VerifyTransactionPasswordActivity, and step 2 with any priority other
                        // than 6 opens nothing.
                        if (userIdAuthentication.getResult().getPriority() == 6 || userIdAuthentication.getResult().getStep() == 1
                                || userIdAuthentication.getResult().getStep() == 4) {
                            Intent intent = new Intent(getActivity(), ResetPasswordSecActivity.class);
                            intent.putExtra("account", accountNo);
                            intent.putExtra(Constants.FROM, RESET_PW);
                            startActivity(intent);
                        }else if(userIdAuthentication.getResult().getStep() == 3) {
                            Intent intent = new Intent(getActivity(), VerifyTransactionPasswordActivity.class);
                            intent.putExtra(Constants.FROM, RESET_PW);
                            intent.putExtra("account", accountNo);
                            startActivity(intent);
                        }
                    }
                }
            }else {
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }
}
