/*
 * Shows a list of policy certificates for one tab. The tab comes from the launch intent's "type"
 * extra. On start it fills the list from a per-account, per-tab cache kept in SpHelper, then
 * drives paging through a RetryScheduler. The scheduler's schedule hook calls PolicyListApi for 10
 * rows per page. A PageResultCallback then caches page 1, replaces or appends rows and tells the
 * scheduler whether more pages remain. Every method first passes its call to PatchProxy and, when
 * the proxy reports it as supported, returns the proxy's result instead of running its own body.
 */
package com.minofen.policy.list.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.minofen.base.b.RetryScheduler;
import com.minofen.base.b.Retryable;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.recyclerview.RecyclerLoadMoreWrapperAdapter;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.R2;
import com.minofen.policy.datamap.PolicyListItemPlugin;
import com.minofen.policy.helper.FamilyRelationShip;
import com.minofen.policy.helper.PolicyTabType;
import com.minofen.policy.list.adapter.PolicyListAdapter;
import com.minofen.policy.list.api.PolicyListApi;
import com.minofen.policy.list.data.PolicyOrderList;
import com.minofen.policy.list.data.PolicySummaryList;
import com.minofen.user.manager.UserManager;

import java.util.List;

@NBSInstrumented
public class XiaoyingCertActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.policy.xiaoying.cert";
    /**
     * Shared by every PatchProxy call in this class to decide whether a method's body is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R2.id.no_data)
    RelativeLayout mNoDataView;
    @BindView(R2.id.refresh_layout)
    MyPullDownRefreshLayout refreshLayout;
    @BindView(R2.id.list_view)
    VerticalRecyclerView verticalRecyclerView;
    PolicyListAdapter policyListAdapter;
    RecyclerLoadMoreWrapperAdapter loadMoreAdapter;
    TextView noDataText;
    /**
     * Zero-based tab chosen by parseIntent and left at 0 when the extra is missing. It picks the
     * API call, the empty-state text and part of the cache key.
     */
    private int tabIndex;
    /**
     * Suffix of the SharedPreferences key built by getCacheKey.
     */
    final String cacheKey = "cache_xiaoyin_cert_key";

    @Override
    public BasePresenter createPresenter() {
        // The presenter built here is later cast to PolicyListApi inside the scheduler's schedule
        // hook, so this method must keep returning that type.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_xiaoying_cert;
    }

    public PolicyListApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12436, new Class[0],
                PolicyListApi.class);
        if (result.isSupported) {
            return (PolicyListApi) result.result;
        }
        return new PolicyListApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12437, new Class[0], void.class).isSupported) {
            return;
        }
        setToolbarTitle();

        refreshLayout.mNoPushUp = true;
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12453, new Class[0], void.class).isSupported) {
                    return;
                }
                // The pull-down indicator is closed before the reload starts, so it does not wait
                // for the response; the rows on screen stay until a callback replaces them.
                refreshLayout.finishRefresh();
                reloadCertList();
            }

            @Override
            public void onCancelRefresh() {

            }
        });

        // Reads tabIndex, so it only reflects the intent's tab if parseIntent has already run.
        policyListAdapter = new PolicyListAdapter(this, PolicyTabType.from(tabIndex), null);
        // The recycler view is given this wrapper, not policyListAdapter, which is why each data
        // change below notifies loadMoreAdapter.
        loadMoreAdapter = new RecyclerLoadMoreWrapperAdapter(this, policyListAdapter, loadMoreListener);
        verticalRecyclerView.setAdapter(loadMoreAdapter);

        showContent();
    }

    void reloadCertList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12438, new Class[0], void.class).isSupported) {
            return;
        }
        // Restarts paging through the scheduler; initData uses next() instead.
        loadMoreListener.start();
    }

    private void setToolbarTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12439, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("示例保险凭证");
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12440, new Class[0], void.class).isSupported) {
            return;
        }
        showCachedCerts();

        // This check comes after showCachedCerts so that cached rows already in the adapter stop
        // the loading view from showing. The network request is sent either way.
        List<PolicyListItemPlugin> list = policyListAdapter.getItems();
        if (list == null || list.size() == 0) {
            showLoading();
        }

        loadMoreListener.next();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12441, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // A "type" of "1" gives tab 0 and "2" gives tab 1. A null or non-numeric value throws
        // inside parseInt and leaves tabIndex unchanged.
        String type = intent.getStringExtra("type");
        try {
            tabIndex = Integer.parseInt(type) - 1;
        } catch (Throwable ex) {
            // keep the default tab when "type" is missing or not a number
        }
    }

    void showCachedCerts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12442, new Class[0], void.class).isSupported) {
            return;
        }
        String cache = getCacheKey();
        // getCacheKey returns null when no user is signed in, and then no cache is read.
        if (!TextUtils.isEmpty(cache)) {
            PolicySummaryList cacheObj = SpHelper.getObject(cache, PolicySummaryList.class);
            // The adapter is replaced only when a cached object with a non-null result list
            // exists. Otherwise it stays empty and initData shows the loading view.
            if (cacheObj != null && cacheObj.result != null) {
                policyListAdapter.setItems(cacheObj.result);
                loadMoreAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Declared with its initializer so it already exists when initViews and initData call it.
     * schedule is called with the page number and the listener that PageResultCallback reports
     * back to.
     */
    private final RetryScheduler loadMoreListener = new RetryScheduler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void schedule(int page, Retryable.RetryListener listener) {
            if (PatchProxy.proxy(new Object[]{new Integer(page), listener}, this, changeQuickRedirect, false, 12452,
                    new Class[]{int.class, Retryable.RetryListener.class}, void.class).isSupported) {
                return;
            }
            // Only the VALID and INVALID tab keys issue a request, each through a different
            // PolicyListApi method. A tab index matching neither sends nothing, so no callback
            // fires.
            if (tabIndex == PolicyTabType.VALID.getKey()) {
                ((PolicyListApi) presenter).queryPolicySummary(tabIndex, page, 10, FamilyRelationShip.Family,
                        "certificate",
                        new XiaoyingCertActivity.PageResultCallback(page, listener));

            } else if (tabIndex == PolicyTabType.INVALID.getKey()) {
                ((PolicyListApi) presenter).queryPolicySummaryForFamily(tabIndex, page, 10, FamilyRelationShip.Family,
                        "certificate",
                        new XiaoyingCertActivity.PageResultCallback(page, listener));
            }
        }
    };


    String getCacheKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12443, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Joins the account id, tabIndex and cacheKey, so each account and tab has its own cache
        // entry.
        if (UserManager.getInstance().getUserData() != null) {
            return UserManager.getInstance().getUserData().getAccountId() + tabIndex + cacheKey;
        }
        return null;
    }


    void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12444, new Class[0], void.class).isSupported) {
            return;
        }
        // Makes sure the list, not the empty or network-error view, is showing.
        hideNetworkErrorView();

        mNoDataView.setVisibility(android.view.View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    void showNoData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12445, new Class[0], void.class).isSupported) {
            return;
        }
        refreshLayout.setVisibility(View.GONE);
        mNoDataView.setVisibility(android.view.View.VISIBLE);
        hideNetworkErrorView();

        // Tabs 0 to 3 each get their own message; any other index leaves the text empty.
        String text = "";
        switch (tabIndex) {
            case 0:
                text = getString(R.string.no_any_policy_valid);
                break;
            case 1:
                text = getString(R.string.no_any_policy_over);
                break;
            case 2:
                text = getString(R.string.no_any_policy_to_renew);
                break;
            case 3:
                text = getString(R.string.no_any_policy_processing);
                break;
        }

        // The text view and the button listener are looked up and set again on every call.
        noDataText = mNoDataView.findViewById(R.id.no_data_text);
        noDataText.setText(text);

        mNoDataView.findViewById(R.id.go_to_buy).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12454,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Sends the user to the product listing route so they can buy a policy.
                new AppRouter().navigate(XiaoyingCertActivity.this, "zaapp://zai.product.all");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Created once per request, holding the page number and the scheduler's listener, so each
     * response is handled for the page it asked for.
     */
    class PageResultCallback implements DataCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        Retryable.RetryListener listener;
        int page;

        public PageResultCallback(int page, Retryable.RetryListener listener) {
            this.page = page;
            this.listener = listener;
        }

        @Override
        public void onDataBack(int requestId, Object data) {
            if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 12455,
                    new Class[]{int.class, Object.class}, void.class).isSupported) {
                return;
            }
            // The loading view is hidden first, whatever the response holds.
            hideLoading();

            List list = null;
            int totalPages = 0;

            // Both response types carry result and totalPages. Any other data leaves list null and
            // totalPages 0.
            if (data instanceof PolicySummaryList) {
                PolicySummaryList obj = (PolicySummaryList) data;
                list = obj.result;
                totalPages = obj.totalPages;
            } else if (data instanceof PolicyOrderList) {
                PolicyOrderList obj = (PolicyOrderList) data;
                list = obj.result;
                totalPages = obj.totalPages;
            }

            if (listener != null) {
                // More pages remain only while page is below totalPages. With totalPages 3, pages
                // 1 and 2 call onSuccess and page 3 calls onCancel. A response with totalPages 0
                // always cancels.
                if (page < totalPages) {
                    listener.onSuccess();
                } else {
                    listener.onCancel();
                }
            }

            // Only the first page is cached, and it is stored as the raw response object. An empty
            // first page replaces the content with the no-data view.
            if (page == 1) {
                SpHelper.putObject(getCacheKey(), data);

                if (list != null && list.size() > 0) {
                    showContent();
                    policyListAdapter.setItems(list);
                    loadMoreAdapter.notifyDataSetChanged();
                } else {
                    showNoData();
                }

            } else {
                // Later pages are appended; an empty later page leaves the list as it was.
                if (list != null && list.size() > 0) {
                    policyListAdapter.addItems(list);
                    loadMoreAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onNoData(int requestId, ResponseBase response) {
            if (PatchProxy.proxy(new Object[]{new Integer(requestId), response}, this, changeQuickRedirect, false, 12456,
                    new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                return;
            }
            hideLoading();

            if (listener != null) {
                // The scheduler is told the request failed, separately from the screen update
                // below.
                listener.onFailure();
            }

            List<PolicyListItemPlugin> list = policyListAdapter.getItems();
            // The no-data view appears only for a failed first page with nothing already shown.
            // Cached rows loaded by showCachedCerts therefore stay visible after a failure.
            if (page == 1 && (list == null || list.size() == 0)) {
                showNoData();
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12451,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and is closed after it, so the timing covers the
        // base class's creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12446, new Class[0], void.class).isSupported) {
            return;
        }
        // Each lifecycle override brackets the super call with begin and end instrumentation
        // calls.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12448, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12450, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12449, new Class[0], void.class).isSupported) {
            return;
        }
        // Records the stop with the application state monitor before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 12447, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Logs the key press, then leaves the result to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

}
