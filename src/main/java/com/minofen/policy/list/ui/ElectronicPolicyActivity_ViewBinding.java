/*
 * Wires the views of the ElectronicPolicyActivity layout into its fields and clears them again.
 * The constructor looks up the check button and the email and paper-mail containers in the given
 * root view, and unbind nulls those same three fields.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ElectronicPolicyActivity_ViewBinding implements Unbinder {

  private ElectronicPolicyActivity target;

  @UiThread
  public ElectronicPolicyActivity_ViewBinding(ElectronicPolicyActivity target, View view) {
    this.target = target;
    // Each required lookup throws when the id is absent from the root view, and the quoted field
    // name goes into the message.
    target.btn_check_policy = Utils.findRequiredViewAsType(view, R.id.btn_check_policy, "field 'btn_check_policy'", Button.class);
    target.layoutEmail = Utils.findRequiredView(view, R.id.layout_send_to_email, "field 'layoutEmail'");
    target.layoutPaper = Utils.findRequiredView(view, R.id.layout_mail_paper_policy, "field 'layoutPaper'");
  }

  @Override @CallSuper public void unbind() {
    ElectronicPolicyActivity target = this.target;
    // A second unbind is rejected here rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_check_policy = null;
    target.layoutEmail = null;
    target.layoutPaper = null;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
