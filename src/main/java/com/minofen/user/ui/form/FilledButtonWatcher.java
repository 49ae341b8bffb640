/*
 * Enables a button only while one field holds non-whitespace text, switching its background
 * between the btn_able and btn_disable drawables.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppUtil;

public class FilledButtonWatcher extends InputWatcher {
    EditText input;
    Button button;
    Context context;

    /**
     * The button is disabled here and stays so until updateButton runs, either from the registered
     * callback or from a direct call, since the method is public.
     */
    public FilledButtonWatcher(Context context, Button button, EditText input) {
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
        // Trimming means "   " has length 0 and disables the button, while " a " trims to "a" and
        // enables it.
        if (input.getEditableText().toString().trim().length() > 0) {
            button.setBackground(AppUtil.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(this.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_disable));
        }
    }
}
