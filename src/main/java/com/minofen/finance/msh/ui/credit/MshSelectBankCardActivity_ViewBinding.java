/*
 * Wires the bank card screen's views into its annotated fields and routes clicks on the next
 * button, the agreement text and the bind-card row to onViewClicked. Each view is looked up as
 * required, so a missing id or wrong type throws with the field name in its message. The three
 * clicked views are kept here so unbind can remove their listeners, and unbind can run only once.
 */
package com.minofen.finance.msh.ui.credit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;

public class MshSelectBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private MshSelectBankCardActivity target;

  private View btnNextView;

  private View gotoTipsView;

  private View gotoBandCardView;

  public MshSelectBankCardActivity_ViewBinding(final MshSelectBankCardActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debounced listener keeps a quick double tap from calling onViewClicked twice in a row;
    // the other two clickable views get the same treatment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbAgreeProxy = Utils.findRequiredViewAsType(source, R.id.cb_agree_proxy, "field 'cbAgreeProxy'", CheckBox.class);
    target.tipsLeftTxt = Utils.findRequiredViewAsType(source, R.id.tips_left_txt, "field 'tipsLeftTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_tips, "field 'gotoTips' and method 'onViewClicked'");
    target.gotoTips = Utils.castView(view, R.id.goto_tips, "field 'gotoTips'", TextView.class);
    gotoTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFlowBottom = Utils.findRequiredViewAsType(source, R.id.ll_flow_bottom, "field 'llFlowBottom'", LinearLayout.class);
    target.mBankList = Utils.findRequiredViewAsType(source, R.id.bank_card_list, "field 'mBankList'", VerticalRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goto_band_card, "field 'gotoBandCard' and method 'onViewClicked'");
    target.gotoBandCard = Utils.castView(view, R.id.goto_band_card, "field 'gotoBandCard'", RelativeLayout.class);
    gotoBandCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MshSelectBankCardActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbind.
    target.btnNext = null;
    target.cbAgreeProxy = null;
    target.tipsLeftTxt = null;
    target.gotoTips = null;
    target.llFlowBottom = null;
    target.mBankList = null;
    target.gotoBandCard = null;

    // Listeners are removed so the views no longer reach the activity through target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    gotoTipsView.setOnClickListener(null);
    gotoTipsView = null;
    gotoBandCardView.setOnClickListener(null);
    gotoBandCardView = null;
  }
}
