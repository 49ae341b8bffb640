/*
 * Enables a button while its input holds any non-whitespace text and disables it otherwise,
 * re-checking after every edit.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.ProcessHelper;
import com.minofen.user.R;

/*
    Can be set to enable/disable buttons depending on whether the input box
    contains only whitespace.
 */

public class NonEmptyInputWatcher extends InputWatcher {

    EditText input;
    Button button;
    Context context;

    public NonEmptyInputWatcher(Context app, EditText input, final Button button) {
        super(input);
        this.input = input;
        this.button = button;
        this.context = app;

        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable s) {
                updateButton();
            }
        });

    }

    /**
     * Trimming makes whitespace-only input count as empty: "   " gives length 0 and a disabled
     * button, while " a " gives length 1 and an enabled one. The button is not set until the first
     * edit.
     */
    private void updateButton() {
        String text = input.getEditableText().toString().trim();

        if (text.length() > 0) {
            button.setBackground(ProcessHelper.appContext.getResources().getDrawable(R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }
}
