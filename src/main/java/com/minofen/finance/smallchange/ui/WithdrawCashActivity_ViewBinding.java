/*
 * Connects the activity's @BindView fields to views in a layout and later releases them. The
 * constructor uses Butter Knife's findRequiredViewAsType for each id, which fails when a view is
 * missing or has the wrong type. unbind sets every field back to null and can be called only once
 * per binding.
 */
package com.minofen.finance.smallchange.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.finance.R;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
    private WithdrawCashActivity target;

    /**
     * Views are looked up in source and written straight into the activity's package-visible
     * fields, so those fields cannot be private.
     */
    public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target, View source) {
        this.target = target;

        target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'bankIcon'", BaseDraweeView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tvBankCode'", TextView.class);
        target.rlBankCardLayout = Utils.findRequiredViewAsType(source, R.id.rl_bank_card_layout, "field 'rlBankCardLayout'", RelativeLayout.class);
        target.renminbi = Utils.findRequiredViewAsType(source, R.id.renminbi, "field 'renminbi'", TextView.class);
        target.etWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_amount, "field 'etWithdrawAmount'", EditText.class);
        target.tvWithdrawAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
        target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
        target.tvAmountDesc = Utils.findRequiredViewAsType(source, R.id.tv_amount_desc, "field 'tvAmountDesc'", TextView.class);
        target.btnWidthdraw = Utils.findRequiredViewAsType(source, R.id.btn_widthdraw, "field 'btnWidthdraw'", Button.class);
    }

    @Override
    public void unbind() {
        WithdrawCashActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views after unbinding.
        target.bankIcon = null;
        target.tvBankName = null;
        target.tvBankCode = null;
        target.rlBankCardLayout = null;
        target.renminbi = null;
        target.etWithdrawAmount = null;
        target.tvWithdrawAll = null;
        target.tvAvailableBalance = null;
        target.tvAmountDesc = null;
        target.btnWidthdraw = null;
    }
}
