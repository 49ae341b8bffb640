/*
 * Shows a paged list of claim records for one policy in a RecyclerView inside a pull-to-refresh
 * layout. requestData sends one page request at a time through ServiceManager, guarded by the
 * loading flag. eventCallback replaces the list on page 1 or appends on later pages, and judges
 * from the page size whether more pages exist. Pull-down restarts at page 1, and push-up asks for
 * the next page only when the last record is visible. Tapping a record opens a URL for health
 * claims and a summary activity for the rest; empty and error states are views added beside the
 * refresh layout.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.TuhuClaimRecordListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.MyClaimSummaryActivity;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;

import java.util.List;

import com.minofen.insurance.navigation.CmsItemNavigator;

public class ClaimRecordFragment extends FragmentBaseAll{

    public static final String KEY_POLICY_ID = "KEY_POLICY_ID";

    RecyclerView recyclerView;
    View noDataView;
    View networkErrorView;
    ClaimRecordAdapter adapter;
    RecyclerViewWrapAdapter loadMoreAdapter;
    /**
     * Read directly by the adapter; null until the first successful reply, then set by page 1 and
     * extended by later pages.
     */
    List<TuhuClaimRecordListInfo.ClaimList> claimList;
    MyRefreshLayout refreshLayout;
    private String policyId = null;

    /**
     * loadedPage is the last page a successful reply confirmed, and requestPage is the page being
     * asked for. It is copied to loadedPage only on success, so after a failure a retry asks for
     * the same page again.
     */
    int loadedPage = 1;
    int requestPage = 1;
    int pageSize = PolicyConstants.PAGE_SIZE;
    /**
     * Set from each reply: a page shorter than pageSize means the end was reached. With pageSize
     * 10, a reply of 7 rows sets it false and a reply of 10 keeps it true.
     */
    boolean hasMore = true;

    /**
     * True from sending a request until its reply is handled; while set, further requests and
     * refreshes are dropped.
     */
    volatile boolean loading = false;
    MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {

        @Override
        public void onPushUp() {
            // The last visible position decides whether the user has scrolled to the end of the
            // list.
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int position = layoutManager.findLastVisibleItemPosition();
            loadNextPage(position);
        }

        @Override
        public void onPullDown() {
            ClaimRecordFragment.this.refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_claim_record, container, false);
        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Allows the push-up gesture, which reaches onPushUp.
        refreshLayout.mNoPushUp = false;
        refreshLayout.setDataRequestListener(dataRequest);
        recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.claim_record);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    void loadNextPage(int position) {
        // With nothing more to load, the push-up gesture is ended at once.
        if (!hasMore) {
            refreshLayout.finishRefreshAfter(0);
        } else if (claimList != null) {
            int count = claimList.size();
            // The next page is requested only when the last visible row is the last record. For
            // example, 20 records with position 19 asks for loadedPage + 1, while a null or empty
            // list asks for nothing.
            if (count > 0 && (position == count - 1)) {
                requestPage = loadedPage + 1;
                requestData(pageSize, requestPage);
            }
        }
    }

    /**
     * Starts over from page 1 and assumes more data until a reply says otherwise. If a request is
     * in flight the call is dropped and the counters are left as they are.
     */
    void refresh() {
        if (loading) {
            return;
        }
        // Clears the load-more state before the list restarts at page 1.
        refreshLayout.setLoadMore(false);
        hasMore = true;
        loadedPage = 1;
        requestPage = 1;
        requestData(pageSize, requestPage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar();
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            policyId = intent.getStringExtra(KEY_POLICY_ID);
        }

        adapter = new ClaimRecordAdapter();
        // The wrapper gets the same dataRequest listener as the refresh layout and shows or hides
        // the loading footer.
        loadMoreAdapter = new RecyclerViewWrapAdapter(adapter, getContext(), dataRequest);
        recyclerView.setAdapter(loadMoreAdapter);
        // The first load uses requestPage, which starts at 1.
        requestData(pageSize, requestPage);
    }

    private void initActionBar() {
        ActionBarPanel.BasePanelAdapter titlePanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        titlePanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(titlePanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter adapter, View view, int position) {
                getActivity().finish();
            }
        });
    }

    public void requestData(int pageSize, int currPage) {
        // Only one request runs at a time; a call while loading is ignored, and eventCallback
        // clears the flag.
        if (!loading) {
            loading = true;
            TuhuClaimRecordListInfo.ClaimRecordRequest request = new TuhuClaimRecordListInfo.ClaimRecordRequest();

            request.policyId = policyId;
            // The page size and page number go out as strings.
            request.pageSize = "" + pageSize;
            request.currPage = "" + currPage;
            showProgress(true);
            ServiceManager.getInstance().sendRequest(request);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean isCallbackSuccess = true;
        // Replies are recognised by their payload type; any other event is passed to the base
        // class.
        if (data instanceof TuhuClaimRecordListInfo.ClaimRecordResponse) {
            showProgress(false);
            // resultCode 0 counts as success; any other code shows the network error and keeps the
            // current list.
            if (resultCode == 0) {
                loadedPage = requestPage;
                TuhuClaimRecordListInfo.ClaimRecordResponse response = (TuhuClaimRecordListInfo.ClaimRecordResponse) data;
                if (response != null && response.claimList != null) {
                    hasMore = response.claimList.size() >= pageSize;
                    // Page 1 replaces the list, so a pull-down refresh drops earlier pages. Later
                    // pages append, which needs claimList to have been set by a page 1 reply
                    // first.
                    if (loadedPage == 1) {
                        claimList = response.claimList;
                    } else {
                        claimList.addAll(response.claimList);
                    }
                } else {
                    // A reply without a list empties the list on page 1 and ends paging on later
                    // pages.
                    if (loadedPage == 1) {
                        if (claimList != null) {
                            claimList.clear();
                        }
                    } else {
                        hasMore = false;
                        loadMoreAdapter.hideFooter();
                    }
                }

                // An empty or missing list shows the no-data view; otherwise the list is shown.
                if (adapter != null && claimList != null && claimList.size() > 0) {
                    adapter.notifyDataSetChanged();
                    showContent();
                } else {
                    showNoData();
                }
            } else {
                showNetworkError();
            }
            // Success or failure alike, the flag is cleared and the refresh layout reset, so the
            // next gesture or retry can send a request.
            loading = false;
            refreshLayout.finishRefresh();
            refreshLayout.setLoadMore(false);
            // The loading footer stays visible while more pages may exist.
            if (hasMore) {
                loadMoreAdapter.showFooter();
            } else {
                loadMoreAdapter.hideFooter();
            }
            adapter.notifyDataSetChanged();
        } else {
            isCallbackSuccess = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return isCallbackSuccess;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout footerLayout;
        public FooterViewHolder(View itemView) {
            super(itemView);
            footerLayout = (FrameLayout)itemView;
        }
    }

    class ClaimItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        public ClaimItemViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view;
        }
    }

    class ClaimRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type codes; footerType is used for the position just past the last record.
         */
        int itemType = 0;
        int footerType = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == footerType) {
                View view = inflater.inflate(R.layout.my_policy_list_view_footer, parent, false);
                viewHolder = new FooterViewHolder(view);
            } else if (viewType == itemType) {
                View view = inflater.inflate(R.layout.my_record_list_item, parent, false);
                viewHolder = new ClaimItemViewHolder(view);
            } else {
                throw new IllegalArgumentException("unknown view type");
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The footer row only carries the no-more-records text.
            if (holder instanceof FooterViewHolder) {
                TextView tx = (TextView)((FooterViewHolder)(holder)).itemView.findViewById(R.id.my_policy_info_text);
                tx.setText("没有更多理赔记录了");
            } else if (holder instanceof ClaimItemViewHolder) {
                // Positions map straight to claimList indexes, because the footer comes after all
                // records.
                TuhuClaimRecordListInfo.ClaimList item = claimList.get(position);
                if (item != null) {
                    TextView titleTxt = (TextView)holder.itemView.findViewById(R.id.title);
                    TextView numberTx = (TextView)holder.itemView.findViewById(R.id.time);
                    TextView createTimeTx = (TextView)holder.itemView.findViewById(R.id.create_time);
                    TextView stateTx = (TextView)holder.itemView.findViewById(R.id.status);
                    titleTxt.setText(item.claimName);
                    // Without an amount, the second line shows the report time and the third line
                    // is hidden. With an amount, the amount takes the second line and the time
                    // moves to the third.
                    if (TextUtils.isEmpty(item.claimAmount)) {
                        numberTx.setText("报案时间 : " + item.reportTime);
                        createTimeTx.setVisibility(View.GONE);
                    } else {
                        numberTx.setText("索赔金额 : " + item.claimAmount);
                        createTimeTx.setVisibility(View.VISIBLE);
                        createTimeTx.setText("报案时间 : " + item.reportTime);
                    }

                    stateTx.setText(item.claimStatusName);
                    stateTx.setBackgroundResource(R.drawable.my_claim_item_valid_state);
                    stateTx.setTextColor(getResources().getColor(R.color.commit_button_normal));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the holder's adapter position when clicked, so the record now
                            // in that row is opened even after rows shift.
                            openClaim(claimList.get(holder.getAdapterPosition()));
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            int total = 0;
            if (claimList == null || claimList.size() == 0) {
                total = 0;
            } else {
                // the footer row is only shown once there is nothing more to load
                if (hasMore) {
                    total = claimList.size();
                } else {
                    total = claimList.size() + 1;
                }
            }
            return total;
        }

        @Override
        public int getItemViewType(int position) {
            // The only position equal to the record count is the extra footer row, which
            // getItemCount adds only when hasMore is false.
            if (position == claimList.size()) {
                return footerType;
            }
            return itemType;
        }
    }

    void openClaim(TuhuClaimRecordListInfo.ClaimList item) {
        // Claims of type "health" open their detail URL through CmsItemNavigator. All others start
        // the summary activity with the report number, claim id, policy id and the code "common".
        if ("health".equals(item.claimType)) {
            openDetailUrl(item.detailUrl);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyClaimSummaryActivity.class);
            // If the summary activity is already in the task, the activities above it are closed
            // and that instance is reused.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("summary_key_claim_report_number", item.reportNo);
            intent.putExtra("key_claim_id_summary", item.claimId);
            intent.putExtra("summary_key_claim_policy_id", item.policyId);
            intent.putExtra("key_claim_code_summary", "common");
            startActivity(intent);
        }
    }

    void openDetailUrl(String detailUrl) {
        CmsItemNavigator.with(getActivity()).open((Object) detailUrl, false).start();
    }

    void showContent() {
        if (networkErrorView != null) networkErrorView.setVisibility(View.GONE);
        if (noDataView != null) noDataView.setVisibility(View.GONE);
        if (refreshLayout != null) refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The no-data view is inflated once and added to the refresh layout's parent. On that first
     * call it is visible by default and the refresh layout is hidden; later calls only change
     * visibility.
     */
    void showNoData() {
        if (networkErrorView != null) networkErrorView.setVisibility(View.GONE);
        if (noDataView != null) noDataView.setVisibility(View.VISIBLE);
        if (noDataView == null) {
            noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_claim_record_nodata_view, null);
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
                if (refreshLayout.getParent() != null) {
                    ((ViewGroup) refreshLayout.getParent()).addView(noDataView);
                }
            }
        }
    }

    /**
     * The error view is created once in the same way. Its click sends the request again, but only
     * when no request is running.
     */
    void showNetworkError() {
        if (noDataView != null) noDataView.setVisibility(View.GONE);
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.VISIBLE);
            if (refreshLayout != null) refreshLayout.setVisibility(View.GONE);
        } else {
            networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-sends requestPage, the page whose request failed, so the page counters
                    // stay consistent.
                    if (!loading) {
                        showProgress(true);
                        requestData(pageSize, requestPage);
                    }
                }
            });
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
                if (refreshLayout.getParent() != null) {
                    ((ViewGroup) refreshLayout.getParent()).addView(networkErrorView);
                }
            }
        }
    }
}
