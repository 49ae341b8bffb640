/*
 * Attaches the fragment's refresh layout and its seven section containers, found by id in the
 * source view, and unbind sets every one of them back to null so the fragment no longer holds
 * those views.
 */
package com.minofen.insurance.homepage.health.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;

public class HeathFragment_ViewBinding implements Unbinder {
    private HeathFragment target;

    @UiThread
    public HeathFragment_ViewBinding(HeathFragment target, View source) {
        this.target = target;

        // The refresh layout is fetched with its concrete type, so findRequiredViewAsType fails if
        // the id is missing or the view has another class; the section containers are kept as
        // plain View.
        target.mRefreshLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper, "field 'mRefreshLayoutWrapper'", MyPullDownRefreshLayout.class);
        target.layout_courage_money_not_login = Utils.findRequiredView(source, R.id.layout_courage_money_not_login, "field 'layout_courage_money_not_login'");
        target.layout_courage_money_login = Utils.findRequiredView(source, R.id.layout_courage_money_login, "field 'layout_courage_money_login'");
        target.layout_health_tool = Utils.findRequiredView(source, R.id.layout_health_tool, "field 'layout_health_tool'");
        target.layout_health_service = Utils.findRequiredView(source, R.id.layout_health_service, "field 'layout_health_service'");
        target.layout_health_mall = Utils.findRequiredView(source, R.id.layout_health_mall, "field 'layout_health_mall'");
        target.layout_select_insurance = Utils.findRequiredView(source, R.id.layout_select_insurance, "field 'layout_select_insurance'");
        target.layout_health_news = Utils.findRequiredView(source, R.id.layout_health_news, "field 'layout_health_news'");
    }

    @Override
    public void unbind() {
        HeathFragment target = this.target;
        // unbind can be called more than once; after the first call target is null and this
        // returns.
        if (target == null) {
            return;
        }
        // Cleared before the fields so a repeated or overlapping call takes the early return.
        this.target = null;

        // Every field assigned in the constructor is cleared here, so a binding added there needs
        // a matching line in this block.
        target.mRefreshLayoutWrapper = null;
        target.layout_courage_money_not_login = null;
        target.layout_courage_money_login = null;
        target.layout_health_tool = null;
        target.layout_health_service = null;
        target.layout_health_mall = null;
        target.layout_select_insurance = null;
        target.layout_health_news = null;
    }
}
