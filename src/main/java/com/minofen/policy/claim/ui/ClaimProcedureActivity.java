/*
 * Shows the claim procedure for one campaign and package as a list, with a customer-service entry
 * that opens a hotline dialog. parseIntent reads the two ids from the launching intent. initViews
 * sets the title and click handler. initData asks the ClaimProcedureApi presenter for the
 * procedure and, on success, builds a ProcedureAdapter from the returned steps and summary.
 * Lifecycle and key callbacks wrap the superclass calls with NBS instrumentation. Most methods
 * first offer the call to PatchProxy, which can take over the method body.
 */
package com.minofen.policy.claim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.dialog.HotlineDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.claim.adapter.ProcedureAdapter;
import com.minofen.policy.claim.data.ClaimProcedureInfo;
import com.minofen.policy.claim.presenter.ClaimProcedureApi;

@NBSInstrumented
public class ClaimProcedureActivity extends ActivityBase {
    /**
     * Route string for this screen, kept public so other code can use the same value.
     */
    public static final String ACTION_URI = "zaapp://zai.claim.procedure";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tv_contact_kefu)
    TextView mKefu;
    @BindView(R.id.lv_list)
    VerticalRecyclerView mList;
    /**
     * Replaced with a new adapter each time onDataBack runs; it stays null until the first
     * successful response.
     */
    ProcedureAdapter adapter;
    /**
     * Both ids come from the intent in parseIntent and are passed unchanged to queryClaimProcedure
     * in initData, so parseIntent must run before initData.
     */
    String campaignId;
    String packageId;

    @Override
    public BasePresenter createPresenter() {
        // initData casts presenter to ClaimProcedureApi, so this must keep returning that type or
        // the cast fails.
        return this.initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_claim_procedure;
    }

    @Override
    public void parseIntent() {
        // When PatchProxy.proxy reports isSupported, a redirect set on changeQuickRedirect has
        // handled the call and the rest of the body is skipped. The other guarded methods repeat
        // this pattern, each with its own number and parameter types.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9854, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        Intent intent = this.getIntent();
        // The extra keys must match what the launching code puts in, spelling included. An absent
        // extra yields null, and that null is sent to the query as is.
        this.campaignId = intent.getStringExtra("KEY_COMPAIGN_ID");
        this.packageId = intent.getStringExtra("KEY_PACKAGE_ID");
    }

    public ClaimProcedureApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9855, new Class[0],
                ClaimProcedureApi.class);
        if (result.isSupported) {
            // When a redirect handles the call, its result is used as the presenter instead of a
            // new ClaimProcedureApi.
            return (ClaimProcedureApi) result.result;
        }
        return new ClaimProcedureApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9856, new Class[0], void.class).isSupported) {
            return;
        }
        this.showTitle("理赔流程");
        this.mKefu.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9864,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The dialog is called with an empty string as its second argument.
                new HotlineDialog().call(ClaimProcedureActivity.this, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9857, new Class[0], void.class).isSupported) {
            return;
        }
        // The loading indicator shown here is hidden in both callbacks, so every answer from the
        // query ends the loading state.
        this.showLoading();
        ((ClaimProcedureApi) this.presenter).queryClaimProcedure(this.campaignId, this.packageId, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNoData(int type, ResponseBase base) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), base}, this, changeQuickRedirect, false, 9866,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // On no data only the loader is hidden: no adapter is set, so the list stays empty
                // and no message is shown.
                ClaimProcedureActivity.this.hideLoading();
            }

            @Override
            public void onDataBack(int type, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), data}, this, changeQuickRedirect, false, 9865,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                ClaimProcedureActivity.this.hideLoading();
                // The success payload is assumed to be a ClaimProcedureInfo; any other type would
                // throw ClassCastException here.
                ClaimProcedureInfo info = (ClaimProcedureInfo) data;
                // The adapter receives the step list and the summary together, and it is rebuilt
                // from scratch on every response rather than updated in place.
                ClaimProcedureActivity.this.adapter = new ProcedureAdapter(ClaimProcedureActivity.this, info.processStep, info.processSummary);
                ClaimProcedureActivity.this.mList.setAdapter(ClaimProcedureActivity.this.adapter);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For this boolean method, a handled redirect supplies the return value directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 9859, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded before normal handling, so the superclass result is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9858, new Class[0], void.class).isSupported) {
            return;
        }
        // Begin and end markers bracket super.onRestart so the instrumentation can time the
        // restart itself; onResume below follows the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9860, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9861, new Class[0], void.class).isSupported) {
            return;
        }
        // Unlike onStart, only the stop is reported, with no end marker after super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9862, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9863,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the whole create path, including any layout
        // setup in the base class, falls inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
