/*
 * Drives a login form in which the button is enabled only with a non-blank account and a password
 * of at least six characters. A toggle icon switches the password field between hidden and
 * visible. The constructor applies the hidden state and the button state once, then every edit on
 * either input runs updateButton again.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.minofen.base.utils.ProcessHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;

/*
    Controls enable states as well as visibility for password inputs.
 */

public class PasswordInputWatcher extends InputWatcher implements View.OnClickListener{

    Context context;
    /**
     * Holds what the next toggleVisibility call will apply, not what is shown; after the
     * constructor's call it is true while the password is hidden.
     */
    boolean passwordVisible = false;
    EditText accountInput;
    EditText passwordInput;
    Button loginButton;
    ImageView toggleIcon;

    public PasswordInputWatcher(
            Context app,
            EditText accountInput,
            EditText passwordInput,
            Button button,
            ImageView toggleIcon) {
        // The button is passed as well, but the base constructor ignores it because it only
        // watches EditText views.
        super(accountInput, passwordInput, button);
        this.context = app;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.loginButton = button;
        this.toggleIcon = toggleIcon;
        loginButton.setEnabled(false);
        this.toggleIcon.setOnClickListener(this);
        this.toggleIcon.setBackground(this.context.getResources().getDrawable(R.drawable.login_password_conceal_icon));
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        updateButton();
        // With the flag still false, this applies the concealed state and flips the flag, so the
        // first icon tap reveals the password.
        toggleVisibility();

        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable s) {
                updateButton();
            }
        });
    }

    private void toggleVisibility() {
        if (passwordVisible) {
            toggleIcon.setBackground(context.getResources().getDrawable(R.drawable.login_password_show_icon));
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            toggleIcon.setBackground(context.getResources().getDrawable(R.drawable.login_password_conceal_icon));
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Flipped after applying, which keeps the flag one step ahead of what is shown.
        passwordVisible = !passwordVisible;
    }

    public void updateButton() {
        String passwordText = passwordInput.getEditableText().toString().trim();
        String accountText = accountInput.getEditableText().toString().trim();

        // For example, account "a" and password "12345 " trim to lengths 1 and 5, so the button
        // stays disabled; "123456" would enable it.
        if (accountText.length() > 0 && passwordText.length() >= 6) {
            loginButton.setBackground(ProcessHelper.appContext.getResources().getDrawable(R.drawable.btn_able));
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
            loginButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }

    public boolean validateInputs() {
        String passwordText = passwordInput.getEditableText().toString().trim();

        // Checks only the trimmed password length, using the same six-character rule as
        // updateButton, and returns false after showing a toast.
        if (passwordText.length() < 6) {
            ToastUtils.showToastWithFallback("");
            return false;
        }

        String accountText = accountInput.getEditableText().toString().trim();

        return true;
    }

    @Override
    public void onClick(View view) {
        toggleVisibility();
    }


}
