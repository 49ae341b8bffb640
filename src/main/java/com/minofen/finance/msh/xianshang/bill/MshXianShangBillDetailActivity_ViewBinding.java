/*
 * Binds the detail activity's view fields to their layout ids through ButterKnife's lookup helpers
 * and clears them again in unbind. The constructor writes straight into the activity's
 * package-private fields, so those fields must stay non-private and keep their types. The layout
 * must contain every id used. unbind drops its reference before nulling the fields, so a second
 * call throws.
 */
package com.minofen.finance.msh.xianshang.bill;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;
import com.minofen.finance.msh.widget.YearMouthSelectView;

public class MshXianShangBillDetailActivity_ViewBinding implements Unbinder {
    private MshXianShangBillDetailActivity target;

    public MshXianShangBillDetailActivity_ViewBinding(MshXianShangBillDetailActivity target, View source) {
        this.target = target;

        // The typed lookup casts the view it finds, so a layout view of another class fails here,
        // and a missing id fails as a required view.
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_month_num = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'tv_month_num'", TextView.class);
        target.iv_triangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'iv_triangle'", ImageView.class);
        target.iv_date_select = Utils.findRequiredViewAsType(source, R.id.iv_date_select, "field 'iv_date_select'", ImageView.class);
        target.yearMonthSelectView = Utils.findRequiredViewAsType(source, R.id.yearMonthSelectView, "field 'yearMonthSelectView'", YearMouthSelectView.class);
        target.rl_date_pick = Utils.findRequiredViewAsType(source, R.id.rl_date_pick, "field 'rl_date_pick'", RelativeLayout.class);
        target.tv_month_bill = Utils.findRequiredViewAsType(source, R.id.tv_month_bill, "field 'tv_month_bill'", TextView.class);
        // These three are bound as plain View, so the layout may use any view class for them.
        target.netErrorView = Utils.findRequiredView(source, R.id.netErrorView, "field 'netErrorView'");
        target.bill_is_empty = Utils.findRequiredView(source, R.id.bill_is_empty, "field 'bill_is_empty'");
        target.ll_bill_title = Utils.findRequiredView(source, R.id.ll_bill_title, "field 'll_bill_title'");

        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mPullToRefresh'", MyPullDownRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MshXianShangBillDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.mPullToRefresh = null;
        target.recyclerView = null;
    }
}
