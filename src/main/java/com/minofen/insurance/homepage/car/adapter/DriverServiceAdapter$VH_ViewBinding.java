/*
 * Connects a DriverServiceAdapter.VH to the views inside its item layout, and lets them be
 * released later. The constructor looks up five views by id and writes them into the holder's
 * fields. unbind clears those fields and the stored holder, and may run only once.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class DriverServiceAdapter$VH_ViewBinding implements Unbinder {
  private DriverServiceAdapter.VH target;

  @UiThread
  public DriverServiceAdapter$VH_ViewBinding(DriverServiceAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent from source or the
    // view has another type, so the item layout must contain all five views.
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", BaseDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    target.img_mark = Utils.findRequiredViewAsType(source, R.id.img_mark, "field 'img_mark'", BaseDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverServiceAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bg = null;
    target.tv_title = null;
    target.tv_des = null;
    target.tv_btn = null;
    target.img_mark = null;
  }
}
