/*
 * Binds ClaimQueryActivity's policy-number field, report button and customer-service text to their
 * layout ids, and releases them again. The constructor checks each view's presence and type and
 * writes it into the activity. unbind nulls those fields and clears target, so the binding can be
 * released only once, and the activity's view fields must not be used after that.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ClaimQueryActivity_ViewBinding implements Unbinder {

  public static ChangeQuickRedirect changeQuickRedirect;
  private ClaimQueryActivity target;

  @UiThread
  public ClaimQueryActivity_ViewBinding(ClaimQueryActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched widget type throws here, naming the field from its description
    // string.
    target.mEtPolicyNumber = Utils.findRequiredViewAsType(source, R.id.et_policy_number, "field 'mEtPolicyNumber'", EditText.class);
    target.mBtnReport = Utils.findRequiredViewAsType(source, R.id.btn_common_report, "field 'mBtnReport'", Button.class);
    target.mKefu = Utils.findRequiredViewAsType(source, R.id.tv_contact_kefu, "field 'mKefu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimQueryActivity target = this.target;
    if (target == null) {
      // A second unbind reaches this point because target was already cleared, and it throws
      // instead of nulling the fields again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEtPolicyNumber = null;
    target.mBtnReport = null;
    target.mKefu = null;
  }
}
