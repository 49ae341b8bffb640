/*
 * Shows a claim list screen whose title comes from a claim status passed in through the launching
 * intent. parseIntent reads the "claimType" and "claimStatus" extras into fields, and initViews
 * then picks the title from claimStatus. If claimStatus is still null when initViews runs, no
 * title is set. The lifecycle and key overrides only report to the monitoring agent around the
 * superclass calls. Each override first lets an installed hot patch take over through PatchProxy.
 */
package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.policy.R;
import com.minofen.policy.claim.ui.fragment.ClaimBaseFragment;

@NBSInstrumented
public class ClaimFolderListActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.polymer.claimlist";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by parseIntent and never null afterwards, because any unmatched value falls back to
     * Unsubmit.
     */
    private ClaimBaseFragment.ClaimStatus claimStatus;
    /**
     * Stays null when the extra is neither "1" nor "2".
     */
    private ClaimBaseFragment.ClaimType claimType;

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9826, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Example: extra "2" yields Finished and the second title. Unsubmit is the default, so
            // a missing extra reaches the third branch.
            if (this.claimStatus == ClaimBaseFragment.ClaimStatus.Processing) {
                this.showTitle("理赔中案件");
            } else if (this.claimStatus == ClaimBaseFragment.ClaimStatus.Finished) {
                this.showTitle("已结案案件");
            } else if (this.claimStatus == ClaimBaseFragment.ClaimStatus.Unsubmit) {
                this.showTitle("待提交案件");
            }

        }
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_claim_folder_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9832, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Tracing starts before super.onCreate so the measurement covers the base class's
            // setup.
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the void overrides, this one must return the patched value, so the
        // PatchProxyResult is kept and its boxed Boolean is unboxed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 9828, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9827, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The begin and end calls surround super.onRestart so the agent times exactly the
            // framework restart.
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9831, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9829, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The state monitor hears about the start before super.onStart. onStop mirrors this
            // with activityStopped.
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9830, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9825, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Base parsing runs first. The extras below are read from this.intent.
            super.parseIntent();
            String extra = this.intent.getStringExtra("claimType");
            // Putting the literal on the left lets a missing extra, which comes back null, fall
            // through without an exception.
            if ("1".equals(extra)) {
                this.claimType = ClaimBaseFragment.ClaimType.TUHU;
            } else if ("2".equals(extra)) {
                this.claimType = ClaimBaseFragment.ClaimType.TUIYUN;
            }

            // Any value other than "1" or "2", including null, maps to Unsubmit.
            extra = this.intent.getStringExtra("claimStatus");
            if ("1".equals(extra)) {
                this.claimStatus = ClaimBaseFragment.ClaimStatus.Processing;
            } else if ("2".equals(extra)) {
                this.claimStatus = ClaimBaseFragment.ClaimStatus.Finished;
            } else {
                this.claimStatus = ClaimBaseFragment.ClaimStatus.Unsubmit;
            }

        }
    }
}
