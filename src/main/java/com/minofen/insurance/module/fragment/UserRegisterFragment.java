/*
 * Runs a phone-number registration screen. The user enters a mobile number, asks for an SMS code,
 * then types the code and a password and submits. When the intent's thirdPart flag is set, the
 * submit registers and binds the third-party identity that onAttach read from the intent extras;
 * otherwise it does a plain registration. A shared TextWatcher calls refreshButtons on every edit
 * so the next and verify buttons follow input validity, and an AutoVerifySMS listener can fill in
 * the code by itself. Server replies arrive in eventCallback by numeric event ID, which runs the
 * 60-second resend countdown, reports errors, and chains the steps that follow a successful
 * registration.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.AutoVerifySMS;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.ui.activity.ServicePloxyActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;

import com.za.deviceinfo.EventManager;

import com.minofen.insurance.jump.JumpManager;

@LogPageName(name = "UserRegisterFragment")
public class UserRegisterFragment extends FragmentBaseAll implements
        View.OnClickListener {
    RelativeLayout successDialogLayout;
    EditText phoneInput;
    EditText verifyCodeInput;

    EditText passwordInput;

    TextView tipView;

    Button verifyCodeButton;
    Button nextButton;

    ImageView passwordToggleImage;

    /**
     * Third-party identity values copied from the activity intent in onAttach. Each stays an empty
     * string when its extra is absent, so the later putExtra and postTHReg calls get "" rather
     * than null.
     */
    private String thirdPartOpenId = "";
    private String thirdPartAuthCode = "";
    private String thirdPartNickName = "";
    private String thirdPartHeadUrl = "";
    private String thirdPartWho = "";

    boolean verifyCodeRequested = false;

    /**
     * Read before it is flipped in the click handler. Because it starts true while the field is
     * set up hidden in onViewCreated, the first tap on the eye icon reveals the password.
     */
    boolean passwordVisible = true;

    /**
     * Non-null only while a resend countdown runs. refreshButtons keeps the verify button disabled
     * while it is set, and onFinish, the request-failure branch and onDestroy put it back to null.
     */
    CountDownTimer countDownTimer = null;

    AutoVerifySMS smsVerifier;

    /**
     * Takes the phomenum extra through toString, so a non-String extra also fills the phone field
     * in onViewCreated.
     */
    String phoneNumberArg = "";

    /**
     * Set from the gift_flag extra in onViewCreated. Event 108 uses it to choose between showing
     * the success dialog and finishing the activity.
     */
    boolean giftFlag = false;

    boolean thirdPartFlag = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads from the hosting activity's intent, not from fragment arguments. Each key is
        // copied only when present, so missing extras leave the field defaults in place.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {

            if (getActivity().getIntent().getExtras().get("third_p_open_id") != null) {
                thirdPartOpenId = (String) getActivity().getIntent().getExtras().get("third_p_open_id");
            }

            if (getActivity().getIntent().getExtras().get("third_p_auth_code") != null) {
                thirdPartAuthCode = (String) getActivity().getIntent().getExtras().get("third_p_auth_code");
            }

            if (getActivity().getIntent().getExtras().get("third_p_nick_name") != null) {
                thirdPartNickName = (String) getActivity().getIntent().getExtras().get("third_p_nick_name");
            }

            if (getActivity().getIntent().getExtras().get("third_p_head_url") != null) {
                thirdPartHeadUrl = (String) getActivity().getIntent().getExtras().get("third_p_head_url");
            }

            if (getActivity().getIntent().getExtras().get("third_p_who") != null) {
                thirdPartWho = (String) getActivity().getIntent().getExtras().get("third_p_who");
            }

            if (getActivity().getIntent().getExtras().get("phomenum") != null ) {
            	phoneNumberArg = getActivity().getIntent().getExtras().get("phomenum").toString();
            }
            
            // This flag selects the flow: it changes the next button's label, sends verify-code
            // type 2 instead of 1, and makes submit call postTHReg instead of registerNewUser.
            thirdPartFlag = getActivity().getIntent().getBooleanExtra("thirdPart", false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        String navString = getActivity().getResources().getString(
                R.string.user_login);

        ActionBarPanel.BasePanelAdapter basePanelAdapter = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        basePanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon),
                null);
        // The only panel is the left back icon, so any tap finishes the activity.
        setActionBarPanel(basePanelAdapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                                            ActionBarPanel.BasePanelAdapter parent, View view,
                                            int position) {
                        getActivity().finish();
                    }
                });
        setActionBarOverlay(true);
        setActionBarBackground(null);
        setActionBarTitle("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener registered here is removed in onDestroy, so the two calls must stay paired
        // or the verifier keeps a reference to this fragment.
        if (smsVerifier == null) {
            smsVerifier = new AutoVerifySMS(getActivity());
        }
        smsVerifier.registerListener(verifyCodeCallback);

        setStatusBarShowState(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick from writing to verifyCodeButton after the fragment is
        // destroyed.
        smsVerifier.unregisterListener();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Relies on the base class to inflate the layout, because onViewCreated looks up all its
        // views in the returned hierarchy.
        return super.onCreateView(inflater, container,
                savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        successDialogLayout = (RelativeLayout) view.findViewById(R.id.score_success_dialog);

        phoneInput = (EditText) view
                .findViewById(R.id.edit_phonenumber);
        // The text is set before the watchers are attached, so refreshButtons does not run for
        // this prefill; onResume sets the verify button state for it instead.
        phoneInput.setText(phoneNumberArg);
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        passwordInput = (EditText) view.findViewById(R.id.password_input);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Raw input is capped at 20 characters and submit needs at least 6 after trimming, so
        // accepted passwords have 6 to 20 characters.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        verifyCodeInput = (EditText) view
                .findViewById(R.id.edit_verify_code);
        verifyCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        view.findViewById(R.id.user_register_goto_login_txt)
                .setOnClickListener(this);

        passwordToggleImage = (ImageView) view
                .findViewById(R.id.user_register_ctrl_sanc_image);
        passwordToggleImage.setImageDrawable(getResources().getDrawable(
                R.drawable.login_password_conceal_icon));
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        passwordToggleImage.setOnClickListener(this);

        view.findViewById(R.id.close_register_btn).setOnClickListener(this);
        view.findViewById(R.id.go_get_gift).setOnClickListener(this);
        view.findViewById(R.id.next_btn).setOnClickListener(this);
        view.findViewById(R.id.confirm_btn).setOnClickListener(this);
        verifyCodeButton = (Button) view.findViewById(R.id.verify_btn);
        verifyCodeButton.setOnClickListener(this);
        nextButton = (Button) view.findViewById(R.id.next_btn);

        // The next button starts disabled and grey until refreshButtons finds all three fields
        // valid.
        nextButton.setBackground(getResources().getDrawable(
                R.drawable.btn_disable));
        // One watcher on all three fields re-checks both buttons after any edit.
        verifyCodeInput.addTextChangedListener(inputWatcher);
        phoneInput.addTextChangedListener(inputWatcher);
        passwordInput.addTextChangedListener(inputWatcher);

        view.findViewById(R.id.register_rule_txt).setOnClickListener(this);

        giftFlag = getActivity().getIntent().getBooleanExtra("gift_flag", false);

        nextButton.setEnabled(false);

        if (thirdPartFlag) {
            nextButton.setText(getResources().getString(R.string.register_and_bind));
        }
    }

    AutoVerifySMS.IVerifyCodeCallback verifyCodeCallback = new AutoVerifySMS.IVerifyCodeCallback() {
        @Override
        public void verifyCode(String code) {
            // The null check covers a code that arrives before onViewCreated has bound the field.
            // setText fires inputWatcher, so an auto-filled code can enable the next button.
            if (verifyCodeInput != null) {
                verifyCodeInput.setText(code);
            }
        }
    };

    private void markVerifyCodeRequested() {
        verifyCodeRequested = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the verify button from the current phone text on every resume, which covers a
        // prefilled number that the watcher never saw.
        if (StringUtils.isMobileNumber(phoneInput
                .getText().toString())) {
            verifyCodeButton.setEnabled(true);
            verifyCodeButton.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
        } else {
            verifyCodeButton.setEnabled(false);
            verifyCodeButton.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.user_register_goto_login_txt) {
            getActivity().finish();
            // Passes all third-party extras on to the login screen so that the binding can go on
            // there. FLAG_ACTIVITY_CLEAR_TOP reuses a login activity already in the task. Any
            // exception from the start is printed and swallowed.
            Intent intent = new Intent("com.minofen.insurance.login");
            intent.putExtra("thirdPart", thirdPartFlag);
            intent.putExtra("third_p_who", thirdPartWho);
            intent.putExtra("third_p_open_id", thirdPartOpenId);
            intent.putExtra("third_p_auth_code", thirdPartAuthCode);
            intent.putExtra("third_p_nick_name", thirdPartNickName);
            intent.putExtra("third_p_head_url", thirdPartHeadUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_left);
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (id == R.id.user_register_ctrl_sanc_image) {
            // Swaps between visible and hidden password input types and icons, using the state
            // from before the flip.
            if (passwordVisible) {
                passwordToggleImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.login_password_show_icon));
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passwordToggleImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.login_password_conceal_icon));
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            Editable etable = passwordInput.getText();
            // Puts the cursor back at the end of the text after the input type changes.
            Selection.setSelection(etable, etable.length());
            passwordVisible = !passwordVisible;
        } else if (id == R.id.next_btn) {

            // Checks run in order and the first failure shows its message and stops: phone format,
            // a non-empty code, a code of 4 to 6 characters, then a password of at least 6
            // characters. For example, the code "123" fails the format check.
            String phoneNo = phoneInput.getEditableText().toString().trim();
            if (!StringUtils.isMobileNumber(phoneNo)) {
                showResultInfo(R.string.phone_number_conent_invalid);
                return;
            }

            String verifyNumber = verifyCodeInput.getEditableText().toString()
                    .trim();
            if (verifyNumber.length() == 0) {
                showResultInfo(R.string.register_input_verifynumber);
                return;
            }

            if (!isValidVerifyCode(verifyNumber)) {
                showResultInfo(R.string.register_verifynumber_formaterror);
                return;
            }
            String pwd = passwordInput.getEditableText().toString().trim();
            if (pwd.length() < 6) {
                showResultInfo(R.string.password_too_short);
                return;
            }
            if (thirdPartFlag) {
                AppLog.log("+++++++++++++++ regisster thbreg fromWho " + thirdPartWho);

                getServiceDataMgr().postTHReg(thirdPartOpenId, thirdPartWho,
                        thirdPartAuthCode, phoneNo, pwd, verifyNumber);
            }
            else {
                // A stored business-origin value is passed to the data manager before a plain
                // registration, and only when it is non-empty.
                String bizOrigin = AppSettings.settings.getString("intent_key_biz_origin", (String) null);
                if (!TextUtils.isEmpty(bizOrigin)) {
                    getServiceDataMgr().setBizOrigin(bizOrigin);
                }
                getServiceDataMgr().registerNewUser(phoneNo, pwd, verifyNumber, null, null);
            }

            // The progress indicator stays up until eventCallback hides it for event 112, 101 or
            // 108.
            showProgress(true);

        } else if (id == R.id.verify_btn) {
            String phoneNo = phoneInput.getEditableText().toString().trim();
            // Checks only for 11 characters and a leading '1'. For example, "21234567890" passes
            // the length check but fails the first-digit check.
            if (phoneNo.length() != 11) {
                showResultInfo(R.string.phone_number_length_invalid);
                return;
            }

            char fisrtBit = phoneNo.charAt(0);

            if (fisrtBit != '1') {
                showResultInfo(R.string.phone_number_conent_invalid);
                return;
            }

            if (thirdPartFlag) {
                dataMgr.getPhoneVerifyNumber(phoneNo, "", 2);
            } else {
                dataMgr.getPhoneVerifyNumber(phoneNo, "", 1);
            }
            // Disabled at once to block repeat requests. The event 102 reply either re-enables it
            // on failure or starts the countdown on success.
            verifyCodeButton.setEnabled(false);
        } else if (id == R.id.register_rule_txt) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ServicePloxyActivity.class);
            getActivity().startActivity(intent);
        } else if (id == R.id.close_register_btn) {

            successDialogLayout.setVisibility(View.GONE);
            getActivity().finish();
        } else if (id == R.id.go_get_gift) {
            successDialogLayout.setVisibility(View.GONE);
            // Opens the task-wall URL through JumpManager. If that jump fails, it falls back to
            // the web-view intent carrying the URL as an extra. An empty URL skips both, and the
            // activity finishes either way.
            if (!StringUtils.isEmpty(pointTaskWallUrl)) {  //打开积分任务墙
                JumpManager.getInstance(getActivity()).jump(pointTaskWallUrl).commit();
                if (!JumpManager.isJumpSuccess()) {
                    JumpManager.getInstance(getActivity())
                            .setIntent(
                                new Intent("com.minofen.insurance.webview.product"))
                            .putExtra(AppConstants.EXTRA_KEY, AppConstants.EXTRA_VALUE)
                            .putExtra(AppConstants.EXTRA_POINT_TASK_URL, pointTaskWallUrl)
                            .jump(null)
                            .commit();
                }
            }
            getActivity().finish();
        }
    }

    /**
     * The next button is enabled only when the phone, code and password pass the same checks as
     * submit. For example, a valid number, code "1234" and password "abcdef" enable it.
     */
    private void refreshButtons() {
        String phoneNo = phoneInput.getEditableText().toString().trim();
        String verifyNumber = verifyCodeInput.getEditableText().toString()
                .trim();
        String password = passwordInput.getEditableText().toString().trim();

        if (StringUtils.isMobileNumber(phoneNo)
                && isValidVerifyCode(verifyNumber) && password.length() >= 6 && password.length() >= 6) {
            nextButton.setBackground(getResources().getDrawable(
                    R.drawable.btn_able));

            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackground(getResources().getDrawable(
                    R.drawable.btn_disable));
        }

        if (StringUtils.isMobileNumber(phoneNo)) {
            // The colour follows phone validity alone, while enabling also needs no countdown to
            // be running. So during a countdown the button is green but disabled.
            verifyCodeButton.setEnabled(countDownTimer == null);
            verifyCodeButton.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
        } else {
            verifyCodeButton.setEnabled(false);
            verifyCodeButton.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
        }
    }

    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips the refresh when the fragment is detached, because refreshButtons calls
            // getResources.
            if (getActivity() != null) {
                refreshButtons();
            }
        }
    };

    private boolean isValidVerifyCode(String verifyCode) {
        // Checks length only: 4 to 6 characters inclusive, so "12345" passes and "1234567" fails.
        return (verifyCode.length() <= 6 && verifyCode.length() >= 4);
    }

    private void showLoginPrompt(String phoneNo) {
        // Shows the given phone string as the dialog content. The first button only dismisses; the
        // second opens the login screen and finishes this activity.
        final ConfirmDialog dialog = new ConfirmDialog();
        final String message = phoneNo;
        dialog.show(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView titleView) {
            }

            @Override
            public void bindContent(TextView contentView) {
                contentView.setText(message);
            }

            @Override
            public void bindConfirm(TextView firstButton) {
        firstButton.setText(getResources().getString(
                R.string.input_again));
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
            }

            @Override
            public void bindCancel(TextView secondButton) {
        secondButton.setText(getResources().getString(
                R.string.login_rightnow));
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        "com.minofen.insurance.login");
                startActivity(intent);
                dialog.dismiss();
                getActivity().finish();
            }
        });
            }
        });
    }

    /**
     * 更新第三方登陆的信息
     */
    private void updateThirdPartyData() {
        // Sends the nickname and avatar URL taken from the intent extras.
        getServiceDataMgr().updateTHData(thirdPartNickName, thirdPartHeadUrl);
    }

    /**
     * Filled from the UserLoginState of event 112 or 101 and read by the go_get_gift click.
     */
    String pointTaskWallUrl = ""; //积分任务墙地址, 给其他页面跳转传数据用

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {
        // On failure it stops any countdown and restores the label, shows the message, and clears
        // the phone field, which makes the watcher disable both buttons; it then re-enables the
        // verify button. On success it replaces any running countdown with a new 60-second one.
        // Both branches return here, so the base eventCallback is not called.
        if (eventID == 102) {
            boolean ret = false;
            if (resultCode != 0) {
                if (countDownTimer != null) { //失败时立马停止计时
                    countDownTimer.cancel();
                    countDownTimer = null;
                    verifyCodeButton.setText(R.string.register_get_verify_number);
                }
                showResultInfo(resultMsg);
                phoneInput.setText("");
                ret = true;
                verifyCodeButton.setEnabled(true);

            } else {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(60000L, 1000L) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 42500 ms left shows "42S".
                        verifyCodeButton.setText(millisUntilFinished / 1000 + "S");

                    }

                    @Override
                    public void onFinish() {
                        // Clearing the field lets refreshButtons enable the verify button again.
                        countDownTimer = null;
                        verifyCodeButton.setText(R.string.register_get_verify_number);
                        verifyCodeButton.setEnabled(true);
                    }
                }.start();

                showResultInfo(R.string.phone_verify_number_sendsuccess);
                ret = true;
            }
            return ret;
        }
        if (118 == eventID && resultCode == 0) {
            getActivity().finish();
        }
        // Hides progress and, on success, stores the task-wall URL and sends the third-party
        // profile, returning true. On failure it shows the message and falls through to the base
        // handler.
        if (112 == eventID) {
            showProgress(false);
            if (resultCode == 0) {
                UserLoginState resBody = (UserLoginState) data;
                if (resBody != null){
                    pointTaskWallUrl = resBody.getPointTaskWallUrl();
                }
                updateThirdPartyData();
                return true;
            }else {
                AppLog.log("eventCallbackREG Fail");
                showResultInfo(resultMsg);
            }

        }
        // Each branch returns without calling the base handler. Code 11 means a wrong code, 1
        // shows the server message, 0 is success, 53 opens the already-registered dialog, and any
        // other code shows the server message.
        if (101 == eventID) {
            showProgress(false);
            boolean ret = false;
            UserLoginState resBody = (UserLoginState) data;
            if (resBody != null){
                pointTaskWallUrl = resBody.getPointTaskWallUrl();
            }
            if (resultCode == 11) {
                showResultInfo(R.string.register_verifynumber_error);
                ret = true;
            } else if (resultCode == 1) {
                showResultInfo(resultMsg);
                ret = true;
            } else if (resultCode == 0) {
                AppSettings.settings.put("gotocompelteuserinfo", true);

                // resBody is dereferenced here, so a success reply must carry a UserLoginState.
                // The account-info request re-shows progress, which event 108 hides later.
                EventManager.getInstance().registUser(resBody.getPhone());
                getServiceDataMgr().getUserAccountInfo("");

                showProgress(true);
                
                ret = true;
            } else if (resultCode == 53) {    //手机号已经注册
                // OK finishes the activity and Cancel only closes the dialog. setCancelable(false)
                // stops the back key from dismissing it.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(
                                R.string.register_user_already_exist)
                        .setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(
                                            DialogInterface arg0,
                                            int arg1) {
                                        getActivity().finish();
                                    }

                                })
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface arg0,
                                            int arg1) {
                                    }

                                }).show();
                alertDialog.setCancelable(false);
                ret = true;
            } else {
                showResultInfo(resultMsg);
                ret = true;
            }

            return ret;
        }

        if (108 == eventID) {
            showProgress(false);
            // Sets RESULT_CANCELED, then either shows the gift dialog or finishes, and still falls
            // through to the base handler.
            getActivity().setResult(Activity.RESULT_CANCELED);
            if (giftFlag) {
                successDialogLayout.setVisibility(View.VISIBLE);
            } else {
                getActivity().finish();
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg,
                data);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void goToMainScreen() {
        // Finishes the current activity, then starts ZAMainActivity.
        Intent intent = new Intent();
        intent.setClass(getActivity(), ZAMainActivity.class);
        getActivity().finish();
        startActivity(intent);
    }

}
