/*
 * Binds every view of the loan detail screen, from the bill list to the repay button, onto the
 * activity's fields in one constructor call. Each lookup uses findRequiredViewAsType, so a missing
 * id or a view of the wrong type fails at bind time with the field named in the message. No
 * listeners are attached here; the activity sets the repay button's listener itself, and unbinding
 * only drops the activity reference.
 */
package com.minofen.finance.msj.ui.borrow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;
import com.minofen.finance.msj.component.BillListView;

public class RepayDetailActivity_ViewBinding implements Unbinder {
  private RepayDetailActivity target;

  public RepayDetailActivity_ViewBinding(RepayDetailActivity target, View source) {
    this.target = target;

    // BillListView is a custom view, so the layout must declare that exact class for this id.
    target.billListView = Utils.findRequiredViewAsType(source, R.id.billListView, "field 'billListView'", BillListView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_status_desc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tv_status_desc'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_borrow_amount = Utils.findRequiredViewAsType(source, R.id.tv_borrow_amount, "field 'tv_borrow_amount'", TextView.class);
    target.tv_insert = Utils.findRequiredViewAsType(source, R.id.tv_insert, "field 'tv_insert'", TextView.class);
    target.tv_stage_num = Utils.findRequiredViewAsType(source, R.id.tv_stage_num, "field 'tv_stage_num'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.ll_loan = Utils.findRequiredViewAsType(source, R.id.ll_loan, "field 'll_loan'", LinearLayout.class);
    target.ll_bill_list = Utils.findRequiredViewAsType(source, R.id.ll_bill_list, "field 'll_bill_list'", LinearLayout.class);
    // Only the field is bound; its click behaviour comes from initView, so unbind has no listener
    // to remove.
    target.btn_goto_repay = Utils.findRequiredViewAsType(source, R.id.btn_goto_repay, "field 'btn_goto_repay'", Button.class);
  }

  @Override
  public void unbind() {
    // Clearing the reference lets the activity be collected; the views stay assigned on the
    // activity.
    target = null;
  }
}
