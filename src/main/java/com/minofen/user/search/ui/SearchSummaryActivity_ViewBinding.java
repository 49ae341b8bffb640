/*
 * Wires eleven views of SearchSummaryActivity from a source view into the activity's fields and
 * clears those fields again on unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which throws an exception naming the field when the id is absent or the view has another type,
 * so the layout must contain every id listed here with the matching view class.
 */
package com.minofen.user.search.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.SearchBar;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;

import org.apmem.tools.layouts.FlowLayout;

public class SearchSummaryActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchSummaryActivity target;

    @UiThread
    public SearchSummaryActivity_ViewBinding(SearchSummaryActivity activity, View source) {
        // Keeps the activity so unbind can later clear the same fields it assigns below.
        this.target = activity;
        activity.category_recycler = Utils.findRequiredViewAsType(source, R.id.category_recycler, "field 'category_recycler'", RecyclerView.class);
        activity.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'mHistoryLayout'", RelativeLayout.class);
        activity.mHotLayout = Utils.findRequiredViewAsType(source, R.id.hot_ll, "field 'mHotLayout'", LinearLayout.class);
        activity.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.history_delete, "field 'mDeleteBtn'", ImageView.class);
        activity.local_his_recycler = Utils.findRequiredViewAsType(source, R.id.local_his_recycler, "field 'local_his_recycler'",
                BetterRecyclerView.class);
        activity.mHotFlow = Utils.findRequiredViewAsType(source, R.id.hot_flow, "field 'mHotFlow'", FlowLayout.class);
        activity.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'mNoDataView'", RelativeLayout.class);
        activity.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
        activity.bar = Utils.findRequiredViewAsType(source, R.id.search, "field 'bar'", SearchBar.class);
        activity.mRecommendList = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'mRecommendList'", VerticalRecyclerView.class);
        activity.mResultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'mResultList'", VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchSummaryActivity target = this.target;
        // A second call finds target already null and returns without doing anything.
        if (target == null) {
            return;
        }
        // The reference is dropped before the fields are cleared, so after this call the binding
        // no longer holds the activity.
        this.target = null;
        target.category_recycler = null;
        target.mHistoryLayout = null;
        target.mHotLayout = null;
        target.mDeleteBtn = null;
        target.local_his_recycler = null;
        target.mHotFlow = null;
        target.mNoDataView = null;
        target.mContainer = null;
        target.bar = null;
        target.mRecommendList = null;
        target.mResultList = null;
    }
}
