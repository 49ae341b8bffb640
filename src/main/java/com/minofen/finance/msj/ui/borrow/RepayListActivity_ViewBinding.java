/*
 * Connects RepayListActivity's eleven view fields to the views in its layout and clears them
 * again. The constructor looks up each view by id inside source and stores it on the target.
 * unbind drops the target reference and nulls every field, and it can run only once.
 */
package com.minofen.finance.msj.ui.borrow;

import androidx.annotation.CallSuper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class RepayListActivity_ViewBinding implements Unbinder {
  private RepayListActivity target;

  public RepayListActivity_ViewBinding(RepayListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view has a different type, so layout and field types must agree.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_bill_number = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tv_bill_number'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_account = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.collapsing_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'", CollapsingToolbarLayout.class);
    target.tv_bill_tips = Utils.findRequiredViewAsType(source, R.id.tv_bill_tips, "field 'tv_bill_tips'", TextView.class);
    // line_view is declared as a plain View, so no type cast is checked for it.
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepayListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even if a later step failed, another unbind
    // would still throw.
    this.target = null;

    target.recyclerView = null;
    target.tv_bill_number = null;
    target.tv_amount = null;
    target.toolbar = null;
    target.ll_account = null;
    target.appbar_layout = null;
    target.collapsing_toolbar_layout = null;
    target.tv_bill_tips = null;
    target.line_view = null;
    target.tv_title = null;
    target.ll_bottom = null;
  }
}
