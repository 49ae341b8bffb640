/*
 * Runs a phone-number registration screen, either plain or linked to a third-party account whose
 * identifiers arrive as intent extras. onAttach copies those extras into fields. onViewCreated
 * wires the phone, verification-code and password inputs to one text watcher that enables the
 * submit and code buttons, and onClick validates the input and sends requests. Results come back
 * through eventCallback, keyed by event id: 102 starts a 60-second resend countdown, 101 or 112
 * report the registration, and a successful 101 asks for account info whose event 108 either shows
 * the gift panel or closes the screen. coundDownTimer is shared by eventCallback,
 * checkLoginButtonState and onDestroy, which use it to decide whether the code button may be
 * re-enabled.
 */
package com.minofen.insurance.module.version102.fragment;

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

import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.AutoVerifySMS;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.activity.ServicePloxyActivity;

@LogPageName(name = "UserRegisterFragment")
public class UserRegisterFragment extends FragmentBaseVersion102 implements View.OnClickListener {
    private String mPhoneNo;//用户手机号码
    private String mVerifyNumber;//用户验证码
    private String mPassword;//用户设置密码
    /**
     * Each third-party field stays an empty string when the intent lacks its extra, so it can be
     * forwarded to the login screen or the request without null checks.
     */
    private String openId = "";
    private String authCode = "";//第三方授权码
    private String nickName = "";//第三方注册用户昵称
    private String headUrl = "";//第三方注册用户头像URL
    private String fromWho = "";//第三方登录标识
    boolean isNextViewShow = false;
    AutoVerifySMS autoVerifySMS;
    TextView resultTextView;
    EditText phoneNumberEdit;//编辑用户手机号码
    EditText verifyNumberEdit;//编辑用户验证码
    EditText setPasswordEdit;
    Button verifyNumberBtn;
    Button confirmButton;
    ImageView passWordScanImge;
    /**
     * True while the password is masked, so the next tap on the eye icon reveals it; it starts
     * true because onViewCreated sets a masked input type.
     */
    boolean passwordIsScan = true;

    /**
     * Non-null only while the resend countdown runs; checkLoginButtonState treats null as
     * permission to re-enable the code button.
     */
    CountDownTimer coundDownTimer = null;
    /**
     * Number used to prefill the phone field, taken from the "phomenum" extra.
     */
    String phoneNnm = "";
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both the intent and its extras bundle are checked, because either can be null when the
        // screen is opened without arguments.
        if(getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null){
            if(getActivity().getIntent().getExtras().get("third_p_open_id") !=null ){
                openId = (String)getActivity().getIntent().getExtras().get("third_p_open_id");
            }

            if(getActivity().getIntent().getExtras().get("third_p_auth_code") !=null ) {
                authCode = (String)getActivity().getIntent().getExtras().get("third_p_auth_code");
            }

            if(getActivity().getIntent().getExtras().get("third_p_nick_name") !=null ) {
                nickName = (String)getActivity().getIntent().getExtras().get("third_p_nick_name");
            }

            if(getActivity().getIntent().getExtras().get("third_p_head_url") !=null ) {
                headUrl = (String)getActivity().getIntent().getExtras().get("third_p_head_url");
            }

            if(getActivity().getIntent().getExtras().get("third_p_who") !=null ) {
                fromWho = (String)getActivity().getIntent().getExtras().get("third_p_who");
            }

            if(getActivity().getIntent().getExtras().get("phomenum" )!= null ){
                // Uses toString rather than a cast, so an extra of any type becomes its text form.
                phoneNnm =getActivity().getIntent().getExtras().get( "phomenum").toString();
            }

            // getBooleanExtra defaults to false, so the screen runs as a plain registration unless
            // "thirdPart" is explicitly true.
            fromeThirdLogin = getActivity().getIntent().getBooleanExtra("thirdPart", false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        getActivity().getResources().getString(R.string.user_login);
        // Only a left back icon is added, and tapping it finishes the host activity. The bar then
        // overlays the content with no background and an empty title.
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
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
        // An existing instance is reused rather than replaced.
        if (autoVerifySMS == null) {
            autoVerifySMS = new AutoVerifySMS(getActivity());
        }

        // Lets an incoming SMS code fill verifyNumberEdit automatically; onDestroy must unregister
        // it to match.
        autoVerifySMS.registerListener(mVerifyCodeCallback);
        setStatusBarShowState(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops onTick from writing to the button after the fragment is
        // gone.
        autoVerifySMS.unregisterListener();
        if (coundDownTimer != null) {
            coundDownTimer.cancel();
            coundDownTimer = null;
        }
    }

    AutoVerifySMS.IVerifyCodeCallback mVerifyCodeCallback = new AutoVerifySMS.IVerifyCodeCallback() {
        @Override
        public void verifyCode(String verifyCode) {
            // The SMS callback can arrive before onViewCreated has bound the field, so a null
            // field is skipped.
            if (verifyNumberEdit != null) {
                verifyNumberEdit.setText(verifyCode);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Panel shown after registration when gift_flag is set; close_register_btn and go_get_gift
        // act on it.
        completeReg = (RelativeLayout) view.findViewById(R.id.score_success_dialog);
        phoneNumberEdit = (EditText) view.findViewById(R.id.edit_phonenumber);
        // The prefill runs before the text watcher is attached below, so it does not trigger
        // checkLoginButtonState; onResume sets the code button's state for the prefilled number
        // instead.
        phoneNumberEdit.setText(phoneNnm);
        phoneNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        setPasswordEdit = (EditText)view.findViewById(R.id.password_input);
        setPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Caps the password at 20 characters; the 6-character minimum is checked separately, so
        // accepted lengths are 6 to 20.
        setPasswordEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20)
        });

        //设置验证码EditText
        verifyNumberEdit = (EditText) view.findViewById(R.id.edit_verify_code);
        verifyNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        View loginView = view.findViewById(R.id.user_register_goto_login_txt);
        loginView.setOnClickListener(this);

        passWordScanImge = (ImageView)view.findViewById(R.id.user_register_ctrl_sanc_image);
        passWordScanImge.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
        passWordScanImge.setOnClickListener(this);

        view.findViewById(R.id.close_register_btn).setOnClickListener(this);
        view.findViewById(R.id.go_get_gift).setOnClickListener(this);
        view.findViewById(R.id.next_btn).setOnClickListener(this);
        view.findViewById(R.id.confirm_btn).setOnClickListener(this);
        verifyNumberBtn = (Button) view.findViewById(R.id.verify_btn);
        verifyNumberBtn.setOnClickListener(this);
        // confirmButton is the same next_btn view that already got the click listener above. It
        // starts disabled with the disabled background until the watcher finds all three fields
        // valid.
        confirmButton = (Button) view.findViewById(R.id.next_btn);
        confirmButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));

        //为了检查所有输入框输入值，所以都要设置监听器
        verifyNumberEdit.addTextChangedListener(editTextWatcher1);
        phoneNumberEdit.addTextChangedListener(editTextWatcher1);
        setPasswordEdit.addTextChangedListener(editTextWatcher1);

        view.findViewById(R.id.register_rule_txt).setOnClickListener(this);
        // Decides later, in event 108, whether the gift panel is shown or the activity simply
        // finishes.
        giveGift = getActivity().getIntent().getBooleanExtra("gift_flag",false);
        confirmButton.setEnabled(false);
        if(fromeThirdLogin){
            confirmButton.setText(getResources().getString(R.string.register_and_bind));
        }
    }

    /**
     * 显示下一步视图
     */
    private void showNext() {
        isNextViewShow = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the code button on each resume so a valid prefilled number enables it even
        // though no text change has fired.
        if(Utils.isMobileNO(phoneNumberEdit.getText().toString())){
            verifyNumberBtn.setEnabled(true);
            verifyNumberBtn.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
        }
        else{
            verifyNumberBtn.setEnabled(false);
            verifyNumberBtn.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Forwards all third-party extras so the login screen keeps the same binding context.
        // CLEAR_TOP is set on the intent, and exceptions from startActivity are printed and
        // swallowed.
        if (id == R.id.user_register_goto_login_txt) {
            getActivity().finish();
            Intent intent = new Intent("com.minofen.insurance.login");
            intent.putExtra("thirdPart", fromeThirdLogin);
            intent.putExtra("third_p_who", fromWho);
            intent.putExtra("third_p_open_id", openId);
            intent.putExtra("third_p_auth_code", authCode );
            intent.putExtra("third_p_nick_name", nickName);
            intent.putExtra("third_p_head_url", headUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
                getActivity().finish();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        else if(id == R.id.user_register_ctrl_sanc_image){
            // Switches between visible and masked password input and swaps the icon to match.
            if(passwordIsScan ){
                passWordScanImge.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
                setPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            else{
                passWordScanImge.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
                setPasswordEdit.setInputType( InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can reset the caret, so the selection is put back at the end
            // of the text.
            Editable ea = setPasswordEdit.getText();
            Selection.setSelection(ea,ea.length());
            passwordIsScan = !passwordIsScan;
        }
        else if (id == R.id.next_btn) {
            // Validation runs phone, then code, then password; the first failure shows its message
            // and returns without sending anything. For example, code "12" has length 2, outside 4
            // to 6, so the format-error message appears.
            mPhoneNo = phoneNumberEdit.getEditableText().toString().trim();
            if (!Utils.isMobileNO(mPhoneNo)) {
                showResultInfo(R.string.phone_number_conent_invalid);
                return;
            }

            mVerifyNumber = verifyNumberEdit.getEditableText().toString().trim();
            if (mVerifyNumber.length() == 0) {
                showResultInfo(R.string.register_input_verifynumber);
                return;
            } else if (!isValidVerifyNumber(mVerifyNumber)) {
                showResultInfo(R.string.register_verifynumber_formaterror);
                return;
            }

            mPassword = setPasswordEdit.getEditableText().toString().trim();
            if (mPassword.length() < 6) {
                showResultInfo(R.string.password_too_short);
                return;
            }

            // The third-party path posts openId, fromWho and authCode with the form values, and
            // its result is handled as event 112. The plain path registers directly, and its
            // result is event 101.
            if(fromeThirdLogin){
                ZALog.d("+++++++++++++++ regisster thbreg openid " +openId+" fromWho "+fromWho +" authCode "+ authCode +" mPhoneNo "+mPhoneNo +" verifyNumber" + mVerifyNumber);
                getServiceDataMgr().postTHReg(openId,fromWho,authCode,mPhoneNo,mPassword,mVerifyNumber);
            }
            else {
                // A stored biz origin is attached only when it is non-empty.
                String bizOrigin = AppSettings.settings.getString("intent_key_biz_origin", null);
                if( !TextUtils.isEmpty(bizOrigin)){
                    getServiceDataMgr().setBizOrigin(bizOrigin);
                }
                getServiceDataMgr().registerNewUser(mPhoneNo, mPassword, mVerifyNumber,null,null);
            }
            // The progress indicator is hidden again when event 101 or 112 arrives in
            // eventCallback.
            showProgress(true);
        }
        else if(id == R.id.verify_btn){
            // This button only checks for 11 characters and a leading '1'. For example, an
            // 11-digit value starting with '0' passes the length test and then fails the second
            // check.
            String phonenumnier = phoneNumberEdit.getEditableText().toString().trim();
            if(phonenumnier.length() != 11){
                showResultInfo(R.string.phone_number_length_invalid);
            }
            else if(phonenumnier.charAt(0) != '1'){
                showResultInfo(R.string.phone_number_conent_invalid);
            }
            else{
                // 短信类型：第三方注册为2，普通注册为1
                if(fromeThirdLogin){
                    dataMgr.getPhoneVerifyNumber(phonenumnier, "", 2);
                }
                else {
                    dataMgr.getPhoneVerifyNumber(phonenumnier, "", 1);
                }
                // Disabled at once to block repeat taps. Event 102 re-enables it on failure, or
                // the countdown's onFinish does on success.
                verifyNumberBtn.setEnabled(false);
            }

        }
        else if( id == R.id.register_rule_txt ){
            final Intent intent = new Intent();
            intent.setClass(getActivity(), ServicePloxyActivity.class );
            getActivity().startActivity(intent);
        }
        else if(id == R.id.close_register_btn){
            // Hides the gift panel before finishing.
            completeReg.setVisibility(View.GONE);
            getActivity().finish();
        }
        else if(id == R.id.go_get_gift){
            completeReg.setVisibility(View.GONE);
            // registerSuccessWillGo is filled from UserLoginState in event 101 or 112. The
            // activity finishes whether or not any jump happens.
            if (!Utils.isEmpty(registerSuccessWillGo)) {
                //如果跳转失败，则用网页打开该地址
                JumpManager.getInstance(getActivity()).jump(registerSuccessWillGo).commit();
                if(!JumpManager.isJumpSuccess()){
                    JumpManager.getInstance(getActivity())
                            .setIntent(new Intent("com.minofen.insurance.webview.product"))
                            .putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT)
                            .putExtra(Constants.KEY_PRODUCT_DETAILURL, registerSuccessWillGo)
                            .jump(null)
                            .commit();
                }
            }
            getActivity().finish();
        }
    }

    /**
     * 监听下一步按钮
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
            // afterTextChanged can fire while the fragment is detached, when getActivity returns
            // null and the resource lookups in checkLoginButtonState would fail.
            if (getActivity() != null) {
                checkLoginButtonState();
            }
        }
    };

    /**
     * Recomputes both buttons from all three fields on every edit. For example, a valid phone,
     * code "1234" and password "abc12" (5 characters) leaves the submit button disabled.
     */
    private void checkLoginButtonState() {
        mPhoneNo = phoneNumberEdit.getEditableText().toString().trim();
        mVerifyNumber = verifyNumberEdit.getEditableText().toString().trim();
        mPassword = setPasswordEdit.getEditableText().toString().trim();
        if (Utils.isMobileNO(mPhoneNo) && isValidVerifyNumber(mVerifyNumber) && mPassword.length() >= 6 && mPassword.length() >= 6) {
            confirmButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
        }

        if(Utils.isMobileNO(mPhoneNo)){
            // While a countdown runs the code button stays disabled, so editing the number cannot
            // start a second request; the green colour is still applied.
            verifyNumberBtn.setEnabled(coundDownTimer == null);
            verifyNumberBtn.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
        }
        else{
            verifyNumberBtn.setEnabled(false);
            verifyNumberBtn.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
        }
    }

    /**
     * 验证验证码长度
     */
    private boolean isValidVerifyNumber(String verifyNumber) {
        // Accepts 4 to 6 characters inclusive and checks length only; the numeric input type is
        // what limits entry to digits.
        return verifyNumber.length() <= 6 && verifyNumber.length() >= 4;
    }

    /**
     * Shows a dialog titled with msg: the confirm button only dismisses it, and the cancel button
     * opens the login screen and finishes this activity.
     */
    private void popConfirmDialog(String msg) {
        final ConfirmDialog dialog = new ConfirmDialog();
        final String title = msg;
        dialog.show(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView titleView) {
                titleView.setText(title);
            }

            @Override
            public void bindContent(TextView contentView) {
            }
            @Override
            public void bindConfirm(TextView confirmView) {
        confirmView.setText(getResources().getString(R.string.input_again));
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
            }

            @Override
            public void bindCancel(TextView cancelView) {
        cancelView.setText(getResources().getString(R.string.login_rightnow));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent("com.minofen.insurance.login");
                startActivity(intent);
                dialog.dismiss();
                getActivity().finish();
            }
        });
            }
        });
    }

    /**
     * Target opened by go_get_gift; it stays empty unless a registration result carries a
     * UserLoginState.
     */
    String registerSuccessWillGo = "";
    boolean giveGift = false;
    RelativeLayout completeReg;
    boolean fromeThirdLogin = false;

    private void updateThirdPartData(){
        // Sends the third-party nickname and avatar URL captured in onAttach, after a successful
        // event 112.
        getServiceDataMgr().updateTHData(nickName,headUrl);
    }

    @Override
    public boolean eventCallback(int eventId, Object tag, int resultCode, String msg, Object data) {
        // The return value tells the caller whether the event was consumed; anything left
        // unhandled is passed to the superclass near the end.
        boolean handle = false;
        // 102：获取短信验证码
        if (102 == eventId) {
            // On failure a running countdown is cancelled and the label restored, and the phone
            // field is cleared. Clearing the field runs the text watcher first, so the enable on
            // the following line sets the button's final state.
            if (resultCode != 0) {

                if(coundDownTimer != null){
                    coundDownTimer.cancel();
                    coundDownTimer = null;
                    verifyNumberBtn.setText(R.string.register_get_verify_number);
                }
                showResultInfo(msg);
                phoneNumberEdit.setText("");
                verifyNumberBtn.setEnabled(true);
            } else {
                if (coundDownTimer != null) {
                    coundDownTimer.cancel();
                }
                // Runs 60,000 ms with 1,000 ms ticks. Integer division drops the fraction, so
                // 59,400 ms left shows "59S". onFinish nulls the field, which lets
                // checkLoginButtonState enable the button again.
                coundDownTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        verifyNumberBtn.setText(millisUntilFinished / 1000 + "S");
                    }

                    @Override
                    public void onFinish() {
                        coundDownTimer = null;
                        verifyNumberBtn.setText(R.string.register_get_verify_number);
                        verifyNumberBtn.setEnabled(true);
                    }
                }.start();
                showResultInfo(R.string.phone_verify_number_sendsuccess);
            }
            handle = true;
        } else {
            // Event 118 only finishes the activity on success; handle stays false, so the event
            // still reaches the superclass.
            if (118 == eventId) {
                if (resultCode == 0) {
                    getActivity().finish();
                }
            }

            // 112：第三方注册
            if(112 == eventId){
               // On success this returns true at once and skips the superclass. On failure it
               // shows the message and falls through with handle false.
               showProgress(false);
                if(resultCode == 0){
                    UserLoginState uls =  (UserLoginState)data;
                    if(uls != null){
                        registerSuccessWillGo = uls.getPointTaskWallUrl();
                    }
                    updateThirdPartData();
                    return true;
                }
                ZALog.d("eventCallbackREG Fail");
                showResultInfo(msg);
            }

            // 101：用户注册
            if (eventId == 101) {
                showProgress(false);
                // The URL is read before resultCode is checked, so it is kept whatever the outcome
                // whenever data is non-null.
                UserLoginState uls =  (UserLoginState)data;
                if(uls != null){
                    registerSuccessWillGo = uls.getPointTaskWallUrl();
                }
                if (resultCode == 11) {
                    showResultInfo(R.string.register_verifynumber_error);
                    handle = true;
                } else if (resultCode == 1) {
                    showResultInfo(msg);
                    handle = true;
                }else if (resultCode == 0) {//注册成功，获取用户账户信息
                    // On success the account info request follows, and its answer arrives as event
                    // 108, which hides the progress shown here.
                    AppSettings.settings.put("gotocompelteuserinfo", true);
                    //Event Track:注册成功
                    EventManager.getInstance().registUser(((UserLoginState) data).getPhone());

                    getServiceDataMgr().getUserAccountInfo(null);
                    showProgress(true);
                    handle = true;
                } else if (resultCode == 53) {//用户已存在

                    // The dialog cannot be dismissed by back or an outside tap. OK finishes the
                    // activity, and Cancel leaves the user on the form.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.register_user_already_exist)
                            .setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int whichButton) {
                                            getActivity().finish();
                                        }
                                    })
                            .setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int whichButton) {
                                        }
                                    }).show().setCancelable(false);
                    handle = true;
                } else {
                    showResultInfo(msg);
                    handle = true;
                }
            } else if (108 == eventId) {
                // Reports RESULT_CANCELED to the caller even after success, then shows the gift
                // panel when gift_flag was set, or otherwise finishes.
                showProgress(false);
                getActivity().setResult(Activity.RESULT_CANCELED);
                if(giveGift){
                    completeReg.setVisibility(View.VISIBLE);
                }
                else{
                    getActivity().finish();
                }

            }

            // Events none of the branches above consumed, including 108, 118 and failed 112, are
            // passed to the superclass.
            if (handle == false) {
                handle = super.eventCallback(eventId, tag, resultCode, msg, data);
            }
        }

        return handle;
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
}
