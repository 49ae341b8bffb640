/*
 * Binds seven views of a HeadlineBaseFragment to its fields from an inflated root view, and clears
 * them again. The constructor must run on each newly inflated layout before the fragment reads
 * those fields. unbind drops the fragment reference and every view field so the views are no
 * longer held, and it may be called only once per binding.
 */
package com.minofen.insurance.headline.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;

public class HeadlineBaseFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HeadlineBaseFragment target;

    @UiThread
    public HeadlineBaseFragment_ViewBinding(HeadlineBaseFragment headlineBaseFragment, View view) {
        this.target = headlineBaseFragment;
        headlineBaseFragment.appbar_layout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
        headlineBaseFragment.liveView = butterknife.internal.Utils.findRequiredView(view, R.id.layout_headline_live, "field 'liveView'");
        headlineBaseFragment.top_view_container = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.top_view_container, "field 'top_view_container'", LinearLayout.class);
        headlineBaseFragment.layout_pull_refresh = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.layout_pull_refresh, "field 'layout_pull_refresh'", MyPullDownRefreshLayout.class);
        headlineBaseFragment.update_tips_tv = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.update_tips_tv, "field 'update_tips_tv'", TextView.class);
        headlineBaseFragment.progress_image = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.progress_image, "field 'progress_image'", ImageView.class);
        headlineBaseFragment.recycler_view = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    /**
     * target is set to null inside the first call, so a second call falls through to the exception
     * and a repeated unbind is reported instead of ignored.
     */
    public void unbind() {
        HeadlineBaseFragment headlineBaseFragment = this.target;
        if (headlineBaseFragment != null) {
            this.target = null;
            headlineBaseFragment.appbar_layout = null;
            headlineBaseFragment.liveView = null;
            headlineBaseFragment.top_view_container = null;
            headlineBaseFragment.layout_pull_refresh = null;
            headlineBaseFragment.update_tips_tv = null;
            headlineBaseFragment.progress_image = null;
            headlineBaseFragment.recycler_view = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
