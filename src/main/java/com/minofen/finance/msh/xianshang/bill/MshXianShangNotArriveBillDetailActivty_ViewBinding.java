/*
 * Binds the not-yet-issued bill activity's three header texts, list, error view, no-data view and
 * refresh layout to their layout ids, and nulls them in unbind. Some fields are named differently
 * from their ids, such as mBillSum for bill_num and mRecycleView for recyclerView, so renaming
 * either side means changing the matching lookup here. Each lookup is required, so the layout must
 * hold every id. unbind clears its target first, so a second call throws.
 */
package com.minofen.finance.msh.xianshang.bill;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;

public class MshXianShangNotArriveBillDetailActivty_ViewBinding implements Unbinder {
    private MshXianShangNotArriveBillDetailActivty target;

    public MshXianShangNotArriveBillDetailActivty_ViewBinding(MshXianShangNotArriveBillDetailActivty target, View source) {
        this.target = target;
        target.mBillTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'mBillTitle'", TextView.class);
        target.mBillDetail = Utils.findRequiredViewAsType(source, R.id.bill_detail, "field 'mBillDetail'", TextView.class);
        target.mBillSum = Utils.findRequiredViewAsType(source, R.id.bill_num, "field 'mBillSum'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
        target.netErrorView = Utils.findRequiredView(source, R.id.netErrorView, "field 'netErrorView'");
        target.noDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'noDataView'");

        target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_refresh_layout, "field 'myRefreshLayout'", MyPullDownRefreshLayout.class);

    }

    @Override
    public void unbind() {
        MshXianShangNotArriveBillDetailActivty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBillTitle = null;
        target.mBillDetail = null;
        target.mBillSum = null;
        target.mRecycleView = null;
        target.netErrorView = null;
        target.noDataView = null;
        target.myRefreshLayout = null;
    }
}
