/*
 * Connects the activity's view fields to views found under a given root view and later clears
 * them. The constructor fills every field from its layout ID, and unbind sets each of the same
 * fields back to null, so the activity stops holding those views once it is unbound.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.dialog.WheelView;
import com.minofen.insurance.R;

public class WsPersonalInfoActivity_ViewBinding implements Unbinder {
  private WsPersonalInfoActivity target;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which fail with the quoted field name if
   * the ID is not found under source.
   */
  public WsPersonalInfoActivity_ViewBinding(WsPersonalInfoActivity target, View source) {
    this.target = target;

    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_height_item = Utils.findRequiredView(source, R.id.layout_height_item, "field 'layout_height_item'");
    // The AsType variant also casts the found view, here to TextView or WheelView, while the plain
    // View fields take it uncast.
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.layout_age_item = Utils.findRequiredView(source, R.id.layout_age_item, "field 'layout_age_item'");
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.layout_set_height = Utils.findRequiredView(source, R.id.layout_set_height, "field 'layout_set_height'");
    target.height_wheel_view = Utils.findRequiredViewAsType(source, R.id.height_wheel_view, "field 'height_wheel_view'", WheelView.class);
    target.tv_save_height = Utils.findRequiredViewAsType(source, R.id.tv_save_height, "field 'tv_save_height'", TextView.class);
    target.layout_set_age = Utils.findRequiredView(source, R.id.layout_set_age, "field 'layout_set_age'");
    target.age_wheel_view = Utils.findRequiredViewAsType(source, R.id.age_wheel_view, "field 'age_wheel_view'", WheelView.class);
    target.tv_save_age = Utils.findRequiredViewAsType(source, R.id.tv_save_age, "field 'tv_save_age'", TextView.class);
  }

  @Override
  public void unbind() {
    WsPersonalInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_content = null;
    target.layout_height_item = null;
    target.tv_height = null;
    target.tv_gender = null;
    target.layout_age_item = null;
    target.tv_age = null;
    target.layout_set_height = null;
    target.height_wheel_view = null;
    target.tv_save_height = null;
    target.layout_set_age = null;
    target.age_wheel_view = null;
    target.tv_save_age = null;
  }
}
