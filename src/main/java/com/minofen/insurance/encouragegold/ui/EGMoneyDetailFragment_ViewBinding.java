package com.minofen.insurance.encouragegold.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;

public class EGMoneyDetailFragment_ViewBinding implements Unbinder {
    private EGMoneyDetailFragment target;

    @UiThread
    public EGMoneyDetailFragment_ViewBinding(EGMoneyDetailFragment target, View source) {
        this.target = target;

        target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        target.layout_empty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
        target.layout_pull_refresh = Utils.findRequiredViewAsType(source, R.id.layout_pull_refresh, "field 'layout_pull_refresh'", MyPullDownRefreshLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", FamilyPropertyNestedScrollview.class);
        target.tv_foot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tv_foot'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tv_current_money = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'tv_current_money'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    }

    @Override
    public void unbind() {
        EGMoneyDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layout_content = null;
        target.layout_empty = null;
        target.layout_pull_refresh = null;
        target.scroll_view = null;
        target.tv_foot = null;
        target.recycler = null;
        target.tv_current_money = null;
        target.tv_total_money = null;
        target.tv_history = null;
    }
}
