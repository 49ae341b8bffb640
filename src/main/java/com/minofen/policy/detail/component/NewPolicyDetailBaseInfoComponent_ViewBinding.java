/*
 * Binds NewPolicyDetailBaseInfoComponent's six view fields, including the ZAListView, to views
 * found by id in the given source view, and releases them in unbind. Lookup fails when a view is
 * missing or has another type. unbind nulls every field and clears its own target, so a second
 * call throws IllegalStateException, and the component's fields hold null from then on.
 */
package com.minofen.policy.detail.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;
import com.minofen.policy.list.ui.detail.ZAListView;

public class NewPolicyDetailBaseInfoComponent_ViewBinding implements Unbinder {
  private NewPolicyDetailBaseInfoComponent target;

  @UiThread
  public NewPolicyDetailBaseInfoComponent_ViewBinding(NewPolicyDetailBaseInfoComponent target,
      View source) {
    this.target = target;

    target.policyName = Utils.findRequiredViewAsType(source, R.id.policy_name, "field 'policyName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.policyOfferMark = Utils.findRequiredViewAsType(source, R.id.policy_offer_mark, "field 'policyOfferMark'", TextView.class);
    target.zaListView = Utils.findRequiredViewAsType(source, R.id.policy_detail_info_list, "field 'zaListView'", ZAListView.class);
  }

  @Override
  public void unbind() {
    NewPolicyDetailBaseInfoComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.policyName = null;
    target.status = null;
    target.line1 = null;
    target.line2 = null;
    target.policyOfferMark = null;
    target.zaListView = null;
  }
}
