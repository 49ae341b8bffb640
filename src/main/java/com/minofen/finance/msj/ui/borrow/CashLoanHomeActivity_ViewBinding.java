/*
 * Binds the cash-loan home screen's views to fields on a CashLoanHomeActivity and routes three
 * clickable views to its onClick. The constructor looks up each id in the source view and throws
 * if one is missing, and it keeps each click target so unbind can detach it. unbind may run once:
 * it nulls the bound fields and clears every listener it attached.
 */
package com.minofen.finance.msj.ui.borrow;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;

public class CashLoanHomeActivity_ViewBinding implements Unbinder {
    private CashLoanHomeActivity target;

    private View viewGotoKefu;
    private View viewGotoQuestion;
    private View viewMyCoupon;

    public CashLoanHomeActivity_ViewBinding(final com.minofen.finance.msj.ui.borrow.CashLoanHomeActivity target, View source) {
        this.target = target;

        View view;
        // These are field-only bindings. The loan_cash_next button is not a click target here
        // because CashLoanHomeActivity sets its listener itself in initView.
        target.mInfiniteView = Utils.findRequiredViewAsType(source, R.id.cash_loan_top_image, "field 'mInfiniteView'", InfiniteViewPager.class);
        target.mCashHomeLayout = Utils.findRequiredView(source, R.id.cash_home, "field 'mCashHomeLayout'");
        target.mRefreshLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayoutWrapper'", MyPullDownRefreshLayout.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.loan_cash_next, "field 'next'", Button.class);
        target.rlGotoKefu = Utils.findRequiredViewAsType(source, R.id.rl_goto_kefu, "field 'rlGotoKefu'", LinearLayout.class);
        // gotoKefu is both a field and a debounced click target, so the view is looked up once and
        // also kept for unbinding.
        view = Utils.findRequiredView(source, R.id.goto_kefu, "field 'gotoKefu' and method 'onClick'");
        target.gotoKefu = Utils.castView(view, R.id.goto_kefu, "field 'gotoKefu'", BaseDraweeView.class);
        viewGotoKefu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The question and coupon views are click targets only, with no field on the activity;
        // onClick tells them apart by id.
        view = Utils.findRequiredView(source, R.id.cash_loan_gotoquesion, "method 'onClick'");
        viewGotoQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cash_my_coupon, "method 'onClick'");
        viewMyCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        com.minofen.finance.msj.ui.borrow.CashLoanHomeActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInfiniteView = null;
        target.mCashHomeLayout = null;
        target.mRefreshLayoutWrapper = null;
        target.next = null;
        target.rlGotoKefu = null;
        target.gotoKefu = null;

        // Detaching listeners drops the references the anonymous listeners hold to the activity.
        viewGotoKefu.setOnClickListener(null);
        viewGotoKefu = null;
        viewGotoQuestion.setOnClickListener(null);
        viewGotoQuestion = null;
        viewMyCoupon.setOnClickListener(null);
        viewMyCoupon = null;
    }
}
