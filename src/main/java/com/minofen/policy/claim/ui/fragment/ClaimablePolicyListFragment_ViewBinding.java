/*
 * Wires the fragment's pull-down refresh layout and claimable list from its inflated view, and
 * clears both references again on unbind.
 */
package com.minofen.policy.claim.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.claim.view.PolicyClaimableListView;

public class ClaimablePolicyListFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null by the first unbind, so a second unbind returns at once.
     */
    private ClaimablePolicyListFragment target;

    @UiThread
    public ClaimablePolicyListFragment_ViewBinding(ClaimablePolicyListFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the error raised when the id is missing from
        // source or holds a view of another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_ll, "field 'refreshLayout'", MyPullDownRefreshLayout.class);
        target.claimableListView = Utils.findRequiredViewAsType(source, R.id.claimable_list, "field 'claimableListView'",
                PolicyClaimableListView.class);
    }

    @Override
    public void unbind() {
        ClaimablePolicyListFragment target = this.target;
        if (target == null) {
            return;
        }
        // The target is cleared before its fields so a repeated or re-entrant unbind finds null
        // and stops.
        this.target = null;
        target.refreshLayout = null;
        target.claimableListView = null;
    }

}
