/*
 * Binds the five views that PolicyClaimableListView uses. The constructor finds each one by id in
 * source and stores it on the target. unbind clears them again. Because unbind drops the target,
 * it can run only once.
 */
package com.minofen.policy.claim.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PolicyClaimableListView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PolicyClaimableListView target;

    @UiThread
    public PolicyClaimableListView_ViewBinding(PolicyClaimableListView target, View source) {
        this.target = target;

        // findRequiredView throws an exception that names the field when source has no view with
        // that id, so the layout must contain every id listed here.
        target.recommendLL = Utils.findRequiredView(source, R.id.recommend_insurance_ll, "field 'recommendLL'");
        target.recommendRecycle = Utils.findRequiredViewAsType(source, R.id.recommend_insurance_recycler,
                "field 'recommendRecycle'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.claimMetarialInEmpty = Utils.findRequiredViewAsType(source, R.id.claim_metarial_tv, "field 'claimMetarialInEmpty'", TextView.class);
        target.policyRecycle = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'policyRecycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PolicyClaimableListView target = this.target;
        // A second unbind call ends up here, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recommendLL = null;
        target.recommendRecycle = null;
        target.emptyView = null;
        target.claimMetarialInEmpty = null;
        target.policyRecycle = null;
    }
}
