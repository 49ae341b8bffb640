/*
 * Fills and clears the five view fields of a bank card row holder in FinanBuyViewController: it
 * binds them in the constructor and releases them in unbind.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.finance.R;

public class FinanBuyViewController$BankCardListAdapter$VH_ViewBinding implements Unbinder {
  private FinanBuyViewController.BankCardListAdapter.VH target;

  /**
   * Every view must exist in the row under its id with the declared type, or the lookup throws and
   * names the field.
   */
  public FinanBuyViewController$BankCardListAdapter$VH_ViewBinding(FinanBuyViewController.BankCardListAdapter.VH target,
      View source) {
    this.target = target;

    // Row holders reach this constructor through ButterKnife.bind in their own constructor.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", LinearLayout.class);
    target.addcardText = Utils.findRequiredViewAsType(source, R.id.addcard_text, "field 'addcardText'", TextView.class);
  }

  /**
   * Valid once per binding: the held target is cleared first, so a repeated call throws.
   */
  @Override
  public void unbind() {
    FinanBuyViewController.BankCardListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.desc = null;
    target.cardContainer = null;
    target.addcardText = null;
  }
}
