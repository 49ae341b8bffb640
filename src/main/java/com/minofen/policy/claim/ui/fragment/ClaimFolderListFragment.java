/*
 * Serves the folded claim lists, whose status and type come from the hosting activity's intent
 * extras instead of being fixed per class. getEmptyText derives its message from that status, and
 * no count suffix is given. The lifecycle overrides wrap each super call in NBS fragment-session
 * calls, and every patched method returns early when PatchProxy reports a supported patch.
 */
package com.minofen.policy.claim.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ClaimFolderListFragment extends ClaimBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ClaimStatus getClaimStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10290, new Class[]{}, ClaimStatus.class);
        if (result.isSupported) {
            return (ClaimStatus) result.result;
        }

        Activity activity = getActivity();
        if (activity != null) {
            String status = activity.getIntent().getStringExtra("claimStatus");
            if ("1".equals(status)) {
                return ClaimStatus.Processing;
            } else if ("2".equals(status)) {
                return ClaimStatus.Finished;
            } else {
                return ClaimStatus.Unsubmit;
            }
        }
        return null;
    }

    @Override
    public ClaimType getClaimType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10291, new Class[]{}, ClaimType.class);
        if (result.isSupported) {
            return (ClaimType) result.result;
        }

        Activity activity = getActivity();
        if (activity != null) {
            String claimType = activity.getIntent().getStringExtra("claimType");
            if ("1".equals(claimType))
                return ClaimType.TUHU;
            else if ("2".equals(claimType))
                return ClaimType.TUIYUN;
        }
        return null;
    }

    @Override
    public String getEmptyText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10292, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String emptyText = "";
        if (getClaimStatus() == ClaimStatus.Processing) {
            emptyText = "你还没有理赔中的保单哦";
        } else if (getClaimStatus() == ClaimStatus.Finished) {
            emptyText = "你还没有已结案的保单哦";
        } else if (getClaimStatus() == ClaimStatus.Unsubmit) {
            emptyText = "你还没有待提交的保单哦";
        }

        return emptyText;
    }

    @Override
    public String getCountSuffix() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10288, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramLayoutInflater, paramViewGroup, paramBundle}, this, changeQuickRedirect, false, 10289, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.minofen.policy.claim.ui.fragment.ClaimFolderListFragment", paramViewGroup);
        View localView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.minofen.policy.claim.ui.fragment.ClaimFolderListFragment");
        return localView;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        if (PatchProxy.proxy(new Object[]{paramBundle}, this, changeQuickRedirect, false, 10296, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the create-end mark follows it, so the span
        // covers the base fragment's creation.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(paramBundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10295, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Pause is reported with the current visibility before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10294, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.minofen.policy.claim.ui.fragment.ClaimFolderListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.minofen.policy.claim.ui.fragment.ClaimFolderListFragment");
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10293, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.minofen.policy.claim.ui.fragment.ClaimFolderListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.minofen.policy.claim.ui.fragment.ClaimFolderListFragment");
    }


}
