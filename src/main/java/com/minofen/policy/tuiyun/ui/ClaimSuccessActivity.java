/*
 * Shows the result screen after a claim and offers two exits. parseIntent copies four string
 * extras into fields, and initViews makes the activity the click listener of both buttons. onClick
 * either routes back with FLAG_ACTIVITY_CLEAR_TOP or opens the claim detail route with those ids
 * in a Bundle. The lifecycle overrides only bracket the superclass calls with NBS instrumentation,
 * and every method first lets PatchProxy take over the call, returning early if it does.
 */
package com.minofen.policy.tuiyun.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.policy.R;
import com.minofen.policy.R2;

@NBSInstrumented
public class ClaimSuccessActivity extends ActivityBase implements View.OnClickListener {

    public static final String ACTION_URI = "zaapp://zai.claim.result";
    /**
     * These are filled only by parseIntent. getStringExtra gives null for an extra the caller did
     * not set, so each may be null.
     */
    String reportNo;
    String claimCode;
    String policyId;
    String claimId;

    @BindView(R2.id.homeBt)
    View homeBtn;

    @BindView(R2.id.claimBt)
    View claimBtn;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_claim_success;
    }

    @Override
    public void parseIntent() {

        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14350,new Class[0],void.class).isSupported){
            return;
        }
        super.parseIntent();
        reportNo = this.intent.getStringExtra("REPORT_NO");
        claimCode = this.intent.getStringExtra("CLAIM_CODE");
        policyId = this.intent.getStringExtra("POLICY_ID");
        claimId = this.intent.getStringExtra("CLAIM_ID");
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter because the screen loads nothing, which is why initData is empty.
        return null;
    }

    @Override
    public void initViews() {

        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14351,new Class[0],void.class).isSupported){
            return;
        }
        homeBtn.setOnClickListener(this);
        claimBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,14352,new Class[]{View.class},void.class).isSupported){
            return;
        }
        // The enter and exit calls bracket the whole click; a patched call returns before either
        // runs.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        if (v.getId() == R.id.homeBt) {
            AppRouter appRouter = new AppRouter();
            // With CLEAR_TOP, if the target screen is already in the task, the screens above it,
            // this one included, are closed instead of a new copy being stacked.
            appRouter.navigate(this, "zaapp://zai.prev.level", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (v.getId() == R.id.claimBt) {
            Bundle bundle = new Bundle();
            // reportNo alone decides whether any ids are sent. With reportNo null or empty, the
            // detail route receives an empty Bundle even if claimCode, policyId or claimId were
            // set. With reportNo present, the other three are put as they are, null included.
            if(!TextUtils.isEmpty(reportNo)) {
                bundle.putString("claimCode", claimCode);
                bundle.putString("reportNo", reportNo);
                bundle.putString("policyId", policyId);
                bundle.putString("claimId", claimId);
            }
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(this, "zaapp://zai.claim.detail", bundle);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode),keyEvent},this,changeQuickRedirect,false,14354,new Class[]{int.class,KeyEvent.class},boolean.class);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode,keyEvent);
    }

    @Override
    public void onRestart()
    {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14353,new Class[0],void.class).isSupported){
            return;
        }
        // The begin and end calls wrap super.onRestart so the instrumentation measures just the
        // base work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart()
    {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14355,new Class[0],void.class).isSupported){
            return;
        }
        // onStart reports the start to the state monitor before super runs and closes the
        // measurement afterwards; onStop below reports only the stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop()
    {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14356,new Class[0],void.class).isSupported){
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume()
    {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14357,new Class[0],void.class).isSupported){
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle icicle)
    {

        if (PatchProxy.proxy(new Object[]{icicle},this,changeQuickRedirect,false,14358,new Class[]{Bundle.class},void.class).isSupported){
            return;
        }
        // Tracing starts before super.onCreate so the base class setup runs inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(icicle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
