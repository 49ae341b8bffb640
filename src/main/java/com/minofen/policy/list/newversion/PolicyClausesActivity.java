/*
 * Shows the insurance clauses of one policy. parseIntent reads the policy id, number, line and
 * type, and falls back to a listener from AppRouter when no pageManager is set. initViews titles
 * the page and attaches a PolicyClauseAdapter. initData asks the PolicyRenewalApi presenter for
 * the clauses and hands the returned list to the adapter. The retry listener passed to
 * checkContentNetwork calls initData again. Most methods first offer the call to PatchProxy when
 * changeQuickRedirect is set, and the lifecycle overrides report to NBS instrumentation around
 * their super calls.
 */
package com.minofen.policy.list.newversion;

import android.os.Bundle;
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
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.list.api.PolicyRenewalApi;
import com.minofen.policy.list.newversion.data.PolicyClauseInfo;

import java.util.ArrayList;

@NBSInstrumented
public class PolicyClausesActivity extends ActivityBase {
    /**
     * Also the key used to look up a page listener in parseIntent.
     */
    public static final String ACTION_URI = "zaapp://zai.insurance_clause";

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the intent; each is null when the launcher did not set that extra and is passed
     * unchanged to the clause query.
     */
    String policyId;
    String policyNo;
    String policyLine;
    String policyType;
    /**
     * Assigned by PolicyClausesActivity_ViewBinding.
     */
    @BindView(R.id.list)
    VerticalRecyclerView listView;

    PolicyClauseAdapter adapter;

    /**
     * Last list received from the server, and the same object the adapter displays; null until the
     * first response of the expected type.
     */
    public ArrayList<PolicyClauseInfo.DmPolicyClauseVO> clauses;

    /**
     * Must return a PolicyRenewalApi, because initData casts presenter to that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    public PolicyRenewalApi initialize() {
        // When PatchProxy reports the call as supported, its result is returned instead of running
        // the body; the same guard opens most methods here.
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11944, new Class[]{}, PolicyRenewalApi.class);
            if (patchProxyResult.isSupported) {
                return (PolicyRenewalApi) patchProxyResult.result;
            }
        }
        return new PolicyRenewalApi();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_layout_policy_clause;
    }

    @Override
    public void parseIntent() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11945, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.parseIntent();
        // Keeps any pageManager already present and looks one up by ACTION_URI only when it is
        // null.
        if (this.pageManager == null) {
            this.pageManager = AppRouter.getListener(ACTION_URI);
        }
        // getStringExtra returns null for an absent key, so any of these identifiers can be null.
        policyId = this.intent.getStringExtra("policyId");
        policyNo = this.intent.getStringExtra("policyNo");
        policyLine = this.intent.getStringExtra("policyLine");
        policyType = this.intent.getStringExtra("policyType");
    }

    @Override
    public void initViews() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11946, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        showTitle("保险条款");
        // The adapter starts with no clauses, so the list stays empty until the first response
        // arrives.
        adapter = new PolicyClauseAdapter(this);
        listView.setAdapter(adapter);

        // 点击后重新加载数据
        checkContentNetwork(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11954, new Class[]{View.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Re-running initData shows loading and sends the same query again; the existing
                // adapter is reused, not rebuilt.
                PolicyClausesActivity.this.initData();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void initData() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11947, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Paired with hideLoading at the top of both callbacks. The query receives the identifiers
        // in the order id, number, type, line, which differs from the order in which parseIntent
        // reads them.
        showLoading();
        ((PolicyRenewalApi) presenter).queryPolicyClause(policyId, policyNo, policyType, policyLine, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object result) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{requestCode, result}, this, changeQuickRedirect, false, 11955, new Class[]{int.class, Object.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                PolicyClausesActivity.this.hideLoading();
                // Any other result type only hides loading, leaving the list and error view as
                // they were.
                if (result != null && result instanceof PolicyClauseInfo) {
                    PolicyClauseInfo info = (PolicyClauseInfo) result;
                    if (info != null) {
                        // info.result may be null, in which case the adapter reports zero rows; an
                        // earlier list of 5 clauses is then replaced by an empty screen.
                        clauses = info.result;
                    }
                    adapter.setClauses(clauses);
                    // Once data has arrived, removes any error view left by an earlier failed
                    // load.
                    hideNetworkErrorView();
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 11956, new Class[]{int.class, ResponseBase.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                // No-data only hides loading; any clauses already shown stay on screen, and no
                // empty view appears.
                PolicyClausesActivity.this.hideLoading();

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11953, new Class[]{Bundle.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Tracing begins before super.onCreate and ends after it, so the base class's setup is
        // measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume(){
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11952, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Begin and end markers bracket the superclass call; onRestart uses the same pattern.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 11949, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        // The key is reported, then the superclass result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart(){
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11948, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart(){
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11950, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Start is reported to the application state monitor before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop(){
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11951, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Stop is reported before super.onStop, with no closing marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
