/*
 * Enables a login button once a password field holds any non-blank text, and lets an icon switch
 * the password between masked and plain text. The constructor disables the button, routes text
 * changes to updateButtonState and routes icon clicks to togglePasswordVisibility. Visibility is
 * kept in the passwordShown flag, which starts false. So the first click always switches the field
 * to visible-password input, whatever its starting type.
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
import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;

public class LoginPasswordHelper extends CallbackTextWatcher {

  public static ChangeQuickRedirect changeQuickRedirect;
  Button loginButton;
  EditText passwordField;
  ImageView toggleIcon;
  /**
   * Flipped on each icon click; false means masked.
   */
  boolean passwordShown;
  Context context;

  public LoginPasswordHelper(Context context,
      EditText passwordField, Button loginButton, ImageView toggleIcon) {
    super(passwordField);
    this.passwordField = passwordField;
    this.loginButton = loginButton;
    this.context = context;
    this.toggleIcon = toggleIcon;
    // Disabled here because no state update runs until the first text change.
    loginButton.setEnabled(false);
    setListener(new OnEditableChangedListener(){
      @Override
      public void onEditableChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19843, new Class[]{Editable.class}, Void.TYPE).isSupported) {
          return;
        }
        updateButtonState();
      }
    });
    toggleIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19844, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        // Click tracing brackets the toggle so the tap is recorded with its start and end.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        togglePasswordVisibility();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  private void updateButtonState() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19841, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Only the trimmed length matters: one non-space character is enough to enable the button.
    String password = passwordField.getEditableText().toString().trim();

    if (password.length() > 0) {
      loginButton.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
      loginButton.setEnabled(true);
    } else {
      loginButton.setEnabled(false);
      loginButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
    }
  }

  private void togglePasswordVisibility() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19842, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The flag is flipped first and then applied. True gives visible-password text with the show
    // icon; false gives masked text with the conceal icon.
    passwordShown = !passwordShown ;
    if (passwordShown) {
      toggleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.login_password_show_icon));
      // Both variants are combined with TYPE_CLASS_TEXT, since a variation flag alone names no
      // input class.
      passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
    } else {
      toggleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.login_password_conceal_icon));
      passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD| InputType.TYPE_CLASS_TEXT);
    }
  }
}
