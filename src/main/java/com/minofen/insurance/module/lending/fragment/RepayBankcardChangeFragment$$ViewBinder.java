/*
 * Connects the four view fields of RepayBankcardChangeFragment to views in its layout by id and
 * routes the change button's click to onViewClicked; unbind sets the same fields back to null.
 * findRequiredView fails at bind time if an id is missing from the layout, and the description
 * string names the field in that failure.
 */
package com.minofen.insurance.module.lending.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.custom.MyDraweeView;

public class RepayBankcardChangeFragment$$ViewBinder<T extends RepayBankcardChangeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.bankCardBg = finder.castView(finder.findRequiredView(source, R.id.bank_card_bg, "field 'bankCardBg'"), R.id.bank_card_bg, "field 'bankCardBg'");
        target.bankCardNo = finder.castView(finder.findRequiredView(source, R.id.bank_card_no, "field 'bankCardNo'"), R.id.bank_card_no, "field 'bankCardNo'");
        View view = finder.findRequiredView(source, R.id.bt_bank_change, "field 'btBankChange' and method 'onViewClicked'");
        target.btBankChange = finder.castView(view, R.id.bt_bank_change, "field 'btBankChange'");
        // The debouncing listener drops rapid repeat taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mCardView = finder.castView(finder.findRequiredView(source, R.id.rl_bank_card_change, "field 'mCardView'"), R.id.rl_bank_card_change, "field 'mCardView'");
    }

    @Override
    public void unbind(T t) {
        t.bankCardBg = null;
        t.bankCardNo = null;
        t.btBankChange = null;
        t.mCardView = null;
    }
}
