/*
 * Binds DriverServiceDataAdapter's recycler and check-more view from the section's root view by
 * id, and throws if either is absent or the recycler has the wrong type. unbind clears both fields
 * and the stored target, and a second call throws.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class DriverServiceDataAdapter_ViewBinding implements Unbinder {
  private DriverServiceDataAdapter target;

  @UiThread
  public DriverServiceDataAdapter_ViewBinding(DriverServiceDataAdapter target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.layout_check_more = Utils.findRequiredView(source, R.id.layout_check_more, "field 'layout_check_more'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverServiceDataAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.layout_check_more = null;
  }
}
