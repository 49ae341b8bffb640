/*
 * Connects HomeProductFragment's five view fields to views found by id in a root view, and clears
 * them again on unbind. The constructor fills the fields, and unbind nulls them and drops the
 * target reference.
 */
package com.minofen.insurance.homepage.product;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;

public class HomeProductFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeProductFragment target;

    @UiThread
    public HomeProductFragment_ViewBinding(HomeProductFragment target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or wrong view type throws, naming the field in the
        // message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper, "field 'refreshLayout'", MyPullDownRefreshLayout.class);
        target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recycle, "field 'tabRecyclerView'", RecyclerView.class);
        target.contentLL = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLL'", ViewGroup.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        // Target is read into a local and the field nulled first, so a second unbind returns early
        // and does nothing.
        HomeProductFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.refreshLayout = null;
        target.tabRecyclerView = null;
        target.contentLL = null;
        target.appBarLayout = null;
        target.dividerLine = null;
    }

}
