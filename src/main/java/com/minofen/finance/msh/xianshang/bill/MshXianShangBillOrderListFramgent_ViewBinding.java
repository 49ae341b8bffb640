/*
 * Binds the order list fragment's refresh layout, list, error view and no-data view to their
 * layout ids, writing into the fragment's package-private fields, and clears them in unbind. Each
 * lookup is required, so the fragment's layout must contain all four ids. The error and no-data
 * views are bound as plain View, and the other two are cast to their declared classes. unbind
 * drops its target before nulling the fields, so a second call throws.
 */
package com.minofen.finance.msh.xianshang.bill;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;

public class MshXianShangBillOrderListFramgent_ViewBinding implements Unbinder {
    private MshXianShangBillOrderListFramgent target;

    public MshXianShangBillOrderListFramgent_ViewBinding(MshXianShangBillOrderListFramgent target, View source) {
        this.target = target;
        target.mPullToRefreshWrapper = Utils.findRequiredViewAsType(source, R.id.my_refresh_layout, "field 'mPullToRefreshWrapper'", MyPullDownRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.netErrorView = Utils.findRequiredView(source, R.id.netErrorView, "field 'netErrorView'");
        target.noDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
    }

    @Override
    public void unbind() {
        MshXianShangBillOrderListFramgent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshWrapper = null;
        target.recyclerView = null;
        target.netErrorView = null;
        target.noDataView = null;
    }
}
