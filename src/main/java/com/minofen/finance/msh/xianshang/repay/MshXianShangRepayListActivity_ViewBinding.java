/*
 * Binds the repay list screen's four views by id and clears them on unbind. recyclerView and
 * mPullToRefreshWrapper are checked against RecyclerView and MyPullDownRefreshLayout, while the
 * two plain Views are not cast. Any missing id throws during construction, so the layout passed in
 * must contain all four.
 */
package com.minofen.finance.msh.xianshang.repay;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;

/**
 * This is generated class for MshXianShangRepayListActivity .
 */
public class MshXianShangRepayListActivity_ViewBinding implements Unbinder {
	private MshXianShangRepayListActivity target;

	public MshXianShangRepayListActivity_ViewBinding(MshXianShangRepayListActivity target, View view) {
		this.target = target;
		target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.netErrorView = Utils.findRequiredView(view, R.id.netErrorView, "field 'netErrorView'");
		target.noDataView = Utils.findRequiredView(view, R.id.noDataView, "field 'noDataView'");
		target.mPullToRefreshWrapper = Utils.findRequiredViewAsType(view, R.id.my_refresh_layout, "field 'mPullToRefreshWrapper'", MyPullDownRefreshLayout.class);
	}

	@Override
	public void unbind() {
		MshXianShangRepayListActivity target = this.target;
		// target is nulled right after this check, so calling unbind twice throws instead of
		// silently succeeding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.netErrorView = null;
		target.noDataView = null;
		target.mPullToRefreshWrapper = null;
	}
}
