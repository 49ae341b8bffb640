/*
 * Fills the borrow button and center container fields of a CashLoanHomeDelegate from a source view
 * by id, and clears them on unbind. A second unbind throws.
 */
package com.minofen.finance.msj.component;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class CashLoanHomeDelegate_ViewBinding implements Unbinder {
  private CashLoanHomeDelegate target;

  public CashLoanHomeDelegate_ViewBinding(CashLoanHomeDelegate target, View source) {
    this.target = target;

    target.gotoBorrow = Utils.findRequiredViewAsType(source, R.id.loan_cash_next, "field 'gotoBorrow'", Button.class);
    // Bound as a plain View because it only serves as the root for the center delegate's own
    // bindings.
    target.center_layout = Utils.findRequiredView(source, R.id.center_layout, "field 'center_layout'");
  }

  @Override
  public void unbind() {
    CashLoanHomeDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gotoBorrow = null;
    target.center_layout = null;
  }
}
