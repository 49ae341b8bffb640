/*
 * Assigns the bill detail activity's seven view fields from views found by id in the given source,
 * using Butter Knife's required-view lookups, which fail when an id is missing or has the wrong
 * type. unbind clears those fields and its own target reference.
 */
package com.minofen.finance.msh.xianshang.bill;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;

public class MshXianShangNotRepayBillDetailActivity_ViewBinding implements Unbinder {

    private MshXianShangNotRepayBillDetailActivity target;

    /**
     * Typed lookups cast each view to its field's type. netErrorView and noDataView stay plain
     * View because the activity only toggles their visibility and sets a click listener.
     */
    public MshXianShangNotRepayBillDetailActivity_ViewBinding(MshXianShangNotRepayBillDetailActivity target, View source) {
        this.target = target;
        target.mBillTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'mBillTitle'", TextView.class);
        target.mBillSum = Utils.findRequiredViewAsType(source, R.id.bill_num, "field 'mBillSum'", TextView.class);
        target.mBillDetail = Utils.findRequiredViewAsType(source, R.id.bill_detail, "field 'mBillDetail'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
        target.netErrorView = Utils.findRequiredView(source, R.id.netErrorView, "field 'netErrorView'");
        target.noDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
        target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_refresh_layout, "field 'myRefreshLayout'", MyPullDownRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A second call returns at once, because the first one sets target to null.
        if (target == null) {
            return;
        }
        target.mBillTitle = null;
        target.mBillSum = null;
        target.mBillDetail = null;
        target.mRecycleView = null;
        target.netErrorView = null;
        target.noDataView = null;
        target.myRefreshLayout = null;
        target = null;
    }

}
