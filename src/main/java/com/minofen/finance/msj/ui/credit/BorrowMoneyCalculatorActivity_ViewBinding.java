/*
 * Wires the calculator activity's view fields and its start-button click from a root view, and
 * undoes that in unbind. Each lookup uses findRequiredView or findRequiredViewAsType, which fail
 * when the id is absent or the view has another type. The button's view is kept in clickView so
 * unbind can detach the listener. unbind nulls target first, so a second call throws instead of
 * clearing twice.
 */
package com.minofen.finance.msj.ui.credit;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.finance.R;
import com.minofen.base.views.MySeekBar;

/**
 * 功能概述: 借钱计算器展示页View绑定类
 */

public class BorrowMoneyCalculatorActivity_ViewBinding implements Unbinder {

    private BorrowMoneyCalculatorActivity target;
    /**
     * Held only so unbind can remove the click listener.
     */
    private View clickView;


    /**
     * target is final because the anonymous click listener calls back into it.
     */
    public BorrowMoneyCalculatorActivity_ViewBinding(final BorrowMoneyCalculatorActivity target, View source) {
        this.target = target;
        target.moneyMark = Utils.findRequiredViewAsType(source, R.id.money_mark, "field 'moneyMark'", TextView.class);

        target.principalAndInterest = Utils.findRequiredViewAsType(source, R.id.principal_and_interest, "field 'principalAndInterest'", TextView.class);

        target.principal = Utils.findRequiredViewAsType(source, R.id.principal, "field 'principal'", TextView.class);

        target.repayMonthly = Utils.findRequiredViewAsType(source, R.id.repay_monthly, "field 'repayMonthly'", TextView.class);

        target.interest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'interest'", TextView.class);

        // The description names both the field and the click method, so the error message covers
        // both if the button is missing.
        View btnStartView = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
        target.btnStart = Utils.castView(btnStartView, R.id.btn_start, "field 'btnStart'", Button.class);
        clickView = btnStartView;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a double tap runs onViewClicked only once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked();

            }

        });

        target.moneyMark2 = Utils.findRequiredViewAsType(source, R.id.money_mark_2, "field 'moneyMark2'", TextView.class);

        target.loanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'loanAmount'", TextView.class);

        target.borrowSeekBar = Utils.findRequiredViewAsType(source, R.id.borrow_seek_bar, "field 'borrowSeekBar'", MySeekBar.class);

        target.rgTimes = Utils.findRequiredViewAsType(source, R.id.rg_times, "field 'rgTimes'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        BorrowMoneyCalculatorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moneyMark = null;
        target.principalAndInterest = null;
        target.principal = null;
        target.repayMonthly = null;
        target.interest = null;
        target.btnStart = null;
        target.moneyMark2 = null;
        target.loanAmount = null;
        target.borrowSeekBar = null;
        target.rgTimes = null;

        // Detaching the listener drops the last reference it holds to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
