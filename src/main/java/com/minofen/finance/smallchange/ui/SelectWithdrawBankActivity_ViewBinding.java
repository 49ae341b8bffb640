/*
 * Assigns the five bound view fields of SelectWithdrawBankActivity by looking each id up in the
 * source view and casting it to the declared widget type, so a missing view or a wrong type in the
 * layout fails as soon as the binding is made. unbind sets every one of those fields to null and
 * drops the target.
 */
package com.minofen.finance.smallchange.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;

public class SelectWithdrawBankActivity_ViewBinding implements Unbinder {
  private SelectWithdrawBankActivity target;

  public SelectWithdrawBankActivity_ViewBinding(SelectWithdrawBankActivity target, View source) {
    this.target = target;

    target.bankCardList = Utils.findRequiredViewAsType(source, R.id.bank_card_list, "field 'bankCardList'", VerticalRecyclerView.class);
    target.productNoticeImage = Utils.findRequiredViewAsType(source, R.id.product_notice_image, "field 'productNoticeImage'", ImageView.class);
    target.iamge = Utils.findRequiredViewAsType(source, R.id.iamge, "field 'iamge'", ImageView.class);
    target.productCenterInfoTxt = Utils.findRequiredViewAsType(source, R.id.product_center_info_txt, "field 'productCenterInfoTxt'", TextView.class);
    target.noCardGotoBandCard = Utils.findRequiredViewAsType(source, R.id.no_card_goto_band_card, "field 'noCardGotoBandCard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectWithdrawBankActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCardList = null;
    target.productNoticeImage = null;
    target.iamge = null;
    target.productCenterInfoTxt = null;
    target.noCardGotoBandCard = null;
  }
}
