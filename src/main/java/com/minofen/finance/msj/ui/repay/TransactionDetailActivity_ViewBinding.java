/*
 * Wires every view field and the three click handlers of TransactionDetailActivity to views found
 * by id inside the source view, and undoes that wiring in unbind. The constructor looks each id up
 * once and assigns the result straight into the activity's fields, so the activity can use them
 * only after this constructor returns and must not use them after unbind. Clicks on the repay
 * button, the agreement text and the rotate container all pass through debouncing listeners into
 * the activity's single onClick(View), which must tell them apart by the view it receives. unbind
 * may run only once, because a second call throws.
 */
package com.minofen.finance.msj.ui.repay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. unbind sets it to null, and that null is also how a
   * repeated unbind is detected.
   */
  private TransactionDetailActivity target;

  /**
   * Views that carry click listeners are also kept here, beside the typed fields, so unbind can
   * still remove their listeners after it has cleared the activity's fields.
   */
  private View btnRepayView;

  private View agreementTxView;

  private View rlRotateView;

  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the field description, if the id is absent from source, so
    // a layout missing any of these ids fails here instead of leaving a null field to fail later.
    target.mMainLayout = Utils.findRequiredView(source, R.id.main_layout, "field 'mMainLayout'");
    // The AsType variant also casts the found view, so a view of a different class under this id
    // fails with the description in the message.
    target.mPayOffSuccess = Utils.findRequiredViewAsType(source, R.id.payoff_success, "field 'mPayOffSuccess'", LinearLayout.class);
    target.mLending_img = Utils.findRequiredViewAsType(source, R.id.lending_img, "field 'mLending_img'", ImageView.class);
    target.mStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'mStatusName'", TextView.class);
    target.mStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'mStatusDesc'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mOrderNo'", TextView.class);
    target.mRl_interset_layout = Utils.findRequiredViewAsType(source, R.id.rl_interset_layout, "field 'mRl_interset_layout'", RelativeLayout.class);
    target.mRl_repay_period = Utils.findRequiredViewAsType(source, R.id.rl_repay_period, "field 'mRl_repay_period'", RelativeLayout.class);
    target.mRl_borrow_amount = Utils.findRequiredViewAsType(source, R.id.rl_borrow_amount, "field 'mRl_borrow_amount'", RelativeLayout.class);
    target.mRl_shoukuan_account = Utils.findRequiredViewAsType(source, R.id.rl_shoukuan_account, "field 'mRl_shoukuan_account'", RelativeLayout.class);
    target.mLl_order_no = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'mLl_order_no'", LinearLayout.class);
    target.mLendingAmount = Utils.findRequiredViewAsType(source, R.id.tv_lending_amount, "field 'mLendingAmount'", TextView.class);
    target.mTotalInterest = Utils.findRequiredViewAsType(source, R.id.tv_total_interest, "field 'mTotalInterest'", TextView.class);
    target.mRepayPeriod = Utils.findRequiredViewAsType(source, R.id.tv_repay_period, "field 'mRepayPeriod'", TextView.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mBank'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount_get, "field 'mTvAmount'", TextView.class);
    target.mRepayBank = Utils.findRequiredViewAsType(source, R.id.tv_repay_bank, "field 'mRepayBank'", TextView.class);
    target.mRlRepayBank = Utils.findRequiredViewAsType(source, R.id.rl_repay_bank, "field 'mRlRepayBank'", RelativeLayout.class);
    target.mBillListLayout = Utils.findRequiredViewAsType(source, R.id.rl_bill_list_layout, "field 'mBillListLayout'", LinearLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'mListView'", VerticalRecyclerView.class);
    target.mRl_repay = Utils.findRequiredViewAsType(source, R.id.rl_repay, "field 'mRl_repay'", RelativeLayout.class);
    // The description names both the field and the onClick method because this one view serves
    // both, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_repay, "field 'mBtn_repay' and method 'onClick'");
    // castView reuses the view already found instead of looking the id up a second time.
    target.mBtn_repay = Utils.castView(view, R.id.btn_repay, "field 'mBtn_repay'", Button.class);
    btnRepayView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap on
    // repay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter, so the listener keeps the activity reachable
        // until unbind removes the listener.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tx, "field 'agreementTxt' and method 'onClick'");
    target.agreementTxt = Utils.castView(view, R.id.agreement_tx, "field 'agreementTxt'", TextView.class);
    agreementTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.total_cost_txt = Utils.findRequiredViewAsType(source, R.id.total_cost_txt, "field 'total_cost_txt'", TextView.class);
    target.view_contract_layout = Utils.findRequiredView(source, R.id.view_contract_layout, "field 'view_contract_layout'");
    view = Utils.findRequiredView(source, R.id.rl_rotate, "field 'mRLRotate' and method 'onClick'");
    // Bound as a ViewGroup, so the layout may use any container type under rl_rotate.
    target.mRLRotate = Utils.castView(view, R.id.rl_rotate, "field 'mRLRotate'", ViewGroup.class);
    rlRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rotateArrow = Utils.findRequiredViewAsType(source, R.id.rotate_arrow, "field 'rotateArrow'", ImageView.class);
    target.showDialogImg = Utils.findRequiredViewAsType(source, R.id.show_dialog_img, "field 'showDialogImg'", ImageView.class);
    target.tvDisCount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDisCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so this.target can be nulled before the fields are
    // cleared.
    TransactionDetailActivity target = this.target;
    // Guards against a double unbind, since the first call has already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its view references once it is unbound.
    target.mMainLayout = null;
    target.mPayOffSuccess = null;
    target.mLending_img = null;
    target.mStatusName = null;
    target.mStatusDesc = null;
    target.mOrderNo = null;
    target.mRl_interset_layout = null;
    target.mRl_repay_period = null;
    target.mRl_borrow_amount = null;
    target.mRl_shoukuan_account = null;
    target.mLl_order_no = null;
    target.mLendingAmount = null;
    target.mTotalInterest = null;
    target.mRepayPeriod = null;
    target.mBank = null;
    target.mTvAmount = null;
    target.mRepayBank = null;
    target.mRlRepayBank = null;
    target.mBillListLayout = null;
    target.mRlTitle = null;
    target.dividerLine = null;
    target.mListView = null;
    target.mRl_repay = null;
    target.mBtn_repay = null;
    target.agreementTxt = null;
    target.total_cost_txt = null;
    target.view_contract_layout = null;
    target.mRLRotate = null;
    target.rotateArrow = null;
    target.showDialogImg = null;
    target.tvDisCount = null;

    // Removing the listeners breaks the path from these views back to the activity through the
    // anonymous listener classes.
    btnRepayView.setOnClickListener(null);
    btnRepayView = null;
    agreementTxView.setOnClickListener(null);
    agreementTxView = null;
    rlRotateView.setOnClickListener(null);
    rlRotateView = null;
  }
}
