/*
 * Binds the activity's five view fields to views looked up by id in a given root view, and clears
 * them again on unbind. The constructor fills the fields, and unbind sets them back to null.
 */
package com.minofen.user.search.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.SearchBar;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;

public class SearchDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only so unbind knows which activity's fields to clear; null after the first unbind.
     */
    private SearchDetailActivity target;

    @UiThread
    public SearchDetailActivity_ViewBinding(SearchDetailActivity searchDetailActivity, View view) {
        this.target = searchDetailActivity;
        // Each lookup requires the view to exist and be of the given type; the quoted field name
        // identifies the field for the lookup.
        searchDetailActivity.mNoDataView = Utils.findRequiredViewAsType(view, R.id.no_result, "field 'mNoDataView'", RelativeLayout.class);
        searchDetailActivity.mContainer = Utils.findRequiredViewAsType(view, R.id.container, "field 'mContainer'", FrameLayout.class);
        searchDetailActivity.bar = Utils.findRequiredViewAsType(view, R.id.search, "field 'bar'", SearchBar.class);
        searchDetailActivity.mRecommendList = Utils.findRequiredViewAsType(view, R.id.recommend_list, "field 'mRecommendList'", VerticalRecyclerView.class);
        searchDetailActivity.mResultList = Utils.findRequiredViewAsType(view, R.id.result_list, "field 'mResultList'", VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchDetailActivity searchDetailActivity = this.target;
        // A repeated unbind returns here, since target was already set to null.
        if (searchDetailActivity == null) {
            return;
        }
        // Cleared before the fields, so the early return above applies to any later call.
        this.target = null;
        searchDetailActivity.mNoDataView = null;
        searchDetailActivity.mContainer = null;
        searchDetailActivity.bar = null;
        searchDetailActivity.mRecommendList = null;
        searchDetailActivity.mResultList = null;
    }
}
