/*
 * Enables a button only while a password's trimmed length is from 6 to 19 characters. The class is
 * also the click listener for an icon that switches the field between masked and visible text. The
 * constructor disables the button, routes text changes to updateButtonState and registers itself
 * on the icon. The toggle keeps no flag: each click reads the field's current input type to choose
 * the direction, then puts the cursor at the end.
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;

@NBSInstrumented
public class PasswordLengthValidator extends CallbackTextWatcher implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    EditText passwordInput;
    Button button;
    Context context;
    private ImageView toggleIcon;

    public PasswordLengthValidator(Context context, EditText passwordInput, Button button, ImageView toggleIcon) {
        super(passwordInput);
        this.passwordInput = passwordInput;
        this.button = button;
        // Off until the first edit, since the constructor does not evaluate the current text.
        this.button.setEnabled(false);
        this.context = context;
        this.toggleIcon = toggleIcon;
        setListener(new OnEditableChangedListener() {
            @Override
            public void onEditableChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19876, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateButtonState();
            }
        });
        toggleIcon.setOnClickListener(this);
    }

    public void updateButtonState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19874, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String password = passwordInput.getEditableText().toString().trim();
        // The upper bound is exclusive. A length of 6 enables the button, 19 enables it, and 20
        // disables it. Length is measured after trimming, so leading and trailing spaces are not
        // counted.
        if (password.length() < 20 && password.length() >= 6) {
            button.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }

    @Override
    public void onClick(View v) {
        // If a patch handles the click, the body, including the click tracing, is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19875, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Visibility is read from the field's current input type, not from a stored flag. Only
        // exactly visible-password text counts as shown; any other value counts as
        // hidden.
        boolean passwordHidden = (passwordInput.getInputType() != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT));
        // From masked to visible, the icon changes to the show image; from visible back to masked,
        // it changes to the conceal image.
        if (passwordHidden) {
            toggleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.login_password_show_icon));
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            toggleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.login_password_conceal_icon));
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Puts the cursor after the last character once the type is switched; for a six-character
        // password the selection index is 6.
        passwordInput.setSelection(passwordInput.length());
        NBSActionInstrumentation.onClickEventExit();
    }
}
