/*
 * Binds the bill list activity's four view fields by id from the inflated layout, throwing if one
 * is missing or has the wrong type, and nulls them in unbind. unbind works only once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.minofen.finance.msh.xianxia.bill;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;

public class MshXianXiaBillListActivity_ViewBinding implements Unbinder {
    private MshXianXiaBillListActivity target;

    public MshXianXiaBillListActivity_ViewBinding(MshXianXiaBillListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The error and empty views are plain View fields, so they need no cast.
        target.netErrorView = Utils.findRequiredView(source, R.id.netErrorView, "field 'netErrorView'");
        target.noDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
        // The id my_refresh_layout differs from the field name mPullToRefreshWrapper.
        target.mPullToRefreshWrapper = Utils.findRequiredViewAsType(source, R.id.my_refresh_layout, "field 'mPullToRefreshWrapper'", MyPullDownRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MshXianXiaBillListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.netErrorView = null;
        target.noDataView = null;
        target.mPullToRefreshWrapper = null;
    }
}
