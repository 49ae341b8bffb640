/*
 * Connects the fragment's refreshLayout and recyclerView fields to views of the inflated layout
 * when constructed, and clears them again on unbind. findRequiredViewAsType fails when an id is
 * missing or of another type, naming the field in its message.
 */
package com.minofen.insurance.homepage.health.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;

public class HomeHealthFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private HomeHealthFragment target;

    @UiThread
    public HomeHealthFragment_ViewBinding(HomeHealthFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MyPullDownRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeHealthFragment target = this.target;
        // unbind may run only once; a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
