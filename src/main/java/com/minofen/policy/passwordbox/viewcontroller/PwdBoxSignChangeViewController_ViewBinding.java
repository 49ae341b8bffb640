/*
 * Connects a PwdBoxSignChangeViewController to its layout. The constructor stores three required
 * views in the controller's fields, and unbind nulls them again. It can be unbound only once.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

public class PwdBoxSignChangeViewController_ViewBinding implements Unbinder {

  public static ChangeQuickRedirect changeQuickRedirect;
  private PwdBoxSignChangeViewController target;

  @UiThread
  public PwdBoxSignChangeViewController_ViewBinding(
      PwdBoxSignChangeViewController target, View source) {
    // Stored so that unbind knows which controller's fields to clear.
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The view must be a PasswordInputView, since the controller attaches its keypad and
    // completion listener to it.
    target.inputView =
        Utils.findRequiredViewAsType(source, R.id.input, "field 'inputView'", PasswordInputView.class);
    target.errorTag = Utils.findRequiredViewAsType(source, R.id.error_tag, "field 'errorTag'", TextView.class);
  }

  public void unbind() {
    PwdBoxSignChangeViewController target = this.target;
    // Throws on a second unbind instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv = null;
    target.inputView = null;
    target.errorTag = null;
  }
}
