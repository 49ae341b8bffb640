/*
 * Fills the four @BindView fields of PolicyListFragment from an inflated view by resource id, and
 * clears them again in unbind.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;

public class PolicyListFragment_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only between construction and unbind; unbind sets it to null.
     */
    private PolicyListFragment target;

    /**
     * Each lookup uses ButterKnife's required variants, which throw if the id is missing or the
     * view has another type, so a layout mismatch fails here rather than later.
     */
    @UiThread public PolicyListFragment_ViewBinding(PolicyListFragment target, View source) {
        this.target = target;

        target.decorView = Utils.findRequiredViewAsType(source, R.id.container, "field 'decorView'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'",
                MyPullDownRefreshLayout.class);
        target.verticalRecyclerView = Utils
                .findRequiredViewAsType(source, R.id.list_view, "field 'verticalRecyclerView'", VerticalRecyclerView.class);
        target.mNoDataView = Utils.findRequiredView(source, R.id.no_data, "field 'mNoDataView'");
    }

    /**
     * Single use: the second call finds target null and throws, and after the first call the
     * fragment's bound views are all null.
     */
    @Override
    public void unbind() {
        PolicyListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.decorView = null;
        target.refreshLayout = null;
        target.verticalRecyclerView = null;
        target.mNoDataView = null;
    }
}
