/*
 * Shows one tab of a paged insurance-policy list for one family relation, inside a pull-to-refresh
 * recycler with a load-more footer. initViews builds the adapters, fills the list from a
 * per-account cache read through SpHelper, then asks pageLoader for a page. pageLoader picks one
 * of four presenter queries by tabType and hands the result to PageDataCallback, which updates the
 * adapter, caches page one, switches between the list and the empty view, and reports tab
 * visibility. A recommendation block is read from cache and bound into either the list footer or
 * the empty view. Two RxBus subscriptions, made in onActivityCreated and disposed in onDestroy,
 * restart paging or reload recommendations; each method first asks PatchProxy and skips its body
 * when the proxy reports the call as supported.
 */
package com.minofen.policy.list.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.b.RetryScheduler;
import com.minofen.base.b.Retryable.RetryListener;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.overlay.WebRequestProgress;
import com.minofen.base.views.recyclerview.RecyclerLoadMoreWrapperAdapter;
import com.minofen.base.views.recyclerview.RecyclerWrapperAdapter;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.common.CommonHelper;
import com.minofen.policy.datamap.PolicyListItemPlugin;
import com.minofen.policy.helper.FamilyRelationShip;
import com.minofen.policy.helper.PolicyTabType;
import com.minofen.policy.list.adapter.PolicyListAdapter;
import com.minofen.policy.list.adapter.PolicyListRecInsAdapter;
import com.minofen.policy.list.api.PolicyListApi;
import com.minofen.policy.list.data.PolicyListPlaceholder;
import com.minofen.policy.list.data.PolicyListRecInsResponse;
import com.minofen.policy.list.data.PolicyOrderList;
import com.minofen.policy.list.data.PolicySummaryList;
import com.minofen.user.manager.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我的保单--列表
 */
public class PolicyListFragment extends LazyLoadFragment<PolicyListApi> {

    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class; the inner and
     * anonymous classes each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parent view for the loading overlay created in showLoading.
     */
    @BindView(R.id.container)
    FrameLayout decorView;
    @BindView(R.id.refresh_layout)
    MyPullDownRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    VerticalRecyclerView verticalRecyclerView;

    /**
     * Wraps adapter and adds the load-more footer; every item change goes into adapter and is then
     * published through wrapperAdapter.notifyDataSetChanged.
     */
    private RecyclerWrapperAdapter wrapperAdapter;
    private PolicyListAdapter adapter;
    /**
     * Set only when wrapperAdapter builds its complete footer, so it stays null until then;
     * PageDataCallback uses that null to defer the recommendation binding.
     */
    private View footerView;

    /**
     * Defaults come from the constructor and are replaced in onCreate when arguments are present.
     */
    private FamilyRelationShip familyRelation;
    private PolicyTabType tabType;

    /**
     * Suffix appended last in cacheKey so page-one caches get their own keys.
     */
    private final String tabDataKey = "policy_list_tab_data";
    private WebRequestProgress loadingProgress;

    private Disposable policyChangeSubscription;

    /**
     * Last visibility reported by notifyTabShown or notifyTabHidden; dispatchOnStop reports it
     * again to tabListener.
     */
    private boolean tabVisible = false;
    @BindView(R.id.no_data)
    View mNoDataView;
    private TextView noDataText;
    private Disposable recInsSubscription;
    /**
     * Set when page one arrives with items before footerView exists; createCompleteFooter checks
     * it and binds the recommendations once the footer is inflated.
     */
    private boolean recInsPending = false;

    /**
     * Page size sent with every query; the server's totalPages is judged against the page index,
     * not against this size.
     */
    private final int pageSize = 10;

    /**
     * Load-more driver handed to the wrapper adapter; refreshData calls start and initViews calls
     * next, and both end in schedule with the page number to fetch.
     */
    private final RetryScheduler pageLoader = new RetryScheduler() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void schedule(int nextPage, RetryListener listener) {
            if (PatchProxy.proxy(new Object[] { nextPage, listener }, this, changeQuickRedirect, false, 12280,
                    new Class[] { int.class, RetryListener.class }, Void.TYPE).isSupported) {
                return;
            }

            // PROCESSING queries orders, so its response is a PolicyOrderList; the other three
            // tabs use summary queries, matching the types loadCachedData expects. A tabType
            // outside these four sends no request and never calls the listener.
            if (tabType == PolicyTabType.PROCESSING) {
                presenter.queryPolicyOrders(tabType.getKey(), nextPage, pageSize, familyRelation,
                        new PageDataCallback(nextPage, listener));
            } else if (tabType == PolicyTabType.VALID) {
                presenter.queryPolicySummary(tabType.getKey(), nextPage, pageSize, familyRelation, null,
                        new PageDataCallback(nextPage, listener));
            } else if (tabType == PolicyTabType.INVALID) {
                presenter.queryPolicySummaryForFamily(tabType.getKey(), nextPage, pageSize, familyRelation, null,
                        new PageDataCallback(nextPage, listener));
            } else if (tabType == PolicyTabType.RENEW) {
                presenter.queryPolicySummaryForMember(tabType.getKey(), nextPage, pageSize, familyRelation, null,
                        new PageDataCallback(nextPage, listener));
            }
        }
    };

    /**
     * Ties one request's page index and retry listener to its response, so the callback can decide
     * whether more pages exist and whether to replace or append items.
     */
    class PageDataCallback implements DataCallback {

        public static ChangeQuickRedirect changeQuickRedirect;
        int pageIndex;
        RetryListener listener;

        PageDataCallback(int pageIndex, RetryListener listener) {
            this.pageIndex = pageIndex;
            this.listener = listener;
        }

        @Override public void onDataBack(int responseType, Object data) {
            if (PatchProxy.proxy(new Object[] { responseType, data }, this, changeQuickRedirect, false, 12287,
                    new Class[] { int.class, Object.class }, Void.TYPE).isSupported) {
                return;
            }

            // Drops the response once the fragment is detached, before any view is touched.
            if (getActivity() == null) return;
            hideLoading();
            List list = null;
            int totalPage = 0;

            // Only the two list types are unpacked; any other data leaves list null and totalPage
            // 0, so the listener gets onCancel and page one shows the empty view.
            if (data instanceof PolicySummaryList) { // 获取查询列表数据
                PolicySummaryList summaryList = (PolicySummaryList) data;
                list = summaryList.result;
                totalPage = summaryList.totalPages;
            } else if (data instanceof PolicyOrderList) {
                PolicyOrderList orderList = (PolicyOrderList) data;
                list = orderList.result;
                totalPage = orderList.totalPages;
            }

            if (listener != null) {
                // More pages remain only while the index is below totalPages: with totalPages 3,
                // page 2 calls onSuccess and page 3 calls onCancel, which ends load-more.
                if (pageIndex < totalPage) {
                    listener.onSuccess();
                } else {
                    listener.onCancel();
                }
            }

            if (pageIndex == 1) {
                // Only the first page is cached, as the raw response object, so loadCachedData can
                // show it before the next request returns.
                SpHelper.putObject(cacheKey(), data);
                if (list != null && list.size() > 0) {
                    showList();
                    adapter.setItems(list);
                    wrapperAdapter.notifyDataSetChanged();

                    // The footer is inflated lazily by the wrapper; if it is not there yet the
                    // flag makes createCompleteFooter bind the recommendations later.
                    if (footerView == null) {
                        recInsPending = true;
                    } else {
                        // 添加推荐保险数据
                        bindRecInsView(footerView);
                    }
                } else {
                    // 显示无保单空白页状态
                    showNoData();
                }
            } else {
                // Later pages append; an empty later page leaves the list and the view as they
                // are.
                if (list != null && list.size() > 0) {
                    adapter.addItems(list);
                    wrapperAdapter.notifyDataSetChanged();
                }
            }

            // Only RENEW and PROCESSING report visibility: an empty first page hides the tab, and
            // any page with items shows it; an empty later page changes nothing.
            if (tabType == PolicyTabType.RENEW || tabType == PolicyTabType.PROCESSING) {
                if (list == null || list.size() <= 0) {
                    if (pageIndex == 1) {
                        notifyTabHidden();
                    }
                } else {
                    // 有数据
                    notifyTabShown();
                }
            }
        }

        /**
         * Server returned no usable data: the retry listener is told of failure, and the empty
         * view appears only for page one when the adapter holds nothing, so cached items stay on
         * screen.
         */
        @Override public void onNoData(int responseType, ResponseBase result) {
            if (PatchProxy.proxy(new Object[] { responseType, result }, this, changeQuickRedirect, false, 12288,
                    new Class[] { int.class, ResponseBase.class }, Void.TYPE).isSupported) {
                return;
            }

            if (getActivity() == null) return;
            hideLoading();
            if (listener != null) {
                listener.onFailure();
            }

            // Checks the adapter's current items, which may still be the cached first page set by
            // loadCachedData.
            List<PolicyListItemPlugin> list = adapter.getItems();
            if (pageIndex == 1 && (list == null || list.size() == 0)) {
                // 显示无保单空白页状态
                showNoData();
            }
        }
    }

    /**
     * Created once in bindRecInsView; bindRecInsData only pushes items into it after that first
     * bind.
     */
    private PolicyListRecInsAdapter recInsAdapter;
    /**
     * Looked up again on every bindRecInsView call, so it points into whichever view, footer or
     * empty view, was bound last.
     */
    private View recInsContainer;

    /**
     * Recommendation items from the cached response, cut to at most three; null when the response
     * has none.
     */
    private List<PolicyListRecInsResponse.RecInsItem> recInsItems;

    /**
     * Defaults used when the fragment is built without arguments.
     */
    public PolicyListFragment() {
        familyRelation = FamilyRelationShip.Family;
        tabType = PolicyTabType.VALID;
        tabVisible = false;
        recInsPending = false;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_policy_list;
    }

    /**
     * The returned object becomes the presenter that pageLoader calls for every page.
     */
    @Override public PolicyListApi createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12259,
                new Class[0], PolicyListApi.class);
        if (result.isSupported) {
            return (PolicyListApi) result.result;
        }
        return new PolicyListApi();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 12260,
                new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Keys must match those written by newInstance; a missing key yields null here.
            tabType = (PolicyTabType) getArguments().getSerializable("KEY_TAB_TYPE");
            familyRelation = (FamilyRelationShip) getArguments().getSerializable("KEY_POLICY_MODE");
        }
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 12261,
                new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Disposes any earlier subscriptions first, so a repeated onActivityCreated does not leave
        // two listeners firing for one event.
        if (policyChangeSubscription != null && !policyChangeSubscription.isDisposed()) {
            policyChangeSubscription.dispose();
        }
        if (recInsSubscription != null && !recInsSubscription.isDisposed()) {
            recInsSubscription.dispose();
        }
        // Any CommonHelper event on the bus restarts paging through refreshData, on the main
        // thread.
        policyChangeSubscription = RxBus.getInstance()
                .observe(CommonHelper.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override public void accept(Object o) throws Exception {
                        onPolicyChanged((CommonHelper) o);
                    }

                    public void onPolicyChanged(CommonHelper object) throws Exception {
                        if (PatchProxy.proxy(new Object[] { object }, this, changeQuickRedirect, false, 12281,
                                new Class[] { CommonHelper.class }, Void.TYPE).isSupported) {
                            return;
                        }

                        refreshData();
                    }
                });

        // Any PolicyListPlaceholder event reloads the cached recommendations and rebinds them.
        recInsSubscription = RxBus.getInstance()
                .observe(PolicyListPlaceholder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override public void accept(Object o) throws Exception {
                        onPlaceholder((PolicyListPlaceholder) o);
                    }

                    public void onPlaceholder(PolicyListPlaceholder object) throws Exception {
                        if (PatchProxy.proxy(new Object[] { object }, this, changeQuickRedirect, false, 12282,
                                new Class[] { PolicyListPlaceholder.class }, Void.TYPE).isSupported) {
                            return;
                        }

                        loadRecInsData();
                    }
                });
    }

    private void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12262, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        // start is the refresh entry point for both pull-down and bus events; the first fetch in
        // initViews uses next instead.
        pageLoader.start();
    }

    @Override public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12263, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        super.onDestroyView();
    }

    @Override public void initIntentFromActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12264, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        super.initIntentFromActivity();
    }

    @Override public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12265, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        super.onDestroy();
        // Subscriptions are released here rather than in onDestroyView, so they live as long as
        // the fragment instance.
        if (policyChangeSubscription != null && !policyChangeSubscription.isDisposed()) {
            policyChangeSubscription.dispose();
        }
        if (recInsSubscription != null && !recInsSubscription.isDisposed()) {
            recInsSubscription.dispose();
        }
    }

    @Override public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12266, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        // 设置下拉刷新
        refreshLayout.mNoPushUp = true;
        // Push-up is turned off just above, so only pull-down refresh is handled.
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12283, new Class[0], Void.TYPE)
                        .isSupported) {
                    return;
                }

                // The refresh spinner is closed at once; new data arrives later through
                // PageDataCallback without a loading overlay.
                refreshLayout.finishRefresh();

                refreshData();
            }

            @Override public void onCancelRefresh() {
            }
        });

        // 设置listview
        adapter = new PolicyListAdapter(getActivity(), tabType, null);
        // The wrapper asks pageLoader for further pages; createCompleteFooter is overridden to
        // supply the footer with the user tips and the recommendation block.
        wrapperAdapter = new RecyclerLoadMoreWrapperAdapter(getContext(), adapter, pageLoader) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public View createCompleteFooter() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12284,
                        new Class[0], View.class);
                if (result.isSupported) {
                    return (View) result.result;
                }

                LayoutInflater inflater = LayoutInflater.from(PolicyListFragment.this.getContext());
                final int layoutId;
                layoutId = R.layout.policy_list_view_footer_with_rec_ins;
                // Kept in footerView so page-one results arriving later can bind recommendations
                // into it directly.
                footerView = inflater.inflate(layoutId, verticalRecyclerView, false);

                // 实名提示
                View layoutUserTips = footerView.findViewById(R.id.layout_user_tips);
                // The tips row is visible and clickable only when isRealNameAuthenticated returns
                // true; otherwise it is removed from layout.
                if (UserManager.getInstance().isRealNameAuthenticated()) {
                    layoutUserTips.setVisibility(View.VISIBLE);
                    layoutUserTips.setOnClickListener(new View.OnClickListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 12285,
                                    new Class[] { View.class }, Void.TYPE).isSupported) {
                                return;
                            }

                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Navigation goes through AppRouter using the fragment's context.
                            new AppRouter().navigate(PolicyListFragment.this.getContext(), "zaapp://zai.id.mgr");
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    layoutUserTips.setVisibility(View.GONE);
                }

                // Completes a binding that PageDataCallback deferred because the footer did not
                // exist yet.
                if (recInsPending) {
                    bindRecInsView(footerView);
                }
                return footerView;
            }
        };

        // Order matters below: the list is shown, cached items fill it, the overlay appears only
        // when the cache gave nothing, then the first page is requested.
        verticalRecyclerView.setAdapter(wrapperAdapter);

        // 默认显示列表
        showList();
        // 加载本地缓存
        loadCachedData();
        // 判断有无预置数据
        List<PolicyListItemPlugin> list = adapter.getItems();
        if (list == null || list.size() == 0) {
            // 显示加载动画
            showLoading();
        }

        // Requests the first page; its result replaces the cached items in PageDataCallback.
        pageLoader.next();
        // 加载推荐保险数据
        loadRecInsData();
    }

    /**
     * On stop the last tab visibility is sent again, so the listener ends in the state this
     * fragment last computed.
     */
    @Override public void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12267, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        super.dispatchOnStop();
        if (tabListener != null) {
            if (tabVisible) {
                tabListener.onTabShown(tabType);
            } else {
                tabListener.onTabHidden(tabType);
            }
        }
    }

    @Override public void dispatchOnResume() {

    }

    @Override public void dispatchOnPause() {

    }

    /**
     * Fills the adapter from the page-one cache written by PageDataCallback; without user data it
     * returns before touching the adapter, otherwise it always sets a list, possibly empty.
     */
    private void loadCachedData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12268, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        if (UserManager.getInstance().getUserData() == null) {
            return;
        }
        List list = new ArrayList<>();
        String key = cacheKey();
        // Reads the cache back with the same type that tab's query returns: orders for PROCESSING,
        // summaries for every other tab.
        if (tabType == PolicyTabType.PROCESSING) {
            PolicyOrderList orderList = SpHelper.getObject(key, PolicyOrderList.class);
            if (orderList != null && orderList.result != null) {
                list.addAll(orderList.result);
            }
        } else {
            PolicySummaryList summaryList = SpHelper.getObject(key, PolicySummaryList.class);
            if (summaryList != null && summaryList.result != null) {
                list.addAll(summaryList.result);
            }
        }

        adapter.setItems(list);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12269, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        // The overlay is created once, attached to decorView, and reused by later calls.
        if (loadingProgress == null) {
            loadingProgress = new WebRequestProgress(getContext());
            loadingProgress.setParent(decorView);
        }
        loadingProgress.show();
    }

    @Override public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12270, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        if (loadingProgress != null) {
            loadingProgress.hide();
        }
    }

    /**
     * Builds the page-one cache key from the account id, relation key, tab key and suffix; with
     * account A, relation key 1 and tab key 2 it gives A12policy_list_tab_data. Without user data
     * it returns null.
     */
    private String cacheKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12271,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String key = null;
        if (UserManager.getInstance().getUserData() != null) {
            key = UserManager.getInstance().getUserData().getAccountId();
            key += familyRelation.getKey();
            key += tabType.getKey();
            key += tabDataKey;
        }

        return key;
    }

    /**
     * Receives tab visibility changes; set only through showNetworkErrorView.
     */
    private TabVisibilityListener tabListener;

    /**
     * Stores the visibility listener; nothing else is done here.
     */
    public void showNetworkErrorView(TabVisibilityListener listener) {
        this.tabListener = listener;
    }

    /**
     * Callback for whether this tab has content, with the tab type passed back so one listener can
     * serve several fragments.
     */
    public interface TabVisibilityListener {
        void onTabShown(PolicyTabType tabType);

        void onTabHidden(PolicyTabType tabType);
    }

    /**
     * Records the state before notifying, so dispatchOnStop can repeat it even when no listener
     * was set yet.
     */
    private void notifyTabShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12272, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        tabVisible = true;
        if (tabListener != null) {
            tabListener.onTabShown(tabType);
        }
    }

    /**
     * Same as notifyTabShown but for an empty first page.
     */
    private void notifyTabHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12273, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        tabVisible = false;
        if (tabListener != null) {
            tabListener.onTabHidden(tabType);
        }
    }

    /**
     * Puts both values under the keys onCreate reads; use this instead of the bare constructor to
     * get a tab other than VALID.
     */
    public static PolicyListFragment newInstance(FamilyRelationShip familyRelationShip, PolicyTabType tabType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { familyRelationShip, tabType }, null,
                changeQuickRedirect, true, 12274,
                new Class[] { FamilyRelationShip.class, PolicyTabType.class }, PolicyListFragment.class);
        if (result.isSupported) {
            return (PolicyListFragment) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_TAB_TYPE", tabType);
        bundle.putSerializable("KEY_POLICY_MODE", familyRelationShip);

        PolicyListFragment f = new PolicyListFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * The list and empty view are exclusive; showNoData is the reverse switch.
     */
    private void showList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12275, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        mNoDataView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty view with a tab-specific message and a buy link, then binds the
     * recommendations into the empty view instead of the footer.
     */
    private void showNoData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12276, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        refreshLayout.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
        // Stays empty for any tabType outside the four cases.
        String s = "";
        switch (tabType) {
        case VALID:
            s = getString(R.string.no_any_policy_valid);
            break;
        case INVALID:
            s = getString(R.string.no_any_policy_over);
            break;
        case PROCESSING:
            s = getString(R.string.no_any_policy_processing);
            break;
        case RENEW:
            s = getString(R.string.no_any_policy_to_renew);
            break;
        }

        // Looked up on each call, since this view can be shown several times.
        noDataText = (TextView) mNoDataView.findViewById(R.id.no_data_text);
        noDataText.setText(s);
        View layoutGoBuy = mNoDataView.findViewById(R.id.layout_go_buy);
        layoutGoBuy.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 12286,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }

                NBSActionInstrumentation.onClickEventEnter(v, this);
                new AppRouter().navigate(getActivity(),
                        "zaapp://zai.ds/insurance-mall?params={\"code\":\"1\",\"dataType\":\"GOODSV2\"}");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 推荐保险模块
        bindRecInsView(mNoDataView);
    }

    /**
     * Null, blank, "0" and "1" relation keys all map to "1", so the self and default cases share
     * one cache entry; other keys get their own.
     */
    private void loadRecInsData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12277, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        String key = familyRelation == null ? "" : familyRelation.getKey();
        if (StringUtils.isBlank(key) || "0".equals(key) || "1".equals(key)) {
            key = "1";
        }

        // 加载缓存
        PolicyListRecInsResponse response = SpHelper.getObject(UserManager.getInstance().getAccountId(),
                "rec_ins_" + key, PolicyListRecInsResponse.class);
        bindRecInsData(response);
    }

    /**
     * A null response, an empty value list or an empty first recommend list all clear recInsItems;
     * otherwise the first entry's list is kept, cut to three with subList.
     */
    private void bindRecInsData(PolicyListRecInsResponse response) {
        if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 12278,
                new Class[] { PolicyListRecInsResponse.class }, Void.TYPE).isSupported) {
            return;
        }

        if (response == null
                || response.value == null
                || response.value.size() == 0
                || response.value.get(0).recommend == null
                || response.value.get(0).recommend.size() == 0) {
            recInsItems = null;
        } else {
            // Logs the trace only when there are items to show.
            AppLogger.getInstance().logTrace("ShowSuggestion_PolicyList");
            recInsItems = response.value.get(0).recommend.size() <= 3 ? response.value.get(0).recommend
                    : response.value.get(0).recommend.subList(0, 3);
        }

        // Views are touched only after bindRecInsView has created the adapter; before that the
        // items wait in recInsItems for the next bind.
        if (recInsAdapter != null) {
            if (recInsItems == null || recInsItems.size() == 0) {
                recInsContainer.setVisibility(View.GONE);
            } else {
                recInsContainer.setVisibility(View.VISIBLE);
                List<PolicyListRecInsResponse.RecInsItem> list = recInsItems.size() <= 3 ? recInsItems : recInsItems
                        .subList(0, 3);
                recInsAdapter.updateData(list);
            }
        }
    }

    /**
     * Attaches the recommendation block inside the given view, either the footer or the empty
     * view, and shows or hides it from recInsItems.
     */
    private void bindRecInsView(View layoutFooter) {
        if (PatchProxy.proxy(new Object[] { layoutFooter }, this, changeQuickRedirect, false, 12279,
                new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }

        // Guards the deferred binding path, where the footer may not exist.
        if (layoutFooter == null) return;

        // 推荐保险模块
        recInsContainer = layoutFooter.findViewById(R.id.policy_list_recommend_insurance);

        // Title and recycler are set up only on the first call; later calls, even for another
        // view, only look up its container and toggle it.
        if (recInsAdapter == null) {
            // 设置标题
            TextView recInsTitle = (TextView) layoutFooter.findViewById(R.id.tv_rec_title);
            String key = familyRelation == null ? "" : familyRelation.getKey();
            if (StringUtils.isBlank(key) || "0".equals(key) || "1".equals(key)) {
                key = "1";
            }
            String title;
            // Key "1" gives the generic title; any other key uses the relation text, or TA when it
            // is blank, inside the title.
            if ("1".equals(key)) {
                title = "为你推荐";
            } else {
                String personName;
                if (familyRelation != null && !StringUtils.isBlank(familyRelation.getRelation())) {
                    personName = familyRelation.getRelation();
                } else {
                    personName = "TA";
                }
                title = "为" + personName + "推荐";
            }

            recInsTitle.setText(title);

            RecyclerView recyclerView = (RecyclerView) layoutFooter.findViewById(R.id.recommend_insurance_recycler);
            // Vertical, non-reversed layout for the at most three recommendation rows.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recInsAdapter = new PolicyListRecInsAdapter(getContext(), null);
            recyclerView.setAdapter(recInsAdapter);
            // Keeps the nested recycler from taking focus inside the outer list.
            recyclerView.setFocusable(false);
        }

        // Same show, hide and three-item rule as bindRecInsData, applied to the container just
        // looked up.
        if (recInsItems == null || recInsItems.size() == 0) {
            recInsContainer.setVisibility(View.GONE);
        } else {
            recInsContainer.setVisibility(View.VISIBLE);
            List<PolicyListRecInsResponse.RecInsItem> list = recInsItems.size() <= 3 ? recInsItems : recInsItems
                    .subList(0, 3);
            recInsAdapter.updateData(list);
        }
    }
}
