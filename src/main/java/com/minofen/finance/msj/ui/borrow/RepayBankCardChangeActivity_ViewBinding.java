/*
 * Binds the repay-card screen's image, number text, change button and card panel onto the
 * activity's fields, and wires the button to onViewClicked. Unbinding drops the activity reference
 * and removes the click listener from the button.
 */
package com.minofen.finance.msj.ui.borrow;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.finance.R;

public class RepayBankCardChangeActivity_ViewBinding implements Unbinder {
  private RepayBankCardChangeActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View btBankChangeView;

  public RepayBankCardChangeActivity_ViewBinding(final RepayBankCardChangeActivity target, View source) {
    this.target = target;

    target.bankCardBg = Utils.findRequiredViewAsType(source, R.id.bank_card_bg, "field 'bankCardBg'", BaseDraweeView.class);
    target.bankCardNo = Utils.findRequiredViewAsType(source, R.id.bank_card_no, "field 'bankCardNo'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.bt_bank_change, "field 'btBankChange' and method 'onViewClicked'");
    target.btBankChange = Utils.castView(view, R.id.bt_bank_change, "field 'btBankChange'", Button.class);
    btBankChangeView = view;
    // DebouncingOnClickListener swallows rapid repeat taps, so a double tap does not open the
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked();

      }
    });
    // Bound as LinearLayout, so the layout must use that type for this id.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.rl_bank_card_change, "field 'mCardView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    target = null;
    // Removing the listener stops a late click from calling into an unbound activity.
    if (btBankChangeView != null) {
      btBankChangeView.setOnClickListener(null);
      btBankChangeView = null;
    }
  }

}
