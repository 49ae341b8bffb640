/*
 * Validates a phone, code and password registration form and controls its submit and get-code
 * buttons. After construction, init must run: it attaches this watcher to all three fields, sets
 * their input types, hooks the agreement checkbox and builds the 60-second countdown, then
 * computes the initial button states. Every text change or checkbox toggle funnels into
 * updateButtonStates, which reads all fields afresh. validateSubmit and checkPhoneValid give toast
 * messages for a submit attempt, startCountdown and reset drive the get-code button's timer, and
 * handleRegisterResponse turns a server reply into a toast or an already-registered dialog.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ProcessHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.user.R;

public class RegisterWatcher implements TextWatcher {
    private Context context;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText phoneEdit;
    private CountDownTimer countDownTimer;
    private Button submitButton;
    private Button codeButton;
    private CheckBox agreeCheckBox;
    /**
     * When true, init relabels the submit button for registering and binding an account.
     */
    private final boolean bindAccount;

    /**
     * Array order is fixed: editTexts holds phone, code and password at indexes 0 to 2, and
     * buttons holds submit then get-code; shorter arrays throw ArrayIndexOutOfBoundsException.
     */
    public RegisterWatcher(Context context, boolean bindAccount, EditText[] editTexts, Button[] buttons, CheckBox checkBox) {
        this.context = context;
        phoneEdit = editTexts[0];
        codeEdit = editTexts[1];
        passwordEdit = editTexts[2];
        submitButton = buttons[0];
        codeButton = buttons[1];
        this.bindAccount = bindAccount;
        agreeCheckBox = checkBox;
    }

    private void updateButtonStates() {
        String phone = phoneEdit.getEditableText().toString().trim();
        String code = codeEdit.getEditableText().toString().trim();
        String password = passwordEdit.getEditableText().toString().trim();

        // Submit needs all four: a valid phone, a code of 4 to 6 characters, a trimmed password of
        // at least six characters, and the agreement box checked.
        if (PhoneUtils.isValidPhone(phone) && isValidCode(code) && password.length() >= 6 && agreeCheckBox.isChecked()) {
            submitButton.setBackground(ProcessHelper.appContext.getResources().getDrawable(R.drawable.btn_able));
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }

        // The get-code button depends only on the phone number, so it can be enabled before the
        // other fields are filled.
        if (PhoneUtils.isValidPhone(phone)) {
            codeButton.setEnabled(true);
            codeButton.setTextColor(context.getResources().getColor(R.color.brand_green));
        } else {
            codeButton.setEnabled(false);
            codeButton.setTextColor(context.getResources().getColor(R.color.login_register_nav_font_color));
        }
    }

    public RegisterWatcher init() {
        codeEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);

        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        if (bindAccount) {
            submitButton.setText("注册并绑定账号");
        }

        // Toggling agreement changes no text, so without this listener the submit button would not
        // react to the checkbox.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateButtonStates();
            }
        });

        createCountDownTimer();

        // Runs once here so the buttons match any text the fields already hold before the user
        // types.
        updateButtonStates();
        return this;
    }

    public void togglePasswordVisibility(ImageView view) {
        // The icon's activated state is the only record of visibility: it is flipped first, and
        // the new value picks the input type.
        view.setActivated(!view.isActivated());
        passwordEdit.setInputType(view.isActivated()
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Uses the context parameter, not the field, to show the dialog. A null response is ignored,
     * and any code other than 411 just toasts the server message.
     */
    public void handleRegisterResponse(ResponseBase responseBase, Context context, DataCallback callback) {
        if (responseBase == null) {
            return;
        } else if (responseBase != null && responseBase.returnCode != 411) {
            ToastUtils.showToastWithFallback(responseBase.returnMsg);
            return;
        }

        // 411: the account already exists; offer to log in or to re-enter
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View dialogLine) {

            }

            @Override
            public void bindTitle(TextView title) {
                title.setText(R.string.register_user_already_exist);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void bindContent(TextView content) {

            }

            @Override
            public void bindConfirm(TextView btn) {
                btn.setText("立即登录");
                btn.setTextColor(Color.parseColor("#309EEB"));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm reports through onNoData and cancel through onDataBack, both
                        // with 0 and null, so the caller tells the two choices apart by which
                        // method is called.
                        callback.onNoData(0, null);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView btn) {
                btn.setText("重新输入");
                btn.setTextColor(Color.parseColor("#309EEB"));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onDataBack(0, null);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    public boolean checkPhoneValid(ActivityBase act) {
        String phone = phoneEdit.getEditableText().toString().trim();
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToastWithFallback("请输入正确格式的手机号码");
            return false;
        }
        return true;
    }

    private boolean isValidCode(String code) {
        // Only the length is checked: 4, 5 or 6 characters pass, while "123" or "1234567" fail.
        // The digits-only keyboard is set in init.
        if (code == null || code.length() > 6 || code.length() < 4) {
            return false;
        }
        return true;
    }

    public void reset() {
        // Before init no timer exists, so reset does nothing then, not even clearing the phone
        // field.
        if (countDownTimer == null) {
            return;
        }

        countDownTimer.cancel();
        codeButton.setText("获取验证码");
        codeButton.setEnabled(true);
        phoneEdit.setText("");
    }

    public void startCountdown() {
        // Cancelling and rebuilding gives each send a fresh 60-second run instead of overlapping
        // timers.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        createCountDownTimer();
        countDownTimer.start();
        ToastUtils.showToastWithFallback("短信验证码已发送");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateButtonStates();
    }

    public void onFieldsChanged() {
        updateButtonStates();
    }

    public boolean validateSubmit(ActivityBase act) {
        String msg = null;
        String password = passwordEdit.getEditableText().toString().trim();
        // Checks run password, then code, then phone, and only the first failure is shown: a
        // 5-character password reports the password message even if the code is empty.
        if (password.length() < 6) {
            msg = "请输入6-20位数字+字母密码";
        } else {
            String code = codeEdit.getEditableText().toString().trim();
            if (isValidCode(code)) {
                return checkPhoneValid(act);
            }
            msg = "请输入4-6位数字验证码";
        }
        ToastUtils.showToastWithFallback(msg);
        return false;
    }

    private void createCountDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms remaining shows "59S".
                codeButton.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                // Restores the label and re-enables the button when the 60 seconds run out.
                codeButton.setText("获取验证码");
                codeButton.setEnabled(true);
            }
        };
    }
}
