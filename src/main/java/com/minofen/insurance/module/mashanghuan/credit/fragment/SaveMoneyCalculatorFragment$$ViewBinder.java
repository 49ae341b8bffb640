/*
 * Copies the views of the calculator fragment's layout into its fields and later releases them.
 * bind looks up each of twelve views by id as required, casts it to the type of the field it fills
 * and assigns it on the target. It then wires the check_detail view to the target's onViewClicked.
 * unbind sets the same twelve fields back to null. bind must run after the layout is inflated, and
 * the target should not read these fields after unbind.
 */
package com.minofen.insurance.module.mashanghuan.credit.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class SaveMoneyCalculatorFragment$$ViewBinder<T extends SaveMoneyCalculatorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from source, so
    // a layout without any one of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.save_amount, "field 'mSaveAmount'");
    target.mSaveAmount = finder.castView(view, R.id.save_amount, "field 'mSaveAmount'");
    view = finder.findRequiredView(source, R.id.principal, "field 'mPrincipal'");
    target.mPrincipal = finder.castView(view, R.id.principal, "field 'mPrincipal'");
    view = finder.findRequiredView(source, R.id.repay_monthly, "field 'mRepayMonthly'");
    target.mRepayMonthly = finder.castView(view, R.id.repay_monthly, "field 'mRepayMonthly'");
    view = finder.findRequiredView(source, R.id.loan_amount, "field 'mLoanAmount'");
    target.mLoanAmount = finder.castView(view, R.id.loan_amount, "field 'mLoanAmount'");
    view = finder.findRequiredView(source, R.id.borrow_seek_bar, "field 'borrowSeekBar'");
    target.borrowSeekBar = finder.castView(view, R.id.borrow_seek_bar, "field 'borrowSeekBar'");
    view = finder.findRequiredView(source, R.id.rg_times, "field 'rgTimes'");
    target.rgTimes = finder.castView(view, R.id.rg_times, "field 'rgTimes'");
    view = finder.findRequiredView(source, R.id.money_mark_2, "field 'moneyMark2'");
    target.moneyMark2 = finder.castView(view, R.id.money_mark_2, "field 'moneyMark2'");
    view = finder.findRequiredView(source, R.id.limit_min, "field 'limitMin'");
    target.limitMin = finder.castView(view, R.id.limit_min, "field 'limitMin'");
    view = finder.findRequiredView(source, R.id.limit_max, "field 'limitMax'");
    target.limitMax = finder.castView(view, R.id.limit_max, "field 'limitMax'");
    view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
    target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
    view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
    target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
    view = finder.findRequiredView(source, R.id.time3, "field 'time3'");
    target.time3 = finder.castView(view, R.id.time3, "field 'time3'");
    // check_detail is not kept in a field; only its click listener is set, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.check_detail, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step it posts after each click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSaveAmount = null;
    target.mPrincipal = null;
    target.mRepayMonthly = null;
    target.mLoanAmount = null;
    target.borrowSeekBar = null;
    target.rgTimes = null;
    target.moneyMark2 = null;
    target.limitMin = null;
    target.limitMax = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
  }
}
