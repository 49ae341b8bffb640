/*
 * Binder that fills ComplexListView's refresh layout and list fields from a source view, and
 * clears them again on unbind().
 */
package com.minofen.base.views;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.R;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;

public class ComplexListView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ComplexListView target;

    @UiThread
    public ComplexListView_ViewBinding(ComplexListView target, View source) {
        this.target = target;
        // findRequiredViewAsType looks the view up by id and casts it, failing with the quoted
        // field name if the view is missing or of the wrong type.
        target.mRefreshLayout = Utils
            .findRequiredViewAsType(source, R.id.refresh_layout, "field \'mRefreshLayout\'", MyPullDownRefreshLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field \'mList\'", VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        ComplexListView target = this.target;
        // target is nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mList = null;
    }
}
