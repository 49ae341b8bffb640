/*
 * Shows the past versions of one policy in a vertical list. parseIntent reads four identifying
 * extras. initData wires an adapter over historyList and calls loadPolicyHistory. That method
 * sends the identifiers through the PolicyListApi presenter, and its callback either refills
 * historyList and refreshes the adapter or shows the no-data view. The listener handed to
 * checkContentNetwork runs the same load again. Most methods first offer the call to PatchProxy
 * when changeQuickRedirect is set, and the lifecycle overrides report to NBS instrumentation
 * around their super calls.
 */
package com.minofen.policy.list.newversion;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.list.api.PolicyListApi;
import com.minofen.policy.list.newversion.data.NewPolicyHistoryDetailInfo;
import com.minofen.policy.list.newversion.data.PolicyHistoryListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期保单.
 */
@NBSInstrumented
public class NewPastPolicyListActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://in.zai.policy.history";

    /**
     * Patch hook read by the guarded methods; while it is null, each of them runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Identifiers taken from the launching intent in parseIntent; each stays null if its extra is
     * absent and is passed unchecked to the history query.
     */
    private String policyId;
    private String policyType;
    private String policyLine;
    private String policyNo;

    /**
     * Assigned by NewPastPolicyListActivity_ViewBinding from these layout ids; the no-data view is
     * null-checked wherever it is touched.
     */
    @BindView(R.id.past_policy_list)
    BetterRecyclerView mListView;
    @BindView(R.id.nodataView)
    View mNoDataView;

    /**
     * Backing rows for the adapter. The list is created once in initData and afterwards only
     * cleared and refilled in place, so the object handed to the adapter stays the one being
     * updated.
     */
    List<NewPolicyHistoryDetailInfo.NewPolicyHistoryDetailDto> historyList;
    PolicyHistoryListAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is a PolicyListApi, and loadPolicyHistory casts presenter to that type, so
        // the two must change together.
        return initialize();
    }

    /**
     * Builds the presenter returned by createPresenter; a supported patch result replaces the new
     * PolicyListApi.
     */
    public PolicyListApi initialize() {
        // When a patch is installed and PatchProxy reports the call as supported, its result is
        // returned and none of the code below runs; the same guard opens most methods in this
        // file.
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11923, new Class[]{}, PolicyListApi.class);
            if (patchProxyResult.isSupported) {
                return (PolicyListApi) patchProxyResult.result;
            }
        }
        return new PolicyListApi();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_past_policy_list;
    }

    @Override
    public void parseIntent() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11924, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.parseIntent();

        // Keys must match what the caller put on the intent; getStringExtra returns null for a
        // missing key rather than failing.
        policyId = this.intent.getStringExtra("policyId");
        policyType = this.intent.getStringExtra("policyType");
        policyLine = this.intent.getStringExtra("policyLine");
        policyNo = this.intent.getStringExtra("policyNo");
    }

    @Override
    public void initViews() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11925, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        showTitle("往期保单");
    }

    @Override
    public void initData() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11926, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // The list and adapter are created before loadPolicyHistory, because its callback clears
        // and fills historyList and calls adapter.notifyDataSetChanged.
        historyList = new ArrayList<>();
        adapter = new PolicyHistoryListAdapter(this, historyList);
        // Vertical and not reversed, so the first history record is drawn at the top.
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.setAdapter(adapter);
        loadPolicyHistory();

        // The listener given here reruns the same history query, and loadPolicyHistory shows
        // loading again on its own.
        checkContentNetwork(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this,  changeQuickRedirect , false, 11935, new Class[]{View.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                // The enter and exit calls bracket the reload for click instrumentation.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                loadPolicyHistory();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Only makes the placeholder visible; the list and any rows already in historyList are left
     * unchanged.
     */
    void showNoDataView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11927, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }

        if (null != mNoDataView) {
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }


    void loadPolicyHistory() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11928, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // showLoading is paired with hideLoading at the top of both callbacks. The query gets
        // request code 0 and the identifiers in the order id, number, type, line, which differs
        // from the order in which they are declared.
        showLoading();
        ((PolicyListApi) presenter).queryNewPolicyHistoryDetail(0, policyId, policyNo, policyType, policyLine, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object result) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{requestCode, result}, this, changeQuickRedirect, false, 11936, new Class[]{int.class, Object.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                hideLoading();
                // A result of any other type only hides loading, and the list and no-data view
                // keep their current state.
                if (result != null && result instanceof NewPolicyHistoryDetailInfo) {
                    NewPolicyHistoryDetailInfo newPolicyHistoryDetailInfo = (NewPolicyHistoryDetailInfo) result;
                    // A null or empty result list counts as no data, and the rows already shown
                    // are not cleared.
                    if (newPolicyHistoryDetailInfo.result == null || newPolicyHistoryDetailInfo.result.size() == 0) {
                        showNoDataView();
                        return;
                    }
                    // Hides the placeholder that an earlier empty or failed load may have shown.
                    if (null != mNoDataView) {
                        mNoDataView.setVisibility(View.GONE);
                    }
                    // Replaces rather than appends: a first load of 3 records followed by a retry
                    // returning 2 leaves exactly 2 rows, not 5.
                    historyList.clear();
                    for (int i = 0; i < newPolicyHistoryDetailInfo.result.size(); i++) {
                        historyList.add(newPolicyHistoryDetailInfo.result.get(i));
                    }
                    // One full refresh after the copy instead of a notification per item.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false, 11937, new Class[]{int.class, ResponseBase.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                // With no result at all, loading is cleared and the placeholder shown.
                hideLoading();
                showNoDataView();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11934, new Class[]{Bundle.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Tracing starts before super.onCreate so that the base class's create work falls inside
        // the trace, and the end marker comes after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume(){
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11933, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Begin and end markers bracket super.onResume so its time is measured; onRestart follows
        // the same shape.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 11930, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        // The key is reported first, and the return value is whatever the superclass decides, so
        // key handling is unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart(){
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11929, new Class[]{}, Void.TYPE);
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
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11931, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Start is reported to the application state monitor before super.onStart, and the end
        // marker after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop(){
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11932, new Class[]{}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Stop is reported before super.onStop, with no end marker afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
