/*
 * Binds the four text views of the paper-mail result layout into the activity's name and phone,
 * request time, address and customer phone fields. unbind clears the same four fields.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ElectronicPolicyPaperResultActivity_ViewBinding implements Unbinder {

  private ElectronicPolicyPaperResultActivity target;

  @UiThread
  public ElectronicPolicyPaperResultActivity_ViewBinding(ElectronicPolicyPaperResultActivity target, View view) {
    this.target = target;
    // Each required lookup throws when the id is missing from the root view or is not a TextView,
    // with the quoted field name in the message.
    target.tv_name_tel = Utils.findRequiredViewAsType(view, R.id.tv_name_tel, "field 'tv_name_tel'", TextView.class);
    target.tv_request_time = Utils.findRequiredViewAsType(view, R.id.tv_request_time, "field 'tv_request_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_customer_tel = Utils.findRequiredViewAsType(view, R.id.tv_customer_tel, "field 'tv_customer_tel'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    ElectronicPolicyPaperResultActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name_tel = null;
    target.tv_request_time = null;
    target.tv_address = null;
    target.tv_customer_tel = null;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
