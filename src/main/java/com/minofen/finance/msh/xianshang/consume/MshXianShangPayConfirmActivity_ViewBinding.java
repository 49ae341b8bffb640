/*
 * Connects the payment confirmation activity to its layout. It finds six views by id, casts them
 * to the activity's field types, and wires the agreement link and the pay button to the activity's
 * onClick through debouncing listeners. It keeps those two views so that unbind can remove their
 * listeners after clearing the activity's fields.
 */
package com.minofen.finance.msh.xianshang.consume;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.base.views.BetterGridView;
import com.minofen.finance.R;

public class MshXianShangPayConfirmActivity_ViewBinding implements Unbinder {
    private MshXianShangPayConfirmActivity target;

    /**
     * Kept only so unbind can detach the click listener set on it.
     */
    private View gotoTipsView;

    private View payMoneyNextView;

    public MshXianShangPayConfirmActivity_ViewBinding(MshXianShangPayConfirmActivity target, View source) {
        this.target = target;
        target.mShouldPayCount = Utils.findRequiredViewAsType(source, R.id.repay_money_count_txt, "field 'mShouldPayCount'", TextView.class);
        target.mCanUserMoney = Utils.findRequiredViewAsType(source, R.id.can_user_edu, "field 'mCanUserMoney'", TextView.class);
        View view;
        // One lookup both fills the field and receives the click handler, and its description
        // names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.goto_tips, "field 'mTips' and method 'onClick'");
        target.mTips = Utils.castView(view, R.id.goto_tips, "field 'mTips'", TextView.class);
        gotoTipsView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before it re-enables, so a
        // rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFenqiGridview = Utils.findRequiredViewAsType(source, R.id.fenqi_gridview, "field 'mFenqiGridview'", BetterGridView.class);
        view = Utils.findRequiredView(source, R.id.pay_money_next, "field 'mPayBtn' and method 'onClick'");
        target.mPayBtn = Utils.castView(view, R.id.pay_money_next, "field 'mPayBtn'", Button.class);
        payMoneyNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.zhif_agree_check, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // A repeat call returns here, so the listener views are not touched a second time.
        if (target == null) {
            return;
        }
        target.mShouldPayCount = null;
        target.mCanUserMoney = null;
        target.mTips = null;
        target.mFenqiGridview = null;
        target.mPayBtn = null;
        target.checkBox = null;
        target = null;

        // Removing the listeners drops the activity reference that each one captured from the
        // constructor argument.
        gotoTipsView.setOnClickListener(null);
        gotoTipsView = null;
        payMoneyNextView.setOnClickListener(null);
        payMoneyNextView = null;
    }
}
