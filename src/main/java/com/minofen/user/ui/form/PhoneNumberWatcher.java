/*
 * Enables a button only while the input holds a valid phone number, and offers validatePhone for a
 * check with a toast message at submit time.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ProcessHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;

/*
    Makes sure that the input is a valid phone number. Enable state of controlled button
    is set accordingly.
 */

public class PhoneNumberWatcher extends InputWatcher {

    EditText input;
    Button button;
    Context context;

    public PhoneNumberWatcher(Context app, EditText input, final Button button) {
        // The button is passed as well, but only EditText views get the text listener.
        super(input, button);
        this.input = input;
        this.button = button;
        this.context = app;

        // Runs once before any edit, so the button reflects any prefilled text from the start.
        updateButton();

        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable s) {
                updateButton();
            }
        });
    }

    public void updateButton() {
        String text = input.getEditableText().toString().trim();

        if (PhoneUtils.isValidPhone(text)) {
            button.setBackground(ProcessHelper.appContext.getResources().getDrawable(R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }

    /**
     * Applies the same test to the trimmed text as updateButton; an invalid number shows a toast
     * and returns false.
     */
    public boolean validatePhone() {
        String phone = input.getEditableText().toString().trim();

        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToastWithFallback("请输入正确格式的手机号码");
            return false;
        }
        return true;
    }
}
