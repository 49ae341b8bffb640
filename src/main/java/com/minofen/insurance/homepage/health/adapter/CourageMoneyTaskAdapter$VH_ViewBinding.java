/*
 * Fills a CourageMoneyTaskAdapter.VH with its title, money and divider views from the item view,
 * and clears them again in unbind; a second unbind throws IllegalStateException.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class CourageMoneyTaskAdapter$VH_ViewBinding implements Unbinder {
  private CourageMoneyTaskAdapter.VH target;

  @UiThread
  public CourageMoneyTaskAdapter$VH_ViewBinding(CourageMoneyTaskAdapter.VH target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The divider is bound as a plain View, since the adapter only changes its visibility.
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a repeated call is caught by the check.
    CourageMoneyTaskAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_money = null;
    target.view_divider = null;
  }
}
