/*
 * Shows a paged list of claim records for the signed-in user, optionally limited to the policy ID
 * passed in the host activity's intent. Pages are requested through getNetData and arrive
 * asynchronously in eventCallback, which matches the response by its tag, merges or replaces
 * claimList, and switches between the list, an empty view and a network error view. When the first
 * page carries fold entries, ClaimAdapter puts them ahead of the claim rows, and each claim index
 * is shifted by the fold count. Pull-down restarts at page one and push-up loads the next page.
 * The loading flag keeps one request in flight at a time, and page one of an unscoped list is
 * cached per user and shown before the request returns.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimRecordListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.ui.activity.ClaimEntryActivity;
import com.minofen.insurance.ui.activity.MyClaimRecordActivity;
import com.minofen.insurance.ui.activity.MyClaimSummaryActivity;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

@LogPageName(name = "RelativeClaimRecordFragment")
public class RelativeClaimRecordFragment extends FragmentBaseAll {

    public static final String TAG = MyClaimFragment.class.getSimpleName();
    /**
     * Read from the host intent in onActivityCreated; when non-null the request is scoped to that
     * policy and the per-user cache is neither read nor written.
     */
    private String policyId = null;
    int requestCode = 10003;
    /**
     * Page being requested; currentPage takes its value only once a response for it succeeds, so a
     * failed request leaves currentPage on the last page actually shown.
     */
    int nextPage = 1;
    int currentPage = nextPage;
    /**
     * Also the threshold for hasMore: a page shorter than this marks the end of the list.
     */
    int pageSize = PolicyConstants.PAGE_SIZE;
    View errorView;
    View emptyView;
    MyRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RecyclerViewWrapAdapter loadMoreAdapter;
    /**
     * Drives both paging and the footers: while true the wrap adapter's footer is shown and
     * ClaimAdapter adds no end row; when false ClaimAdapter appends its own footer row.
     */
    boolean hasMore = true;
    TextView noDataText;
    /**
     * Set by getNetData and cleared only in eventCallback, so while a request is out, further page
     * loads and retries are ignored and pull-down is deferred through pendingRefresh.
     */
    volatile boolean loading = false;
    /**
     * Records a pull-down that arrived during a load; eventCallback replays it through click once
     * the current response is handled.
     */
    boolean pendingRefresh = false;

    List<ClaimRecordListInfo.ClaimRecordItem> claimList;
    List<ClaimRecordListInfo.FoldClaimItem> foldList;
    /**
     * True when foldList has entries from page one or from the cache; positions in ClaimAdapter
     * are then offset by foldList.size().
     */
    boolean showingFold = false;

    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public String noDataTips = "";

    /**
     * Shared by the refresh layout and the wrap adapter, so both gestures land in the same two
     * handlers.
     */
    MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {

        @Override
        public void onPullDown() {
            click();
        }

        @Override
        public void onPushUp() {
            // The last visible position counts every adapter row, fold rows included, which
            // autoLoadMoreData allows for when comparing it.
            int lastItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            autoLoadMoreData(lastItemPosition);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_my_policy_sub, container, false);
        refreshLayout = (MyRefreshLayout) parent.findViewById(R.id.refresh_layout);
        refreshLayout.mNoPushUp = false;
        refreshLayout.setDataRequestListener(dataRequest);
        recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.my_policy_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // onPushUp casts this manager to LinearLayoutManager, so it must stay one.
        recyclerView.setLayoutManager(mLayoutManager);
        return parent;
    }

    void autoLoadMoreData(int position) {
        // Once the last page came back short, push-up only ends the refresh animation and sends no
        // request.
        if (!hasMore) {
            refreshLayout.finishRefreshAfter(0);
        } else {
            if (claimList != null && !loading) {
                int size = claimList.size();
                if (!showingFold) {
                    // Loads only when the last visible row is the last claim row; for example with
                    // 20 claims and position 19, nextPage becomes currentPage + 1 and that page is
                    // requested.
                    if (size > 0 && position == size - 1) {
                        nextPage = currentPage + 1;
                        getNetData(nextPage, pageSize);
                    }
                } else {
                    // Fold rows sit before the claims, so the last claim row is at size +
                    // foldList.size() - 1; for example 20 claims and 2 fold entries give position
                    // 21.
                    if (size > 0 && foldList != null && position == size + foldList.size() - 1) {
                        nextPage = currentPage + 1;
                        getNetData(nextPage, pageSize);
                    }
                }
            }
        }
    }

    void click() {
        // A pull-down during a load is not dropped: it is flagged, and eventCallback calls click
        // again afterwards.
        if (loading) {
            pendingRefresh = true;
            return;
        }
        refreshLayout.refreshing = true;
        // Resetting hasMore and both page counters makes the response count as page one, which
        // replaces claimList and recomputes the fold entries.
        hasMore = true;
        currentPage = 1;
        nextPage = 1;
        getNetData(nextPage, pageSize);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        createActionBarSearchPanel();

        // The adapters are attached before getLocalData so the cached lists it loads reach a live
        // adapter; policyId is read first because it decides whether the cache is used.
        adapter = new ClaimAdapter();
        loadMoreAdapter = new RecyclerViewWrapAdapter(adapter, getContext(), dataRequest);
        recyclerView.setAdapter(loadMoreAdapter);
        if (getActivity().getIntent() != null) {
            policyId = getActivity().getIntent().getStringExtra("summary_key_claim_policy_id");
        }
        getLocalData();
        // Any cached list stays visible under the progress indicator until page one arrives.
        showProgress(true);
        getNetData(nextPage, pageSize);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMessage, Object resultData) {
        Log.i(TAG, "eventCallback");

        // Only this event ID with a String[] tag is handled here; everything else goes to the base
        // class. The first tag element must match the tag getNetData sends, otherwise false is
        // returned.
        if (eventID == 3028 && eventTag instanceof String[]) {
            String fragmentTag = "RelativeClaimRecordFragment";
            String[] tags = (String[]) eventTag;

            if (fragmentTag.equals(tags[0])) {
                showProgress(false);
                if (resultCode == 0) {
                    // The page is committed only on success.
                    currentPage = nextPage;
                    AppLog.debug("MyPolicyOrderSubFragment pageNo:" + currentPage);

                    ClaimRecordListInfo claimRecordListInfo = (ClaimRecordListInfo) resultData;
                    //若是第一页数据则需要更新foldList
                    if (currentPage == 1) {
                        // Fold entries are read only from page one; later pages leave foldList and
                        // showingFold as they are.
                        if (claimRecordListInfo != null && claimRecordListInfo.foldClaimList != null
                                && claimRecordListInfo.foldClaimList.size() > 0) {
                            showingFold = true;
                            foldList = claimRecordListInfo.foldClaimList;
                        } else {
                            showingFold = false;
                            foldList = null;
                        }
                    }
                    // A missing claim list on page one empties any cached rows so the view falls
                    // back to fold entries or the empty view; on a later page it ends paging.
                    if (claimRecordListInfo == null || claimRecordListInfo.claimList == null) {

                        if (currentPage == 1) {
                            if (claimList != null) {
                                claimList.clear();
                            }
                        } else {
                            hasMore = false;
                            loadMoreAdapter.hideFooter();
                        }

                    } else {

                        int length = claimRecordListInfo.claimList.size();
                        // For example with pageSize 20, a page of 20 keeps paging on and a page of
                        // 7 ends it.
                        hasMore = length >= pageSize;

                        if (currentPage == 1) {
                            // Page one replaces the list outright, so rows from the cache or an
                            // earlier refresh are discarded rather than duplicated.
                            claimList = claimRecordListInfo.claimList;
                        } else {
                            claimList.addAll(claimRecordListInfo.claimList);
                        }
                    }

                    // The empty view appears only when there are neither claims nor fold entries;
                    // fold entries alone are enough to show the list.
                    if (adapter == null || ((claimList == null || claimList.size() <= 0) && !showingFold)) {
                        showPolicyNoDataView();
                    } else {
                        adapter.notifyDataSetChanged();
                        showPolicyListView();
                    }
                    // Only page one is cached, keyed by the user's phone number, and only for the
                    // unscoped list; getLocalData reads these entries on the next start.
                    if (resultData != null && getServiceDataMgr().isUserLogined() && policyId == null) {
                        //cache data
                        String key = getServiceDataMgr().getUserData().getPhoneNumber();
                        if (currentPage == 1) {
                            AppGlobals.dataCache.put(key, "MY_CLAIM_RECORD_LIST_PREFIX", claimList);
                            AppGlobals.dataCache.put(key, "MY_CLAIM_RECORD_FOLD_PREFIX", foldList);
                        }
                    }

                } else {

                    // A failure with nothing on screen shows the error view; with rows already
                    // shown the message is displayed and hasMore is cleared, which stops push-up
                    // requests until a pull-down resets it.
                    if (claimList == null || claimList.isEmpty()) {
                        showNetworkErrorView();
                    } else {
                        showResultInfo(resultMessage);
                        hasMore = false;
                    }
                }
                // Cleanup runs on success and failure alike, releasing the loading guard before a
                // pending refresh is replayed, since click would otherwise defer again.
                loading = false;
                refreshLayout.finishRefresh();
                refreshLayout.refreshing = false;
                if (hasMore)
                    loadMoreAdapter.showFooter();
                else
                    loadMoreAdapter.hideFooter();

                // Notified again because getItemCount depends on hasMore, which may have just
                // changed.
                adapter.notifyDataSetChanged();
                if (pendingRefresh) {
                    pendingRefresh = false;
                    click();
                }
                return true;
            } else {
                return false;
            }
        } else {
            return super.eventCallback(eventID, eventTag, resultCode, resultMessage, resultData);
        }
    }

    /**
     * Inflates the error view once and adds it to the refresh layout's parent while hiding the
     * list; later calls only toggle its visibility.
     */
    void showNetworkErrorView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            errorView = inflater.inflate(R.layout.include_network_error, null);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping retries the page held in nextPage, which is page one after a
                    // first-load failure.
                    if (!loading) {
                        showProgress(true);
                        getNetData(nextPage, pageSize);
                    }
                }
            });
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
                if (refreshLayout.getParent() != null) {
                    ((ViewGroup) refreshLayout.getParent()).addView(errorView);
                }
            }
        }
    }

    /**
     * Like the error view, inflated once and added beside the refresh layout; noDataTips is
     * applied only at inflation, so changing it later does not update an existing view.
     */
    void showPolicyNoDataView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
            }
        }
        if (emptyView == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            emptyView = inflater.inflate(R.layout.my_claim_fragment_no_data_view, null);
            noDataText = (TextView) emptyView.findViewById(R.id.no_data_text);
            if (!TextUtils.isEmpty(noDataTips)) {
                noDataText.setText(noDataTips);
            }
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
                if (refreshLayout.getParent() != null) {
                    ((ViewGroup) refreshLayout.getParent()).addView(emptyView);
                }
            }
        }
    }

    void showPolicyListView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The last argument is the tag that eventCallback compares against tags[0]; the call is
     * skipped entirely while another request is pending.
     */
    void getNetData(int pageNo, int pageSize) {
        if (!loading) {
            loading = true;
            getModuleDataServiceMgrVersion200().requestClaimRecordList("common", pageSize, pageNo, policyId, "RelativeClaimRecordFragment");
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        FrameLayout frame;

        public FooterHolder(View v) {
            super(v);
            frame = (FrameLayout) v;
        }
    }

    class FoldHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;

        public FoldHolder(View v) {
            super(v);
            layout = (RelativeLayout) v;
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;

        public ItemHolder(View v) {
            super(v);
            layout = (RelativeLayout) v;
        }
    }

    /**
     * Rows run in order: fold entries (only when showingFold), claim rows, then one footer row
     * only when hasMore is false.
     */
    class ClaimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        int itemType = 0;
        int foldType = 1;
        int footerType = 2;

        public ClaimAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            if (viewType == footerType) {
                View itemView = layoutInflater.inflate(R.layout.my_policy_list_view_footer, parent, false);
                holder = new FooterHolder(itemView);
            } else if (viewType == foldType) {
                View itemView = layoutInflater.inflate(R.layout.my_record_list_item_fold, parent, false);
                holder = new FoldHolder(itemView);
            } else if (viewType == itemType) {
                View itemView = layoutInflater.inflate(R.layout.my_record_list_item, parent, false);
                holder = new ItemHolder(itemView);
            } else {
                // Not reached for the three types getItemViewType returns.
                throw new IllegalArgumentException("unknown view type");
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The footer row is the end-of-list marker with a fixed message.
            if (holder instanceof FooterHolder) {
                TextView info = (TextView) holder.itemView.findViewById(R.id.my_policy_info_text);
                info.setText("没有更多理赔记录了");

            } else {
                if (holder instanceof FoldHolder) {
                    if (foldList != null) {
                        ((TextView) holder.itemView.findViewById(R.id.title)).setText(foldList.get(position).claimName);
                        ((TextView) holder.itemView.findViewById(R.id.time)).setText(Html.fromHtml("<font color='#12c287'>" + foldList.get(position).recordNum + "</font>" + "条理赔记录"));
                        // The red point shows when clickStatus is "1"; a tap hides it on this
                        // view.
                        final FrameLayout redPoint = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
                        if ("1".equals(foldList.get(position).clickStatus)) {
                            redPoint.setVisibility(View.VISIBLE);
                        } else {
                            redPoint.setVisibility(View.GONE);
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                redPoint.setVisibility(View.GONE);
                                // The position is read at tap time rather than captured at bind
                                // time, so it stays correct if rows move after binding.
                                int clickPosition = holder.getAdapterPosition();
                                openFoldClaim(foldList.get(clickPosition));
                            }
                        });
                    }
                } else {

                    // This branch handles item rows; the claim index is the adapter position minus
                    // the fold count, for example position 5 with 2 fold entries reads claimList
                    // index 3.
                    ClaimRecordListInfo.ClaimRecordItem claimRecordItem;

                    TextView detailView = (TextView) holder.itemView.findViewById(R.id.status);

                    if (showingFold) {
                        claimRecordItem = claimList.get(position - foldList.size());
                        detailView.setText(claimRecordItem.claimStatusName);
                    } else {

                        claimRecordItem = claimList.get(position);
                        detailView.setText(claimRecordItem.claimStatusName);

                    }

                    final FrameLayout redPoint = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
                    if ("1".equals(claimRecordItem.clickStatus)) {
                        redPoint.setVisibility(View.VISIBLE);
                    } else {
                        redPoint.setVisibility(View.GONE);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int clickPosition = holder.getAdapterPosition();
                            redPoint.setVisibility(View.GONE);
                            // Same offset as at bind time, applied to the position current at the
                            // tap.
                            if (showingFold && foldList != null) {
                                openClaimDetail(claimList.get(clickPosition - foldList.size()));
                            } else {
                                openClaimDetail(claimList.get(clickPosition));
                            }
                        }
                    });
                }

                // Second pass over the same item row to fill title, amount and report time; status
                // and the red point were set above.
                if (holder instanceof ItemHolder) {

                    ClaimRecordListInfo.ClaimRecordItem claimRecordItem;
                    if (showingFold) {
                        claimRecordItem = claimList.get(position - foldList.size());
                    } else {
                        claimRecordItem = claimList.get(position);
                    }

                    TextView t = (TextView) holder.itemView.findViewById(R.id.title);
                    t.setText(claimRecordItem.claimName);

                    TextView pay_text = (TextView) holder.itemView.findViewById(R.id.time);
                    // The amount line is hidden when the amount is empty, so a recycled view does
                    // not keep a previous row's amount.
                    if (!TextUtils.isEmpty(claimRecordItem.claimAmount)) {
                        pay_text.setText(getResources().getText(R.string.claim_amount) + "：" + claimRecordItem.claimAmount);
                        pay_text.setVisibility(View.VISIBLE);
                    } else {
                        pay_text.setVisibility(View.GONE);
                    }

                    TextView holder_text = (TextView) holder.itemView.findViewById(R.id.create_time);
                    String holderName = claimRecordItem.reportTime;
                    holder_text.setText(getResources().getText(R.string.report_time) + "：" + holderName);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Example: 2 fold entries, 10 claims and hasMore false give 13 rows: 0–1 fold, 2–11
            // claims, 12 footer. With no claims only the fold rows count and no footer is added.
            if (showingFold) {
                if (claimList == null || claimList.size() == 0) {
                    return foldList.size();
                }
                return hasMore ? claimList.size() + foldList.size() : claimList.size() + foldList.size() + 1;
            } else {
                // Without fold entries an empty list yields no rows, and the empty view takes
                // over.
                if (claimList == null || claimList.size() == 0) {
                    return 0;
                }
                return hasMore ? claimList.size() : claimList.size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (showingFold) {
                if (position < foldList.size()) {
                    return foldType;
                } else {
                    // The footer index equals the row count minus one only when hasMore is false;
                    // while hasMore is true no position reaches it.
                    return position == claimList.size() + foldList.size() ? footerType : itemType;
                }
            } else {
                return position == claimList.size() ? footerType : itemType;
            }
        }
    }

    /**
     * Opens the detail of a claim record; health claims go to their detail URL.
     *
     * @param obj
     */
    void openClaimDetail(ClaimRecordListInfo.ClaimRecordItem obj) {
        // Health claims open their detailUrl through openUrl; other claims open
        // MyClaimSummaryActivity with the identifying fields as extras.
        if ("health".equals(obj.claimType)) {
            openUrl(obj.detailUrl);
        } else {
            //go new page about this item
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyClaimSummaryActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing summary activity in the task instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("summary_key_claim_report_number", obj.reportNo);
            intent.putExtra("key_claim_id_summary", obj.claimId);
            intent.putExtra("summary_key_claim_policy_id", obj.policyId);
            intent.putExtra("key_claim_code_summary", obj.claimCode);
            intent.putExtra("KEY_CLAIM_SYSTEM_SUMMARY", obj.claimSystem);

            startActivity(intent);
        }
    }

    void openFoldClaim(ClaimRecordListInfo.FoldClaimItem obj) {
        // Only the two listed claim codes navigate; any other code makes the tap do nothing.
        if ("tuiyunClaim".equals(obj.claimCode)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyClaimRecordActivity.class);
            intent.putExtra("key_claim_code_summary", "tuiyunClaim");
            startActivity(intent);

        } else if ("tuhuClaim".equals(obj.claimCode)) {
            CmsItemNavigator.with(getContext()).open((Object) "zaapp://zai.tiger.claim", false).start();
        }
    }

    /**
     * Navigates to the given URL.
     *
     * @param url
     */
    void openUrl(String url) {
        CmsItemNavigator.with(getActivity()).open((Object) url, false).start();
    }

    private void createActionBarSearchPanel() {
        ActionBarPanel.BasePanelAdapter openMyPolicyPanel =
                new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        // Only a left panel with the back icon is added here; a left tap finishes the activity,
        // and the right branch opens ClaimEntryActivity.
        openMyPolicyPanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(openMyPolicyPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                    ActionBarPanel.BasePanelAdapter parent, View item, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent(getContext(), ClaimEntryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    void getLocalData() {
        // Same conditions as the cache write in eventCallback: logged in and no policyId.
        if (getServiceDataMgr().isUserLogined() && policyId == null) {
            //cache data
            String userId = getServiceDataMgr().getUserData().getPhoneNumber();
            claimList = (List<ClaimRecordListInfo.ClaimRecordItem>) AppGlobals.dataCache.get(userId, "MY_CLAIM_RECORD_LIST_PREFIX");
            foldList = (List<ClaimRecordListInfo.FoldClaimItem>) AppGlobals.dataCache.get(userId, "MY_CLAIM_RECORD_FOLD_PREFIX");
            // A cached fold list turns fold mode on, matching how the page-one response sets it.
            showingFold = foldList != null;
            // With nothing cached there is nothing to show, so the adapter is left untouched.
            if ((claimList == null || claimList.isEmpty()) && foldList == null) {
                return;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
