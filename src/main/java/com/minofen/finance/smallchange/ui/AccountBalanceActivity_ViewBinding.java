/*
 * Connects AccountBalanceActivity's annotated fields to views in the inflated layout and routes
 * its four clickable views to onViewClicked. The constructor looks up every view by id. The
 * lookups are required, so a layout missing any of these ids fails at bind time rather than later.
 * unbind reverses the work: it clears the activity's fields and detaches the click listeners. It
 * may be called only once per binding.
 */
package com.minofen.finance.smallchange.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.finance.R;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
    private AccountBalanceActivity target;

    /**
     * The clickable views are kept here as well as on the activity, because unbind must still
     * reach them to remove listeners after it has nulled the activity's fields.
     */
    private View viewWithdrawDealwith;

    private View viewBtnWidthdrawBalance;

    private View viewIncomePayoutDetail;

    private View viewCall;

    public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target, View source) {
        this.target = target;

        View view;
        target.balanceImg = Utils.findRequiredViewAsType(source, R.id.balance_img, "field 'balanceImg'", BaseDraweeView.class);
        target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
        // The same view is both bound to a field and given a click listener, so it is found once
        // and then cast. The description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.withdraw_dealwith, "field 'withdrawDealwith' and method 'onViewClicked'");
        target.withdrawDealwith = Utils.castView(view, R.id.withdraw_dealwith, "field 'withdrawDealwith'", TextView.class);
        viewWithdrawDealwith = view;
        // A debouncing listener lets a rapid double tap run onViewClicked only once. For example,
        // it stops the withdraw checks from opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWithdrawBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'tvWithdrawBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_widthdraw_balance, "field 'btnWidthdrawBalance' and method 'onViewClicked'");
        target.btnWidthdrawBalance = Utils.castView(view, R.id.btn_widthdraw_balance, "field 'btnWidthdrawBalance'", Button.class);
        viewBtnWidthdrawBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.income_payout_detail, "field 'incomePayoutDetail' and method 'onViewClicked'");
        target.incomePayoutDetail = Utils.castView(view, R.id.income_payout_detail, "field 'incomePayoutDetail'", TextView.class);
        viewIncomePayoutDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
        target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared first, so a second unbind call
        // hits the null check and throws instead of running twice.
        AccountBalanceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.balanceImg = null;
        target.myBalance = null;
        target.tvBalance = null;
        target.tvAvailableBalance = null;
        target.withdrawDealwith = null;
        target.tvWithdrawBalance = null;
        target.btnWidthdrawBalance = null;
        target.incomePayoutDetail = null;
        target.call = null;

        // Listeners are detached so the views no longer call back into the released activity.
        viewWithdrawDealwith.setOnClickListener(null);
        viewWithdrawDealwith = null;
        viewBtnWidthdrawBalance.setOnClickListener(null);
        viewBtnWidthdrawBalance = null;
        viewIncomePayoutDetail.setOnClickListener(null);
        viewIncomePayoutDetail = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
    }
}
