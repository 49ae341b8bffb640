/*
 * Binds the fragment's no-data view, no-network view and list from the given root view, and unbind
 * clears those fields again. findRequiredView fails at once when an id is missing. unbind may run
 * only once per binding, because a second call finds target null and throws.
 */
package com.minofen.finance.msj.ui.coupon;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

/**
 * 功能概述: 未使用券显示页View绑定类
 */

public class UnUseCouponFragment_ViewBinding implements Unbinder {
    private UnUseCouponFragment target;
    public UnUseCouponFragment_ViewBinding(UnUseCouponFragment target, View source) {
        this.target = target;
        target.mNoDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'mNoDataView'");
        target.mNoNetworkView = Utils.findRequiredView(source, R.id.noNetworkView, "field 'mNoNetworkView'");
        target.mList = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mList'", ListView.class);
    }

    @Override
    public void unbind() {
        UnUseCouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoDataView = null;
        target.mNoNetworkView = null;
        target.mList = null;
    }
}
