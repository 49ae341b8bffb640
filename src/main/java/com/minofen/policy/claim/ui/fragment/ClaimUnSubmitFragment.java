/*
 * Fixes the shared claim-list fragment to common claims not yet submitted, supplying a fixed
 * status, type, empty-list message and count suffix, while ClaimBaseFragment does the loading and
 * display.
 */
package com.minofen.policy.claim.ui.fragment;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClaimUnSubmitFragment extends ClaimBaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = ClaimUnSubmitFragment.class.getSimpleName();

    @Override
    public ClaimStatus getClaimStatus() {
        return ClaimStatus.Unsubmit;
    }

    @Override
    public ClaimType getClaimType() {
        return ClaimType.COMMON;
    }

    @Override
    public String getEmptyText() {
        return "你还没有待提交的保单哦";
    }

    @Override
    public String getCountSuffix() {
        return "条待提交案件";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10298, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

}
