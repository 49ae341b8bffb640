/*
 * Shows the signed-in user's claim records as a paged list with pull-to-refresh, optionally
 * filtered by a policy id taken from the host activity's intent. On creation it restores the
 * cached first page and then requests page 1. Each request goes out through requestClaimPage, and
 * its answer comes back through eventCallback, which updates the paging fields, switches between
 * the content, empty and network-error views, and caches page 1 per phone number. The list shows
 * grouped ("fold") entries first, then individual claims, then a closing footer once no more pages
 * exist. The loading flag allows one request at a time, and a pull-down that arrives during a load
 * is replayed afterwards through refreshPending.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimRecordListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.ui.activity.ClaimEntryActivity;
import com.minofen.insurance.ui.activity.MyClaimRecordActivity;
import com.minofen.insurance.ui.activity.MyClaimSummaryActivity;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

@LogPageName(name = "MyClaimFragment")
public class MyClaimFragment extends FragmentBaseAll implements View.OnClickListener {
    public static final String TAG = MyClaimFragment.class.getSimpleName();
    /**
     * Inner adapter that renders the rows. The RecyclerView is given wrapperAdapter, which wraps
     * this one, so footer toggling goes through the wrapper and data changes are notified on this
     * adapter.
     */
    RecyclerView.Adapter<RecyclerView.ViewHolder> claimAdapter;
    RecyclerViewWrapAdapter wrapperAdapter;
    MyRefreshLayout refreshLayout;
    /**
     * Individual claims gathered across pages. A page-1 result replaces the list, and later pages
     * are appended, so it can hold several pages at once.
     */
    List<ClaimRecordListInfo.ClaimRecordItem> claimList;
    /**
     * Grouped entries, set only from a page-1 result or from the cache. They occupy the first
     * adapter positions.
     */
    List<ClaimRecordListInfo.FoldClaimItem> foldClaimList;
    RecyclerView recyclerView;
    /**
     * Custom text for the empty view. It is read only when that view is first inflated.
     */
    public String noDataTips = "";
    /**
     * loadedPageNo is the last page that loaded successfully. nextPageNo is the page being
     * requested, and it becomes loadedPageNo only when eventCallback reports success, so a failed
     * load leaves loadedPageNo unchanged.
     */
    int loadedPageNo = 1;
    int nextPageNo = 1;
    int pageSize = PolicyConstants.PAGE_SIZE;
    /**
     * Stays null unless the host intent carries the policy extra. It is sent with every request.
     */
    private String policyId = null;
    int dataEventId = 10003;
    /**
     * Becomes false when a page returns fewer than pageSize items, when a later page is empty, or
     * after an error while rows are on screen. While false, loadMoreIfNeeded requests nothing
     * further.
     */
    boolean hasMore = true;
    /**
     * True when page 1 or the cache supplied grouped entries. Every adapter position calculation
     * subtracts foldClaimList.size() only when this flag is set.
     */
    boolean hasFoldRecords = false;
    View networkErrorView;
    TextView noDataText;
    View noDataView;
    Button applyClaimButton;

    /**
     * Connects the refresh layout's pull-down and push-up gestures to this fragment. The same
     * listener is also passed to the wrapper adapter.
     */
    MyRefreshLayout.DataRequest dataRequestListener = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            reloadFromFirstPage();
        }

        @Override
        public void onPushUp() {
            // Relies on the LinearLayoutManager installed in onCreateView.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            loadMoreIfNeeded(lastItemPosition);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_claim, container, false);
        refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        applyClaimButton = (Button) rootView.findViewById(R.id.btn_apply_claim);
        applyClaimButton.setOnClickListener(this);
        refreshLayout.mNoPushUp = false;
        refreshLayout.setDataRequestListener(dataRequestListener);
        recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.my_policy_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }

    /**
     * Requests the next page only when the last visible row is the last data row. For example,
     * with 3 grouped entries and 20 claims, position 22 requests page loadedPageNo + 1, while
     * position 21 does nothing. When hasMore is false it only ends the refresh animation, and when
     * no claims are loaded it does nothing.
     */
    void loadMoreIfNeeded(int lastItemPosition) {
        if (!hasMore) {
            refreshLayout.finishRefreshAfter(0);
        } else if (claimList != null) {
            int size = claimList.size();
            if (!hasFoldRecords) {
                if (size > 0) {
                    if (lastItemPosition == size - 1) {
                        nextPageNo = loadedPageNo + 1;
                        requestClaimPage(nextPageNo, pageSize);
                    }
                }
            } else {
                if (size > 0 && foldClaimList != null) {
                    if (lastItemPosition == size + foldClaimList.size() - 1) {
                        nextPageNo = loadedPageNo + 1;
                        requestClaimPage(nextPageNo, pageSize);
                    }
                }
            }
        }
    }

    /**
     * Restarts paging from page 1. If a request is already running it only records refreshPending;
     * eventCallback then calls this method again once that request finishes, so the pull is kept
     * and two requests never overlap.
     */
    void reloadFromFirstPage() {
        if (loading) {
            refreshPending = true;
            return;
        }
        // The counters are reset before requesting so that the answer takes eventCallback's page-1
        // branch, which replaces the list instead of appending to it.
        refreshLayout.refreshing = true;
        hasMore = true;
        loadedPageNo = 1;
        nextPageNo = 1;
        requestClaimPage(nextPageNo, pageSize);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
        // The adapter must exist before loadCachedClaims runs, because that method notifies only a
        // non-null claimAdapter; this order lets cached rows appear at once.
        claimAdapter = new ClaimListAdapter();
        wrapperAdapter = new RecyclerViewWrapAdapter(claimAdapter, getContext(), dataRequestListener);
        recyclerView.setAdapter(wrapperAdapter);
        loadCachedClaims();
        showProgress(true);
        // policyId has to be set before the first requestClaimPage, since every request carries
        // it.
        if (this.getActivity().getIntent() != null) {
            this.policyId = this.getActivity().getIntent().getStringExtra("summary_key_claim_policy_id");
        }
        requestClaimPage(nextPageNo, pageSize);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int errorCode, String errorMsg, Object data) {
        boolean isNewEvent = false;
        Log.i(TAG, "eventCallback");
        if (eventID == 3028 && eventTag instanceof String[]) {
            String[] fragmentTag = ((String[]) eventTag);
            if ("MyClaimFragment".equals(fragmentTag[0])) {
                showProgress(false);
                if (errorCode == 0) {
                    loadedPageNo = nextPageNo;
                    AppLog.log("MyPolicyOrderSubFragment pageNo:" + loadedPageNo);
                    ClaimRecordListInfo result = (ClaimRecordListInfo) data;
                    // Grouped entries are read only from page 1; later pages keep whatever page 1
                    // set.
                    if (loadedPageNo == 1) {
                        if (result != null && result.foldClaimList != null && result.foldClaimList.size() > 0) {
                            hasFoldRecords = true;
                            foldClaimList = result.foldClaimList;
                        } else {
                            hasFoldRecords = false;
                            foldClaimList = null;
                        }
                    }
                    if (result != null && result.claimList != null) {
                        // A short page marks the end. With pageSize 10, a page of 7 claims sets
                        // hasMore false, while a page of exactly 10 leaves it true, even if the
                        // next page turns out to be empty.
                        hasMore = result.claimList.size() >= pageSize;
                        if (loadedPageNo == 1) {
                            /* * 首页
                            * 此场景是刷到第一页，可能为第几页刷新，刷新到第一页的意思，所以使用新的数据直接替换
                            */
                            claimList = result.claimList;
                        } else {
                            claimList.addAll(result.claimList);
                        }
                    } else {
                        // A null claim list on page 1 empties an existing list instead of setting
                        // it to null. Paging stops here only when no list existed before, or when
                        // the empty result is for a later page.
                        if (loadedPageNo == 1) {
                            if (claimList != null) {
                                claimList.clear();
                            } else {
                                hasMore = false;
                                wrapperAdapter.hideFooter();
                            }
                        } else {
                            hasMore = false;
                            wrapperAdapter.hideFooter();
                        }
                    }
                    // Grouped entries alone are enough to show the list instead of the empty view.
                    if (claimAdapter != null && ((claimList != null && claimList.size() > 0) || hasFoldRecords)) {
                        claimAdapter.notifyDataSetChanged();
                        showContent();
                    } else {
                        showNoData();
                    }

                    // Only page 1 is cached, keyed by the user's phone number, so loadCachedClaims
                    // later restores what the first screen showed. The older list key is removed
                    // at the same time.
                    if (data != null && getServiceDataMgr().isUserLogined()) {
                        String userName = getServiceDataMgr().getUserData().getPhoneNumber();
                        if (loadedPageNo == 1) {
                            AppGlobals.dataCache.remove(userName, "MY_CLAIM_RECORD_LIST_PREFIX");
                            AppGlobals.dataCache.put(userName, "MY_CLAIM_RECORD_LIST_PREFIX_NEW", claimList);
                            AppGlobals.dataCache.put(userName, "MY_CLAIM_RECORD_FOLD_PREFIX", foldClaimList);
                        }
                    }
                } else {
                    // A failure while rows are on screen keeps them, shows the error text and
                    // stops further load-more attempts. With nothing on screen, the full
                    // network-error view replaces the list.
                    if (claimList != null && !claimList.isEmpty()) {
                        showResultInfo(errorMsg);
                        hasMore = false;
                    } else {
                        showNetworkErrorView();
                    }
                }
                // This must run for every handled result, success or failure; otherwise
                // requestClaimPage would refuse every later request.
                loading = false;
                refreshLayout.finishRefresh();
                refreshLayout.refreshing = false;
                if (hasMore) {
                    wrapperAdapter.showFooter();
                } else {
                    wrapperAdapter.hideFooter();
                }
                claimAdapter.notifyDataSetChanged();
                // Replays a pull-down that arrived while this request was running. loading is
                // already false here, so the new request goes through.
                if (refreshPending) {
                    refreshPending = false;
                    reloadFromFirstPage();
                }
                isNewEvent = true;
            }
        } else {
            isNewEvent = super.eventCallback(eventID, eventTag, errorCode, errorMsg, data);
        }
        return isNewEvent;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_apply_claim) {
            Intent intent = new Intent(getActivity(), ClaimEntryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Hides the list behind a network-error view that is inflated once and added to the list's
     * parent; later calls only toggle visibility. Tapping the view retries nextPageNo, which is
     * still 1 after a failed first load.
     */
    void showNetworkErrorView() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.VISIBLE);
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            networkErrorView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skips the retry while a request is in flight, since requestClaimPage
                            // would drop it anyway.
                            if (!loading) {
                                showProgress(true);
                                requestClaimPage(nextPageNo, pageSize);
                            }
                        }
                    }
            );
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
                if (refreshLayout.getParent() != null) {
                    ((ViewGroup) (refreshLayout.getParent())).addView(networkErrorView);
                }
            }
        }
    }

    /**
     * Shows the empty view, inflating it and attaching it beside the list the first time.
     * noDataTips is applied only at that moment.
     */
    void showNoData() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
        }
        if (noDataView == null) {
            noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.my_claim_fragment_no_data_view, null);
            noDataText = (TextView) noDataView.findViewById(R.id.no_data_text);
            if (!TextUtils.isEmpty(noDataTips)) {
                noDataText.setText(noDataTips);
            }
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
                if (refreshLayout.getParent() != null) {
                    ((ViewGroup) (refreshLayout.getParent())).addView(noDataView);
                }
            }
        }
    }

    /**
     * Undoes showNoData and showNetworkErrorView by hiding both overlays and making the list
     * visible again.
     */
    void showContent() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Because the field is volatile, each write is visible to other threads. Together with
     * refreshPending it keeps requests one at a time.
     */
    volatile boolean loading = false;
    boolean refreshPending = false;

    /**
     * Starts a request only when none is running; a call made during a load is silently dropped,
     * which is why pull-down uses refreshPending instead. The last argument is the tag that
     * eventCallback matches, so the two must change together.
     */
    void requestClaimPage(int pageNo, int pageSize) {
        if (!loading) {
            loading = true;
            getModuleDataServiceMgrVersion200().requestClaimRecordList("common", pageSize, pageNo, policyId, "MyClaimFragment");
        }
    }

    /**
     * Puts a back icon on the left of the action bar; tapping the left panel finishes the host
     * activity.
     */
    private void setupActionBar() {
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backDrawable = this.getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(backDrawable, null);
        setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View parentView, int pos) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Restores the first page that eventCallback saved for the logged-in user. hasFoldRecords
     * follows whether a grouped list was cached at all, even an empty one.
     */
    void loadCachedClaims() {
        if (getServiceDataMgr().isUserLogined()) {
            String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
            claimList = (List<ClaimRecordListInfo.ClaimRecordItem>) AppGlobals.dataCache.get(phoneNumber, "MY_CLAIM_RECORD_LIST_PREFIX_NEW");
            foldClaimList = (List<ClaimRecordListInfo.FoldClaimItem>) AppGlobals.dataCache.get(phoneNumber, "MY_CLAIM_RECORD_FOLD_PREFIX");
            hasFoldRecords = (foldClaimList != null);
            if (((claimList != null && !claimList.isEmpty()) || foldClaimList != null) && claimAdapter != null) {
                claimAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The item layouts must have a RelativeLayout root, and the footer layout a FrameLayout root,
     * or these casts fail.
     */
    class FoldItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;

        public FoldItemViewHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView;
        }
    }

    class ClaimItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;

        public ClaimItemViewHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            rootView = (FrameLayout) itemView;
        }
    }

    /**
     * Rows are ordered as grouped entries first, then claims, then one footer row that exists only
     * when hasMore is false. While more pages are expected, the wrapper shows its own footer
     * instead.
     */
    class ClaimListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int TYPE_CLAIM = 0;
        int TYPE_FOLD = TYPE_CLAIM + 1;
        int TYPE_FOOTER = TYPE_FOLD + 1;

        public ClaimListAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            RecyclerView.ViewHolder viewHolder = null;
            // Any type other than the three constants throws instead of returning a null holder.
            if (viewType == TYPE_FOOTER) {
                View view = layoutInflater.inflate(R.layout.my_policy_list_view_footer, parent, false);
                viewHolder = new FooterViewHolder(view);
            } else if (viewType == TYPE_FOLD) {
                View view = layoutInflater.inflate(R.layout.my_record_list_item_fold, parent, false);
                viewHolder = new FoldItemViewHolder(view);
            } else if (viewType == TYPE_CLAIM) {
                View view = layoutInflater.inflate(R.layout.my_record_list_item, parent, false);
                viewHolder = new ClaimItemViewHolder(view);
            } else {
                throw new IllegalArgumentException("unknown view type");
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                View itemView = ((FooterViewHolder) holder).itemView;
                TextView textView = (TextView) itemView.findViewById(R.id.my_policy_info_text);
                // The footer row always shows the same fixed end-of-list text.
                textView.setText("没有更多理赔记录了");
            } else if (holder instanceof ClaimItemViewHolder || holder instanceof FoldItemViewHolder) {

                if (holder instanceof FoldItemViewHolder) {
                    if (foldClaimList != null) {
                        TextView title = (TextView) holder.itemView.findViewById(R.id.title);
                        // Grouped entries sit at positions 0 through foldClaimList.size() - 1, so
                        // the position indexes that list directly.
                        title.setText(foldClaimList.get(position).claimName);
                        TextView recordNumView = (TextView) holder.itemView.findViewById(R.id.time);
                        // Shows the record count in a coloured font by building a small HTML
                        // fragment.
                        recordNumView.setText(Html.fromHtml("<font color='#12c287'>" + foldClaimList.get(position).recordNum + "</font>条理赔记录"));
                        final FrameLayout redPoint = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
                        // A clickStatus of "1" shows the red dot; clicking the row hides the dot
                        // on this view only.
                        if ("1".equals(foldClaimList.get(position).clickStatus)) {
                            redPoint.setVisibility(View.VISIBLE);
                        } else {
                            redPoint.setVisibility(View.GONE);
                        }
                        final View itemView = holder.itemView;
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                redPoint.setVisibility(View.GONE);
                                // The position is read at click time through getAdapterPosition,
                                // so the correct entry opens even if rows moved after binding.
                                int position = holder.getAdapterPosition();
                                openFoldItem(foldClaimList.get(position));
                            }
                        });
                    }
                } else {
                    final TextView statusView = (TextView) holder.itemView.findViewById(R.id.status);
                    final ClaimRecordListInfo.ClaimRecordItem item;
                    if (hasFoldRecords) {
                        // Claims come after the grouped entries, so the index is shifted. With 2
                        // grouped entries, position 4 maps to claimList index 2.
                        item = claimList.get(position - foldClaimList.size());
                    } else {
                        item = claimList.get(position);
                    }
                    statusView.setText(item.claimStatusName);
                    final FrameLayout redPoint = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
                    if ("1".equals(item.clickStatus)) {
                        redPoint.setVisibility(View.VISIBLE);
                    } else {
                        redPoint.setVisibility(View.GONE);
                    }
                    final View itemView = holder.itemView;
                    itemView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = holder.getAdapterPosition();
                                    redPoint.setVisibility(View.GONE);
                                    ClaimRecordListInfo.ClaimRecordItem item;
                                    if (hasFoldRecords && foldClaimList != null) {
                                        item = claimList.get(position - foldClaimList.size());
                                    } else {
                                        item = claimList.get(position);
                                    }
                                    openClaimItem(item);
                                }
                            }
                    );
                }

                if (holder instanceof ClaimItemViewHolder) {
                    ClaimRecordListInfo.ClaimRecordItem item;
                    if (hasFoldRecords) {
                        item = claimList.get(position - foldClaimList.size());
                    } else {
                        item = claimList.get(position);
                    }
                    TextView title = (TextView) holder.itemView.findViewById(R.id.title);
                    title.setText(item.claimName);
                    TextView amount = (TextView) holder.itemView.findViewById(R.id.time);
                    // An empty claimAmount hides the amount line instead of showing a bare label.
                    if (!TextUtils.isEmpty(item.claimAmount)) {
                        amount.setVisibility(View.VISIBLE);
                        amount.setText(getResources().getText(R.string.claim_amount) + "：" + item.claimAmount);
                    } else {
                        amount.setVisibility(View.GONE);
                    }
                    TextView createTime = (TextView) holder.itemView.findViewById(R.id.create_time);
                    String reportTime = item.reportTime;
                    createTime.setText(getResources().getText(R.string.report_time) + "：" + reportTime);
                }

            }
        }

        @Override
        public int getItemCount() {
            int size = 0;
            if (hasFoldRecords) {
                if (claimList == null || claimList.size() == 0) {
                    size = foldClaimList.size();
                } else {
                    if (hasMore) {
                        size = claimList.size() + foldClaimList.size();
                    } else {
                        size = claimList.size() + foldClaimList.size() + 1;
                    }
                }
            } else {
                if (claimList == null || claimList.size() == 0) {
                    size = 0;
                } else {
                    if (hasMore) {
                        size = claimList.size();
                    } else {
                        size = claimList.size() + 1;
                    }
                }
            }
            return size;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = TYPE_CLAIM;
            if (hasFoldRecords) {
                if (position < foldClaimList.size()) {
                    viewType = TYPE_FOLD;
                } else if (position == claimList.size() + foldClaimList.size()) {
                    viewType = TYPE_FOOTER;
                } else {
                    viewType = TYPE_CLAIM;
                }
            } else {
                if (position == claimList.size()) {
                    viewType = TYPE_FOOTER;
                } else {
                    viewType = TYPE_CLAIM;
                }
            }
            return viewType;
        }
    }

    /**
     * Claims of type "health" open their detailUrl through the navigator and report the current
     * status through updateClaimStatus. Every other claim opens the summary screen, passing the
     * report number, claim id, policy id, the "common" code and the claim system as extras.
     */
    void openClaimItem(ClaimRecordListInfo.ClaimRecordItem item) {
        if ("health".equals(item.claimType)) {
            openUrl(item.detailUrl);
            getModuleDataServiceMgrVersion200().updateClaimStatus("common", item.claimId, item.claimStatus);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyClaimSummaryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("summary_key_claim_report_number", item.reportNo);
            intent.putExtra("key_claim_id_summary", item.claimId);
            intent.putExtra("summary_key_claim_policy_id", item.policyId);
            intent.putExtra("key_claim_code_summary", "common");
            intent.putExtra("KEY_CLAIM_SYSTEM_SUMMARY", item.claimSystem);
            startActivity(intent);
        }
    }

    /**
     * Only the two listed claim codes open the record screen, each passing its own code. For any
     * other code, the click does nothing.
     */
    void openFoldItem(ClaimRecordListInfo.FoldClaimItem item) {
        if ("tuiyunClaim".equals(item.claimCode)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyClaimRecordActivity.class);
            intent.putExtra("key_claim_code_summary", "tuiyunClaim");
            startActivity(intent);
        } else if ("tuhuClaim".equals(item.claimCode)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyClaimRecordActivity.class);
            intent.putExtra("key_claim_code_summary", "tuhuClaim");
            startActivity(intent);
        }
    }

    /**
     * Passes the URL as an Object to CmsItemNavigator's open with false, then starts the
     * navigation.
     */
    void openUrl(String detailUrl) {
        CmsItemNavigator.with(getActivity()).open((Object) detailUrl, false).start();
    }
}
