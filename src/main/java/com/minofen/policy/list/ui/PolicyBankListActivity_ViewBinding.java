/*
 * Wires four views of the bank-card list screen into PolicyBankListActivity's @BindView fields and
 * clears them again. The constructor finds each view by id in the source view, and each lookup
 * throws if its view is missing. unbind nulls the same four fields and throws
 * IllegalStateException if called a second time.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class PolicyBankListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PolicyBankListActivity target;

    @UiThread
    public PolicyBankListActivity_ViewBinding(PolicyBankListActivity target, View source) {
        this.target = target;
        target.hasCardView = Utils.findRequiredView(source, R.id.p_has_card_view, "field 'hasCardView'");
        target.noCardView = Utils.findRequiredView(source, R.id.p_no_card_view, "field 'noCardView'");
        target.mBankListView = Utils.findRequiredViewAsType(source, R.id.p_lv_bank_list, "field 'mBankListView'", VerticalRecyclerView.class);
        target.policyCardTips = Utils.findRequiredViewAsType(source, R.id.bind_policy_card_tips, "field 'policyCardTips'", TextView.class);
    }

    @Override
    public void unbind() {
        PolicyBankListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target here makes any later unbind reach the null check and throw.
        this.target = null;
        target.hasCardView = null;
        target.noCardView = null;
        target.mBankListView = null;
        target.policyCardTips = null;
    }
}
