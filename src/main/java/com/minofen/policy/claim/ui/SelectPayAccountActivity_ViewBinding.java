/*
 * Binds and releases the views of SelectPayAccountActivity. The constructor looks up each required
 * view under the given root and stores it in the activity field of the same name, and unbind nulls
 * those fields again. The constructor must run on the UI thread before the activity reads any of
 * these fields, and unbind works only once per binding.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.StatedNestedScrollView;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.RemoveItemRecyclerView;

public class SelectPayAccountActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SelectPayAccountActivity target;

    @UiThread
    public SelectPayAccountActivity_ViewBinding(SelectPayAccountActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent under source
        // or the view is not of the given class, so a layout mismatch fails here at bind time
        // rather than as a null later.
        target.tvMyBankCard = Utils.findRequiredViewAsType(source, R.id.tv_my_bank_card, "field 'tvMyBankCard'", TextView.class);
        target.myBankRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_bank_recyclerview, "field 'myBankRecyclerview'", RecyclerView.class);
        target.tvMoreAccount = Utils.findRequiredViewAsType(source, R.id.tv_more_account, "field 'tvMoreAccount'", TextView.class);
        target.tvAddPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_add_pay_account, "field 'tvAddPayAccount'", TextView.class);
        target.selectAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_account_recyclerView, "field 'selectAccountRecyclerView'", RemoveItemRecyclerView.class);
        target.llBankCardLayout = Utils.findRequiredViewAsType(source, R.id.ll_bank_card_layout, "field 'llBankCardLayout'", StatedNestedScrollView.class);
        target.noMyCardLayout = Utils.findRequiredViewAsType(source, R.id.no_my_card_layout, "field 'noMyCardLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling this.target before clearing fields makes any
        // second unbind call hit the null check and throw instead of repeating silently.
        SelectPayAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvMyBankCard = null;
        target.myBankRecyclerview = null;
        target.tvMoreAccount = null;
        target.tvAddPayAccount = null;
        target.selectAccountRecyclerView = null;
        target.llBankCardLayout = null;
        target.noMyCardLayout = null;
    }
}
