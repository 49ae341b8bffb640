/*
 * Shows one tab of a paged policy list inside PolicyListActivity, keyed by tabType and policyMode
 * from the fragment arguments. initAdapter builds a per-account cache key, fills policyItems from
 * the cached first page, and gives the adapter and a page-request listener to the ComplexListView.
 * Each page request goes through PolicyListPresenter, whose callback merges results in
 * handleListResponse and switches between the list and the no-data view. The no-data view can show
 * filter tabs. A click on one stores selectedTabId and passes it to the activity, and that id is
 * sent with later requests.
 */
package com.minofen.policy.list.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.views.ComplexListView;
import com.minofen.policy.R;
import com.minofen.policy.R2;
import com.minofen.policy.list.adapter.PolicyListAdapter;
import com.minofen.policy.list.presenter.PolicyListPresenter;
import com.minofen.policy.list.data.PolicyListItem;
import com.minofen.policy.list.data.PolicyListResponse;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@Deprecated
public class PolicyListFragmentV2 extends FragmentBase implements View.OnClickListener {
    /**
     * Suffix of the cache key built in initAdapter. It is joined with the account id, policyMode
     * and tabType, so each account and tab keeps its own cached first page.
     */
    final String tabDataCacheKey = "policy_list_tab_data";

    // 2 生效 3 失效 4 理赔 5续保
    int tabType = 2;
    /**
     * Set from the arguments in initData. "all" together with tabType 2 is the only case in which
     * setupHeaderTabs shows the filter header.
     */
    String policyMode = "all";

    @BindView(R2.id.list) ComplexListView mList;
    @BindView(R2.id.no_data) RelativeLayout mNoDataView;

    @BindView(R2.id.layout_no_data_head_view) View layout_no_data_head_view;
    @BindView(R2.id.tv_all) TextView tv_all_no_data;
    @BindView(R2.id.tv_self) TextView tv_self_no_data;
    @BindView(R2.id.tv_parent) TextView tv_parent_no_data;
    @BindView(R2.id.tv_mate) TextView tv_mate_no_data;
    @BindView(R2.id.tv_child) TextView tv_child_no_data;

    PolicyListAdapter adapter;

    /**
     * Shared with the adapter by reference: it is passed to the adapter's constructor, then
     * cleared and refilled in place by handleListResponse, so it must stay the same instance.
     */
    final List<PolicyListItem> policyItems = new ArrayList<PolicyListItem>();
    /**
     * Whether another page can be loaded. It is recomputed on each page response and forced to
     * false on a null response or onNoData.
     */
    boolean hasMore = true;

    /**
     * Stays empty until initAdapter runs with a logged-in user; page 1 is written under whatever
     * key this holds at that moment.
     */
    String cacheKey = "";

    /**
     * Asks the presenter for one page. The callback compares the returned type against tabType, so
     * a reply for another tab is not merged into this list.
     */
    void requestPolicyList(int page, int pageSize, final String templId) {
        // 保单接口
        ((PolicyListPresenter) presenter).getPolicyList(tabType, tabType, templId, page, pageSize, policyMode,
            new DataCallback() {
                @Override
                public void onDataBack(int type, Object data) {
                    // The callback can arrive after the fragment is detached, and the
                    // PolicyListActivity casts below need a live host.
                    if (getActivity() != null) {
                        // Only the fragment matching the activity's current status hides the
                        // loading indicator, so a background tab finishing does not dismiss the
                        // spinner of the visible tab.
                        if (getPolicyStatus() == ((PolicyListActivity) getActivity()).currentPolicyStatus) {
                            hideLoading();
                        }
                        if (type == tabType) {
                            PolicyListResponse response = (PolicyListResponse) data;

                            // Only the first page is cached, so a later start shows page 1 at once
                            // from initAdapter.
                            if (page == 1) CacheUtils.putObject(cacheKey, response);

                            handleListResponse(page, response, templId);

                            mList.updateData(hasMore);
                        }

                        // Both conditions reduce to policyItems being empty, whatever templId is.
                        // This check also runs when the reply's type did not match tabType.
                        if ((policyItems.size() == 0 && "0".equals(templId))
                                || (policyItems.size() == 0 && !"0".equals(templId))) {//暂无保单
                            showNoData();
                        } else {
                            showList();
                        }
                    }
                }

                @Override
                public void onNoData(int type, ResponseBase response) {
                    if (getActivity() != null) {
                        if (getPolicyStatus() == ((PolicyListActivity) getActivity()).currentPolicyStatus) {
                            hideLoading();
                        }

                        if (type == tabType) {
                            // An empty reply ends paging for this tab. The no-data view appears
                            // only if nothing was loaded before, so an empty later page keeps the
                            // list already shown.
                            hasMore = false;

                            adapter.setHasMore(tabType, hasMore);
                            mList.updateData(false);

                            if (policyItems.size() == 0) showNoData();
                        }
                    }
                }
            });
    }

    /**
     * Page 1 replaces the list, which discards items seeded from the cache; later pages append. A
     * page of 0 or below adds nothing but still updates hasMore.
     */
    void handleListResponse(int page, PolicyListResponse response, String templId) {
        if (response == null) {
            hasMore = false;
            return;
        }

        if (page == 1) {
            policyItems.clear();
            policyItems.addAll(response.data);
        } else if (page > 1) {
            policyItems.addAll(response.data);
        }

        // Example: page 2 with totalPage 3 gives true, and page 3 gives false. Any throwable here
        // also ends paging.
        try {
            hasMore = page < response.totalPage;
        } catch (Throwable e) {
            hasMore = false;
        }

        if ("0".equals(templId)) {
            adapter.setHasMore(tabType, hasMore);
        } else {
            adapter.setHasMore(tabType, hasMore);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_policy_list;
    }

    /**
     * templIds must be non-null. "all" and "self" always show, while the parent, child and mate
     * tabs show only when "4", "3" and "2" are in the set; an empty set hides all three. The
     * adapter is updated only once it exists.
     */
    public void updateTabVisibility(HashSet<String> templIds) {
        if (adapter != null) {
            adapter.setTemplIds(templIds);
        }
        if (templIds.isEmpty()) {
            tv_all_no_data.setVisibility(View.VISIBLE);
            tv_self_no_data.setVisibility(View.VISIBLE);
            tv_parent_no_data.setVisibility(View.GONE);
            tv_child_no_data.setVisibility(View.GONE);
            tv_mate_no_data.setVisibility(View.GONE);
        } else {
            tv_all_no_data.setVisibility(View.VISIBLE);
            tv_self_no_data.setVisibility(View.VISIBLE);
            tv_parent_no_data.setVisibility(templIds.contains("4") ? View.VISIBLE : View.GONE);
            tv_child_no_data.setVisibility(templIds.contains("3") ? View.VISIBLE : View.GONE);
            tv_mate_no_data.setVisibility(templIds.contains("2") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            // The defaults 2 and "all" apply when a key is absent. With no arguments, the field
            // initializers stand.
            tabType = getArguments().getInt("KEY_TAB_TYPE", 2);
            policyMode = getArguments().getString("KEY_POLICY_MODE", "all");
        }
    }

    @Override
    protected void initView() {
        showList();
    }

    @Override
    protected void bindData() {
        initAdapter();
    }

    protected PolicyListPresenter createPresenter() {
        return new PolicyListPresenter();
    }

    void initAdapter() {
        // With no user data, no adapter or request listener is set up, so this fragment never
        // starts a request.
        if (UserManager.getInstance().getUserData() != null) {
            // Example: account id 123, mode "all" and tab 2 give "123all2policy_list_tab_data".
            cacheKey = UserManager.getInstance().getUserData().getAccountId() + policyMode + tabType + tabDataCacheKey;
            PolicyListResponse response = CacheUtils.getObject(cacheKey, PolicyListResponse.class);
            // Cached items are shown right away and are replaced when page 1 arrives.
            if (response != null && response.data != null) policyItems.addAll(response.data);


            adapter = new PolicyListAdapter(getActivity(), tabType, policyMode, policyItems, hasMore);

            // Runs after the adapter is created so that updateTabVisibility can pass the ids to
            // it.
            if (getActivity() instanceof PolicyListActivity) {
                updateTabVisibility(((PolicyListActivity) getActivity()).getTemplIds());
            }

            mList.setAdapter(adapter, new ComplexListView.RequestListener() {
                @Override
                public void request(int page, int pageSize) {
                    // Shows loading only for a first-page request with nothing on screen, and only
                    // in the fragment whose status matches the activity's current status. The host
                    // must be PolicyListActivity.
                    if (page == 1 && (policyItems == null || policyItems.size() == 0) && getPolicyStatus() == ((PolicyListActivity) getActivity()).currentPolicyStatus) {
                        showLoading();
                    }

                    // The selected filter id, "0" by default, is sent with every page request.
                    requestPolicyList(page, pageSize, selectedTabId);
                }
            });
        }
    }

    /**
     * 保单状态
     */
    int getPolicyStatus() {
        // Maps tabType to the activity's status numbering: 2 gives 0, 3 gives 1, 5 gives 2 and 4
        // gives 3. Any other value gives 0.
        int policyStatus = 0;

        if (tabType == 2 || tabType == 3) {
            policyStatus = tabType - 2;
        } else if (tabType == 4) {
            policyStatus = 3;
        } else if (tabType == 5) {
            policyStatus = 2;
        }

        return policyStatus;
    }

    void showList() {
        mNoDataView.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    TextView noDataText;

    void showNoData() {

        mList.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
        // Sets up the header tabs each time the empty view appears, so the selected-tab styling
        // matches selectedTabId.
        setupHeaderTabs();

        // Stays empty for a tabType outside 2 to 5.
        String noDataStringRes = "";
        switch (tabType) {
            case 3:
                noDataStringRes = getString(R.string.no_any_policy_over);
                break;
            case 2:
                noDataStringRes = getString(R.string.no_any_policy_valid);
                break;
            case 4:
                noDataStringRes = getString(R.string.no_any_policy_processing);
                break;
            case 5:
                noDataStringRes = getString(R.string.no_any_policy_to_renew);
                break;
        }

        // Looked up again on each call, and the buy button's listener is replaced each time.
        noDataText = (TextView) mNoDataView.findViewById(R.id.no_data_text);
        noDataText.setText(noDataStringRes);

        mNoDataView.findViewById(R.id.go_to_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UrlRouter().navigate(getActivity(), "zaapp://zai.product.all");
            }
        });
    }

    void setupHeaderTabs() {
        // Only the valid tab (tabType 2) in "all" mode offers filter tabs in the empty view.
        if ("all".equals(policyMode) && tabType == 2) {
            layout_no_data_head_view.setVisibility(View.VISIBLE);
            tv_all_no_data.setOnClickListener(this);
            tv_self_no_data.setOnClickListener(this);
            tv_parent_no_data.setOnClickListener(this);
            tv_mate_no_data.setOnClickListener(this);
            tv_child_no_data.setOnClickListener(this);

            updateTabStyles();
        } else {
            layout_no_data_head_view.setVisibility(View.GONE);
        }
    }

    void updateTabStyles() {
        // The selected tab gets the green rounded background and white text; every other tab gets
        // no background and green text.
        tv_all_no_data.setBackground(selectedTabId == "0" ? getResources().getDrawable(R.drawable.rectangle_green_12c287_round_corner_solid) : null);
        tv_self_no_data.setBackground(selectedTabId == "1" ? getResources().getDrawable(R.drawable.rectangle_green_12c287_round_corner_solid) : null);
        tv_parent_no_data.setBackground(selectedTabId == "4" ? getResources().getDrawable(R.drawable.rectangle_green_12c287_round_corner_solid) : null);
        tv_mate_no_data.setBackground(selectedTabId == "2" ? getResources().getDrawable(R.drawable.rectangle_green_12c287_round_corner_solid) : null);
        tv_child_no_data.setBackground(selectedTabId == "3" ? getResources().getDrawable(R.drawable.rectangle_green_12c287_round_corner_solid) : null);

        tv_all_no_data.setTextColor(selectedTabId == "0" ? Color.parseColor("#ffffff") : Color.parseColor("#12c287"));
        tv_self_no_data.setTextColor(selectedTabId == "1" ? Color.parseColor("#ffffff") : Color.parseColor("#12c287"));
        tv_parent_no_data.setTextColor(selectedTabId == "4" ? Color.parseColor("#ffffff") : Color.parseColor("#12c287"));
        tv_mate_no_data.setTextColor(selectedTabId == "2" ? Color.parseColor("#ffffff") : Color.parseColor("#12c287"));
        tv_child_no_data.setTextColor(selectedTabId == "3" ? Color.parseColor("#ffffff") : Color.parseColor("#12c287"));
    }

    /**
     * Id of the chosen filter tab: "0" all, "1" self, "4" parent, "2" mate, "3" child, matching
     * the checks in updateTabVisibility.
     */
    String selectedTabId = "0";

    @Override
    public void onClick(View view) {
        // Each tab records its id and asks the activity to select it. The fragment does not reload
        // or restyle itself here.
        int i = view.getId();
        if (i == R.id.tv_all) {
            selectedTabId = "0";
            ((PolicyListActivity) getActivity()).selectTempl(selectedTabId);

        } else if (i == R.id.tv_self) {
            selectedTabId = "1";
            ((PolicyListActivity) getActivity()).selectTempl(selectedTabId);

        } else if (i == R.id.tv_parent) {
            selectedTabId = "4";
            ((PolicyListActivity) getActivity()).selectTempl(selectedTabId);

        } else if (i == R.id.tv_mate) {
            selectedTabId = "2";
            ((PolicyListActivity) getActivity()).selectTempl(selectedTabId);

        } else if (i == R.id.tv_child) {
            selectedTabId = "3";
            ((PolicyListActivity) getActivity()).selectTempl(selectedTabId);

        }
    }
}
