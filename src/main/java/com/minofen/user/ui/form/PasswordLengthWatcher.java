/*
 * Watches a single password field. updateButton enables the submit button only when the trimmed
 * password is 6 to 19 characters long, and clicks on the eye icon switch the field between visible
 * and hidden input. The submit button starts disabled, and the callback registered with
 * InputWatcher reruns updateButton. The eye-icon image is set only on clicks.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.minofen.base.utils.AppUtil;

public class PasswordLengthWatcher extends InputWatcher implements View.OnClickListener {
    EditText passwordField;
    Button submitButton;
    Context context;
    private ImageView eyeIcon;

    public PasswordLengthWatcher(Context context, EditText passwordField, Button submitButton, ImageView eyeIcon) {
        super(passwordField);
        this.passwordField = passwordField;
        this.submitButton = submitButton;
        this.submitButton.setEnabled(false);
        this.context = context;
        this.eyeIcon = eyeIcon;
        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButton();
            }
        });
        this.eyeIcon.setOnClickListener(this);
    }

    public void updateButton() {
        String password = passwordField.getEditableText().toString().trim();
        // The upper bound is exclusive: 6 and 19 characters enable the button, while 20 disables
        // it, as does 5.
        if (password.length() < 20 && password.length() >= 6) {
            submitButton.setBackground(AppUtil.context.getResources().getDrawable(com.minofen.user.R.drawable.btn_able));
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(context.getResources().getDrawable(com.minofen.user.R.drawable.btn_disable));
        }
    }

    @Override
    public void onClick(View v) {
        // Any input type other than the exact visible-password combination counts as hidden, so
        // the first click shows the password whatever type the field started with.
        if (passwordField.getInputType() != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            eyeIcon.setImageDrawable(context.getResources().getDrawable(com.minofen.user.R.drawable.login_password_show_icon));
            passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            eyeIcon.setImageDrawable(context.getResources().getDrawable(com.minofen.user.R.drawable.login_password_conceal_icon));
            passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Puts the cursor after the last character so further typing appends to the end after the
        // type change.
        passwordField.setSelection(passwordField.length());
    }
}
