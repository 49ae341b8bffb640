/*
 * Controls a phone, verification-code and password form with an agreement checkbox, using one
 * TextWatcher shared by all three fields. After construction, setup must be called: it attaches
 * the watcher and the checkbox listener, sets input types, builds the countdown timer and runs
 * updateButtons once. updateButtons then reruns on every text change or checkbox toggle, enabling
 * submit only when all four conditions hold and enabling the send-code button whenever the phone
 * passes. startCountdown and cancelTimer drive the 60-second send-code timer, and validateForm
 * runs the same checks with toasts.
 */
package com.minofen.user.ui.form;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.utils.AppUtil;
import com.minofen.base.utils.PhoneUtil;
import com.minofen.base.utils.ToastUtil;

public class VerifyCodeFormWatcher implements TextWatcher {
    private EditText phoneField;
    private EditText codeField;
    private EditText passwordField;
    private Button sendCodeButton;
    private Button submitButton;
    private Context context;
    private CheckBox agreeCheckBox;
    /**
     * Read only in setup, where true changes the submit button's label.
     */
    private final boolean registering;
    private CountDownTimer timer;

    /**
     * Expects inputs in the order phone, code, password and buttons in the order submit,
     * send-code. Shorter arrays throw ArrayIndexOutOfBoundsException here. Nothing is wired until
     * setup runs.
     */
    public VerifyCodeFormWatcher(Context context, boolean isRegister, EditText[] inputs, Button[] buttons, CheckBox agreeCheckBox) {
        this.context = context;
        this.phoneField = inputs[0];
        this.codeField = inputs[1];
        this.passwordField = inputs[2];
        this.submitButton = buttons[0];
        this.sendCodeButton = buttons[1];
        this.registering = isRegister;
        this.agreeCheckBox = agreeCheckBox;
    }

    private boolean isCodeValid(String code) {
        // Accepts 4 to 6 characters inclusive and rejects null. For example, "123" fails, "1234"
        // and "123456" pass, and "1234567" fails. Only the length is checked.
        return (code != null && code.length() <= 6 && code.length() >= 4);
    }

    private void createTimer() {
        // Counts down 60000 ms in 1000 ms steps. onTick uses integer division on the remaining
        // milliseconds, so 59400 ms shows "59S".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setText((millisUntilFinished / 1000) + "S");
            }

            @Override
            public void onFinish() {
                // Restores the button's default label and re-enables it once the minute is up.
                sendCodeButton.setText("获取验证码");
                sendCodeButton.setEnabled(true);
            }
        };
    }

    private void updateButtons() {
        String phone = phoneField.getEditableText().toString().trim();
        String code = codeField.getEditableText().toString().trim();
        String password = passwordField.getEditableText().toString().trim();
        if (PhoneUtil.isMobilePhoneByCount(phone) && isCodeValid(code) && password.length() >= 6 && agreeCheckBox.isChecked()) {
            submitButton.setBackground(AppUtil.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_able));
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(context.getResources().getDrawable(com.minofen.user.R.drawable.btn_disable));
        }
        // The send-code button depends only on the phone check, so it is enabled or disabled
        // independently of the submit conditions and of any running countdown.
        if (PhoneUtil.isMobilePhoneByCount(phone)) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setTextColor(context.getResources().getColor(com.minofen.user.R.color.brand_green));
        } else {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(context.getResources().getColor(com.minofen.user.R.color.login_register_nav_font_color));
        }
    }

    /**
     * Returns this so it can be chained onto the constructor. The final updateButtons call sets
     * both buttons for any text already present, since the listeners fire only on later changes.
     */
    public VerifyCodeFormWatcher setup() {
        this.codeField.addTextChangedListener(this);
        this.passwordField.addTextChangedListener(this);
        this.phoneField.addTextChangedListener(this);
        this.phoneField.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.codeField.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        if (registering) {
            submitButton.setText("注册并绑定账号");
        }
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateButtons();
            }
        });
        // Builds the timer without starting it. This also makes timer non-null, so cancelTimer
        // acts even before the first startCountdown.
        createTimer();
        updateButtons();
        return this;
    }

    public void handleRegisterError(final int code, final BaseActivity activity) {
        // Only code 53 leads to a dialog; any other code returns without showing anything.
        if (code != 53) {
            return;
        }
        // The positive button finishes the given activity, and the negative button's empty
        // listener just lets the dialog close. setCancelable(false) is applied to the shown
        // dialog, so back presses and outside taps do not dismiss it.
        new AlertDialog.Builder(activity)
                .setTitle(com.minofen.user.R.string.register_user_already_exist)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        activity.finish();
                    }
                })
                .setNegativeButton(com.minofen.user.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show().setCancelable(false);
    }

    public void toggleVisibility(ImageView eyeIcon) {
        // The icon's activated state is the only record of visibility. It is flipped first and
        // then read, so an activated icon means visible text.
        eyeIcon.setActivated(!eyeIcon.isActivated());
        passwordField.setInputType((eyeIcon.isActivated() ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD) | InputType.TYPE_CLASS_TEXT);
    }

    public boolean validatePhone(BaseActivity activity) {
        boolean valid = true;
        String phone = phoneField.getEditableText().toString().trim();
        if (!PhoneUtil.isMobilePhoneByCount(phone)) {
            ToastUtil.showToastIfNotEmpty("请输入正确格式的手机号码");
            valid = false;
        }
        return valid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any edit to any of the three fields reruns the full check, since this one instance watches
     * all of them. The other two TextWatcher methods are left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateButtons();
    }

    /**
     * Public wrapper over the private updateButtons, so callers can refresh both buttons on
     * demand.
     */
    public void refresh() {
        updateButtons();
    }

    /**
     * Checks the password length, then the code length, then the phone, stopping at the first
     * failure so at most one toast appears. For example, a 5-character password reports only the
     * password toast even if the code is empty.
     */
    public boolean validateForm(BaseActivity activity) {
        boolean valid = false;
        String password = passwordField.getEditableText().toString().trim();
        if (password.length() < 6) {
            ToastUtil.showToastIfNotEmpty("请输入6-20位数字+字母密码");
        } else {
            String code = codeField.getEditableText().toString().trim();
            if (!isCodeValid(code)) {
                ToastUtil.showToastIfNotEmpty("请输入4-6位数字验证码");
            } else {
                // The phone check runs last and its result becomes the return value, so true means
                // all three checks passed.
                valid = validatePhone(activity);
            }
        }
        return valid;
    }

    public void cancelTimer() {
        // Besides stopping the countdown, this resets the send-code label, re-enables the button
        // and clears the phone field. setText goes through the TextWatcher, so updateButtons runs
        // again.
        if (timer != null) {
            timer.cancel();
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setEnabled(true);
            this.phoneField.setText("");
        }
    }

    public void startCountdown() {
        // Each call cancels the running timer before building a fresh one, so only one counts down.
        if (timer != null) {
            timer.cancel();
        }
        createTimer();
        // A freshly built timer always restarts the full 60 seconds rather than resuming an
        // earlier count.
        timer.start();
        ToastUtil.showToastIfNotEmpty("短信验证码已发送");
    }
}
