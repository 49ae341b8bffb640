/*
 * Connects the result page's image, two text views and resend button to the activity's fields on
 * construction, and releases those four references in unbind.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ElectronicPolicyResultActivity_ViewBinding implements Unbinder {

  private ElectronicPolicyResultActivity target;

  @UiThread
  public ElectronicPolicyResultActivity_ViewBinding(ElectronicPolicyResultActivity target, View view) {
    this.target = target;
    target.imgSendResult = Utils.findRequiredViewAsType(view, R.id.iv_send_result, "field 'imgSendResult'", ImageView.class);
    target.sendResult = Utils.findRequiredViewAsType(view, R.id.tv_send_result, "field 'sendResult'", TextView.class);
    target.getResult = Utils.findRequiredViewAsType(view, R.id.tv_get_result, "field 'getResult'", TextView.class);
    // The resend control is bound as a TextView, matching the field's declared type. A missing id,
    // or a view that is not a TextView, throws here.
    target.btnResent = Utils.findRequiredViewAsType(view, R.id.btn_resend, "field 'btnResent'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    ElectronicPolicyResultActivity target = this.target;
    // Clearing the target first makes any second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSendResult = null;
    target.sendResult = null;
    target.getResult = null;
    target.btnResent = null;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
