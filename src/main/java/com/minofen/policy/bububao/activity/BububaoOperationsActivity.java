/*
 * Activity that shows a list of operation entries passed in through its launching Intent, using a
 * vertical recycler view and an empty-state view when there are none. parseIntent reads the list
 * into operationList, initViews finds the recycler view, and initData builds the adapter from
 * both, so initData needs the other two to have run first. The presenter is a
 * BububaoRecordsPresenter built in initialize. Each method first asks PatchProxy whether a patch
 * handles it, and the lifecycle overrides wrap their super calls in NBS tracing hooks.
 */
package com.minofen.policy.bububao.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.bububao.adapter.BububaoOpListAdapter;
import com.minofen.policy.bububao.data.BububaoOperationInfo;
import com.minofen.policy.bububao.records.BububaoRecordsPresenter;

import java.util.ArrayList;

@NBSInstrumented
public class BububaoOperationsActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://bububao.operations";
    /**
     * Passed to every PatchProxy.proxy call; when that call reports isSupported, the method
     * returns at once, with the proxy's result where it has one, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    BububaoOpListAdapter adapter;
    VerticalRecyclerView recyclerView;
    /**
     * Null until parseIntent runs, and still null if the Intent lacks the extra; initData swaps
     * null for an empty list before the adapter sees it.
     */
    ArrayList<BububaoOperationInfo> operationList;
    /**
     * Stays null until showEmptyView first runs; its non-null state marks that it is already
     * attached.
     */
    private FrameLayout emptyView;

    /**
     * Called only from the public initViews with contentContainer as root; recyclerView must be
     * set here before initData calls setAdapter on it.
     */
    private void initViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 9491, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        showTitle("步步保活动");
        recyclerView = (VerticalRecyclerView) rootView.findViewById(R.id.bububao_operation_list);
    }

    @Override
    public BasePresenter createPresenter() {

        // Delegates to initialize so presenter creation also passes through its patch check.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bububao_oplist;
    }

    public BububaoRecordsPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9492, new Class[0], BububaoRecordsPresenter.class);
        if (result.isSupported) {
            return (BububaoRecordsPresenter) result.result;
        }
        return new BububaoRecordsPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initViews(contentContainer);
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9494, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // Returns null when the extra is missing; the key must match the one the launching code
        // uses.
        operationList = getIntent().getParcelableArrayListExtra("KEY_BUBUBAO_OPERATION_LIST");
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9495, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null == operationList)
            operationList = new ArrayList<>();
        adapter = new BububaoOpListAdapter(context, operationList);
        recyclerView.setAdapter(adapter);
        // With zero entries the adapter is still attached, showing no rows, and the empty view is
        // added; with one or more entries emptyView is never inflated.
        if (operationList.size() == 0) {
            showEmptyView();
        }
    }

    // Shows the empty-state view, inflating it next to the list on first use.
    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On repeat calls the view already exists, so it is only made visible again.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (null == emptyView) {
            // Inflated with a null root, so addView below gives it the parent's default layout
            // params rather than any from the layout file's root.
            emptyView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.bububao_no_data_view, null);
            ((ViewGroup) recyclerView.getParent()).addView(emptyView);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9502, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and ends after it, so the measured creation time
        // includes the base class's setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is boxed to fit the Object array, and a patched result is unboxed from Boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 9498, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key event is recorded first, then passed on so the base class's default handling,
        // such as Back, still runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9497, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Begin and end hooks bracket super.onRestart so the trace covers only that call.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9499, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The state monitor is told before super.onStart, and the start-end hook fires after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other lifecycle overrides, nothing is recorded after super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
