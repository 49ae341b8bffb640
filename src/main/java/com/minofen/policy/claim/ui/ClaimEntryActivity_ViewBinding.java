/*
 * Finds the activity's entry list view in the given root view and assigns it to the activity's
 * field, then clears that reference again on unbind.
 */
package com.minofen.policy.claim.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class ClaimEntryActivity_ViewBinding implements Unbinder {
  private ClaimEntryActivity target;

  @UiThread
  public ClaimEntryActivity_ViewBinding(ClaimEntryActivity target, View source) {
    this.target = target;

    // Throws if the layout has no entry_list view of this type.
    target.entryList = Utils.findRequiredViewAsType(source, R.id.entry_list, "field 'entryList'", VerticalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimEntryActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entryList = null;
  }
}
