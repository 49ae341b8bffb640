/*
 * Fills the view fields of a CashLoanHomeCenterDelegate by looking each one up by id in a source
 * view, and sets them all back to null on unbind. The delegates in this package then read and
 * change these fields directly, so a missing id fails at bind time rather than later.
 */
package com.minofen.finance.msj.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class CashLoanHomeCenterDelegate_ViewBinding implements Unbinder {
  private CashLoanHomeCenterDelegate target;

  public CashLoanHomeCenterDelegate_ViewBinding(CashLoanHomeCenterDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field text goes into that error message.
    target.borrowLimitTxt = Utils.findRequiredViewAsType(source, R.id.borrow_money_count, "field 'borrowLimitTxt'", TextView.class);
    target.sumLimitTxt = Utils.findRequiredViewAsType(source, R.id.can_loan_cash_sum_count, "field 'sumLimitTxt'", TextView.class);
    target.rateTxt = Utils.findRequiredViewAsType(source, R.id.loan_cash_daily_rate, "field 'rateTxt'", TextView.class);
    target.rateStubTxt = Utils.findRequiredViewAsType(source, R.id.loan_cash_rate_sub_title, "field 'rateStubTxt'", TextView.class);
    target.rateTitle = Utils.findRequiredViewAsType(source, R.id.loan_cash_daily_rate_title, "field 'rateTitle'", TextView.class);
    target.shoudleRepay = Utils.findRequiredViewAsType(source, R.id.current_shoudle_repay, "field 'shoudleRepay'", TextView.class);
    // These three are kept as plain View because the delegates only change their visibility or
    // attach click listeners to them.
    target.cash_loan_repay_layout = Utils.findRequiredView(source, R.id.cash_loan_repay_layout, "field 'cash_loan_repay_layout'");
    target.line_view_can_gone = Utils.findRequiredView(source, R.id.line_view_can_gone, "field 'line_view_can_gone'");
    target.goto_repay_layout = Utils.findRequiredView(source, R.id.goto_repay_layout, "field 'goto_repay_layout'");
    target.repay_money_info = Utils.findRequiredViewAsType(source, R.id.repay_money_info, "field 'repay_money_info'", TextView.class);
    target.tvValidAmount = Utils.findRequiredViewAsType(source, R.id.tv_valid_amount, "field 'tvValidAmount'", TextView.class);
  }

  /**
   * The target is released before its fields are cleared, so only the first call succeeds.
   */
  @Override
  public void unbind() {
    CashLoanHomeCenterDelegate target = this.target;
    // A second unbind finds the target already null and throws, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.borrowLimitTxt = null;
    target.sumLimitTxt = null;
    target.rateTxt = null;
    target.rateStubTxt = null;
    target.rateTitle = null;
    target.shoudleRepay = null;
    target.cash_loan_repay_layout = null;
    target.line_view_can_gone = null;
    target.goto_repay_layout = null;
    target.repay_money_info = null;
    target.tvValidAmount = null;
  }
}
