/*
 * Connects the annotated fields of MsHuanTransactionDetailFragment to views in its layout and
 * wires up its click handler. bind looks up each view by id, casts it to the field's type and
 * stores it on the target. For the agreement text, the arrow and the repay button, it also
 * installs a listener that forwards clicks to onViewClicked. unbind sets every field back to null
 * so the fragment keeps no views after its view is destroyed.
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;
import com.minofen.policy.list.ui.detail.ZAListView;

/**
 * T is bounded by the fragment type, so bind can write its package-private fields directly.
 */
public class MsHuanTransactionDetailFragment$$ViewBinder<T extends MsHuanTransactionDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view given to ButterKnife.bind; finder decides how ids are looked
   * up in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each pair of lines must finish with it before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is missing
    // from the layout, so each id bound here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.lending_img, "field 'lendingImg'");
    // castView checks the view against the field's declared type, here ImageView, and reports the
    // same description if it does not match.
    target.lendingImg = finder.castView(view, R.id.lending_img, "field 'lendingImg'");
    view = finder.findRequiredView(source, R.id.tv_status_name, "field 'tvStatusName'");
    target.tvStatusName = finder.castView(view, R.id.tv_status_name, "field 'tvStatusName'");
    view = finder.findRequiredView(source, R.id.tv_status_desc, "field 'tvStatusDesc'");
    target.tvStatusDesc = finder.castView(view, R.id.tv_status_desc, "field 'tvStatusDesc'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_orderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_orderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.ll_order_no, "field 'llOrderNo'");
    target.llOrderNo = finder.castView(view, R.id.ll_order_no, "field 'llOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_amount_repay, "field 'tvAmountRepay'");
    target.tvAmountRepay = finder.castView(view, R.id.tv_amount_repay, "field 'tvAmountRepay'");
    view = finder.findRequiredView(source, R.id.tv_repay_bank, "field 'tvRepayBank'");
    target.tvRepayBank = finder.castView(view, R.id.tv_repay_bank, "field 'tvRepayBank'");
    view = finder.findRequiredView(source, R.id.rl_repay_bank, "field 'rlRepayBank'");
    target.rlRepayBank = finder.castView(view, R.id.rl_repay_bank, "field 'rlRepayBank'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.rl_shoukuan_account, "field 'rlShoukuanAccount'");
    target.rlShoukuanAccount = finder.castView(view, R.id.rl_shoukuan_account, "field 'rlShoukuanAccount'");
    view = finder.findRequiredView(source, R.id.tv_lending_amount, "field 'tvLendingAmount'");
    target.tvLendingAmount = finder.castView(view, R.id.tv_lending_amount, "field 'tvLendingAmount'");
    view = finder.findRequiredView(source, R.id.rl_borrow_amount, "field 'rlBorrowAmount'");
    target.rlBorrowAmount = finder.castView(view, R.id.rl_borrow_amount, "field 'rlBorrowAmount'");
    view = finder.findRequiredView(source, R.id.total_cost_txt, "field 'totalCostTxt'");
    target.totalCostTxt = finder.castView(view, R.id.total_cost_txt, "field 'totalCostTxt'");
    view = finder.findRequiredView(source, R.id.tv_total_interest, "field 'tvTotalInterest'");
    target.tvTotalInterest = finder.castView(view, R.id.tv_total_interest, "field 'tvTotalInterest'");
    view = finder.findRequiredView(source, R.id.rl_interset_layout, "field 'rlIntersetLayout'");
    target.rlIntersetLayout = finder.castView(view, R.id.rl_interset_layout, "field 'rlIntersetLayout'");
    view = finder.findRequiredView(source, R.id.tv_repay_period, "field 'tvRepayPeriod'");
    target.tvRepayPeriod = finder.castView(view, R.id.tv_repay_period, "field 'tvRepayPeriod'");
    view = finder.findRequiredView(source, R.id.rl_repay_period, "field 'rlRepayPeriod'");
    target.rlRepayPeriod = finder.castView(view, R.id.rl_repay_period, "field 'rlRepayPeriod'");
    // The description names both the field and onViewClicked because this one view feeds the field
    // and the click handler.
    view = finder.findRequiredView(source, R.id.agreement_tx, "field 'agreementTx' and method 'onViewClicked'");
    target.agreementTx = finder.castView(view, R.id.agreement_tx, "field 'agreementTx'");
    // The debouncing listener drops a click that comes before the previous one's re-enable has run
    // on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The handler receives the clicked view and tells the three sources apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_contract_layout, "field 'viewContractLayout'");
    target.viewContractLayout = finder.castView(view, R.id.view_contract_layout, "field 'viewContractLayout'");
    // Same pattern as agreementTx: the field plus click forwarding for the expand arrow.
    view = finder.findRequiredView(source, R.id.rotate_arrow, "field 'rotateArrow' and method 'onViewClicked'");
    target.rotateArrow = finder.castView(view, R.id.rotate_arrow, "field 'rotateArrow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    // dividerLine is declared as a plain View, so the found view is stored without castView.
    target.dividerLine = view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_money_amount, "field 'tvMoneyAmount'");
    target.tvMoneyAmount = finder.castView(view, R.id.tv_money_amount, "field 'tvMoneyAmount'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'lvDetail'");
    // ZAListView comes from the policy list package and is checked by castView like the Android
    // widgets.
    target.lvDetail = finder.castView(view, R.id.lv_detail, "field 'lvDetail'");
    view = finder.findRequiredView(source, R.id.ll_bill_list_layout, "field 'llBillListLayout'");
    target.llBillListLayout = finder.castView(view, R.id.ll_bill_list_layout, "field 'llBillListLayout'");
    // The repay button is the third and last view here that gets a click listener.
    view = finder.findRequiredView(source, R.id.btn_repay, "field 'btnRepay' and method 'onViewClicked'");
    target.btnRepay = finder.castView(view, R.id.btn_repay, "field 'btnRepay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_repay, "field 'rlRepay'");
    target.rlRepay = finder.castView(view, R.id.rl_repay, "field 'rlRepay'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
  }

  /**
   * Clears the same fields bind set; the click listeners installed in bind stay on the views,
   * which the fragment no longer references.
   */
  @Override public void unbind(T target) {
    target.lendingImg = null;
    target.tvStatusName = null;
    target.tvStatusDesc = null;
    target.ivImg = null;
    target.tvOrderNo = null;
    target.llOrderNo = null;
    target.tvAmountRepay = null;
    target.tvRepayBank = null;
    target.rlRepayBank = null;
    target.tvBank = null;
    target.rlShoukuanAccount = null;
    target.tvLendingAmount = null;
    target.rlBorrowAmount = null;
    target.totalCostTxt = null;
    target.tvTotalInterest = null;
    target.rlIntersetLayout = null;
    target.tvRepayPeriod = null;
    target.rlRepayPeriod = null;
    target.agreementTx = null;
    target.viewContractLayout = null;
    target.rotateArrow = null;
    target.llTop = null;
    target.dividerLine = null;
    target.tvTime = null;
    target.tvMoneyAmount = null;
    target.tvState = null;
    target.rlTitle = null;
    target.lvDetail = null;
    target.llBillListLayout = null;
    target.btnRepay = null;
    target.rlRepay = null;
    target.mainLayout = null;
  }
}
