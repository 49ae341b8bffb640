/*
 * Attaches a sign-in controller's password input and error tag to views found under a source view,
 * and detaches them again on unbind; a second unbind call finds the stored target already null and
 * returns.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

public class PwdBoxSignInViewController_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private PwdBoxSignInViewController target;

  @UiThread
  public PwdBoxSignInViewController_ViewBinding(PwdBoxSignInViewController target, View source) {
    this.target = target;

    // Both lookups are required, so construction fails if the layout lacks either id.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputView'", PasswordInputView.class);
    // errorTag is looked up without a type argument, so it is bound as a plain View.
    target.errorTag = Utils.findRequiredView(source, R.id.error_tag, "field 'errorTag'");
  }

  // clears the bound views
  @Override
  public void unbind() {
    PwdBoxSignInViewController target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.inputView = null;
    target.errorTag = null;
  }
}
