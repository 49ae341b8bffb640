/*
 * Enables a button while a single password input holds non-blank text, and lets an icon tap switch
 * that input between hidden and visible text.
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
import com.minofen.user.R;

/*
    Controls the enable state of a button and the visibility of a password input.
 */

public class PasswordVisibilityWatcher extends InputWatcher {
    EditText passwordInput;
    Button loginButton;
    /**
     * Matches the shown state after each toggle. It starts false, and the constructor does not set
     * the input type, so the field keeps its layout type until the first tap.
     */
    boolean passwordVisible;
    Context context;

    ImageView toggleIcon;

    public PasswordVisibilityWatcher(
            Context app,
            EditText passwordInput,
            Button loginButton,
            ImageView toggleIcon) {
        super(passwordInput);
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
        this.context = app;
        this.toggleIcon = toggleIcon;
        // Starts disabled because updateButton waits for the first edit.
        this.loginButton.setEnabled(false);

        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable s) {
                updateButton();
            }
        });

        toggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibility();
            }
        });
    }

    private void updateButton() {
        String passwordText = passwordInput.getEditableText().toString().trim();

        // Any non-blank password enables the button; no minimum length applies here.
        if (passwordText.length() > 0) {
            loginButton.setBackground(ProcessHelper.appContext.getResources().getDrawable(R.drawable.btn_able));
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
            loginButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }

    private void toggleVisibility() {
        // Flipped before applying, so the first tap reveals the password; the icon changes through
        // its image rather than its background.
        passwordVisible = !passwordVisible;

        if (passwordVisible) {
            toggleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.login_password_show_icon));
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            toggleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.login_password_conceal_icon));
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
