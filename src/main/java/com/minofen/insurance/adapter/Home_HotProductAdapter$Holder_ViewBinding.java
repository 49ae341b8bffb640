/*
 * Copies views from an inflated hot-product row into the fields of a
 * Home_HotProductAdapter.Holder, and clears them again on unbind. The constructor looks up each id
 * in source and assigns the matching field, so it must run before the holder's fields are read.
 * unbind then drops the holder and every field the constructor set.
 */
package com.minofen.insurance.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class Home_HotProductAdapter$Holder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Home_HotProductAdapter.Holder target;

  @UiThread
  public Home_HotProductAdapter$Holder_ViewBinding(Home_HotProductAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view is not of the
    // requested type, and the quoted field name goes into the error message.
    target.hot_ins_name = Utils.findRequiredViewAsType(source, R.id.hot_ins_name, "field 'hot_ins_name'", TextView.class);

    target.hot_ins_buy1 = Utils.findRequiredViewAsType(source, R.id.hot_ins_buy_type1, "field 'hot_ins_buy1'", TextView.class);
    // The divider views are fetched as plain View, since the adapter only changes their
    // visibility.
    target.hot_ins_buy_line1 = Utils.findRequiredView(source, R.id.hot_ins_buy_type_line1, "field 'hot_ins_buy_line1'");

    target.hot_ins_buy2 = Utils.findRequiredViewAsType(source, R.id.hot_ins_buy_type2, "field 'hot_ins_buy2'", TextView.class);
    target.hot_ins_buy_line2 = Utils.findRequiredView(source, R.id.hot_ins_buy_type_line2, "field 'hot_ins_buy_line2'");

    target.hot_ins_buy3 = Utils.findRequiredViewAsType(source, R.id.hot_ins_buy_type3, "field 'hot_ins_buy3'", TextView.class);
    target.hot_ins_buy_line3 = Utils.findRequiredView(source, R.id.hot_ins_buy_type_line3, "field 'hot_ins_buy_line3'");

    target.hot_ins_buy4 = Utils.findRequiredViewAsType(source, R.id.hot_ins_buy_type4, "field 'hot_ins_buy4'", TextView.class);

    target.hot_ins_price = Utils.findRequiredViewAsType(source, R.id.hot_ins_price, "field 'hot_ins_price'", TextView.class);

    target.hot_ins_icon = Utils.findRequiredViewAsType(source, R.id.hot_ins_icon, "field 'hot_ins_icon'", BaseDraweeView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling this.target first makes a second call to unbind
    // return at once instead of clearing the fields again.
    Home_HotProductAdapter.Holder target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    // Clearing the same ten fields the constructor set releases the holder's references to the
    // row's views.
    target.hot_ins_name = null;
    target.hot_ins_buy1 = null;
    target.hot_ins_buy_line1 = null;
    target.hot_ins_buy2 = null;
    target.hot_ins_buy_line2 = null;
    target.hot_ins_buy3 = null;
    target.hot_ins_buy_line3 = null;
    target.hot_ins_buy4 = null;
    target.hot_ins_price = null;
    target.hot_ins_icon = null;
  }
}
