/*
 * Assigns each of AccountBalanceDetailActivity's thirteen bound fields from the inflated layout,
 * failing at bind time if any id is missing. No click listeners are attached, so unbind only
 * clears the fields. A second unbind call throws.
 */
package com.minofen.finance.smallchange.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class AccountBalanceDetailActivity_ViewBinding implements Unbinder {
    private AccountBalanceDetailActivity target;

    public AccountBalanceDetailActivity_ViewBinding(AccountBalanceDetailActivity target, View source) {
        this.target = target;

        target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tvAmountTitle'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
        target.tvTradeOrder = Utils.findRequiredViewAsType(source, R.id.tv_trade_order, "field 'tvTradeOrder'", TextView.class);
        target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
        // The divider is looked up as a plain View with no cast, matching its View field type.
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.tvActualAccount = Utils.findRequiredViewAsType(source, R.id.tv_actual_account, "field 'tvActualAccount'", TextView.class);
        target.actualToAccountTime = Utils.findRequiredViewAsType(source, R.id.actual_to_account_time, "field 'actualToAccountTime'", TextView.class);
        target.tvToAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_to_account_time, "field 'tvToAccountTime'", TextView.class);
        target.tvWithdrawBank = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_bank, "field 'tvWithdrawBank'", TextView.class);
        target.llWithdrawCashLayout = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_cash_layout, "field 'llWithdrawCashLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before nulling the fields makes any later unbind call fail the null
        // check.
        AccountBalanceDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAmountTitle = null;
        target.tvAmount = null;
        target.tvStatus = null;
        target.tvBusinessType = null;
        target.tvTradeOrder = null;
        target.tvTradeTime = null;
        target.dividerLine = null;
        target.tvFee = null;
        target.tvActualAccount = null;
        target.actualToAccountTime = null;
        target.tvToAccountTime = null;
        target.tvWithdrawBank = null;
        target.llWithdrawCashLayout = null;
    }
}
