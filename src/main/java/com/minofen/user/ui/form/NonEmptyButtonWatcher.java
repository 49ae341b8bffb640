/*
 * Enables a button only while its field holds text other than whitespace, by registering a
 * callback with InputWatcher that reruns updateButton.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppUtil;

/**
 * a field watcher that toggles the button state based on the field being non-empty.
 */
public class NonEmptyButtonWatcher extends InputWatcher {
    EditText input;
    Button button;
    Context context;

    /**
     * The constructor neither disables the button nor runs updateButton, so the button keeps its
     * initial state until updateButton first runs from the callback.
     */
    public NonEmptyButtonWatcher(Context context, EditText input, Button button) {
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
        if (input.getEditableText().toString().trim().length() > 0) {
            button.setBackground(AppUtil.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(com.minofen.user.R.drawable.btn_disable));
        }
    }
}
