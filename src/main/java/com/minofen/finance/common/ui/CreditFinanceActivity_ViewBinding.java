/*
 * Binds CreditFinanceActivity's view fields by id from a source view and wires four of them so
 * that taps reach target.onViewClicked through debouncing listeners. The constructor stores each
 * clickable view so that unbind can later detach its listener. unbind clears every field the
 * constructor set, so it can run only once per binding.
 */
package com.minofen.finance.common.ui;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.finance.R;

public class CreditFinanceActivity_ViewBinding implements Unbinder {
    private CreditFinanceActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the target's own fields are cleared
     * separately.
     */
    private View llMsjView;
    private View llJustPayView;
    private View llQmhView;
    private View msxMoreView;

    public CreditFinanceActivity_ViewBinding(CreditFinanceActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, findRequiredView throws an exception naming the
        // field and method instead of binding null.
        view = Utils.findRequiredView(source, R.id.ll_msj, "field 'llMsj' and method 'onViewClicked'");
        target.llMsj = Utils.castView(view, R.id.ll_msj, "field 'llMsj'", LinearLayout.class);
        llMsjView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_just_pay, "field 'llJustPay' and method 'onViewClicked'");
        target.llJustPay = Utils.castView(view, R.id.ll_just_pay, "field 'llJustPay'", LinearLayout.class);
        llJustPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qmh, "field 'llQmh' and method 'onViewClicked'");
        target.llQmh = Utils.castView(view, R.id.ll_qmh, "field 'llQmh'", LinearLayout.class);
        llQmhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click binding are looked up and cast in one step.
        target.msxProduct = Utils.findRequiredViewAsType(source, R.id.msx_product, "field 'msxProduct'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.msx_more, "field 'msxMore' and method 'onViewClicked'");
        target.msxMore = Utils.castView(view, R.id.msx_more, "field 'msxMore'", LinearLayout.class);
        msxMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.scFinanceView = Utils.findRequiredViewAsType(source, R.id.sc_finance, "field 'scFinanceView'", NestedScrollView.class);
        target.bannerPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'bannerPager'", InfiniteViewPager.class);
        target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicatorContainer'", CirclePageIndicator.class);
        target.lookupMore = Utils.findRequiredViewAsType(source, R.id.lookup_more, "field 'lookupMore'", TextView.class);
    }

    @Override
    public void unbind() {
        CreditFinanceActivity target = this.target;
        // A second unbind throws, because the first one nulls the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMsj = null;
        target.llJustPay = null;
        target.llQmh = null;
        target.msxProduct = null;
        target.msxMore = null;
        target.scFinanceView = null;
        target.bannerPager = null;
        target.indicatorContainer = null;
        target.lookupMore = null;

        // Detaching the listeners stops these views from calling back into the activity after
        // unbind.
        llMsjView.setOnClickListener(null);
        llMsjView = null;
        llJustPayView.setOnClickListener(null);
        llJustPayView = null;
        llQmhView.setOnClickListener(null);
        llQmhView = null;
        msxMoreView.setOnClickListener(null);
        msxMoreView = null;
    }
}
