/*
 * Lets a user who signed in through an outside account either create a new account with phone, SMS
 * code and password, or link an existing account by phone and password. The outside account's id,
 * auth code, nickname, avatar URL and source come from the host activity's intent extras, and the
 * same values are sent with either request. Two tabs swap which form is shown and set
 * isRegisterMode, which decides which form a text edit re-checks. Server replies come back through
 * eventCallback. It clears the isRequesting guard, reports errors, sends the nickname and avatar
 * after a success, or finishes the activity.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.ui.activity.ResetPasswordActivity;
import com.minofen.insurance.ui.activity.ServicePloxyActivity;

/**
 * The page is logged under this name, and onAttach adds the outside account's source as page
 * content.
 */
@LogPageName(name = "ThirdPartRegFragment")
public class ThirdPartRegFragment extends FragmentBaseAll implements View.OnClickListener {
    /* third part params */
    private String openId = "";
    /**
     * Filled from intent extras in onCreateView. getStringExtra returns null for a missing extra,
     * so these "" defaults can become null.
     */
    private String authCode = "";
    // true for register, false for bind
    private boolean isRegisterMode = true;
    private String nickName = "";
    private String headUrl = "";
    /**
     * Source string from the "third_p_who" extra. Both requests send it unchanged.
     */
    private String fromWho = "";
    // 验证码计时器
    private CountDownTimer verifyCountDown;

    /**
     * Only ever hidden here, by the close button, which also finishes the activity.
     */
    private RelativeLayout successDialogLayout;

    private TextView navNoTab;

    private TextView navHaveTab;

    /**
     * Tab markers: the left one shows while the bind tab is selected, and the right one while the
     * register tab is selected.
     */
    private View leftIndicator;
    private View rightIndicator;

    private LinearLayout noZaPartLayout;

    private LinearLayout haveZaPartLayout;

    private Button haveZaSubmitBtn;

    private TextView forgotPwText;

    private EditText havePwEdit;

    private EditText havePhoneEdit;


    /**
     * Disabled while the 60 second countdown runs, and its label shows the seconds left. It is
     * reset when the countdown ends or a code request fails.
     */
    private TextView getVerifyNumberBtn;

    private Button noZaSubmitBtn;

    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private EditText passwordEdit;
    private EditText rePasswordEdit;

    private TextView servicePolicyText;

    private Resources resources;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    	// for third part stastics
        Intent actIntent = activity.getIntent();
        // onAttach runs before onCreateView fills the fields, so the source is read straight from
        // the intent here.
        String fromWho = actIntent.getStringExtra("third_p_who");
        // With no source extra, no page content is set. A value other than "1", "2" or "3" also
        // sets nothing.
        if (StringUtils.isEmpty((CharSequence) fromWho)) {
            return;
        }
        if (fromWho.equals("2")) {
            setAppLogPageContentData(getAppLogPageName(), "QQ");
        } else if (fromWho.equals("1")) {
            setAppLogPageContentData(getAppLogPageName(), "WEIXIN");
        } else if (fromWho.equals("3")) {
            setAppLogPageContentData(getAppLogPageName(), "ZHIFUBAO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resources = getResources();

        // If there is no intent, the fields keep their "" defaults.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            openId = intent.getStringExtra("third_p_open_id");
            authCode = intent.getStringExtra("third_p_auth_code");
            nickName = intent.getStringExtra("third_p_nick_name");
            headUrl = intent.getStringExtra("third_p_head_url");
            fromWho = intent.getStringExtra("third_p_who");
            AppLog.d("Third part opeid=" + openId + "nickName=" + nickName + "headUrl=" +
                    headUrl + "fromWho=" + fromWho);
        }
        View selfView = inflater.inflate(R.layout.fragment_third_part_reg, null);
        initViews(selfView);
        return selfView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick and onFinish from writing to the button after its view is
        // gone. Nulling the field makes eventCallback's failure branch skip the label reset.
        if (verifyCountDown != null) {
            verifyCountDown.cancel();
            verifyCountDown = null;
        }
        super.onDestroyView();
    }

    private void initViews(View rootView) {

        successDialogLayout = (RelativeLayout) rootView.findViewById(R.id.score_success_dialog);

        navNoTab = (TextView) rootView.findViewById(R.id.binding_nav_no);
        navHaveTab = (TextView) rootView.findViewById(R.id.binding_nav_have);
        navNoTab.setOnClickListener(this);
        navHaveTab.setOnClickListener(this);

        leftIndicator = rootView.findViewById(R.id.third_reg_indator_left);
        rightIndicator = rootView.findViewById(R.id.third_reg_indator_right);
        // The register tab starts highlighted, which matches isRegisterMode's default of true.
        navHaveTab.setTextColor(resources.getColor(R.color.color_black));
        navNoTab.setTextColor(resources.getColor(R.color.commit_button_select));

        haveZaPartLayout = (LinearLayout) rootView.findViewById(R.id.have_za_part);

        noZaPartLayout = (LinearLayout) rootView.findViewById(R.id.have_no_za_part);

        haveZaSubmitBtn = (Button) rootView.findViewById(R.id.binding_za_account_btn_);
        // Both submit buttons start disabled. Only updateSubmitButtonState enables them, once the shown
        // mode's inputs pass its checks.
        haveZaSubmitBtn.setEnabled(false);

        forgotPwText = (TextView) rootView.findViewById(R.id.binding_have_fg_pw);

        havePwEdit = (EditText) rootView.findViewById(R.id.binding_have_pw);
        havePhoneEdit = (EditText) rootView.findViewById(R.id.binding_have_phone);
        // Every field in both forms shares one watcher, so any edit re-checks whichever form
        // isRegisterMode selects.
        havePwEdit.addTextChangedListener(inputWatcher);
        havePhoneEdit.addTextChangedListener(inputWatcher);

        // ======================================================================
        // register function below
        getVerifyNumberBtn = (TextView) rootView.findViewById(R.id.binding_no_getVN);

        noZaSubmitBtn = (Button) rootView.findViewById(R.id.binding_za_account_btn);
        noZaSubmitBtn.setEnabled(false);

        phoneEdit = (EditText) rootView.findViewById(R.id.binding_phone);
        phoneEdit.addTextChangedListener(inputWatcher);


        verifyCodeEdit = (EditText) rootView.findViewById(R.id.binding_verify_code);
        passwordEdit = (EditText) rootView.findViewById(R.id.binding_pw);
        rePasswordEdit = (EditText) rootView.findViewById(R.id.binding_re_pw);
        verifyCodeEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);
        rePasswordEdit.addTextChangedListener(inputWatcher);

        getVerifyNumberBtn = (TextView) rootView.findViewById(R.id.binding_no_getVN);
        forgotPwText = (TextView) rootView.findViewById(R.id.binding_have_fg_pw);

        servicePolicyText = (TextView) rootView.findViewById(R.id.za_service_policy);
        // The prefix and name strings are joined and parsed as HTML, so any markup in them renders
        // as styled text. Tapping the text opens ServicePloxyActivity.
        servicePolicyText.setText(Html.fromHtml(resources.getString(R.string.register_rule_prfix) +
                resources.getString(R.string.register_rule_name)));
        getVerifyNumberBtn.setOnClickListener(this);
        forgotPwText.setOnClickListener(this);
        haveZaSubmitBtn.setOnClickListener(this);
        noZaSubmitBtn.setOnClickListener(this);
        servicePolicyText.setOnClickListener(this);
        rootView.findViewById(R.id.close_register_btn).setOnClickListener(this);
        rootView.findViewById(R.id.go_get_gift).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.binding_no_getVN) {
            // The code request uses the same phone rule as submit. An invalid number stops before
            // any request is sent or countdown starts.
            String phoneNumber = phoneEdit.getEditableText().toString().trim();
            if (!StringUtils.isPhoneNumber(phoneNumber)) {
                showResultInfo(R.string.phone_number_conent_invalid);
                return;
            }
            getServiceDataMgr().getPhoneVerifyNumber(phoneNumber,
                    "", 2);
            // The button is disabled at once, before the server replies, so repeated taps cannot
            // start a second timer. A failure reply re-enables it in eventCallback.
            getVerifyNumberBtn.setEnabled(false);

            // 60秒倒计时
            verifyCountDown = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the remainder, so 59400 ms left shows "59S".
                    getVerifyNumberBtn.setText((millisUntilFinished / 1000) + "S");
                }

                @Override
                public void onFinish() {
                    getVerifyNumberBtn.setText(R.string.register_get_verify_number);
                    getVerifyNumberBtn.setEnabled(true);
                }
            };
            verifyCountDown.start();


        } else if (id == R.id.binding_have_fg_pw) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ResetPasswordActivity.class);
            startActivity(intent);
        } else if (id == R.id.binding_nav_no) {
            // Switching tabs does not re-run updateSubmitButtonState. Each submit button keeps the state
            // from the last edit made while its mode was shown.
            isRegisterMode = true;
            noZaPartLayout.setVisibility(View.VISIBLE);
            haveZaPartLayout.setVisibility(View.GONE);

            navNoTab.setTextColor(resources.getColor(R.color.commit_button_select));
            navHaveTab.setTextColor(resources.getColor(R.color.color_black));
            leftIndicator.setVisibility(View.GONE);
            rightIndicator.setVisibility(View.VISIBLE);

        } else if (id == R.id.binding_nav_have) {
            isRegisterMode = false;
            noZaPartLayout.setVisibility(View.GONE);
            haveZaPartLayout.setVisibility(View.VISIBLE);

            navNoTab.setTextColor(resources.getColor(R.color.color_black));
            navHaveTab.setTextColor(resources.getColor(R.color.commit_button_select));
            leftIndicator.setVisibility(View.VISIBLE);
            rightIndicator.setVisibility(View.GONE);
        } else if (id == R.id.binding_za_account_btn) {
            // isRequesting blocks a second submit until event 112 or 113 arrives and clears it.
            if (isRequesting) {
                return;
            }

            String phoneNumber = phoneEdit.getEditableText().toString().trim();
            if (!StringUtils.isPhoneNumber(phoneNumber)) {
                showResultInfo(R.string.phone_number_conent_invalid);
                return;
            }
            String verfyCode = verifyCodeEdit.getEditableText().toString().trim();

            // Here the code only has to be non-empty. The 4 to 6 length rule is applied in
            // updateSubmitButtonState, which controls whether this button is enabled.
            if (verfyCode.length() == 0) {
                showResultInfo(R.string.register_input_verifynumber);
                return;
            }
            String password = passwordEdit.getEditableText().toString().trim();
            String rePassword = rePasswordEdit.getEditableText().toString().trim();
            // Length is checked before equality, so "12345" typed twice is reported as too short,
            // not as a match.
            if (password.length() < 6) {
                showResultInfo(R.string.password_too_short);
                return;
            }
            if (rePassword.length() < 6) {
                showResultInfo(R.string.password_too_short);
                return;
            }


            if (!password.equals(rePassword)) {
                showResultInfo(R.string.register_password_differ);
                return;
            }
            // Set only after every check passes, so a failed check leaves submit usable.
            isRequesting = true;
            getServiceDataMgr().postTHReg(openId, fromWho, authCode, phoneNumber,
                    password, verfyCode);

        } else if (id == R.id.binding_za_account_btn_) {
            if (isRequesting) {
                return;
            }
            String phoneNumber = havePhoneEdit.getEditableText().toString().trim();
            String password = havePwEdit.getEditableText().toString().trim();
            AppLog.d("Phone No" + phoneNumber);

            if (!StringUtils.isPhoneNumber(phoneNumber)) {
                showResultInfo(R.string.phone_number_conent_invalid);
                return;
            }
            // The bind form checks only the length, since it has no confirm field.
            if (password.length() < 6) {
                showResultInfo(R.string.password_too_short);
                return;
            }
            isRequesting = true;
            getServiceDataMgr().postTHBind(openId, fromWho, authCode, phoneNumber,
                    password);
        } else if (id == R.id.za_service_policy) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ServicePloxyActivity.class);
            getActivity().startActivity(intent);
        } else if (id == R.id.close_register_btn) {
            successDialogLayout.setVisibility(View.GONE);
            getActivity().finish();
        } else if (id == R.id.go_get_gift) {
            // pointTaskWallUrl is set only by a successful event 112, so before that this tap does
            // nothing.
            if (!StringUtils.isEmpty((CharSequence) pointTaskWallUrl)) {
                // The activity is chosen by action string, so whatever activity declares that
                // action opens the URL.
                Intent intent = new Intent("com.minofen.insurance.webview.product");
                intent.putExtra(AppConstants.EXTRA_WEB_TYPE, AppConstants.WEB_TYPE_TASK_WALL);
                intent.putExtra(AppConstants.EXTRA_WEB_URL, pointTaskWallUrl);
                startActivity(intent);
            }
        }
    }

    /**
     * Only afterTextChanged does any work. The other two callbacks exist because TextWatcher
     * declares all three.
     */
    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // updateSubmitButtonState reads resources, which needs the fragment to be attached.
            if (getActivity() != null) {
                updateSubmitButtonState();
            }
        }
    };

    /**
     * Set when a register or bind request is sent. It is cleared only by event 112 or 113,
     * whatever their result.
     */
    private boolean isRequesting = false;

    /**
     * Package-private. Filled from the UserLoginState of a successful event 112.
     */
    String pointTaskWallUrl = "";

    /**
     * Sends the stored nickname and avatar URL. It is called after a success on event 112 or 113.
     */
    private void sendThirdPartyProfile() {
        getServiceDataMgr().updateTHData(nickName, headUrl);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {
        // Stays true unless the base class handles the event. Events 102 and 108, and a successful
        // 112, return without calling the base class.
        boolean result = true;
        AppLog.d("eventCallback" + eventID);
        // Event 102 is handled here only. A failure undoes the countdown and clears the typed code
        // so a new one can be requested. A success just shows a note.
        if (eventID == 102) {
            if (resultCode != 0) {

                // The label is reset only when a timer was running, but the button is re-enabled
                // either way.
                if (verifyCountDown != null) {
                    verifyCountDown.cancel();
                    verifyCountDown = null;
                    getVerifyNumberBtn.setText(R.string.register_get_verify_number);
                }
                showResultInfo(resultMsg);
                verifyCodeEdit.setText("");
                getVerifyNumberBtn.setEnabled(true);
            } else {
                showResultInfo(R.string.phone_verify_number_sendsuccess);
            }
        }else {
            // A successful 118 finishes the activity and then still falls through to the base
            // class call below.
            if (118 == eventID) {
                if (resultCode == 0) {
                    getActivity().finish();
                }
            }
            if (112 == eventID) {
                isRequesting = false;
                if (resultCode == 0) {
                    UserLoginState state = (UserLoginState) data;
                    if (state != null) {
                        pointTaskWallUrl = state.getPointTaskWallUrl();
                    }
                    // register successful
                    sendThirdPartyProfile();
                    // The early return means a successful 112 skips the base class. A failed 112
                    // shows its message and then reaches the base class.
                    return result;
                }
                AppLog.d("eventCallbackREG Fail");
                showResultInfo(resultMsg);
            }
            if (eventID == 108) {
                AppLog.d("ThirdPartRegFragment  getUserInfoResult = " + resultCode + " resultMsg = " +
                        resultMsg);
                // Event 108, whatever its result code, sets a cancelled result and finishes the
                // activity without calling the base class.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            } else {
                if (113 == eventID) {
                    isRequesting = false;
                    if (resultCode == 0) {
                        AppLog.d("ThirdPartRegFragment eventCallbackBind Successful");
                        sendThirdPartyProfile();
                    } else {
                        AppLog.d("ThirdPartRegFragment  eventCallbackBind Fail");
                        showResultInfo(resultMsg);
                    }
                }
                // Every event other than 102, 108 and a successful 112 reaches the base class, and
                // its return value becomes the result.
                result = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
            }
        }
        return result;
    }


    /**
     * Mirrors the submit checks with two differences: the code must be 4 to 6 characters long, and
     * password equality is left to onClick.
     */
    private void updateSubmitButtonState() {
        // register mode
        if (isRegisterMode) {
            String phoneNumber = phoneEdit.getEditableText().toString().trim();
            String verfyCode = verifyCodeEdit.getEditableText().toString().trim();
            String password = passwordEdit.getEditableText().toString().trim();
            String rePassword = rePasswordEdit.getEditableText().toString().trim();
            // Example: a valid phone, code "1234" and passwords "abcdef" and "abcdeg" enable the
            // button. onClick then reports the mismatch.
            if (StringUtils.isPhoneNumber(phoneNumber) && isVerifyCodeValid(verfyCode) &&
                    password.length() >= 6 && rePassword.length() >= 6) {
                noZaSubmitBtn.setEnabled(true);
                noZaSubmitBtn.setTextColor(getResources().getColor(R.color.color_white));
            } else {
                noZaSubmitBtn.setEnabled(false);
                noZaSubmitBtn.setTextColor(getResources().getColor(R.color
                        .color_passwrod_btn_disable));
            }
        } else {
            String phoneNumber = havePhoneEdit.getEditableText().toString().trim();
            String password = havePwEdit.getEditableText().toString().trim();
            if (StringUtils.isPhoneNumber(phoneNumber) &&
                    password.length() >= 6) {
                haveZaSubmitBtn.setEnabled(true);
                haveZaSubmitBtn.setTextColor(getResources().getColor(R.color.color_white));
            } else {
                haveZaSubmitBtn.setEnabled(false);
                haveZaSubmitBtn.setTextColor(getResources().getColor(R.color
                        .color_passwrod_btn_disable));
            }
        }
    }

    /**
     * Checks length only, 4 to 6 inclusive. "123" and "1234567" fail, "1234" passes, and since
     * content is not checked, "12ab" also passes.
     */
    private boolean isVerifyCodeValid(String code) {
        if (code.length() > 6 || code.length() < 4) {
            return false;
        }
        return true;
    }
}
