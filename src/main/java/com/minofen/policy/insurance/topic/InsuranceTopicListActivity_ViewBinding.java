/*
 * Looks up the activity's list and refresh views in the inflated layout, assigns them to its
 * fields, and sets both back to null on unbind.
 */
package com.minofen.policy.insurance.topic;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;

public class InsuranceTopicListActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private InsuranceTopicListActivity target;

    @UiThread
    public InsuranceTopicListActivity_ViewBinding(InsuranceTopicListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is of another type, so
        // a layout lacking these views fails here.
        target.mTopicList = Utils.findRequiredViewAsType(source, R.id.list_topic, "field \'mTopicList\'", VerticalRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_refresh_layout, "field \'mRefreshLayout\'", MyPullDownRefreshLayout.class);
    }

    @Override
    public void unbind() {

        InsuranceTopicListActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTopicList = null;
            target.mRefreshLayout = null;
        }
    }
}
