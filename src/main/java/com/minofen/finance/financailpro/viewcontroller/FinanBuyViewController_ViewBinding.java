/*
 * Looks up each view the buy screen's controller needs in the given root view, stores it in that
 * controller's package-visible fields, and clears those fields again on unbind. The constructor
 * does every lookup at once, so a layout missing any id, or holding a view of another type, fails
 * right there rather than on first use. unbind may be called at most once, after the views are no
 * longer needed.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.finance.R;

public class FinanBuyViewController_ViewBinding implements Unbinder {
  /**
   * Controller whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FinanBuyViewController target;

  public FinanBuyViewController_ViewBinding(FinanBuyViewController target, View source) {
    this.target = target;

    // Each quoted string names the field in ButterKnife's error when the id is missing from source
    // or the found view cannot be cast to the stated class.
    target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proName'", TextView.class);
    target.rightArrow1 = Utils.findRequiredViewAsType(source, R.id.right_arrow_1, "field 'rightArrow1'", ImageView.class);
    target.tradeRule = Utils.findRequiredViewAsType(source, R.id.trade_rule, "field 'tradeRule'", LinearLayout.class);
    target.priceTag = Utils.findRequiredViewAsType(source, R.id.price_tag, "field 'priceTag'", TextView.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    target.closeTime = Utils.findRequiredViewAsType(source, R.id.close_time, "field 'closeTime'", TextView.class);
    target.getDate = Utils.findRequiredViewAsType(source, R.id.get_date, "field 'getDate'", TextView.class);
    target.bankicon = Utils.findRequiredViewAsType(source, R.id.bankicon, "field 'bankicon'", SimpleDraweeView.class);
    target.bankcardName = Utils.findRequiredViewAsType(source, R.id.bankcard_name, "field 'bankcardName'", TextView.class);
    target.bankcardTip = Utils.findRequiredViewAsType(source, R.id.bankcard_tip, "field 'bankcardTip'", TextView.class);
    target.bankcardTextContainer = Utils.findRequiredViewAsType(source, R.id.bankcard_text_container, "field 'bankcardTextContainer'", LinearLayout.class);
    target.bankTvDefault = Utils.findRequiredViewAsType(source, R.id.bank_tv_default, "field 'bankTvDefault'", TextView.class);
    target.bankcardContainer = Utils.findRequiredViewAsType(source, R.id.bankcard_container, "field 'bankcardContainer'", RelativeLayout.class);
    target.bankContainer = Utils.findRequiredViewAsType(source, R.id.bank_container, "field 'bankContainer'", LinearLayout.class);
    // The view with id checkbox must be an ImageView or a subclass of it, or the type check fails.
    target.schemeCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'schemeCheckBox'", ImageView.class);
    target.scheme = Utils.findRequiredViewAsType(source, R.id.scheme, "field 'scheme'", TextView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", TextView.class);
    // back is looked up with no type check, so any kind of view under this id is accepted.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
  }

  @Override
  public void unbind() {
    FinanBuyViewController target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the controller no longer holds any view of the screen's tree.
    target.proName = null;
    target.rightArrow1 = null;
    target.tradeRule = null;
    target.priceTag = null;
    target.priceEt = null;
    target.closeTime = null;
    target.getDate = null;
    target.bankicon = null;
    target.bankcardName = null;
    target.bankcardTip = null;
    target.bankcardTextContainer = null;
    target.bankTvDefault = null;
    target.bankcardContainer = null;
    target.bankContainer = null;
    target.schemeCheckBox = null;
    target.scheme = null;
    target.buyBtn = null;
    target.back = null;
  }
}
