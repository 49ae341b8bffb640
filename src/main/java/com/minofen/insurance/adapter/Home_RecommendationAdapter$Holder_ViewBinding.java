/*
 * Wires a Home_RecommendationAdapter.Holder to the views of one inflated row and later detaches
 * it. The constructor looks each view up by id under source, casting to TextView or BaseDraweeView
 * where the field needs it, and fails if an id is missing, using the quoted field name in the
 * error. unbind nulls the same fields and may be called only once per binding.
 */
package com.minofen.insurance.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class Home_RecommendationAdapter$Holder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The bound holder; unbind sets it to null, and that is how a repeat call is detected.
   */
  private Home_RecommendationAdapter.Holder target;

  @UiThread
  public Home_RecommendationAdapter$Holder_ViewBinding(Home_RecommendationAdapter.Holder target,
      View source) {
    this.target = target;

    target.intro_ins_name = Utils.findRequiredViewAsType(source, R.id.intro_ins_name, "field 'intro_ins_name'", TextView.class);
    target.intro_ins_buy1 = Utils.findRequiredViewAsType(source, R.id.intro_ins_buy_type1, "field 'intro_ins_buy1'", TextView.class);
    // The divider lines are looked up as plain View, so no type is checked for them.
    target.intro_ins_buy_line1 = Utils.findRequiredView(source, R.id.intro_ins_buy_type_line1, "field 'intro_ins_buy_line1'");
    target.intro_ins_buy2 = Utils.findRequiredViewAsType(source, R.id.intro_ins_buy_type2, "field 'intro_ins_buy2'", TextView.class);
    target.intro_ins_buy_line2 = Utils.findRequiredView(source, R.id.intro_ins_buy_type_line2, "field 'intro_ins_buy_line2'");
    target.intro_ins_buy3 = Utils.findRequiredViewAsType(source, R.id.intro_ins_buy_type3, "field 'intro_ins_buy3'", TextView.class);
    target.intro_ins_buy_line3 = Utils.findRequiredView(source, R.id.intro_ins_buy_type_line3, "field 'intro_ins_buy_line3'");
    target.intro_ins_buy4 = Utils.findRequiredViewAsType(source, R.id.intro_ins_buy_type4, "field 'intro_ins_buy4'", TextView.class);
    target.intro_ins_price = Utils.findRequiredViewAsType(source, R.id.intro_ins_price, "field 'intro_ins_price'", TextView.class);
    target.up_qi_tag = Utils.findRequiredViewAsType(source, R.id.up_qi_tag, "field 'up_qi_tag'", TextView.class);
    target.intro_ins_icon = Utils.findRequiredViewAsType(source, R.id.intro_ins_icon, "field 'intro_ins_icon'", BaseDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_RecommendationAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding keeps no reference to the holder afterwards.
    this.target = null;

    target.intro_ins_name = null;
    target.intro_ins_buy1 = null;
    target.intro_ins_buy_line1 = null;
    target.intro_ins_buy2 = null;
    target.intro_ins_buy_line2 = null;
    target.intro_ins_buy3 = null;
    target.intro_ins_buy_line3 = null;
    target.intro_ins_buy4 = null;
    target.intro_ins_price = null;
    target.up_qi_tag = null;
    target.intro_ins_icon = null;
  }
}
