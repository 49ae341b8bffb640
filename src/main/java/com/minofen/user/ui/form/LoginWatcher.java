/*
 * Enables a login button only when the trimmed name field passes PhoneUtils.isValidPhone and the
 * trimmed password has at least six characters, and otherwise disables it and shows the disabled
 * drawable. The constructor hands both fields to the parent watcher and registers a callback that
 * re-evaluates both after each edit.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ProcessHelper;
import com.minofen.user.R;

public class LoginWatcher extends InputWatcher {
    EditText nameEdit;
    EditText passwordEdit;
    Button submitButton;
    Context context;

    public LoginWatcher(Context context, EditText nameEditText, EditText passwordEditText, Button submitBtn) {
        super(nameEditText, passwordEditText);
        this.context = context;
        this.submitButton = submitBtn;
        nameEdit = nameEditText;
        passwordEdit = passwordEditText;
        setCallback(new InputWatcher.TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButtonState();
            }
        });
    }

    private void updateButtonState() {
        String name = nameEdit.getEditableText().toString().trim();
        String password = passwordEdit.getEditableText().toString().trim();

        // Trimming comes first, so a password of six spaces counts as empty, and "abc12 " trims to
        // five characters and keeps the button disabled.
        if (PhoneUtils.isValidPhone(name) && password.length() >= 6) {
            submitButton.setBackground(ProcessHelper.appContext.getResources().getDrawable(R.drawable.btn_able));
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }
}
