/*
 * Enables a login button only when the trimmed account text passes PhoneUtils.isValidPhone and the
 * trimmed password has at least 6 characters. The base watcher is given both inputs, and the
 * constructor's listener re-checks both fields on every reported edit, so the button follows
 * whichever field changed last.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.user.R;

public class LoginButtonWatcher extends CallbackTextWatcher {
    Context context;
    Button button;
    EditText accountInput;
    EditText passwordInput;

    public LoginButtonWatcher(Context context,EditText accountInput, EditText passwordInput, Button button) {
        super(accountInput, passwordInput);
        this.context = context;
        this.button = button;
        this.accountInput=accountInput;
        this.passwordInput=passwordInput;
        setListener(new OnEditableChangedListener() {
            @Override
            public void onEditableChanged(Editable editable) {
                updateButtonState();
            }
        });
    }

    private void updateButtonState(){
        String accountString=accountInput.getEditableText().toString().trim();
        // The password is trimmed before it is measured, so "abc12 " counts as 5 characters and
        // keeps the button disabled.
        String passwordString=passwordInput.getEditableText().toString().trim();
        if (PhoneUtils.isValidPhone(accountString) && passwordString.length()>=6){
            button.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
            button.setEnabled(true);
        }else{
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }
}
