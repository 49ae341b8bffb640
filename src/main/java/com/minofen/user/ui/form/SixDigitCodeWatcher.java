/*
 * Enables a button only when the field's trimmed text is exactly six characters long. The button
 * is disabled from construction, and updateButton is rerun by the callback registered with
 * InputWatcher.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppUtil;

public class SixDigitCodeWatcher extends InputWatcher {
    EditText input;
    Button button;
    Context context;

    public SixDigitCodeWatcher(Context context, EditText input, Button button) {
        super(input);
        this.input = input;
        this.button = button;
        this.button.setEnabled(false);
        this.context = context;
        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButton();
            }
        });
    }

    public void updateButton() {
        // Counts characters, not digits: "12345" and "1234567" disable the button, while any six
        // characters, such as "12ab56", enable it.
        if (input.getEditableText().toString().trim().length() == 6) {
            button.setBackground(AppUtil.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(this.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_disable));
        }
    }
}
