/*
 * Shows a paged list of loan transaction records that loads more as the user scrolls and opens a
 * detail screen when a row is tapped. Pull-down and push-up gestures from the refresh layout and
 * scroll events from the wrapping adapter all reach dataRequestListener, which calls
 * reloadFirstPage or loadMore; both go through requestData. requestData sends the request and sets
 * the shared loading flag, and the answer arrives later in eventCallback. eventCallback stores or
 * appends the rows, updates the paging fields and clears loading. RecordAdapter then draws a
 * header at position 0, one row per record, and a closing footer only once no more pages are
 * expected.
 */
package com.minofen.insurance.module.lending.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.LoanRecordListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.TransactionDetailActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;

import java.util.ArrayList;

public class TransactionRecordFragment extends FragmentBaseAll {

    MyRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RecordAdapter recordAdapter;
    RecyclerViewWrapAdapter loadMoreAdapter;
    /**
     * Holds the rows shown; after a first-page response it is the response's own list, and later
     * pages are appended to it.
     */
    ArrayList<LoanRecordListInfo.RepaymentList> records;
    /**
     * loadedPage is the last page answered successfully; requestPage is the page most recently
     * asked for, and they differ while a request is pending or after one failed.
     */
    int loadedPage = 1;
    int requestPage = 1;
    int pageSize = PolicyConstants.PAGE_SIZE;
    /**
     * Set from each response's row count and read by loadMore and getItemCount.
     */
    boolean hasMore = true;
    View noDataView;
    View noNetworkView;
    /**
     * True from the moment a request is sent until eventCallback handles its response, so at most
     * one request is pending.
     */
    volatile boolean loading = false;

    MyRefreshLayout.DataRequest dataRequestListener = new MyRefreshLayout.DataRequest() {

        @Override
        public void onPullDown() {
            reloadFirstPage();
        }

        @Override
        public void onPushUp() {
            // Row positions include the header at 0, so the last record sits at position
            // records.size().
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            loadMore(lastVisibleItemPosition);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_transaction_record, container, false);
        refreshLayout = (MyRefreshLayout) v.findViewById(R.id.refresh_layout);
        refreshLayout.mNoPushUp = false;
        refreshLayout.setDataRequestListener(dataRequestListener);
        recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.transaction_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        noDataView = v.findViewById(R.id.noDataView);
        noNetworkView = v.findViewById(R.id.noNetworkView);
        return v;
    }

    /**
     * Requests the next page only when the last record row is visible; with 10 records, position
     * 10 must be visible, and then page loadedPage + 1 is requested.
     */
    void loadMore(int lastVisibleItemPosition) {
        if (!hasMore) {
            refreshLayout.finishRefreshAfter(0);
            return;
        }

        if(records!=null){
            int size = records.size();
            if (size > 0 && lastVisibleItemPosition == size) {
                requestPage = loadedPage + 1;
                requestData(pageSize, requestPage);
            }
        }
    }

    /**
     * Ignored while a request is pending; otherwise resets paging so the response replaces the
     * list instead of appending to it.
     */
    void reloadFirstPage() {
        if (loading) {
            return;
        }
        // Cleared again in eventCallback once the response is handled.
        refreshLayout.refreshing = true;
        hasMore = true;
        loadedPage = 1;
        requestPage = loadedPage;
        requestData(pageSize, requestPage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpBackActionBar();
        recordAdapter = new RecordAdapter();
        loadMoreAdapter = new RecyclerViewWrapAdapter(recordAdapter, getContext(), dataRequestListener);
        // The wrapping adapter receives the same listener, so its footer can trigger loadMore as
        // the pull-up gesture does.
        recyclerView.setAdapter(loadMoreAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests page 1 again, or the current requestPage when it has not loaded yet.
        if (requestPage == 1 || loadedPage != requestPage) {
            requestData(pageSize,requestPage);
        }
    }

    /**
     * Does nothing while loading is true, so repeated gestures or retries cannot send a second
     * request; page and size are sent as strings.
     */
    void requestData(int pageSize, int requestPage) {
        if(!loading) {
            loading=true;
            LoanRecordListInfo.LoanRecordListInfoRequest loanRecordListInfoRequest = new LoanRecordListInfo.LoanRecordListInfoRequest();
            loanRecordListInfoRequest.currPage = requestPage + "";
            loanRecordListInfoRequest.pageSize = pageSize + "";
            showProgress(true);
            ServiceManager.getInstance().sendRequest(loanRecordListInfoRequest);
        }
    }

    void setUpBackActionBar() {
        ActionBarPanel.BasePanelAdapter leftPanel = new ActionBarPanel.BasePanelAdapter(this.getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanel.addPanel(this.getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter sender, View v, int index) {
                getActivity().finish();
            }
        });
    }

    /**
     * Handles only loan record responses and passes any other event to the base class.
     */
    @Override
    public boolean eventCallback(int eventId, Object tag, int errCode, String errMsg, Object info) {
        boolean handled = false;
        if (info instanceof LoanRecordListInfo.LoanRecordListInfoResponse) {
            showProgress(false);
            handled = true;
            LoanRecordListInfo.LoanRecordListInfoResponse response = ((LoanRecordListInfo.LoanRecordListInfoResponse) info);
            if (errCode == 0) {
                // Set only on success, so after a failed request requestPage stays ahead and
                // onResume or the retry view asks for the same page again.
                loadedPage = requestPage;
                if(response!=null&&response.repaymentList!=null) {
                    // A full page suggests more may follow: with pageSize 10, 10 rows keep hasMore
                    // true and 7 rows make it false.
                    hasMore = response.repaymentList.size() >= pageSize;
                    if (loadedPage == 1) {
                        // Page 1 replaces the whole list instead of adding to it, so a pull-down
                        // refresh drops rows from earlier pages.
                        records = response.repaymentList;
                    } else {
                        records.addAll(response.repaymentList);
                    }
                }else{
                    // A first page with no list clears the existing rows, which makes the check
                    // below show the empty view.
                    if (loadedPage == 1) {
                        if(records!=null){
                            records.clear();
                        }
                    }else {
                        //已到尾页
                        hasMore = false;
                        loadMoreAdapter.hideFooter();
                    }
                }
                if(recordAdapter!=null&&records!=null&&records.size()>0){
                    recordAdapter.notifyDataSetChanged();
                    showList();
                }else{
                    showNoData();
                }
            } else {
                showNetworkError();
            }
            // Runs on success and failure alike so that later gestures and retries are accepted
            // again.
            loading=false;
            refreshLayout.finishRefresh();
            refreshLayout.refreshing = false;
            if (hasMore) {
                loadMoreAdapter.showFooter();
            } else {
                loadMoreAdapter.hideFooter();
            }
            // getItemCount depends on hasMore, so the adapter is refreshed again after hasMore is
            // final.
            recordAdapter.notifyDataSetChanged();
        }
        if (!handled) {
            handled = super.eventCallback(eventId, tag, errCode, errMsg, info);
        }
        return handled;
    }

    void showList() {
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the empty view but leaves the list visible, and makes the error view retry the page
     * that was last requested.
     */
    void showNetworkError() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one on each error, so only one retry handler
            // exists at a time.
            noNetworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!loading) {
                        showProgress(true);
                        requestData(pageSize, requestPage);
                    }
                }
            });
        }
    }

    /**
     * When the layout has no empty view, one is inflated from a separate layout, the list is
     * hidden and the new view is added beside it; later calls then only make that view visible.
     */
    void showNoData() {
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
        }else{
            noDataView= LayoutInflater.from(getActivity()).inflate(R.layout.transaction_fragment_nodata_view, null);
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
                if (refreshLayout.getParent()!= null)
                    ((ViewGroup) refreshLayout.getParent()).addView(noDataView);
            }
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout headerRoot;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The header layout's root must be a LinearLayout or this cast throws.
            headerRoot = (LinearLayout) itemView;
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        FrameLayout frameRoot;

        public FooterHolder(View itemView) {
            super(itemView);
            // The footer layout's root must be a FrameLayout or this cast throws.
            frameRoot = (FrameLayout) itemView;
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder{

        LinearLayout itemRoot;
        int stateDefaultColor;

        public ItemHolder(View itemView) {
            super(itemView);
            itemRoot = (LinearLayout) itemView;
            // Read when the holder is created, before any binding changes the color, so recycled
            // rows with an unlisted status can return to the layout's color.
            stateDefaultColor = ((TextView) itemView.findViewById(R.id.tv_state)).getCurrentTextColor();
        }
    }

    /**
     * Position 0 is the header, positions 1 to records.size() are records, and position
     * records.size() + 1 is the footer when getItemCount includes it.
     */
    class RecordAdapter extends RecyclerView.Adapter {

        int itemType=0;
        int footerType=1;
        int headerType=2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            RecyclerView.ViewHolder holder;
            if (viewType == headerType) {
                holder = new TransactionRecordFragment.HeaderHolder(inflater.inflate(R.layout.transaction_record_header, parent, false));
            } else if(viewType == footerType){
                holder = new TransactionRecordFragment.FooterHolder(inflater.inflate(R.layout.my_policy_list_view_footer, parent, false));
            }else if(viewType == itemType){
                holder = new TransactionRecordFragment.ItemHolder(inflater.inflate(R.layout.transaction_record_item, parent, false));
            } else{
                // Only the three type values above are returned by getItemViewType.
                throw new IllegalArgumentException("unknown view type");
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
            // With no records getItemCount returns 0, so this branch applies only if a bind
            // happens while the list is empty.
            if(records==null||(records!=null&&records.size()==0)){
                // nothing to bind
            }else if (holder instanceof FooterHolder) {
                TextView textView = (TextView) ((FooterHolder) holder).itemView.findViewById(R.id.my_policy_info_text);
                // The footer is bound only when hasMore is false, so this end-of-list message is
                // shown only after the last page.
                textView.setText("没有更多交易记录了");
            }else if (holder instanceof ItemHolder){
                TextView tvTime = (TextView) holder.itemView.findViewById(R.id.tv_time);
                TextView tvAmount = (TextView) holder.itemView.findViewById(R.id.tv_amount);
                TextView tvState = (TextView) holder.itemView.findViewById(R.id.tv_state);
                // position 0 is the header
                final LoanRecordListInfo.RepaymentList repayment = records.get(position-1);
                if(repayment!=null){
                    tvTime.setText(repayment.loanDate);
                    tvAmount.setText(repayment.loanAmount);
                    // Each known status code gets a text color. Codes not listed get the layout's
                    // default color and no text.
                    if("1000".equals(repayment.loanStatus)){
                        tvState.setTextColor(Color.rgb(0x90, 0x90, 0x90));
                        tvState.setText(repayment.loanStatusName);
                    }else if("1001".equals(repayment.loanStatus)){
                        tvState.setTextColor(Color.rgb(0xff, 0x50, 0x50));
                        tvState.setText(repayment.loanStatusName);
                    }else if("1100".equals(repayment.loanStatus)){
                        tvState.setTextColor(Color.rgb(0x12,0xc2,0x87));
                        tvState.setText(repayment.loanStatusName);
                    }else if("1200".equals(repayment.loanStatus)){
                        tvState.setTextColor(Color.rgb(0x90,0x90,0x90));
                        tvState.setText(repayment.loanStatusName);
                    }else if("1300".equals(repayment.loanStatus)){
                        tvState.setTextColor(Color.rgb(0xff,0x50,0x50));
                        tvState.setText(repayment.loanStatusName);
                    } else if("1002".equals(repayment.loanStatus)){
                        tvState.setTextColor(Color.rgb(0x12,0xc2,0x87));
                        tvState.setText(repayment.loanStatusName);
                    } else {
                        tvState.setTextColor(((ItemHolder) holder).stateDefaultColor);
                        tvState.setText("");
                    }
                   // The listener captures this row's record, so a recycled view opens the record
                   // it currently shows and not an earlier one.
                   holder.itemView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Intent intent = new Intent(TransactionRecordFragment.this.getActivity(), TransactionDetailActivity.class);
                           // The detail screen receives only the payment order number, under this
                           // key.
                           intent.putExtra("KEY_PAY_ORDER_NO",repayment.payOrderNo);
                           startActivity(intent);
                       }
                   });
                }
            }
        }

        @Override
        public int getItemCount() {
            if(TransactionRecordFragment.this.records==null||(TransactionRecordFragment.this.records!=null&&TransactionRecordFragment.this.records.size()==0)){
                return 0;
            }else{
                if(TransactionRecordFragment.this.hasMore){
                    return TransactionRecordFragment.this.records.size()+1;
                }else{
                    return TransactionRecordFragment.this.records.size()+2;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return headerType;
            }
            if (position == TransactionRecordFragment.this.records.size()+1) {
                return footerType;
            }
            return itemType;
        }

    }
}
