/*
 * Keeps a button enabled only while a phone field's trimmed text passes
 * PhoneUtil.isMobilePhoneByCount. It also offers validatePhone for an explicit check that shows a
 * toast on failure.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppUtil;
import com.minofen.base.utils.PhoneUtil;
import com.minofen.base.utils.ToastUtil;

public class PhoneValidWatcher extends InputWatcher {
    EditText phoneField;
    Button button;
    Context context;

    public PhoneValidWatcher(Context context, EditText phoneField, Button button) {
        super(phoneField, button);
        this.phoneField = phoneField;
        this.button = button;
        this.context = context;
        // Runs once before the callback is registered, so the button matches any prefilled phone
        // number from the start.
        updateButton();
        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButton();
            }
        });
    }

    public void updateButton() {
        String phone = phoneField.getEditableText().toString().trim();
        if (PhoneUtil.isMobilePhoneByCount(phone)) {
            button.setBackground(AppUtil.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(this.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_disable));
        }
    }

    /**
     * Unlike updateButton, this reports a failure to the user through a toast and leaves the
     * button untouched. Returns false only when the phone check fails.
     */
    public boolean validatePhone() {
        boolean valid = true;
        String phone = phoneField.getEditableText().toString().trim();
        if (!PhoneUtil.isMobilePhoneByCount(phone)) {
            ToastUtil.showToastIfNotEmpty("请输入正确格式的手机号码");
            valid = false;
        }
        return valid;
    }
}
