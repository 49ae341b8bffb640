/*
 * Enables a button only while both fields qualify: the trimmed phone passes
 * PhoneUtil.isMobilePhoneByCount and the trimmed password has at least six characters. Both fields
 * go to InputWatcher, and the registered callback reruns updateButton.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppUtil;
import com.minofen.base.utils.PhoneUtil;

public class PhonePasswordWatcher extends InputWatcher {
    EditText phoneField;
    EditText passwordField;
    Button button;
    Context context;

    public PhonePasswordWatcher(Context context, EditText phoneField, EditText passwordField, Button button) {
        super(phoneField, passwordField);
        this.context = context;
        this.button = button;
        this.phoneField = phoneField;
        this.passwordField = passwordField;
        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButton();
            }
        });
    }

    private void updateButton() {
        String phone = phoneField.getEditableText().toString().trim();
        String password = passwordField.getEditableText().toString().trim();
        // The password has only a lower bound here: 6 characters enable the button, and so does
        // any longer password.
        if (PhoneUtil.isMobilePhoneByCount(phone) && password.length() >= 6) {
            button.setBackground(AppUtil.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(com.minofen.user.R.drawable.btn_disable));
        }
    }
}
