/*
 * Connects SaveMoneyDetailActivity's annotated fields to views under the ButterKnife ViewBinder
 * contract. bind finds each of the seven TextViews by id, casts it and stores it in the matching
 * field of the target. It then gives the close view a debouncing click listener that calls
 * target.onViewClicked. unbind sets those seven fields back to null so the activity stops holding
 * its views.
 */
package com.minofen.insurance.module.mashanghuan.credit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class SaveMoneyDetailActivity$$ViewBinder<T extends SaveMoneyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs findRequiredView, which fails with the quoted description when the id is
    // absent, with castView to the field's type.
    view = finder.findRequiredView(source, R.id.credit_repay_month, "field 'creditRepayMonth'");
    target.creditRepayMonth = finder.castView(view, R.id.credit_repay_month, "field 'creditRepayMonth'");
    view = finder.findRequiredView(source, R.id.msh_repay_month, "field 'mshRepayMonth'");
    target.mshRepayMonth = finder.castView(view, R.id.msh_repay_month, "field 'mshRepayMonth'");
    view = finder.findRequiredView(source, R.id.credit_repay_amount, "field 'creditRepayAmount'");
    target.creditRepayAmount = finder.castView(view, R.id.credit_repay_amount, "field 'creditRepayAmount'");
    view = finder.findRequiredView(source, R.id.msh_repay_amount, "field 'mshRepayAmount'");
    target.mshRepayAmount = finder.castView(view, R.id.msh_repay_amount, "field 'mshRepayAmount'");
    view = finder.findRequiredView(source, R.id.credit_interest_amount, "field 'creditInterestAmount'");
    target.creditInterestAmount = finder.castView(view, R.id.credit_interest_amount, "field 'creditInterestAmount'");
    view = finder.findRequiredView(source, R.id.msh_interest_amount, "field 'mshInterestAmount'");
    target.mshInterestAmount = finder.castView(view, R.id.msh_interest_amount, "field 'mshInterestAmount'");
    view = finder.findRequiredView(source, R.id.msh_save_amount, "field 'mshSaveAmount'");
    target.mshSaveAmount = finder.castView(view, R.id.msh_save_amount, "field 'mshSaveAmount'");
    // This view is only given a listener and is stored in no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls finish once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.creditRepayMonth = null;
    target.mshRepayMonth = null;
    target.creditRepayAmount = null;
    target.mshRepayAmount = null;
    target.creditInterestAmount = null;
    target.mshInterestAmount = null;
    target.mshSaveAmount = null;
  }
}
