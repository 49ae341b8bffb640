/*
 * Enables a button only while the field holds non-whitespace text. The button is disabled at
 * construction, and updateButton is rerun by the callback registered with InputWatcher.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppUtil;

/**
 * a button watcher that makes the button active if the editor component is filled.
 */
public class TextPresenceWatcher extends InputWatcher {
    EditText input;
    Button button;
    Context context;

    public TextPresenceWatcher(Context context, EditText input, Button button) {
        super(input);
        this.input = input;
        this.button = button;
        this.context = context;
        this.button.setEnabled(false);
        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButton();
            }
        });
    }

    private void updateButton() {
        // Trimming first means a field holding only spaces or line breaks leaves the button
        // disabled. For example, "  x " trims to length 1 and enables it.
        String text = input.getEditableText().toString().trim();
        if (text.length() > 0) {
            button.setBackground(AppUtil.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(com.minofen.user.R.drawable.btn_disable));
        }
    }
}
