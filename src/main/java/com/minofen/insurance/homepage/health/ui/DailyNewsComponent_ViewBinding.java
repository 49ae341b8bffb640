/*
 * Connects DailyNewsComponent's annotated fields to views in its inflated layout when the
 * component calls ButterKnife.bind, and clears them again on unbind.
 */
package com.minofen.insurance.homepage.health.ui;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;

public class DailyNewsComponent_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null.
   */
  private DailyNewsComponent target;

  @UiThread
  public DailyNewsComponent_ViewBinding(DailyNewsComponent target, View source) {
    this.target = target;
    // Each lookup throws an exception naming the field if the id is missing from the layout, so a
    // renamed id breaks construction instead of leaving a null field.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.drawee_item, "field 'draweeView'", SimpleDraweeView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  // Releases the bound views of the target
  @Override
  public void unbind() {
    DailyNewsComponent target = this.target;
    // A second unbind finds target already null and returns without touching the component.
    if (target == null) {
      return;
    }
    this.target = null;
    target.rootView = null;
    target.draweeView = null;
    target.viewFlipper = null;
  }
}
