/*
 * Connects the six tile fields of ClaimCategoryActivity to their SimpleDraweeView views in the
 * inflated layout, using ButterKnife's Unbinder contract. The constructor looks up and casts each
 * view by id, and unbind sets the fields back to null. A binding can be unbound only once.
 */
package com.minofen.policy.claim.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.policy.R;

public class ClaimCategoryActivity_ViewBinding implements Unbinder {
  private ClaimCategoryActivity target;

  @UiThread
  public ClaimCategoryActivity_ViewBinding(ClaimCategoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a SimpleDraweeView; the quoted
    // name is used in that error message.
    target.topDraweeOne = Utils.findRequiredViewAsType(source, R.id.top_ll_one, "field 'topDraweeOne'", SimpleDraweeView.class);
    target.topDraweeTwo = Utils.findRequiredViewAsType(source, R.id.top_ll_two, "field 'topDraweeTwo'", SimpleDraweeView.class);
    target.topDraweeThree = Utils.findRequiredViewAsType(source, R.id.top_ll_three, "field 'topDraweeThree'", SimpleDraweeView.class);
    target.bottomDraweeOne = Utils.findRequiredViewAsType(source, R.id.bottom_ll_one, "field 'bottomDraweeOne'", SimpleDraweeView.class);
    target.bottomDraweeTwo = Utils.findRequiredViewAsType(source, R.id.bottom_ll_two, "field 'bottomDraweeTwo'", SimpleDraweeView.class);
    target.bottomDraweeThree = Utils.findRequiredViewAsType(source, R.id.bottom_ll_three, "field 'bottomDraweeThree'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are reset, so a repeated unbind throws instead of
    // running twice.
    ClaimCategoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, the activity holds no tile views, so click listeners or callbacks that run later
    // find these fields null.
    target.topDraweeOne = null;
    target.topDraweeTwo = null;
    target.topDraweeThree = null;
    target.bottomDraweeOne = null;
    target.bottomDraweeTwo = null;
    target.bottomDraweeThree = null;
  }
}
