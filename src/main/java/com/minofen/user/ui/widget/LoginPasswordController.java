/*
 * Drives a login form. It watches an account field and a password field, enables the login button
 * only when the trimmed account is non-empty and the trimmed password has at least six characters,
 * and switches the password between masked and plain when the image is clicked. The constructor
 * masks the password and computes the first button state. It then calls togglePasswordVisibility
 * once; with passwordVisible false, this keeps the field masked and sets the flag to true.
 * validatePassword is a separate check that shows a toast and returns false for passwords shorter
 * than six characters.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;

@NBSInstrumented
public class LoginPasswordController extends CallbackTextWatcher implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    Button loginButton;
    EditText accountField;
    EditText passwordField;
    Context context;
    boolean passwordVisible = false;
    ImageView toggleImage;

    public LoginPasswordController(Context context, EditText accountField, EditText passwordField, Button confirmSubmitButton, ImageView imageView) {
        // The parent constructor attaches to the two EditTexts and skips the button.
        super(accountField, passwordField, confirmSubmitButton);
        this.context = context;
        this.accountField = accountField;
        this.passwordField = passwordField;
        this.loginButton = confirmSubmitButton;
        toggleImage = imageView;
        // The button starts disabled until the state is computed below.
        loginButton.setEnabled(false);
        toggleImage.setOnClickListener(this);
        toggleImage.setBackground(this.context.getResources().getDrawable(R.drawable.login_password_conceal_icon));
        //密码不可见
        passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Computes the first button state from any text already present, and may log the typing
        // events.
        updateLoginButton();
        //set passwordView to be  invisible when open the login page
        togglePasswordVisibility();
        // Set last; from here on, every edit in either field re-runs updateLoginButton.
        this.setListener(new OnEditableChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEditableChanged(Editable editable) {
                if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 19835, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    updateLoginButton();
                }
            }
        });
    }

    public void updateLoginButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19831, new Class[0], Void.TYPE).isSupported) {
            // passwordContent holds the trimmed account text, and phoneContent holds the trimmed
            // password text.
            String passwordContent = accountField.getEditableText().toString().trim();
            String phoneContent = passwordField.getEditableText().toString().trim();

            // Logs when the account text is exactly one character long. This happens on the first
            // character typed, and again when the text is cut back to one character.
            if (passwordContent != null && passwordContent.length() == 1) {
                AppLogger.getInstance().logTrace("eventid:A_app_loginpassword_typingaccount");
            }

            if (phoneContent != null && phoneContent.length() == 1) {
                AppLogger.getInstance().logTrace("eventid:A_app_loginpassword_typingpassword");
            }

            // Example: account "a" with password "abc123" enables the button; with password
            // "abc12" the button is disabled.
            if (passwordContent.length() > 0 && phoneContent.length() >= 6) {
                loginButton.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
                loginButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
            }
        }
    }

    public boolean validatePassword() {
        // When a patch handles the call, its boolean is returned instead of this check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19832, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the trimmed length is tested. Fewer than six characters shows the toast and returns
        // false.
        if (passwordField.getEditableText().toString().trim().length() < 6) {
            ToastUtils.showToastWithFallback("请输入6-20位数字+字母密码");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19833, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Each click on the image flips the mode once.
            togglePasswordVisibility();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private void togglePasswordVisibility() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19834, new Class[0], Void.TYPE).isSupported) {
            // Trace: after construction the flag is true, so the first click shows the password
            // and sets the flag false; the second click masks it again.
            if (passwordVisible) {
                //to be visible
                toggleImage.setBackground(context.getResources().getDrawable(R.drawable.login_password_show_icon));
                //密码可见
                passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                //to be invisible
                toggleImage.setBackground(context.getResources().getDrawable(R.drawable.login_password_conceal_icon));
                //密码不可见
                passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            // The flip comes after the change is applied, so the next call takes the other branch.
            passwordVisible = !passwordVisible;
        }
    }
}
