/*
 * Binds the sign-up controller's text view, password input, error tag, touch container and switch
 * to views found under a source view, and sets them back to null on unbind. Every lookup is
 * required, so a layout missing any of these ids fails when the binding is constructed rather than
 * later, when a field is first used.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

public class PwdBoxSignUpViewController_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private PwdBoxSignUpViewController target;

  @UiThread
  public PwdBoxSignUpViewController_ViewBinding(PwdBoxSignUpViewController target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputView'", PasswordInputView.class);
    target.errorTag = Utils.findRequiredViewAsType(source, R.id.error_tag, "field 'errorTag'", TextView.class);
    target.touchContainer = Utils.findRequiredViewAsType(source, R.id.touch_container, "field 'touchContainer'", ViewGroup.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchBtn'", Switch.class);
  }

  // clears the bound views
  @Override
  public void unbind() {
    PwdBoxSignUpViewController target = this.target;
    if (target == null) {
      return;
    }
    // The stored target is cleared before the fields, so any repeated unbind call returns at the
    // null check.
    this.target = null;

    target.tv = null;
    target.inputView = null;
    target.errorTag = null;
    target.touchContainer = null;
    target.switchBtn = null;
  }
}
