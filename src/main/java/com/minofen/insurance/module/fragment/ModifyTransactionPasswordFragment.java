/*
 * Checks the user's current six-digit transaction password before moving on to the screen that
 * sets a new one. onAttach reads the account and the operation type from the host activity's
 * intent extras. onViewCreated wires the password box so that its watcher enables the commit
 * button only at exactly six characters, then focuses the box with a delayed keyboard. A commit
 * click sends verifyPayPwd to the data service, and eventCallback picks up the reply for event
 * 3049 with tag "verifyPayPwd". On success it replaces this activity with
 * SetTransactionPwdActivity and carries the same two extras forward.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.insurance.ui.activity.TransactionPwdOperationActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

import java.util.Timer;
import java.util.TimerTask;

public class ModifyTransactionPasswordFragment extends FragmentBaseAll
        implements android.view.View.OnClickListener, ZAActivityBase.OnBackPressDelegate {

    private PasswordInputView passwordInput;
    private Button commitButton;
    /**
     * Defaults to an empty string, so the extra forwarded to SetTransactionPwdActivity is ""
     * rather than null when the intent carries no account.
     */
    private String account = "";
    /**
     * Defaults to "" so the equals check in onBackPressed can run even when no operation extra was
     * supplied.
     */
    String operationType = "";
    UserAuthenticationForms userAuthForms;
    UserIdAuthentication userIdAuth;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both extras are cast to String, so each must have been put as a String; an extra that is
        // missing or null leaves the matching field at its empty default.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get("account") != null) {
                account = (String) activity.getIntent().getExtras().get("account");
            }
            if (activity.getIntent().getExtras().get(AppConstants.KEY_PWD_OPERATION) != null) {
                operationType = (String) activity.getIntent().getExtras().get(AppConstants.KEY_PWD_OPERATION);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragment_modify_transaciton_password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        passwordInput = (PasswordInputView) view
                .findViewById(R.id.confirm_transaction_psw_input_view);
        commitButton = (Button) view.findViewById(R.id.confirm_transaction_psw_commit);
        commitButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(passwordWatcher);
        requestInputFocus(passwordInput);
    }

    /**
     * Makes the field focusable in touch mode before requesting focus; without that, requestFocus
     * can fail on a touch device. The keyboard is then opened 500 ms later on the Timer's
     * background thread.
     */
    private void requestInputFocus(final EditText input) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        // show the soft keyboard once the view has settled
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // Cancelling inside run ends this one-shot Timer's thread, so it does not stay
                // alive after the keyboard is shown.
                timer.cancel();
                InputMethodManager inputMgr = (InputMethodManager) input.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.showSoftInput(input, 0);
            }

        }, 500);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);
        // Builds the only action-bar button, a back icon on the left. A tap routes through the
        // same onBackPressed logic as the hardware key and then finishes the host activity.
        ActionBarPanel.BasePanelAdapter leftadapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        leftadapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftadapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View view, int position) {
                onBackPressed();
                getActivity().finish();
            }
        });
        setActionBarTitle(getResources().getString(R.string.Authentication));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_transaction_psw_commit) {
            String psw = passwordInput.getText().toString();
            // Acts as a second guard next to the watcher: fewer than six characters sends nothing
            // and gives no message.
            if (psw.length() < 6) {
                return;
            }
            // The progress indicator stays up until eventCallback receives the verifyPayPwd reply.
            showProgress(true);
            getModuleDataServiceMgrVersion200().verifyPayPwd(psw);
        }
    }

    @Override
    public boolean eventCallback(int msgActionID, Object pMSGTag, int resultCode, String resultStr,
            Object pExternData) {
        switch (msgActionID) {
            case 3049:
                // For event 3049 the tag is expected to be a String array whose first element
                // names the request. Any other tag returns false at once and never reaches the
                // base class.
                String tag = ((String[]) pMSGTag)[0];
                if ("verifyPayPwd".equals(tag)) {
                    showProgress(false);
                    // A resultCode of 0 means the password matched. Any other code shows the
                    // server's result text and leaves the user on this screen to try again.
                    if (resultCode == 0) {
                        // Finishing first removes this screen from the back stack, so going back
                        // from the new-password screen does not land here again.
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(),
                                SetTransactionPwdActivity.class);
                        intent.putExtra("account", account);
                        intent.putExtra(AppConstants.KEY_PWD_OPERATION, operationType);
                        startActivity(intent);
                    } else {
                        showResultInfo(resultStr);
                    }
                } else {
                    return false;
                }
                break;
            default:
                break;
        }
        // Other event IDs, and the handled verifyPayPwd case, still pass through to the base
        // implementation.
        return super.eventCallback(msgActionID, pMSGTag, resultCode, resultStr, pExternData);
    }

    /**
     * Only afterTextChanged does anything. For example, after five digits the button is disabled;
     * the sixth enables it; deleting one disables it again.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void afterTextChanged(Editable s) {
            // getResources needs an attached fragment, so changes that arrive while detached are
            // ignored.
            if (getActivity() != null) {
                if (passwordInput.getText().length() == 6) {
                    commitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                    commitButton.setEnabled(false);
                }
            }
        }
    };

    @Override
    protected void onBackPressed() {
        // In the modify flow, back reopens TransactionPwdOperationActivity. CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance on the stack and drops the activities above it
        // instead of stacking a new copy.
        if (operationType.equals("modify_transaction_pwd")) {
            getActivity().finish();
            Intent intent = new Intent(getActivity(), TransactionPwdOperationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onBackPressedInActivity() {
        // Always reports the back press as handled after running this fragment's own back logic.
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
