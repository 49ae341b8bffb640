/*
 * ButterKnife binding for RepayCenterActivity. The constructor looks up the amount text, the bank
 * text and the pay button by id in the inflated view, and unbind releases them along with the
 * target.
 */
package com.minofen.finance.msj.ui.repay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class RepayCenterActivity_ViewBinding implements Unbinder {
    private RepayCenterActivity target;

    public RepayCenterActivity_ViewBinding(RepayCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if an id is missing or has the wrong view
        // type, not later on first use.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.repayBtn = Utils.findRequiredViewAsType(source, R.id.btn_repay_text, "field 'repayBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // The null check makes a second unbind call do nothing.
        if (target != null) {
            target.tvAmount = null;
            target.tvBank = null;
            target.repayBtn = null;
            target = null;
        }
    }
}
