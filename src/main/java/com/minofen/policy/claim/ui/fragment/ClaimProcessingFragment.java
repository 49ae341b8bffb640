/*
 * Fixes the shared claim-list fragment to common claims that are still in progress, supplying a
 * fixed status, type, empty-list message and count suffix, and leaves list loading and display to
 * ClaimBaseFragment.
 */
package com.minofen.policy.claim.ui.fragment;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClaimProcessingFragment extends ClaimBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ClaimStatus getClaimStatus() {
        return ClaimStatus.Processing;
    }

    @Override
    public ClaimType getClaimType() {
        return ClaimType.COMMON;
    }

    @Override
    public String getEmptyText() {
        return "你还没有理赔中的保单哦";
    }

    @Override
    public String getCountSuffix() {
        return "条理赔中案件";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10297, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }


}
