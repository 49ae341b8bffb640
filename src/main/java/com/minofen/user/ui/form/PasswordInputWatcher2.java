/*
 * Drives a password field's submit button and its show/hide icon. Edits reach updateButtonState
 * through the callback set on the parent watcher, which enables the button for trimmed lengths of
 * 6 to 19 characters. The same object is the icon's click listener, flipping the field's input
 * type between visible and hidden password text and swapping the icon to match.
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

public class PasswordInputWatcher2 extends InputWatcher implements View.OnClickListener {
    Button submitButton;
    EditText passwordEdit;
    private ImageView toggleIcon;
    Context context;

    public PasswordInputWatcher2(Context context, EditText passwordEditText, Button submitButton, ImageView viewPwdIcon) {
        super(passwordEditText);
        this.passwordEdit = passwordEditText;
        this.submitButton = submitButton;
        // Disabled up front so the button can't be pressed before the first edit is checked.
        this.submitButton.setEnabled(false);
        this.context = context;
        toggleIcon = viewPwdIcon;
        setCallback(new InputWatcher.TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButtonState();
            }
        });
        viewPwdIcon.setOnClickListener(this);
    }

    /**
     * Public, so it can also be run directly; it reads the field afresh each time and keeps no
     * state.
     */
    public void updateButtonState() {
        String password = passwordEdit.getEditableText().toString().trim();
        // The upper bound is exclusive: 19 characters enables, 20 disables, and 5 disables.
        if (password.length() < 20 && password.length() >= 6) {
            submitButton.setBackground(ProcessHelper.appContext.getResources().getDrawable(R.drawable.btn_able));
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }

    @Override
    public void onClick(View view) {
        // Compares the whole input type, so anything other than exactly visible-password text counts as
        // hidden, and the next click shows the text.
        if (passwordEdit.getInputType() != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            toggleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.login_password_show_icon));
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            toggleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.login_password_conceal_icon));
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Changing the input type can move the cursor, so it is put back after the last character.
        passwordEdit.setSelection(passwordEdit.length());
    }
}
