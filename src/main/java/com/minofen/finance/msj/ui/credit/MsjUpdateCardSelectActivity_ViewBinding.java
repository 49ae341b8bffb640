/*
 * Wires an inflated layout into MsjUpdateCardSelectActivity with ButterKnife helpers. The
 * constructor looks up three required views and stores them in the activity's fields. It also
 * routes clicks on the bind-card row to onViewClicked through a debouncing listener. unbind clears
 * those fields and the listener.
 */
package com.minofen.finance.msj.ui.credit;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class MsjUpdateCardSelectActivity_ViewBinding implements Unbinder {
  private MsjUpdateCardSelectActivity target;

  private View view;

  public MsjUpdateCardSelectActivity_ViewBinding(MsjUpdateCardSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTipBindCard = Utils.findRequiredViewAsType(source, R.id.tv_tip_bind_card, "field 'tvTipBindCard'", TextView.class);
    target.mBankList = Utils.findRequiredViewAsType(source, R.id.bank_card_list, "field 'mBankList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goto_band_card, "field 'gotoBandCard' and method 'onViewClicked'");
    target.gotoBandCard = Utils.castView(view, R.id.goto_band_card, "field 'gotoBandCard'", RelativeLayout.class);
    // Kept so unbind can detach the click listener from the same view it was attached to.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MsjUpdateCardSelectActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipBindCard = null;
    target.mBankList = null;
    target.gotoBandCard = null;

    view.setOnClickListener(null);
    view = null;
  }
}
