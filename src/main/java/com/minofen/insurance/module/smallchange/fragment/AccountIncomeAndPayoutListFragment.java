/*
 * Shows one paged list of income or expenditure records; the tab type from the arguments is both
 * the request's query type and the tag that filters events. requestRecords sends a page through
 * ServiceManager, and eventCallback commits the result, updates hasMore, the footer and the empty
 * view. Pull-down restarts at page 1; push-up asks for the next page once the last record is
 * visible. The requesting flag allows one request at a time, and loadedPage, requestPage and
 * sentPage track which page is committed, wanted and pending.
 */
package com.minofen.insurance.module.smallchange.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountIncomePayoutRecordInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.smallchange.AccountBalancDetailActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;

import java.util.ArrayList;

public class AccountIncomeAndPayoutListFragment extends FragmentBaseAll {

    /**
     * Bundle key written by newInstance and read in onCreate.
     */
    public static final String KEY_TAB_TYPE = "fragment_tab_type";

    private String logTag = this.getClass().getSimpleName();

    /**
     * Must be set through newInstance; eventCallback calls tabType.equals, so it can't be null.
     */
    private String tabType;

    /**
     * Null until the first successful response; a page 1 response replaces it and later pages
     * append to it.
     */
    private ArrayList<AccountIncomePayoutRecordInfo.RecordList> recordList;
    RecyclerView recyclerView;
    RecyclerViewWrapAdapter wrapperAdapter;
    RecordListAdapter listAdapter;
    View noDataView;

    /**
     * Last page committed by eventCallback; the next page is computed as loadedPage + 1.
     */
    int loadedPage = 1;
    /**
     * Page most recently asked for; refreshData resets it to 1 even if the send is dropped.
     */
    int requestPage = 1;
    // The page of the request actually sent; its response is committed as this page.
    int sentPage = 1;
    int pageSize = 20;
    /**
     * True while the last page came back full; it decides whether the footer row is shown and
     * whether push-up loads more.
     */
    boolean hasMore = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before the super call, so it is already true when the base implementation runs.
        dontSetDefaultActionBar = true;
        super.onActivityCreated(savedInstanceState);
        listAdapter = new RecordListAdapter(tabType);
        // The same dataRequest serves both the refresh layout and the wrap adapter.
        wrapperAdapter = new RecyclerViewWrapAdapter(listAdapter, getContext(), dataRequest);
        recyclerView.setAdapter(wrapperAdapter);
        showProgress(true);
        // onResume then calls refreshData; with this request still pending that send is dropped,
        // and because requestPage 1 is not below sentPage 1, no extra refresh follows.
        requestRecords(tabType, requestPage, pageSize);
    }

    /**
     * Set only in requestRecords and cleared only in eventCallback for a matching response; calls
     * made while it is true are dropped, not queued.
     */
    volatile boolean requesting = false;

    /**
     * Page numbers go out as strings; the tag lets eventCallback route the response back to this
     * tab.
     */
    private void requestRecords(String tabType, int currPage, int pageSize) {
        if (!requesting) {
            requesting = true;
            sentPage = currPage;
            AccountIncomePayoutRecordInfo.AccountIncomePayoutRecordInfoRequest postData = new AccountIncomePayoutRecordInfo.AccountIncomePayoutRecordInfoRequest();
            postData.queryType = tabType;
            postData.currPage = "" + currPage;
            postData.pageSize = "" + pageSize;
            postData.tag = tabType;
            ServiceManager.getInstance().sendRequest(postData);
        }
    }

    private MyRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_income_payoff_list, container, false);
        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.refreshEnabled = true;
        refreshLayout.setDataRequestListener(dataRequest);
        recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.income_payout_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshData();
        }

        @Override
        public void onPushUp() {
            // Last visible adapter position, compared against the last record index.
            int firstPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            loadMoreIfNeeded(firstPos);
        }
    };

    private void refreshData() {
        // Resetting hasMore lets a refresh page forward again after reaching the end.
        refreshLayout.refreshing = true;
        hasMore = true;
        loadedPage = 1;
        requestPage = 1;
        requestRecords(tabType, requestPage, pageSize);
    }

    /**
     * For example, with 20 records, hasMore true and position 19 visible, page loadedPage + 1 = 2
     * is requested; with hasMore false the refresh indicator is closed at once.
     */
    private void loadMoreIfNeeded(int lastPosition) {
        if (!hasMore) {
            refreshLayout.finishRefreshAfter(0);
        } else {
            int listCount = recordList == null ? 0 : recordList.size();
            if (listCount > 0 && lastPosition == listCount - 1) {
                requestPage = loadedPage + 1;
                requestRecords(tabType, requestPage, pageSize);
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerLayout = (FrameLayout) itemView;
        }
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        LinearLayout recordLayout;

        public RecordViewHolder(View itemView) {
            super(itemView);
            recordLayout = (LinearLayout) itemView;
        }
    }


    /**
     * Uses two view types; the footer row exists only when hasMore is false, as getItemCount
     * counts it.
     */
    class RecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int footerViewType = 0;
        int recordViewType = 1;
        String tabType;

        public RecordListAdapter(String tabType) {
            this.tabType = tabType;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == footerViewType) {
                View footerItem = inflater.inflate(R.layout.my_policy_list_view_footer, parent, false);
                holder = new FooterViewHolder(footerItem);
            } else if (viewType == recordViewType) {
                View itemView = inflater.inflate(R.layout.account_income_payoff_item_layout, parent, false);
                holder = new RecordViewHolder(itemView);
            } else {
                // Any view type other than the two above throws.
                throw new IllegalArgumentException("unknown tab type");
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // The condition amounts to a non-null, non-empty list.
            if (recordList != null && (recordList == null || recordList.size() != 0)) {


                if (holder instanceof FooterViewHolder) {
                    TextView myPolicyInfoTv = (TextView) holder.itemView.findViewById(R.id.my_policy_info_text);
                    myPolicyInfoTv.setText("有温度的保险");
                } else if (holder instanceof RecordViewHolder) {

                    TextView tvShouzhiType = (TextView) holder.itemView.findViewById(R.id.tv_shouzhi_type);
                    TextView tvShouzhiTime = (TextView) holder.itemView.findViewById(R.id.tv_shouzhi_time);
                    LinearLayout llPayoffLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_payoff_layout);
                    TextView tvPayoffAmount = (TextView) holder.itemView.findViewById(R.id.tv_payoff_amount_num);
                    TextView tvStatus = (TextView) holder.itemView.findViewById(R.id.tv_status);
                    TextView tvIncomeAmount = (TextView) holder.itemView.findViewById(R.id.tv_income_amount_num);

                    // Positions past the list, such as the footer index, bind nothing.
                    if (recordList.size() > position) {
                        final AccountIncomePayoutRecordInfo.RecordList record = recordList.get(position);

                        if (record != null) {
                            tvShouzhiType.setText(record.transType);
                            tvShouzhiTime.setText(record.dateTime);
                            tvPayoffAmount.setText("-" + record.amount);
                            // Both signed amounts are filled; the tab type below decides which one
                            // is visible.
                            tvIncomeAmount.setText("+" + record.amount);

                            // A status not listed here leaves the label text and color as the
                            // recycled view last had them.
                            if ("6".equals(record.status) || "8".equals(record.status)) {
                                tvStatus.setText("成功");
                                tvStatus.setTextColor(Color.rgb(144, 144, 144));
                            } else if ("0".equals(record.status) || "1".equals(record.status) || "3".equals(record.status) || "4".equals(record.status) || "5".equals(record.status)) {
                                tvStatus.setText("处理中");
                                tvStatus.setTextColor(Color.rgb(144, 144, 144));
                            } else if ("7".equals(record.status)) {
                                tvStatus.setText("失败");
                                tvStatus.setTextColor(Color.rgb(255, 80, 80));
                            } else if ("2".equals(record.status)) {
                                tvStatus.setText("审核不通过");
                                tvStatus.setTextColor(Color.rgb(255, 80, 80));
                            }

                        }

                        // Income rows show only the plus amount; expenditure rows show only the
                        // payoff layout.
                        if (!TextUtils.isEmpty(tabType)) {
                            if (tabType.equals("income")) {
                                llPayoffLayout.setVisibility(View.GONE);
                                tvIncomeAmount.setVisibility(View.VISIBLE);
                            } else if (tabType.equals("expenditure")) {
                                llPayoffLayout.setVisibility(View.VISIBLE);
                                tvIncomeAmount.setVisibility(View.GONE);
                            }
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), AccountBalancDetailActivity.class);
                                // These extras use the literal string keys, not the value of the
                                // KEY_TAB_TYPE constant.
                                intent.putExtra("KEY_TAB_TYPE", tabType);
                                intent.putExtra("KEY_RECORD_LIST", record);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public int getItemCount() {

            // For example, 25 records with hasMore false give 26 rows, the last one being the
            // footer; with hasMore true they give 25.
            if (recordList != null && (recordList != null && recordList.size() != 0)) {
                return hasMore ? recordList.size() : recordList.size() + 1;
            } else {
                return 0;
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Called only when getItemCount is non-zero, so recordList is non-null here.
            return (position == recordList.size()) ? footerViewType : recordViewType;
        }
    }

    public static AccountIncomeAndPayoutListFragment newInstance(String tabType) {
        AccountIncomeAndPayoutListFragment fragment = new AccountIncomeAndPayoutListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TAB_TYPE, tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tabType = args.getString(KEY_TAB_TYPE);
        }
        // Runs after tabType is read, so the log name is the tab type or null when there are no
        // arguments.
        setLogPageChildItemName(tabType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1.
        refreshData();
    }

    @Override
    public boolean eventCallback(int eventID, Object tag, int errorCode, String errorMessage, Object data) {

        // Events tagged with another tab's type go straight to the base class, keeping the income
        // and expenditure responses apart.
        if (tabType.equals(tag)) {
            showProgress(false);
            if (data instanceof AccountIncomePayoutRecordInfo.AccountIncomePayoutRecordInfoResponse) {
                if (errorCode == 0) {
                    AccountIncomePayoutRecordInfo.AccountIncomePayoutRecordInfoResponse response = (AccountIncomePayoutRecordInfo.AccountIncomePayoutRecordInfoResponse) data;
                    // The committed page is the one actually sent, not requestPage, which a later
                    // refresh may have changed.
                    loadedPage = sentPage;
                    if (response != null && response.recordList != null) {
                        // A full page of 20 means there may be more; for example, 13 rows set
                        // hasMore to false.
                        hasMore = response.recordList.size() >= pageSize;
                        if (loadedPage == 1) {
                            recordList = response.recordList;
                        } else if (recordList != null) {
                            recordList.addAll(response.recordList);
                        }
                    } else {
                        // An empty page 1 clears the list; an empty later page ends paging.
                        if (loadedPage == 1) {
                            if (recordList != null) {
                                recordList.clear();
                            }
                        } else {
                            hasMore = false;
                            wrapperAdapter.hideFooter();
                        }
                    }

                    if (listAdapter != null && recordList != null && recordList.size() > 0) {
                        listAdapter.notifyDataSetChanged();
                        showRecordList();
                    } else {
                        showNoDataView();
                    }

                }
                // Cleared for error responses too, so the next pull or push can send again.
                requesting = false;
                refreshLayout.finishRefresh();
                refreshLayout.refreshing = false;
                if (hasMore) {
                    wrapperAdapter.showFooter();
                } else {
                    wrapperAdapter.hideFooter();
                }

                listAdapter.notifyDataSetChanged();
                // A refresh asked for while a later page was pending is sent now.
                if (requestPage < sentPage) {
                    refreshData();
                }
            }
        }

        return super.eventCallback(eventID, tag, errorCode, errorMessage, data);

    }

    private void showRecordList() {

        // Undoes showNoDataView by hiding the empty view and showing the list again.
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }

        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }

    }

    private void showNoDataView() {

        if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
        }

        // On the first call the empty view is inflated, the list is hidden and the empty view is
        // added to the refresh layout's parent; later calls only make it visible.
        if (noDataView == null) {
            noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.no_income_payout_data_view,null);
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
                if (refreshLayout.getParent() != null) {
                    ((ViewGroup)refreshLayout.getParent()).addView(noDataView);
                }
            }
        }
    }

}
