/*
 * Connects the calculator fragment's fields to the views in its inflated layout. bind looks up
 * each view by id, casts it to the field's type and stores it in the fragment. It also gives the
 * start button a click listener that forwards to the fragment's onViewClicked. unbind sets the
 * same ten fields back to null. bind must run before any of these fields are read; the fragment
 * triggers it through ButterKnife.bind in onCreateView and undoes it with ButterKnife.unbind in
 * onDestroyView.
 */
package com.minofen.insurance.module.lending.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.view.MySeekBar;

public class BorrowMoneyCalculatorFragment$$ViewBinder<T extends BorrowMoneyCalculatorFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is absent from the layout, so
        // dropping any of these ids from the layout breaks binding instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.money_mark, "field \'moneyMark\'");
        target.moneyMark = finder.castView(view, R.id.money_mark, "field \'moneyMark\'");
        view = finder.findRequiredView(source, R.id.principal_and_interest, "field \'principalAndInterest\'");
        target.principalAndInterest = finder.castView(view, R.id.principal_and_interest, "field \'principalAndInterest\'");
        view = finder.findRequiredView(source, R.id.principal, "field \'principal\'");
        target.principal = finder.castView(view, R.id.principal, "field \'principal\'");
        view = finder.findRequiredView(source, R.id.repay_monthly, "field \'repayMonthly\'");
        target.repayMonthly = finder.castView(view, R.id.repay_monthly, "field \'repayMonthly\'");
        view = finder.findRequiredView(source, R.id.interest, "field \'interest\'");
        target.interest = finder.castView(view, R.id.interest, "field \'interest\'");
        // One looked-up view serves both the btnStart field and the click handler, which is why
        // the description names both.
        view = finder.findRequiredView(source, R.id.btn_start, "field \'btnStart\' and method \'onViewClicked\'");
        target.btnStart = finder.castView(view, R.id.btn_start, "field \'btnStart\'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.money_mark_2, "field \'moneyMark2\'");
        target.moneyMark2 = finder.castView(view, R.id.money_mark_2, "field \'moneyMark2\'");
        view = finder.findRequiredView(source, R.id.loan_amount, "field \'loanAmount\'");
        target.loanAmount = finder.castView(view, R.id.loan_amount, "field \'loanAmount\'");
        view = finder.findRequiredView(source, R.id.borrow_seek_bar, "field \'borrowSeekBar\'");
        target.borrowSeekBar = finder.castView(view, R.id.borrow_seek_bar, "field \'borrowSeekBar\'");
        view = finder.findRequiredView(source, R.id.rg_times, "field \'rgTimes\'");
        target.rgTimes = finder.castView(view, R.id.rg_times, "field \'rgTimes\'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind stays on the button
        // view.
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
    }
}
