/*
 * Asks for the account password when the user has forgotten the gesture. The opener supplies a
 * title, phone number and head image URL in a bundle that onCreate reads. onViewCreated styles the
 * form, shows a masked phone number, and wires the password watcher and the click handlers. The
 * verify button stays disabled until six characters are typed. A click sends the phone number and
 * the trimmed password to appUserAccountVerify, and the answer arrives in eventCallback, where
 * result 0 reports the work as finished and any other code shows an error.
 */
package com.minofen.insurance.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.StringUtils;



/**
 * 在手势密码验证页面点击"忘记手势密码"，进入此页即输入密码验证手机号
 */

public class GestureForgetFragment extends ZAFragmentBase implements View.OnClickListener {
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_INTENT_HEADURL = "PARAM_INTENT_HEADURL";

    TextView verifyButton;
    ImageView userLogo;
    TextView promptText;
    /**
     * Defaults to empty so the masking in onViewCreated still works when no bundle or no phone
     * number is supplied.
     */
    private String phoneNumber = "";
    private String headPicUrl;
    EditText passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(com.minofen.appbasemodule.R.layout.gesture_forget_layout);
        Bundle bundle = getFragmentOrignalData();
        // Without the original bundle the title and head URL stay unset and the phone number stays
        // empty.
        if (bundle != null) {
            setActionBarTitle(bundle.getString("FRAGMENT_TITLE"));
            phoneNumber = bundle.getString(PARAM_PHONE_NUMBER, "");
            headPicUrl = bundle.getString(PARAM_INTENT_HEADURL);
        }
        enableActionBarBackPanel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View accountPwdLayout = view.findViewById(com.minofen.appbasemodule.R.id.contentview);
        GradientDrawable accountPwdDrawable = new GradientDrawable();
        accountPwdDrawable.setColor(getResources().getColor(com.minofen.appbasemodule.R.color.white));
        accountPwdDrawable.setStroke(getResources().getDimensionPixelSize(com.minofen.appbasemodule.R.dimen.stroke_width),
                getResources().getColor(com.minofen.appbasemodule.R.color.login_divider));
        accountPwdDrawable.setCornerRadius(getResources().getDimension(com.minofen.appbasemodule.R.dimen.circle_radius));
        accountPwdLayout.setBackgroundDrawable(accountPwdDrawable);
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setColor(getResources().getColor(com.minofen.appbasemodule.R.color.white));
        buttonDrawable.setStroke(getResources().getDimensionPixelSize(com.minofen.appbasemodule.R.dimen.stroke_width),
                getResources().getColor(com.minofen.appbasemodule.R.color.login_divider));
        buttonDrawable.setCornerRadius(getResources().getDimension(com.minofen.appbasemodule.R.dimen.circle_radius));
        view.findViewById(com.minofen.appbasemodule.R.id.verify_password_contentview).setBackgroundDrawable(buttonDrawable);

        userLogo = (ImageView) view.findViewById(com.minofen.appbasemodule.R.id.user_logo);
        verifyButton = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.verify_button);
        verifyButton.setTextColor(getResources().getColor(com.minofen.appbasemodule.R.color.forget_gesture_pw));
        promptText = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.verify_prompt);
        verifyButton.setEnabled(false);
        // The default portrait is shown first and is replaced only when ImageManager returns a
        // bitmap for the URL; a null result keeps the default.
        if (!StringUtils.isEmpty(headPicUrl)) {
            userLogo.setImageResource(com.minofen.appbasemodule.R.drawable.head_portrait_default);
            Bitmap bitmap = ImageManager.getInstance().getBitmap(headPicUrl);
            if (bitmap != null) {
                userLogo.setImageBitmap(bitmap);
            }
        } else {
            userLogo.setImageResource(com.minofen.appbasemodule.R.drawable.head_portrait_default);
        }
        ((TextView) view.findViewById(com.minofen.appbasemodule.R.id.text_phone_number)).setText(
                phoneNumber.length() >= 8 ? phoneNumber.substring(0, 3) + "*****" + phoneNumber.substring(8)
                        : phoneNumber);
        view.findViewById(com.minofen.appbasemodule.R.id.verify_button).setOnClickListener(this);
        passwordInput = (EditText) view.findViewById(com.minofen.appbasemodule.R.id.gesture_verify_account_pwd);
        // TYPE_TEXT_VARIATION_PASSWORD only takes effect combined with TYPE_CLASS_TEXT, and
        // together they mask the typed characters.
        passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        passwordInput.addTextChangedListener(passwordWatcher);
        view.findViewById(com.minofen.appbasemodule.R.id.forget_close_icon).setOnClickListener(this);
    }



    /**
     * Created with the fragment, so it already exists when onViewCreated attaches it to
     * passwordInput.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // getResources needs an attached fragment, so text changes after detaching are
            // ignored.
            if (getActivity() == null) {
                return;
            }

            // The untrimmed length is checked here, so six spaces enable the button even though
            // onClick will not send them.
            if (passwordInput.getText().length() >= 6) {
                verifyButton.setEnabled(true);
                verifyButton.setTextColor(getResources().getColor(com.minofen.appbasemodule.R.color.insurance_color));
            } else {
                verifyButton.setEnabled(false);
                verifyButton.setTextColor(getResources().getColor(com.minofen.appbasemodule.R.color.forget_gesture_pw));
            }
        }
    };

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        getActivity().onBackPressed();
    }

    @Override
    public boolean eventCallback(final int eventID, final Object caller, final int resultCode, final String msg,
                                 final Object param) {
        switch (eventID) {
            // Result 0 reports finished work to the opener, whose listener pops this page and
            // restarts gesture setup. Result 55 shows the failure prompt and clears the input,
            // which also disables the button through the watcher. Any other code shows a generic
            // failure message.
            case 124:
                if (resultCode == 0) {
                    notifyFragmentWorkFinish();// 关闭手势密码输入界面
                } else if (resultCode == 55) {
                    if (promptText != null) {
                        promptText.setText(com.minofen.appbasemodule.R.string.password_vefify_failed_prompt);
                        promptText.setTextColor(Color.RED);
                        passwordInput.setText("");
                    }
                } else {
                    showResultInfo(com.minofen.appbasemodule.R.string.password_verify_failed);
                }
                break;
            default:
                break;
        }

        // Every event is passed on to the base class as well, whether or not it was handled here.
        return super.eventCallback(eventID, caller, resultCode, msg, param);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.minofen.appbasemodule.R.id.verify_button) {// 校验密码
            String accountPwd = passwordInput.getEditableText().toString().trim();
            // Rechecked after trimming, e.g. "abc   " enables the button but trims to three
            // characters and sends nothing.
            if (accountPwd.length() >= 6) {
                getServiceDataMgr().appUserAccountVerify(phoneNumber, accountPwd);
            }
        } else if (view.getId() == com.minofen.appbasemodule.R.id.forget_close_icon) {
            // The close icon goes back through the activity, which pops this fragment just as the
            // back panel does.
            getActivity().onBackPressed();
        }
    }

}
