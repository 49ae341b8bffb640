/*
 * Attaches the fragment's page views, found by id under its root view, to its fields and detaches
 * them on unbind. The constructor must run before the fragment touches layout_pull_refresh,
 * scroll_view, recycler or the other fields, since they start null. unbind clears the same six
 * fields, and it sets target to null first so that a repeated call throws.
 */
package com.minofen.insurance.encouragegold.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;

public class EGRightsDetailFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EGRightsDetailFragment target;

    @UiThread
    public EGRightsDetailFragment_ViewBinding(EGRightsDetailFragment target, View source) {
        this.target = target;

        target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        target.layout_empty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
        // findRequiredViewAsType fails with an exception naming the field when the layout lacks
        // the id or holds a view of another class, such as a scroll view that is not a
        // FamilyPropertyNestedScrollview.
        target.layout_pull_refresh = Utils.findRequiredViewAsType(source, R.id.layout_pull_refresh, "field 'layout_pull_refresh'", MyPullDownRefreshLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", FamilyPropertyNestedScrollview.class);
        target.tv_foot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tv_foot'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EGRightsDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layout_content = null;
        target.layout_empty = null;
        target.layout_pull_refresh = null;
        target.scroll_view = null;
        target.tv_foot = null;
        target.recycler = null;
    }
}
