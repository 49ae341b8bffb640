/*
 * Drives a phone-and-password login form. updateButton enables the submit button when the phone
 * passes PhoneUtil.isMobilePhoneByCount and the trimmed password has at least six characters.
 * validateForm repeats those checks on demand and shows a toast for the first failure. Clicks on
 * the eye icon flip the password field between hidden and visible text. The constructor sets the
 * concealed state and runs updateButton once, so the button reflects any prefilled text, then
 * registers the callback that reruns it.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.minofen.base.utils.AppUtil;
import com.minofen.base.utils.PhoneUtil;
import com.minofen.base.utils.ToastUtil;

public class LoginFormWatcher extends InputWatcher implements View.OnClickListener {
    EditText phoneField;
    EditText passwordField;
    Button submitButton;
    Context context;
    ImageView eyeIcon;
    /**
     * Holds the state the next toggle will apply, not the current one: true means the next toggle
     * shows the password.
     */
    boolean passwordVisible = false;

    public LoginFormWatcher(Context context, EditText phoneField, EditText passwordField, Button submitButton, ImageView eyeIcon) {
        super(phoneField, passwordField, submitButton);
        this.context = context;
        this.phoneField = phoneField;
        this.passwordField = passwordField;
        this.submitButton = submitButton;
        this.eyeIcon = eyeIcon;
        this.submitButton.setEnabled(false);
        this.eyeIcon.setOnClickListener(this);
        this.eyeIcon.setBackground(this.context.getResources().getDrawable(com.minofen.user.R.drawable.login_password_conceal_icon));
        passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        updateButton();
        // Called while passwordVisible is false, so this applies the concealed icon and input type
        // again and leaves the flag true, which makes the first eye-icon click show the password.
        togglePasswordVisibility();
        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButton();
            }
        });
    }

    private void togglePasswordVisibility() {
        if (passwordVisible) {
            eyeIcon.setBackground(context.getResources().getDrawable(com.minofen.user.R.drawable.login_password_show_icon));
            passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            eyeIcon.setBackground(context.getResources().getDrawable(com.minofen.user.R.drawable.login_password_conceal_icon));
            passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Flipping after applying is what makes the flag describe the next toggle. For example, a
        // click with the flag true shows the text and leaves the flag false.
        passwordVisible = !passwordVisible;
    }

    public void updateButton() {
        String phone = phoneField.getEditableText().toString().trim();
        String password = passwordField.getEditableText().toString().trim();
        if (PhoneUtil.isMobilePhoneByCount(phone) && password.length() >= 6) {
            submitButton.setBackground(AppUtil.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_able));
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(context.getResources().getDrawable(com.minofen.user.R.drawable.btn_disable));
        }
    }

    /**
     * Checks the password length before the phone, so a 5-character password with a bad phone
     * shows only the password toast. Returns true only when both checks pass.
     */
    public boolean validateForm() {
        boolean valid = false;
        String password = passwordField.getEditableText().toString().trim();
        if (password.length() < 6) {
            ToastUtil.showToastIfNotEmpty("请输入6-20位数字+字母密码");
        } else {
            String phone = phoneField.getEditableText().toString().trim();
            if (!PhoneUtil.isMobilePhoneByCount(phone)) {
                ToastUtil.showToastIfNotEmpty("请输入正确格式的手机号码");
            } else {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        togglePasswordVisibility();
    }
}
