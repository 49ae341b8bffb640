/*
 * Connects QmhBankSelectActivity to its inflated layout. Each required view is looked up by id,
 * cast to its field type and stored in the activity's field. The three clickable views send clicks
 * to onViewClicked through debouncing listeners and are also kept here so unbind can detach them.
 * unbind clears every field and listener, and works only once.
 */
package com.minofen.finance.qmh.ui.credit;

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

public class QmhBankSelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private QmhBankSelectActivity target;

    private View btnNextView;
    private View gotoTipsView;
    private View gotoBandCardView;

    public QmhBankSelectActivity_ViewBinding(QmhBankSelectActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method reported in the error raised when the
        // id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        // The debouncing listener drops a repeat click that arrives while an earlier click is
        // still being handled, so one tap on Next navigates only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are only stored in the activity; unbind needs nothing else
        // for them.
        target.cbAgreeProxy = Utils.findRequiredViewAsType(source, R.id.cb_agree_proxy, "field 'cbAgreeProxy'", CheckBox.class);
        target.tipsLeftTxt = Utils.findRequiredViewAsType(source, R.id.tips_left_txt, "field 'tipsLeftTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.goto_tips, "field 'gotoTips' and method 'onViewClicked'");
        target.gotoTips = Utils.castView(view, R.id.goto_tips, "field 'gotoTips'", TextView.class);
        gotoTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFlowBottom = Utils.findRequiredViewAsType(source, R.id.ll_flow_bottom, "field 'llFlowBottom'", LinearLayout.class);
        target.mBankList = Utils.findRequiredViewAsType(source, R.id.bank_card_list, "field 'mBankList'", VerticalRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.goto_band_card, "field 'gotoBandCard' and method 'onViewClicked'");
        target.gotoBandCard = Utils.castView(view, R.id.goto_band_card, "field 'gotoBandCard'", RelativeLayout.class);
        gotoBandCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        QmhBankSelectActivity target = this.target;
        // A second unbind fails here instead of clearing fields on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.btnNext = null;
        target.cbAgreeProxy = null;
        target.tipsLeftTxt = null;
        target.gotoTips = null;
        target.llFlowBottom = null;
        target.mBankList = null;
        target.gotoBandCard = null;

        // The anonymous listeners hold the activity, so detaching them stops the views from
        // keeping it reachable.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        gotoTipsView.setOnClickListener(null);
        gotoTipsView = null;
        gotoBandCardView.setOnClickListener(null);
        gotoBandCardView = null;
    }
}
