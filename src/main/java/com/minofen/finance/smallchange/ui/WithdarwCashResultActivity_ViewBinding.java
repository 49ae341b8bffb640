/*
 * Assigns all twenty-one bound view fields of WithdarwCashResultActivity from views found by id in
 * the source view, each cast to its declared widget type. The layout must therefore contain every
 * id with a matching type, or the binding fails at once. unbind reverses this by setting each
 * field and the target reference to null.
 */
package com.minofen.finance.smallchange.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.finance.R;

public class WithdarwCashResultActivity_ViewBinding implements Unbinder {
  private WithdarwCashResultActivity target;

  public WithdarwCashResultActivity_ViewBinding(WithdarwCashResultActivity target, View source) {
    this.target = target;

    // Header views: the result icon, the result description, the two line images and the
    // processing text.
    target.withdrawResultImg = Utils.findRequiredViewAsType(source, R.id.withdraw_result_img, "field 'withdrawResultImg'", BaseDraweeView.class);
    target.withdrawResultDesc = Utils.findRequiredViewAsType(source, R.id.withdraw_result_desc, "field 'withdrawResultDesc'", TextView.class);
    target.leftline = Utils.findRequiredViewAsType(source, R.id.leftline, "field 'leftline'", ImageView.class);
    target.rightline = Utils.findRequiredViewAsType(source, R.id.rightline, "field 'rightline'", ImageView.class);
    target.withdrawDealwithing = Utils.findRequiredViewAsType(source, R.id.withdraw_dealwithing, "field 'withdrawDealwithing'", TextView.class);
    // Timeline texts: the withdraw time, a right-side label and the expected arrival time, which
    // initActivity fills on success.
    target.withdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'withdrawTime'", TextView.class);
    target.righttext = Utils.findRequiredViewAsType(source, R.id.righttext, "field 'righttext'", TextView.class);
    target.toAccountTime = Utils.findRequiredViewAsType(source, R.id.to_account_time, "field 'toAccountTime'", TextView.class);
    // Amount rows that the success branch of initActivity fills: the amount, fee, actual amount
    // and bank with the last four card digits.
    target.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'tvWithdrawAmount'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvActualAccount = Utils.findRequiredViewAsType(source, R.id.tv_actual_account, "field 'tvActualAccount'", TextView.class);
    target.tvWithdrawBank = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_bank, "field 'tvWithdrawBank'", TextView.class);
    // The success section's container and its complete button, and the outer success layout that
    // initActivity shows or hides.
    target.llWithdrawCashLayout = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_cash_layout, "field 'llWithdrawCashLayout'", LinearLayout.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.rlWithdrawCashSuccessLayout = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_cash_success_layout, "field 'rlWithdrawCashSuccessLayout'", RelativeLayout.class);
    // The failure section: label, reason text, container, the go-back and try-again buttons, and
    // the outer layout switched by result code.
    target.widthdrawFail = Utils.findRequiredViewAsType(source, R.id.widthdraw_fail, "field 'widthdrawFail'", TextView.class);
    target.tvReasonDesc = Utils.findRequiredViewAsType(source, R.id.tv_reason_desc, "field 'tvReasonDesc'", TextView.class);
    target.llWidthdrawCashLayout = Utils.findRequiredViewAsType(source, R.id.ll_widthdraw_cash_layout, "field 'llWidthdrawCashLayout'", LinearLayout.class);
    target.btnGoBack = Utils.findRequiredViewAsType(source, R.id.btn_go_back, "field 'btnGoBack'", Button.class);
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnTryAgain'", Button.class);
    target.rlWithdrawCashFailLayout = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_cash_fail_layout, "field 'rlWithdrawCashFailLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WithdarwCashResultActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set to null here, so the activity must not touch
    // any bound view after unbind.
    target.withdrawResultImg = null;
    target.withdrawResultDesc = null;
    target.leftline = null;
    target.rightline = null;
    target.withdrawDealwithing = null;
    target.withdrawTime = null;
    target.righttext = null;
    target.toAccountTime = null;
    target.tvWithdrawAmount = null;
    target.tvFee = null;
    target.tvActualAccount = null;
    target.tvWithdrawBank = null;
    target.llWithdrawCashLayout = null;
    target.btnComplete = null;
    target.rlWithdrawCashSuccessLayout = null;
    target.widthdrawFail = null;
    target.tvReasonDesc = null;
    target.llWidthdrawCashLayout = null;
    target.btnGoBack = null;
    target.btnTryAgain = null;
    target.rlWithdrawCashFailLayout = null;
  }
}
