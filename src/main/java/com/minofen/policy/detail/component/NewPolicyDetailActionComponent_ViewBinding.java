/*
 * Connects NewPolicyDetailActionComponent's four view fields to views in the inflated layout and
 * detaches them again. The constructor looks each one up by id and type and fails if a view is
 * missing. unbind nulls all four fields, which the component's countdown null checks rely on, and
 * throws if called a second time.
 */
package com.minofen.policy.detail.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class NewPolicyDetailActionComponent_ViewBinding implements Unbinder {
  private NewPolicyDetailActionComponent target;

  @UiThread
  public NewPolicyDetailActionComponent_ViewBinding(NewPolicyDetailActionComponent target,
      View source) {
    this.target = target;

    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.layoutTimeCountdown = Utils.findRequiredView(source, R.id.layout_time_countdown, "field 'layoutTimeCountdown'");
    target.tvTimeCountdown = Utils.findRequiredViewAsType(source, R.id.tv_time_countdown, "field 'tvTimeCountdown'", TextView.class);
  }

  @Override
  public void unbind() {
    NewPolicyDetailActionComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn1 = null;
    target.btn2 = null;
    target.layoutTimeCountdown = null;
    target.tvTimeCountdown = null;
  }
}
