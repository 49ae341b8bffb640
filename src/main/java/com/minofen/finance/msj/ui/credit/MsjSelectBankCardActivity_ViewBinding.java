/*
 * Butter Knife binding for MsjSelectBankCardActivity. The constructor looks up each required view
 * in source, casts it and assigns it to the activity's field. Three views, the next button, the
 * agreement link and the add-card row, send their clicks to onViewClicked through
 * DebouncingOnClickListener. unbind clears those fields and listeners and can run only once.
 */
package com.minofen.finance.msj.ui.credit;

import android.support.annotation.CallSuper;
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
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;

public class MsjSelectBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; a second unbind then throws.
     */
    private MsjSelectBankCardActivity target;
    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View btnNextView;
    private View gotoTipsView;
    private View gotoBandCardView;

    public MsjSelectBankCardActivity_ViewBinding(MsjSelectBankCardActivity target, View source) {
        this.target = target;
        // A required lookup throws when the id is missing or has the wrong type, and the quoted
        // field description goes into the error message.
        target.tvTipBindCard = Utils.findRequiredViewAsType(source, R.id.tv_tip_bind_card, "field 'tvTipBindCard'", TextView.class);
        target.mBankList = Utils.findRequiredViewAsType(source, R.id.bank_card_list, "field 'mBankList'", VerticalRecyclerView.class);
        target.tipsLeftTxt = Utils.findRequiredViewAsType(source, R.id.tips_left_txt, "field 'tipsLeftTxt'", TextView.class);
        target.llFlowBottom = Utils.findRequiredViewAsType(source, R.id.ll_flow_bottom, "field 'llFlowBottom'", LinearLayout.class);
        target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", MsjCreditStepsInfoView.class);
        target.tvTipBindCardV2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_bind_card_v2, "field 'tvTipBindCardV2'", TextView.class);
        target.llCardTip = Utils.findRequiredViewAsType(source, R.id.ll_card_tip, "field 'llCardTip'", LinearLayout.class);
        View view;
        // One local variable is reused for each clickable view, which is found first and then cast
        // into the field.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        // The debouncing listener ignores rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        target.cbAgreeProxy = Utils.findRequiredViewAsType(source, R.id.cb_agree_proxy, "field 'cbAgreeProxy'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.goto_tips, "field 'gotoTips' and method 'onViewClicked'");
        target.gotoTips = Utils.castView(view, R.id.goto_tips, "field 'gotoTips'", TextView.class);
        gotoTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.goto_band_card, "field 'gotoBandCard' and method 'onViewClicked'");
        target.gotoBandCard = Utils.castView(view, R.id.goto_band_card, "field 'gotoBandCard'", RelativeLayout.class);
        gotoBandCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after this.target is
        // set to null.
        MsjSelectBankCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting this to null first makes any later unbind hit the exception above.
        this.target = null;

        target.tvTipBindCard = null;
        target.mBankList = null;
        target.tipsLeftTxt = null;
        target.llFlowBottom = null;
        target.stepView = null;
        target.tvTipBindCardV2 = null;
        target.llCardTip = null;
        target.btnNext = null;
        target.cbAgreeProxy = null;
        target.gotoTips = null;
        target.gotoBandCard = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the click handlers.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        gotoTipsView.setOnClickListener(null);
        gotoTipsView = null;
        gotoBandCardView.setOnClickListener(null);
        gotoBandCardView = null;
    }
}
