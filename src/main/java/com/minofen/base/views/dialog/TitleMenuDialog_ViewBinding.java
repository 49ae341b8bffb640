/*
 * ButterKnife binding for TitleMenuDialog: the constructor looks up the list view in the inflated
 * layout and stores it in the dialog, and unbind clears that field.
 */
package com.minofen.base.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.R;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;

public class TitleMenuDialog_ViewBinding implements Unbinder {
  private TitleMenuDialog target;

  @UiThread
  public TitleMenuDialog_ViewBinding(TitleMenuDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a VerticalRecyclerView;
    // the quoted text names the field in that error.
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerList'", VerticalRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TitleMenuDialog target = this.target;
    // A second unbind throws here, because target is set to null on the line below during the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
  }
}
