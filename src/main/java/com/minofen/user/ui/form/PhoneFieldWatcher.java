/*
 * Enables a button only while its field's trimmed text passes PhoneUtil.isMobilePhoneByCount.
 * updateButton is rerun through the callback registered with InputWatcher.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppUtil;
import com.minofen.base.utils.PhoneUtil;

public class PhoneFieldWatcher extends InputWatcher {
    EditText input;
    Button button;
    Context context;

    /**
     * Neither disables the button nor runs updateButton here, so the button keeps whatever state
     * it had until the first callback runs.
     */
    public PhoneFieldWatcher(Context context, EditText input, Button button) {
        super(input);
        this.input = input;
        this.button = button;
        this.context = context;
        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButton();
            }
        });
    }

    private void updateButton() {
        String phone = input.getEditableText().toString().trim();
        if (PhoneUtil.isMobilePhoneByCount(phone)) {
            button.setBackground(AppUtil.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(this.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_disable));
        }
    }
}
