/*
 * Binds the exchange screen's views to EGExchangeActivity: the constructor looks up each required
 * id in the inflated root view and stores the view in the activity's matching field, and unbind
 * clears every one of those fields again. The constructor must run on the UI thread after the
 * layout is inflated and before the activity reads any of these fields. Each binding may be
 * unbound only once.
 */
package com.minofen.insurance.encouragegold.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;

public class EGExchangeActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only between construction and unbind; unbind sets it to null, and a second unbind call
     * detects that null.
     */
    private EGExchangeActivity target;

    @UiThread
    public EGExchangeActivity_ViewBinding(EGExchangeActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these views fails here instead of leaving a null field; the AsType variants also cast
        // the view and fail when it has another class.
        target.tool_bar = Utils.findRequiredView(source, R.id.tool_bar, "field 'tool_bar'");
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        target.img_bar_back = Utils.findRequiredViewAsType(source, R.id.img_bar_back, "field 'img_bar_back'", ImageView.class);
        target.view_back = Utils.findRequiredView(source, R.id.view_back, "field 'view_back'");
        target.layout_pull_refresh = Utils.findRequiredViewAsType(source, R.id.layout_pull_refresh, "field 'layout_pull_refresh'", MyPullDownRefreshLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", FamilyPropertyNestedScrollview.class);
        target.layout_eg_exchange_float_top = Utils.findRequiredView(source, R.id.layout_eg_exchange_float_top, "field 'layout_eg_exchange_float_top'");
        target.tv_float_money = Utils.findRequiredViewAsType(source, R.id.tv_float_money, "field 'tv_float_money'", TextView.class);
        target.to_exchange_detail = Utils.findRequiredView(source, R.id.to_exchange_detail, "field 'to_exchange_detail'");
        target.layout_untake = Utils.findRequiredView(source, R.id.layout_untake, "field 'layout_untake'");
        target.tv_eg_money = Utils.findRequiredViewAsType(source, R.id.tv_eg_money, "field 'tv_eg_money'", TextView.class);
        target.tv_untake_money = Utils.findRequiredViewAsType(source, R.id.tv_untake_money, "field 'tv_untake_money'", TextView.class);
        target.product_recycler = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'product_recycler'", RecyclerView.class);
        target.layout_eg_exchange_product = Utils.findRequiredView(source, R.id.layout_eg_exchange_product, "field 'layout_eg_exchange_product'");
        target.layout_eg_exchange_welfare = Utils.findRequiredView(source, R.id.layout_eg_exchange_welfare, "field 'layout_eg_exchange_welfare'");
        target.welfare_recycler = Utils.findRequiredViewAsType(source, R.id.welfare_recycler, "field 'welfare_recycler'", RecyclerView.class);
        target.layout_eg_exchange_cash = Utils.findRequiredView(source, R.id.layout_eg_exchange_cash, "field 'layout_eg_exchange_cash'");
        target.cash_recycler = Utils.findRequiredViewAsType(source, R.id.cash_recycler, "field 'cash_recycler'", RecyclerView.class);
    }

    /**
     * Nulls each bound field so the activity no longer holds its views once unbound; because of
     * CallSuper, any override must still call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        EGExchangeActivity target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tool_bar = null;
        target.tv_bar_title = null;
        target.img_bar_back = null;
        target.view_back = null;
        target.layout_pull_refresh = null;
        target.scroll_view = null;
        target.layout_eg_exchange_float_top = null;
        target.tv_float_money = null;
        target.to_exchange_detail = null;
        target.layout_untake = null;
        target.tv_eg_money = null;
        target.tv_untake_money = null;
        target.product_recycler = null;
        target.layout_eg_exchange_product = null;
        target.layout_eg_exchange_welfare = null;
        target.welfare_recycler = null;
        target.layout_eg_exchange_cash = null;
        target.cash_recycler = null;
    }
}
