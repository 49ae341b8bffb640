/*
 * Enables a verification-code submit button only when the trimmed code field is exactly six
 * characters long, re-checked through a callback the parent watcher runs after edits.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.ProcessHelper;
import com.minofen.user.R;

public class VerifyCodeWatcher extends InputWatcher {
    Button submitButton;
    EditText codeEdit;
    Context context;

    public VerifyCodeWatcher(Context context, EditText codeEditText, Button submitButton) {
        super(codeEditText);
        this.codeEdit = codeEditText;
        this.submitButton = submitButton;
        // Disabled at construction, before any text has been checked.
        this.submitButton.setEnabled(false);
        this.context = context;
        setCallback(new InputWatcher.TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButtonState();
            }
        });
    }

    public void updateButtonState() {
        String password = codeEdit.getEditableText().toString().trim();
        // This is an exact match: five or seven characters both disable the button, and a trailing
        // space is trimmed before counting.
        if (password.length() == 6) {
            submitButton.setBackground(ProcessHelper.appContext.getResources().getDrawable(R.drawable.btn_able));
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }
}
