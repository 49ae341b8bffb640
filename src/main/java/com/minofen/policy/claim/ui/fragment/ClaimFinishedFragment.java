/*
 * Fixes the shared claim-list fragment to common claims that are finished, supplying a fixed
 * status, type, empty-list message and count suffix; everything else is left to ClaimBaseFragment.
 */
package com.minofen.policy.claim.ui.fragment;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClaimFinishedFragment extends ClaimBaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = ClaimFinishedFragment.class.getSimpleName();

    @Override
    public ClaimStatus getClaimStatus() {
        return ClaimStatus.Finished;
    }

    @Override
    public ClaimType getClaimType() {
        return ClaimType.COMMON;
    }

    @Override
    public String getEmptyText() {
        return "你还没有已结案的保单哦";
    }

    @Override
    public String getCountSuffix() {
        return "条已结案案件";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10287, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }
}
