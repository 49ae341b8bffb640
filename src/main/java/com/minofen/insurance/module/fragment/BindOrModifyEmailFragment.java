/*
 * Lets the user bind a first email address or replace a stored one, then continues whichever flow
 * opened the screen. Flow parameters are read from FlowLauncher in onAttach and
 * showBindOrModifyGroup. They decide which of two input groups is visible and what happens after a
 * successful save. Any edit re-checks both next buttons, and a click sends modifyAndSetEmail
 * through the module data service. eventCallback reacts to that reply by confirming and sending an
 * email, returning to the user config screen or opening a web view, and it opens the send-result
 * screen when the send reply arrives.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimSendEmailInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.ElectronicPolicySendResultActivity;
import com.minofen.user.ui.activity.UserInfoConfigActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

@LogPageName(name = "ElectronicPolicyFragment")
public class BindOrModifyEmailFragment extends FragmentBaseAll implements View.OnClickListener {
    /**
     * FlowLauncher parameter key. The value "letter" puts the screen in the letter flow, which
     * always shows the bind form and sends a claim email request once binding succeeds.
     */
    public static final String KEY_FROM_LETTER = "KEY_FROM_LETTER";
    /**
     * FlowLauncher parameter key whose value is copied into the claim email request's annex field.
     */
    public static final String KEY_ANNEX = "KEY_ANNEX";

    /**
     * Exactly one of the two groups is meant to be visible; showBindOrModifyGroup sets them in
     * pairs.
     */
    ViewGroup bindEmailGroup;
    ViewGroup modifyEmailGroup;

    private Button modifyNextButton;
    private Button bindNextButton;
    /**
     * Loaded in showBindOrModifyGroup during onCreateView; setupActionBar and onClick read it
     * later, so they depend on that call having run.
     */
    UserData userData;

    private EditText bindEmailInput;
    private EditText oldEmailInput;
    private EditText newEmailInput;
    private ActionBarPanel.BasePanelAdapter actionBarAdapter;
    String fromLetter;
    String annex;
    /**
     * Key passed to userSendEmail after confirmation outside the letter flow. onAttach replaces
     * the empty default with the launcher param, which can be null, and then nothing is sent on
     * confirm.
     */
    String pendingRequestKey = "";
    String emptyPlaceholder = "";
    /**
     * Last address submitted from the bind form. It is kept because eventCallback masks and shows
     * it only after the asynchronous save reply arrives.
     */
    String inputEmail = "";
    String emailDraft = "";
    String emailBackup = "";
    /**
     * Flow selector read from the "functon_params" launcher param. It picks the visible form, the
     * bind-button rule and the step after a successful save.
     */
    private String functionParam;
    private String gotoUrl;
    /**
     * Passed unchanged to WebViewActivity as the "callback" extra by openWebView.
     */
    private String callbackUrl;
    private UserIdAuthentication userIdAuthentication;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // These params are read once at attach time, so the launcher must hold them before the
        // fragment attaches.
        fromLetter = (String) FlowLauncher.getInstance().getParam(KEY_FROM_LETTER);
        annex = (String) FlowLauncher.getInstance().getParam(KEY_ANNEX);
        pendingRequestKey = (String) FlowLauncher.getInstance().getParam(AppConstants.KEY_SEND_EMAIL_PARAM);
        gotoUrl = (String) FlowLauncher.getInstance().getParam("gotoUrl");
        callbackUrl = (String) FlowLauncher.getInstance().getParam("callback");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind__email, container, false);
        bindEmailGroup = (ViewGroup) view.findViewById(R.id.bind_email_group);
        modifyEmailGroup = (ViewGroup) view.findViewById(R.id.modify_email_group);
        modifyNextButton = (Button) view.findViewById(R.id.modify_email_btn_next);
        bindNextButton = (Button) view.findViewById(R.id.bind_email_btn_next);
        bindEmailInput = (EditText) view.findViewById(R.id.et_input_email);
        // The same watcher is attached to all three inputs, so an edit in any of them re-checks
        // both buttons.
        bindEmailInput.addTextChangedListener(emailWatcher);
        oldEmailInput = (EditText) view.findViewById(R.id.et_input_old_email);
        newEmailInput = (EditText) view.findViewById(R.id.et_input_new_email);
        newEmailInput.addTextChangedListener(emailWatcher);
        oldEmailInput.addTextChangedListener(emailWatcher);
        // Both buttons start disabled; only refreshNextButtonsState() enables them once the inputs hold
        // valid addresses.
        modifyNextButton.setEnabled(false);
        modifyNextButton.setOnClickListener(this);
        bindNextButton.setEnabled(false);
        bindNextButton.setOnClickListener(this);
        // This runs after the views are bound because it toggles their visibility.
        showBindOrModifyGroup();
        return view;
    }

    /**
     * For the two set-email params, an empty stored email shows the bind form and a stored one
     * shows the modify form. The policy-order param and the letter flow are checked afterwards, so
     * they force the bind form over that choice. For any other param neither group is touched, and
     * the layout's own visibility stays in effect.
     */
    void showBindOrModifyGroup() {
        userData = getServiceDataMgr().getUserData();
        functionParam = (String) FlowLauncher.getInstance().getParam("functon_params");
        if ("WBVIEW_SET_EMAIL".equals(functionParam) || "USER_CONFIG_SET_EMAIL".equals(functionParam)) {
            if (StringUtils.isEmpty(userData.getEmail())) {
                bindEmailGroup.setVisibility(View.VISIBLE);
                modifyEmailGroup.setVisibility(View.GONE);
            } else {
                bindEmailGroup.setVisibility(View.GONE);
                modifyEmailGroup.setVisibility(View.VISIBLE);
            }
        }

        if ("FROM_SEN_POLICY_ORDER".equals(functionParam)) {
            bindEmailGroup.setVisibility(View.VISIBLE);
            modifyEmailGroup.setVisibility(View.GONE);
        }
        if ("letter".equals(fromLetter)) {
            bindEmailGroup.setVisibility(View.VISIBLE);
            modifyEmailGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Each button is enabled only when its inputs hold non-empty, valid addresses: one for bind,
     * both old and new for modify. The green or gray background tracks the enabled state.
     */
    private void refreshNextButtonsState() {
        String bindEmail = bindEmailInput.getText().toString().trim();
        String oldEmail = oldEmailInput.getText().toString().trim();
        String newEmail = newEmailInput.getText().toString().trim();

        if (bindEmail.length() > 0 && StringUtils.isEmail(bindEmail)) {
            bindNextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            bindNextButton.setEnabled(true);
            bindNextButton.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            bindNextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
            bindNextButton.setEnabled(false);
        }

        if (newEmail.length() > 0 && oldEmail.length() > 0 && StringUtils.isEmail(newEmail) && StringUtils.isEmail(oldEmail)) {
            modifyNextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            modifyNextButton.setEnabled(true);
            modifyNextButton.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            modifyNextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
            modifyNextButton.setEnabled(false);
        }
    }

    /**
     * The left back panel finishes the host activity. The letter flow is always titled as bind;
     * otherwise the title depends only on whether userData holds an email.
     */
    private void setupActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });

        if ("letter".equals(fromLetter)) {
            setActionBarTitle(getResources().getString(R.string.bind_email));
        } else {
            if (StringUtils.isEmpty(userData.getEmail())) {
                setActionBarTitle(getResources().getString(R.string.bind_email));
            } else {
                setActionBarTitle(getResources().getString(R.string.modify_email));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This relies on userData, which showBindOrModifyGroup set during onCreateView, since the
        // title choice reads it.
        setupActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Shows the email with the local part masked and, on confirm, sends the email.
    private void showMaskedConfirm(String removeEmailEndStr, String email, final String title) {
        // If there is no '@', or it is the first character, no dialog appears and nothing is sent.
        int atPosition = email.indexOf('@');
        if (atPosition > 0) {
            String preEmailStr = email.substring(0, atPosition);
            String softerEmailStr = email.substring(atPosition, email.length());

            String modifiedEmailStr = preEmailStr.substring(0, 1) + "***" + preEmailStr.substring(preEmailStr.length() - 1, preEmailStr.length()) + softerEmailStr;
            final ZAConfirmDialog confirmDialog = new ZAConfirmDialog(getActivity(), title, modifiedEmailStr, null, "确定");
            confirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // The letter flow sends a claim email request carrying the annex, and other
                    // flows send by pendingRequestKey. Both replies return through eventCallback,
                    // which hides the progress indicator.
                    if ("letter".equals(fromLetter)) {
                        ClaimSendEmailInfo.ClaimSendEmailInfoRequest request = new ClaimSendEmailInfo.ClaimSendEmailInfoRequest();
                        request.annex = annex;
                        showProgress(true);
                        ServiceManager.getInstance().sendRequest(request);
                    } else if (pendingRequestKey != null) {
                        showProgress(true);
                        getModuleDataServiceMgr().userSendEmail(pendingRequestKey);
                    }
                    confirmDialog.dismiss();
                }

                @Override
                public void doCancel() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }

    }

    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits can arrive while the fragment is detached, and refreshNextButtonsState needs
            // getResources(), which requires an attached activity.
            if (getActivity() == null) {
                return;
            }
            refreshNextButtonsState();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_email_btn_next:
                String oldEmail = oldEmailInput.getText().toString().trim();
                String newEmail = newEmailInput.getText().toString().trim();
                // This repeats the checks that already gated the button, with a toast for empty
                // input and another for a malformed address. Only a valid pair is sent, as old and
                // new.
                if (TextUtils.isEmpty(oldEmail) || TextUtils.isEmpty(newEmail)) {
                    Toast.makeText(getActivity(), "请输入邮箱", Toast.LENGTH_LONG).show();
                } else if (StringUtils.isEmail(oldEmail) && StringUtils.isEmail(newEmail)) {
                    showProgress(true);
                    getModuleDataServiceMgr().modifyAndSetEmail(oldEmail, newEmail);
                } else {
                    Toast.makeText(getActivity(), "邮箱地址格式错误，请检查", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.bind_email_btn_next:
                // The bind button acts while no email is stored, or in the letter and policy-order
                // flows that always show the bind form; otherwise the click does nothing.
                if (StringUtils.isEmpty(userData.getEmail()) || "letter".equals(fromLetter)
                        || "FROM_SEN_POLICY_ORDER".equals(functionParam)) {
                    // Stored in the field rather than a local because the success branch of
                    // eventCallback needs it later.
                    inputEmail = bindEmailInput.getText().toString().trim();
                    if (TextUtils.isEmpty(inputEmail)) {
                        Toast.makeText(getActivity(), "请输入邮箱", Toast.LENGTH_LONG).show();
                    } else if (!StringUtils.isEmail(inputEmail)) {
                        Toast.makeText(getActivity(), "邮箱地址格式错误，请检查", Toast.LENGTH_LONG).show();
                    } else {
                        showProgress(true);
                        // Binding is sent as a modify with an empty old address. eventCallback
                        // handles the reply under event 3049 with the tag "modifyAndSetEmail".
                        getModuleDataServiceMgr().modifyAndSetEmail("", inputEmail);
                    }
                }
                break;

        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        AppLog.debug("eventCallback" + eventID);

        // Claim email replies are recognized by their data type, not by the event ID. Result code
        // 0 opens the result screen with "0" and 1405 with "1"; any other code only hides the
        // progress indicator.
        if (data instanceof ClaimSendEmailInfo.ClaimSendEmailInfoResponse) {
            showProgress(false);
            Intent intent = new Intent(getActivity(), ElectronicPolicySendResultActivity.class);
            if (resultCode == 0) {
                intent.putExtra("result", "0");
                intent.putExtra(KEY_FROM_LETTER, fromLetter);
                startActivity(intent);
            } else if (1405 == resultCode) {
                intent.putExtra("result", "1");
                intent.putExtra(KEY_FROM_LETTER, fromLetter);
                startActivity(intent);
            }
        } else {
            if (eventID == 3049 && eventTag instanceof String[]) {
                String[] params = (String[]) eventTag;
                if ("modifyAndSetEmail".equals(params[0])) {
                    showProgress(false);
                    // On success the next step depends on the flow. The letter and policy-order
                    // flows ask the user to confirm sending to the masked address, the user config
                    // flow returns to its screen, and the web view flow opens the web view. Any
                    // other flow only hides progress.
                    if (resultCode == 0) {
                        if ("letter".equals(fromLetter)) {
                            showMaskedConfirm("", inputEmail, getString(R.string.claim_send_email));
                        } else if ("FROM_SEN_POLICY_ORDER".equals(functionParam)) {
                            showMaskedConfirm("0", inputEmail, getString(R.string.send_email));
                        } else if ("USER_CONFIG_SET_EMAIL".equals(functionParam)) {
                            Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UserInfoConfigActivity.class);
                            // CLEAR_TOP together with SINGLE_TOP brings an existing
                            // UserInfoConfigActivity forward rather than stacking a new one on
                            // top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else if ("WBVIEW_SET_EMAIL".equals(functionParam)) {
                            openWebView();
                        }

                    } else {
                        // Any nonzero result shows the server's message, and the form stays open
                        // for another try.
                        showResultInfo(resultMsg);
                    }
                } else {
                    return false;
                }
            } else if (eventID == 3028 && eventTag instanceof String[]) {
                String[] params = (String[]) eventTag;
                // Here the tag check runs before progress is hidden, so another request's reply
                // leaves the indicator untouched.
                if (!"userSendEmail".equals(params[0])) {
                    return false;
                }
                showProgress(false);
                Intent intent = new Intent(getActivity(), ElectronicPolicySendResultActivity.class);
                // Any nonzero result code is reported to the result screen as "1".
                if (resultCode == 0) {
                    intent.putExtra("result", "0");
                } else {
                    intent.putExtra("result", "1");
                }
                startActivity(intent);
                return true;
            }
            return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return true;
    }

    @Override
    protected void showProgress(boolean show) {
        // Every progress toggle in this fragment goes through the base class's two-argument form
        // with true as the second argument.
        super.showProgress(show, true);
    }

    private void openWebView() {
        Intent intent = new Intent();
        // With a gotoUrl it is passed as the "url" extra under CLEAR_TOP alone. Without one,
        // SINGLE_TOP is added so an existing WebViewActivity on the stack is reused.
        if (!StringUtils.isEmpty(gotoUrl)) {
            intent.putExtra("url", gotoUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra("callback", callbackUrl);
        intent.setClass(getActivity(), WebViewActivity.class);
        startActivity(intent);
    }
}
