/*
 * Binds the pull-to-refresh layout and the recycler view of an HlMyLikeFragment from its inflated
 * root, failing at once when either id is missing or has the wrong type. unbind nulls both fields
 * and the target, and a second unbind throws IllegalStateException.
 */
package com.minofen.insurance.headline.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;

public class HlMyLikeFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HlMyLikeFragment target;

    @UiThread
    public HlMyLikeFragment_ViewBinding(HlMyLikeFragment hlMyLikeFragment, View view) {
        this.target = hlMyLikeFragment;
        hlMyLikeFragment.layout_pull_refresh = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.layout_pull_refresh, "field 'layout_pull_refresh'", MyPullDownRefreshLayout.class);
        hlMyLikeFragment.recycler_view = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    /**
     * The null target is the only sign that unbind already ran, so one binding object serves one
     * layout, and each new layout needs a new binding object.
     */
    public void unbind() {
        HlMyLikeFragment hlMyLikeFragment = this.target;
        if (hlMyLikeFragment != null) {
            this.target = null;
            hlMyLikeFragment.layout_pull_refresh = null;
            hlMyLikeFragment.recycler_view = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
