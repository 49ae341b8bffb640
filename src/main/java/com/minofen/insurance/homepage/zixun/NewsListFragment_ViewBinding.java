/*
 * Binds NewsListFragment's progress image, pull-down refresh layout, list, and its empty, network
 * error, reload and update tips views from source into its fields, then nulls them all in unbind.
 * Typed lookups go through findRequiredViewAsType and plain ones through findRequiredView, and
 * both fail if the id is absent from source. The binding holds the fragment until unbind, and a
 * second unbind throws because target is already null.
 */
package com.minofen.insurance.homepage.zixun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;

public class NewsListFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NewsListFragment target;

    @UiThread
    public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
        this.target = target;

        target.mBackgroundProgressIV = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mBackgroundProgressIV'", ImageView.class);
        target.mPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mPullDownRefreshLayout'", MyPullDownRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
        // These three views are bound as plain View with no cast, so any view type under those ids
        // is accepted.
        target.mEmptyView = Utils.findRequiredView(source, R.id.nodataView, "field 'mEmptyView'");
        target.mNetErrowView = Utils.findRequiredView(source, R.id.newWorkErrorView, "field 'mNetErrowView'");
        target.mReloadView = Utils.findRequiredView(source, R.id.tv_reload, "field 'mReloadView'");
        target.mUpdateTipsTV = Utils.findRequiredViewAsType(source, R.id.update_tips_tv, "field 'mUpdateTipsTV'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the fields, so the binding no longer holds the fragment and
        // any later unbind fails the check above.
        this.target = null;

        target.mBackgroundProgressIV = null;
        target.mPullDownRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mNetErrowView = null;
        target.mReloadView = null;
        target.mUpdateTipsTV = null;
    }
}
