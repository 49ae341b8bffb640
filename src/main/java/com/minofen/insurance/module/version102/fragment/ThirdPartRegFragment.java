/*
 * Finishes a third-party sign-in. It reads the open id, auth code, nickname, avatar URL and
 * provider from the launching intent, then lets the user either register a new account (phone, SMS
 * code, password twice) or bind an existing one (phone, password). Two tabs switch the visible
 * panel and set modeFlagNoAccount, which also decides which fields checkLoginButtonState
 * validates. Submissions go through getServiceDataMgr as postTHReg or postTHBind, guarded by
 * haveBind so only one request is outstanding. Replies arrive in eventCallback, which on success
 * sends the nickname and avatar through updateTHData and finishes the activity on certain events.
 * A 60-second CountDownTimer throttles SMS code requests and is cancelled in onDestroyView.
 */
package com.minofen.insurance.module.version102.fragment;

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

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.ui.activity.ResetPasswordActivity;
import com.minofen.insurance.ui.activity.ServicePloxyActivity;

@LogPageName(name = "ThirdPartRegFragment")
public class ThirdPartRegFragment extends FragmentBaseVersion102 implements View.OnClickListener {
    private EditText haveACPhone;
    private EditText haveACPw;

    private EditText noACPhone;
    private EditText confirmCodeValue;
    private EditText firstPw;
    private EditText secPw;
    private TextView getConfirmCode;

    private CountDownTimer countDownTimer;

    private Button haveBindBtn;
    private Button noBindBtn;
    private LinearLayout haveNoPart;
    private LinearLayout havePart;

    private TextView haveNoZAAC;
    private TextView haveZAAC;
    private View haveIndator;
    private View haveNoIndator;
    private TextView forgotPw;

    private TextView servicePolicy;

    private String openId = "";
    private String authCode = "";

    /**
     * Besides choosing the panel, this flag tells checkLoginButtonState which set of fields and
     * which button to evaluate.
     */
    private boolean modeFlagNoAccount = true; // True is have no account
    private String nickName = "";
    private String headUrl = "";
    private String fromWho = "";

    private Resources resources;

    private RelativeLayout regsuccessFulTips;

    /**
     * One watcher is attached to all six edit fields of both panels. The getActivity check skips
     * validation while the fragment is detached, since validation reads colors from resources.
     */
    private TextWatcher editTextWatcher1 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(getActivity() != null){
                checkLoginButtonState();
            }
        }
    };

    /**
     * Set to true just before a register or bind request is sent, and cleared on events 112 and
     * 113. While it is true, clicks on either submit button are ignored, which blocks duplicate
     * submissions from repeated taps.
     */
    private boolean haveBind = false;

    /**
     * Filled from UserLoginState.getPointTaskWallUrl after a successful event 112. The go_get_gift
     * button opens it only when it is non-empty.
     */
    String registerSuccessWillGo = "";


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The provider code "1", "2" or "3" is mapped to a log label. Any other or empty code
        // leaves the page log content unset.
        String from = activity.getIntent().getStringExtra("third_p_who");
        if (!Utils.isEmpty(from)) {
            if (from.equals("2")) {
                //QQ 登录
                setAppLogPageContentData(getAppLogPageName(), "QQ");
            } else if (from.equals("1")) {
                //微信登录
                setAppLogPageContentData(getAppLogPageName(), "WEIXIN");
            } else if (from.equals("3")) {
                //支付宝登录
                setAppLogPageContentData(getAppLogPageName(), "ZHIFUBAO");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resources = getResources();

        // Extras missing from the intent come back null and overwrite the "" defaults. The log
        // line below then prints "null" for them, and these values are passed unchanged to
        // postTHReg, postTHBind and updateTHData.
        Intent i = getActivity().getIntent();
        if (i != null) {
            openId = i.getStringExtra("third_p_open_id");
            authCode = i.getStringExtra("third_p_auth_code");
            nickName = i.getStringExtra("third_p_nick_name");
            headUrl = i.getStringExtra("third_p_head_url");
            fromWho = i.getStringExtra("third_p_who");

            ZALog.d("Third part opeid=" + openId + "nickName=" + nickName + "headUrl="
                    + headUrl + "fromWho=" + fromWho);
        }

        View view = inflater.inflate(R.layout.fragment_third_part_reg, null);
        initLayout(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled here so that its onTick and onFinish callbacks do not touch
        // getConfirmCode after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    private void initLayout(View view) {
        regsuccessFulTips = (RelativeLayout) view.findViewById(R.id.score_success_dialog);
        haveNoZAAC = (TextView) view.findViewById(R.id.binding_nav_no);
        haveZAAC = (TextView) view.findViewById(R.id.binding_nav_have);
        haveNoZAAC.setOnClickListener(this);
        haveZAAC.setOnClickListener(this);

        haveIndator = view.findViewById(R.id.third_reg_indator_left);
        haveNoIndator = view.findViewById(R.id.third_reg_indator_right);
        // The initial tab colors highlight the "no account" tab, matching the default
        // modeFlagNoAccount of true.
        haveZAAC.setTextColor(resources.getColor(R.color.color_black));
        haveNoZAAC.setTextColor(resources.getColor(R.color.commit_button_select));

        havePart = (LinearLayout) view.findViewById(R.id.have_za_part);
        haveNoPart = (LinearLayout) view.findViewById(R.id.have_no_za_part);

        haveBindBtn = (Button) view.findViewById(R.id.binding_za_account_btn_);
        // Both submit buttons start disabled, and only checkLoginButtonState enables them.
        haveBindBtn.setEnabled(false);
        forgotPw = (TextView) view.findViewById(R.id.binding_have_fg_pw);
        haveACPw = (EditText) view.findViewById(R.id.binding_have_pw);
        haveACPhone = (EditText) view.findViewById(R.id.binding_have_phone);

        haveACPw.addTextChangedListener(editTextWatcher1);
        haveACPhone.addTextChangedListener(editTextWatcher1);

        getConfirmCode = (TextView) view.findViewById(R.id.binding_no_getVN);
        noBindBtn = (Button) view.findViewById(R.id.binding_za_account_btn);

        noBindBtn.setEnabled(false);

        noACPhone = (EditText) view.findViewById(R.id.binding_phone);
        noACPhone.addTextChangedListener(editTextWatcher1);

        confirmCodeValue = (EditText) view.findViewById(R.id.binding_verify_code);
        firstPw = (EditText) view.findViewById(R.id.binding_pw);
        secPw = (EditText) view.findViewById(R.id.binding_re_pw);
        confirmCodeValue.addTextChangedListener(editTextWatcher1);
        firstPw.addTextChangedListener(editTextWatcher1);
        secPw.addTextChangedListener(editTextWatcher1);

        getConfirmCode = (TextView) view.findViewById(R.id.binding_no_getVN);
        forgotPw = (TextView) view.findViewById(R.id.binding_have_fg_pw);
        servicePolicy = (TextView) view.findViewById(R.id.za_service_policy);
        // The policy text is two string resources concatenated and parsed as HTML, so markup
        // inside them is rendered.
        servicePolicy.setText(Html.fromHtml(resources.getString(R.string.register_rule_prfix)
                + resources.getString(R.string.register_rule_name)));

        getConfirmCode.setOnClickListener(this);
        forgotPw.setOnClickListener(this);
        haveBindBtn.setOnClickListener(this);
        noBindBtn.setOnClickListener(this);
        servicePolicy.setOnClickListener(this);
        view.findViewById(R.id.close_register_btn).setOnClickListener(this);
        view.findViewById(R.id.go_get_gift).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.binding_no_getVN:
            // The phone number is checked before a code is requested. On success the button is
            // disabled and counts down from 60 s in 1 s ticks. Integer division labels 45000 ms as
            // "45S" and 59999 ms as "59S". onFinish restores the label and re-enables the button.
            String phoneNum = noACPhone.getEditableText().toString().trim();
            if (!Utils.isMobileNO(phoneNum)) {
                showResultInfo(R.string.phone_number_conent_invalid);
            } else {
                getServiceDataMgr().getPhoneVerifyNumber(phoneNum, "", 0x02);
                getConfirmCode.setEnabled(false);
                countDownTimer = new CountDownTimer(60000L, 1000) {
                    public void onTick(long millisUntilFinished) {
                        getConfirmCode.setText((millisUntilFinished / 1000) + "S");
                    }

                    public void onFinish() {
                        getConfirmCode.setText(R.string.register_get_verify_number);
                        getConfirmCode.setEnabled(true);
                    }
                }.start();

            }
            break;
        case R.id.binding_have_fg_pw:
            Intent i = new Intent();
            i.setClass(getActivity(), ResetPasswordActivity.class);
            startActivity(i);
            break;
        case R.id.binding_nav_no:
            // Switching tabs does not re-run checkLoginButtonState. The newly shown button keeps
            // the state from the last edit in its own fields.
            modeFlagNoAccount = true;
            haveNoPart.setVisibility(View.VISIBLE);
            havePart.setVisibility(View.GONE);
            haveNoZAAC.setTextColor(resources.getColor(R.color.commit_button_select));
            haveZAAC.setTextColor(resources.getColor(R.color.color_black));
            haveIndator.setVisibility(View.GONE);
            haveNoIndator.setVisibility(View.VISIBLE);
            break;
        case R.id.binding_nav_have:
            modeFlagNoAccount = false;
            haveNoPart.setVisibility(View.GONE);
            havePart.setVisibility(View.VISIBLE);
            haveNoZAAC.setTextColor(resources.getColor(R.color.color_black));
            haveZAAC.setTextColor(resources.getColor(R.color.commit_button_select));
            haveIndator.setVisibility(View.VISIBLE);
            haveNoIndator.setVisibility(View.GONE);
            break;
        case R.id.binding_za_account_btn:
            // Checks run in this order: valid phone, non-empty code, each trimmed password at
            // least 6 characters, then equal passwords. Example: "abc123" and "abc124" pass the
            // length checks and fail on equality. The click check needs only a non-empty code,
            // while checkLoginButtonState requires 4–6 characters before enabling the button.
            if (!haveBind) {
                String phoneNum1 = noACPhone.getEditableText().toString().trim();
                if (!Utils.isMobileNO(phoneNum1)) {
                    showResultInfo(R.string.phone_number_conent_invalid);
                } else {
                    String verfiNumber = confirmCodeValue.getEditableText().toString().trim();
                    if (verfiNumber.length() == 0) {
                        showResultInfo(R.string.register_input_verifynumber);
                    } else {
                        String pw1 = firstPw.getEditableText().toString().trim();
                        String pw2 = secPw.getEditableText().toString().trim();
                        if (pw1.length() < 6) {
                            showResultInfo(R.string.password_too_short);
                        } else if (pw2.length() < 6) {
                            showResultInfo(R.string.password_too_short);
                        } else if (!pw1.equals(pw2)) {
                            showResultInfo(R.string.register_password_differ);
                        } else {
                            // The flag is set before the request, so a second tap before the reply
                            // sends nothing.
                            haveBind = true;
                            getServiceDataMgr().postTHReg(openId, fromWho, authCode, phoneNum1, pw1, verfiNumber);
                        }
                    }
                }
            }
            break;
        case R.id.binding_za_account_btn_:
            // The bind path validates only the phone and a trimmed password of at least 6
            // characters, then sends postTHBind under the same haveBind guard.
            if (!haveBind) {
                String phoneNum1 = haveACPhone.getEditableText().toString().trim();
                String pw1 = haveACPw.getEditableText().toString().trim();
                ZALog.d("Phone No" + phoneNum1);
                if (!Utils.isMobileNO(phoneNum1)) {
                    showResultInfo(R.string.phone_number_conent_invalid);
                } else if (pw1.length() < 6) {
                    showResultInfo(R.string.password_too_short);
                } else {
                    haveBind = true;
                    getServiceDataMgr().postTHBind(openId, fromWho, authCode, phoneNum1, pw1);
                }
            }
            break;
        case R.id.za_service_policy:
            Intent i1 = new Intent();
            i1.setClass(getActivity(), ServicePloxyActivity.class);
            getActivity().startActivity(i1);
            break;
        case R.id.close_register_btn:
            // The tip is hidden before finishing the host activity.
            regsuccessFulTips.setVisibility(View.GONE);
            getActivity().finish();
            break;
        case R.id.go_get_gift:
            if (!Utils.isEmpty(registerSuccessWillGo)) {
                // The product page is launched by an implicit action string rather than a class,
                // with the stored URL passed as the detail URL.
                Intent intent = new Intent("com.minofen.insurance.webview.product");
                intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
                intent.putExtra(Constants.KEY_PRODUCT_DETAILURL, registerSuccessWillGo);
                startActivity(intent);
            }
            break;
        default:
            break;
        }

    }

    private void updateThirdPartData() {
        getServiceDataMgr().updateTHData(nickName, headUrl);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Starts as true. Only the branch that reaches super replaces it, so events 102, 108 and a
        // successful 112 report as consumed without consulting the base class.
        boolean consume = true;
        ZALog.d("eventCallback" + eventID);
        // On a failed event 102 the countdown is stopped, the label reset, the code field cleared
        // and the button re-enabled, so the user can retry at once. On success the countdown keeps
        // running.
        if (eventID == 102) {
            if (resultCode == 0) {
                showResultInfo(R.string.phone_verify_number_sendsuccess);
            } else {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    getConfirmCode.setText(R.string.register_get_verify_number);
                }
                showResultInfo(resultMsg);
                confirmCodeValue.setText("");
                getConfirmCode.setEnabled(true);
            }
        } else {
            if (118 == eventID && resultCode == 0) {
                getActivity().finish();
            }
            // Event 112 always clears haveBind. On success it stores the URL, pushes nickname and
            // avatar, and returns early. On failure it shows the message and continues into the
            // checks below, ending in super.
            if (112 == eventID) {
                haveBind = false;
                if (resultCode == 0) {
                    UserLoginState userLoginState = ((UserLoginState) data);
                    if (userLoginState != null) {
                        registerSuccessWillGo = userLoginState.getPointTaskWallUrl();
                    }
                    updateThirdPartData();
                    return consume;
                } else {
                    ZALog.d("eventCallbackREG Fail");
                    showResultInfo(resultMsg);
                }
            }
            // Event 108 sets result 0 and finishes the activity, without passing the event to
            // super.
            if (eventID == 108) {
                ZALog.d("ThirdPartRegFragment  getUserInfoResult = " + resultCode + " resultMsg = " + resultMsg);
                getActivity().setResult(0);
                getActivity().finish();
            } else {
                // Event 113 mirrors the 112 handling, clearing haveBind and pushing third-party
                // data on success, but always falls through to super afterwards.
                if (113 == eventID) {
                    haveBind = false;
                    if (resultCode == 0) {
                        ZALog.d("ThirdPartRegFragment eventCallbackBind Successful");
                        updateThirdPartData();
                    } else {
                        ZALog.d("ThirdPartRegFragment  eventCallbackBind Fail");
                        showResultInfo(resultMsg);
                    }
                }
                consume = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
            }
        }
        return consume;
    }

    /**
     * Only the fields of the panel selected by modeFlagNoAccount are validated. Password equality
     * is not checked here. Example: a valid phone, code "12345", and passwords "123456" and
     * "654321" enable the button, and the mismatch is caught only on click.
     */
    private void checkLoginButtonState() {
        if (modeFlagNoAccount) {
            String phoneNumValue = noACPhone.getEditableText().toString().trim();
            String verfiNumber = confirmCodeValue.getEditableText().toString().trim();
            String firstPasswordValue = firstPw.getEditableText().toString().trim();
            String secPasswordValue = secPw.getEditableText().toString().trim();
            if (Utils.isMobileNO(phoneNumValue) && isValidVerifyNumber(verfiNumber) && firstPasswordValue.length() >= 6
                    && secPasswordValue.length() >= 6) {
                noBindBtn.setEnabled(true);
                noBindBtn.setTextColor(getResources().getColor(R.color.color_white));
            } else {
                noBindBtn.setEnabled(false);
                noBindBtn.setTextColor(getResources().getColor(R.color.color_passwrod_btn_disable));
            }
        } else {
            String phoneNumValue = haveACPhone.getEditableText().toString().trim();
            String firstPasswordValue = haveACPw.getEditableText().toString().trim();
            if (Utils.isMobileNO(phoneNumValue) && firstPasswordValue.length() >= 6) {
                haveBindBtn.setEnabled(true);
                haveBindBtn.setTextColor(getResources().getColor(R.color.color_white));
            } else {
                haveBindBtn.setEnabled(false);
                haveBindBtn.setTextColor(getResources().getColor(R.color.color_passwrod_btn_disable));
            }
        }
    }

    private boolean isValidVerifyNumber(String code) {
        // Accepts any code of 4 to 6 characters inclusive, without checking for digits. "123" and
        // "1234567" fail, while "abcd" passes.
        if (code.length() > 6 || code.length() < 4) {
            return false;
        }
        return true;
    }
}
