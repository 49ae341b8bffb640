/*
 * Binds the bill detail activity's fields to views found by id in the inflated layout, and clears
 * them again in unbind. No click listeners are attached here; the activity sets its own in
 * initView. The constructor throws if any required view is missing or has the wrong type. unbind
 * may run only once, and a second call throws IllegalStateException.
 */
package com.minofen.finance.msh.xianxia.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;
import com.minofen.finance.msh.widget.YearMouthSelectView;

public class MshXianXiaBillDetailActivity_ViewBinding implements Unbinder {
    private MshXianXiaBillDetailActivity target;

    public MshXianXiaBillDetailActivity_ViewBinding(MshXianXiaBillDetailActivity target, View source) {
        this.target = target;

        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_month_num = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'tv_month_num'", TextView.class);
        target.iv_triangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'iv_triangle'", ImageView.class);
        target.iv_date_select = Utils.findRequiredViewAsType(source, R.id.iv_date_select, "field 'iv_date_select'", ImageView.class);

        target.yearMonthSelectView = Utils.findRequiredViewAsType(source, R.id.yearMonthSelectView, "field 'yearMonthSelectView'", YearMouthSelectView.class);

        target.rl_date_pick = Utils.findRequiredViewAsType(source, R.id.rl_date_pick, "field 'rl_date_pick'", RelativeLayout.class);
        target.tv_month_bill = Utils.findRequiredViewAsType(source, R.id.tv_month_bill, "field 'tv_month_bill'", TextView.class);
        // netErrorView, bill_is_empty and ll_bill_title are plain View fields, so they are bound
        // without a type check.
        target.netErrorView = Utils.findRequiredView(source, R.id.netErrorView, "field 'netErrorView'");
        target.bill_is_empty = Utils.findRequiredView(source, R.id.bill_is_empty, "field 'bill_is_empty'");
        target.ll_bill_title = Utils.findRequiredView(source, R.id.ll_bill_title, "field 'll_bill_title'");
        // The layout id complext_listview is spelled differently from the field complexListView;
        // the id must keep matching the layout.
        target.complexListView = Utils.findRequiredViewAsType(source, R.id.complext_listview, "field 'complexListView'", ComplexListView.class);
    }

    @Override
    public void unbind() {
        MshXianXiaBillDetailActivity target = this.target;
        // target doubles as the bound flag: it is non-null until the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding these views after unbinding.
        target.tv_status = null;
        target.tv_month_num = null;
        target.iv_triangle = null;
        target.iv_date_select = null;
        target.yearMonthSelectView = null;
        target.rl_date_pick = null;
        target.tv_month_bill = null;
        target.netErrorView = null;
        target.bill_is_empty = null;
        target.ll_bill_title = null;
        target.complexListView = null;
    }
}
