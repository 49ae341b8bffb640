/*
 * Assigns the fragment's two bound view fields from views looked up by id in the source view;
 * findRequiredView fails at once if either view is missing. unbind clears both fields and the
 * target reference, and a second unbind throws IllegalStateException.
 */
package com.minofen.finance.smallchange.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;

public class AccountIncomeAndPayoutListFragment_ViewBinding implements Unbinder {
  private AccountIncomeAndPayoutListFragment target;

  public AccountIncomeAndPayoutListFragment_ViewBinding(AccountIncomeAndPayoutListFragment target,
      View source) {
    this.target = target;

    target.accountList = Utils.findRequiredViewAsType(source, R.id.account_list, "field 'accountList'", ComplexListView.class);
    target.mNoDataView = Utils.findRequiredView(source, R.id.no_data, "field 'mNoDataView'");
  }

  @Override
  public void unbind() {
    AccountIncomeAndPayoutListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountList = null;
    target.mNoDataView = null;
  }
}
