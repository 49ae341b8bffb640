/*
 * Binds BorrowMoneyCalculatorActivity's annotated fields to the views of a layout and releases
 * them again. The constructor looks up each view by ID in source and assigns it to the matching
 * field of target. It also gives the apply button a debounced click listener that calls
 * onViewClicked inside NBS click tracing. unbind reverses this by nulling each field and detaching
 * that listener.
 */
package com.minofen.insurance.ui.activity.finance;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.MySeekBar;
import com.minofen.insurance.R;

public class BorrowMoneyCalculatorActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Set by the constructor and cleared at the start of unbind, so a second unbind call returns at
   * once.
   */
  private BorrowMoneyCalculatorActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was attached to.
   */
  private View btnStartView;

  @UiThread
  public BorrowMoneyCalculatorActivity_ViewBinding(BorrowMoneyCalculatorActivity target, View source) {
    this.target = target;
    // If the ID is absent or the view has another type, the lookup fails with the quoted field
    // description.
    target.moneyMark = Utils.findRequiredViewAsType(source, R.id.money_mark, "field 'moneyMark'", TextView.class);
    target.principalAndInterest = Utils.findRequiredViewAsType(source, R.id.principal_and_interest, "field 'principalAndInterest'", TextView.class);
    target.principal = Utils.findRequiredViewAsType(source, R.id.principal, "field 'principal'", TextView.class);
    target.repayMonthly = Utils.findRequiredViewAsType(source, R.id.repay_monthly, "field 'repayMonthly'", TextView.class);
    target.interest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'interest'", TextView.class);
    View view;
    // Fetched as a plain View first because the same reference serves both the btnStart field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    this.btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // A patch may take over the click, and then neither the tracing nor onViewClicked runs.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 7993,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // The click reaches the activity between the NBS enter and exit calls, so the handler's
        // run is what gets traced.
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.moneyMark2 = Utils.findRequiredViewAsType(source, R.id.money_mark_2, "field 'moneyMark2'", TextView.class);
    target.loanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'loanAmount'", TextView.class);
    target.borrowSeekBar = Utils.findRequiredViewAsType(source, R.id.borrow_seek_bar, "field 'borrowSeekBar'", MySeekBar.class);
    target.rgTimes = Utils.findRequiredViewAsType(source, R.id.rg_times, "field 'rgTimes'", RadioGroup.class);
  }

  // Clears the bound views and the click listener
  @Override
  public void unbind() {
    BorrowMoneyCalculatorActivity target = this.target;
    if (target == null) {
      return;
    }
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

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
