package com.minofen.insurance.encouragegold.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class EGMoneyDetailFragment$VH_ViewBinding implements Unbinder {
    private EGMoneyDetailFragment.VH target;

    @UiThread
    public EGMoneyDetailFragment$VH_ViewBinding(EGMoneyDetailFragment.VH target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    }

    @Override
    public void unbind() {
        EGMoneyDetailFragment.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_title = null;
        target.tv_action = null;
        target.tv_time = null;
        target.tv_money = null;
    }
}
