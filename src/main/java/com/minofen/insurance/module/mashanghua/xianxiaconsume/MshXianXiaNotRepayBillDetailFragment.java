/*
 * Shows the line items of one unpaid bill in a paged list with pull-to-refresh and load-more. The
 * bill number, year and month come from the hosting activity's intent. Requests go out through
 * requestBillDetails, which sets requestInFlight so only one runs at a time. The answer arrives
 * later in eventCallback, which matches the request tag, replaces or extends billDetails, updates
 * hasMore and loadedPage, and switches among the content, empty and error views. dataRequest links
 * the refresh layout and the footer wrapper to refreshBillDetails (page 1) and to
 * loadNextPageIfNeeded (page loadedPage + 1). The inner adapter reads billDetails and hasMore
 * straight from the fragment, so both must be updated before notifyDataSetChanged.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.minofen.insurance.datatransaction.jsonbeans.MshXianXiaBillInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.util.DateUtils;

import java.util.ArrayList;

/**
 * 未还账单的明细页
 */
public class MshXianXiaNotRepayBillDetailFragment extends FragmentBaseAll {

    TextView titleView;
    TextView billNumView;
    TextView repayStatusView;
    RecyclerView    recyclerView;
    MshXianXiaBillDetailAdapter adapter;
    /**
     * Placed first in the event tag; eventCallback only handles results whose tag array starts
     * with this string, and results with any other tag go to super.eventCallback.
     */
    String requestTag = "MSH_GET_BILL_DETAIL_TAG";
    private MyRefreshLayout refreshLayout;
    private RecyclerViewWrapAdapter loadMoreAdapter;
    private View netErrorView;
    private View noDataView;

    String billNo;// 账单号
    public int mYear;
    public int mMonth;
    /**
     * Null until the first successful page. Page 1 replaces it with the response's own list, and
     * later pages append to that same list.
     */
    private ArrayList<MshXianXiaBillInfo.BillDetailBean> billDetails;
    /**
     * nextPage is the page of the pending request. eventCallback copies it into loadedPage only
     * when the result code is 0, so a failed page-3 request leaves loadedPage at 2 and the next
     * push-up asks for page 3 again.
     */
    private int loadedPage = 1; // 已经成功加载到了第几页
    private int nextPage = 1;   // 需要加载第几页
    private int pageSize = 50;  // 每页有多少数据
    /**
     * Recomputed from each successful page: a full page of pageSize (50) rows keeps it true, and
     * 49 rows ends paging. It also decides whether the adapter adds its own footer row and whether
     * the wrapper footer shows.
     */
    private boolean hasMore = true;

    // 本页面应该只有一个request存在，为此，加个标注
    volatile boolean requestInFlight = false;

    MshXianXiaBillInfo billInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        billNo = activity.getIntent().getStringExtra("billNo");
        // If year or month is missing or not a number, parseInt throws and the exception is
        // dropped. A failure on year leaves both fields at their previous values (0 on first
        // attach); a failure on month leaves only mMonth unchanged. The request is still sent with
        // those values.
        try {
            mYear = Integer.parseInt(activity.getIntent().getStringExtra("year"));
            mMonth = Integer.parseInt(activity.getIntent().getStringExtra("month"));
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.activity_msh_xianxia_not_repay_bill_dtail, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle("账单明细");
        showBackIcon();
        // Without a bill number no request is sent, so the list stays empty and no progress is
        // shown.
        if (!TextUtils.isEmpty(billNo)) {
            showProgress(true);
            requestBillDetails(billNo, mYear, mMonth, nextPage,pageSize);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindViews(View rootView) {
        refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.my_refresh_layout);
        refreshLayout.setDataRequestListener(dataRequest);

        netErrorView = rootView.findViewById(R.id.netErrorView);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a request is pending. Otherwise the tap re-sends
                // nextPage, which is still 1 after a failed first load.
                if (requestInFlight) {
                    return;
                }
                MshXianXiaNotRepayBillDetailFragment.this.showProgress(true);
                requestBillDetails(MshXianXiaNotRepayBillDetailFragment.this.billNo,
                        MshXianXiaNotRepayBillDetailFragment.this.mYear,
                        MshXianXiaNotRepayBillDetailFragment.this.mMonth,
                        MshXianXiaNotRepayBillDetailFragment.this.nextPage,
                        MshXianXiaNotRepayBillDetailFragment.this.pageSize
                        );
            }
        });

        noDataView = rootView.findViewById(R.id.noDataView);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        titleView = (TextView) rootView.findViewById(R.id.bill_title);
        billNumView = (TextView) rootView.findViewById(R.id.bill_num);
        repayStatusView = (TextView) rootView.findViewById(R.id.bill_detail);
        // The RecyclerView shows the wrapper, which gets the same dataRequest callback. Footer
        // visibility therefore goes through loadMoreAdapter, while data changes are announced on
        // the inner adapter.
        adapter = new MshXianXiaBillDetailAdapter(getActivity());
        loadMoreAdapter = new RecyclerViewWrapAdapter(adapter, getContext(),
                dataRequest);
        recyclerView.setAdapter(loadMoreAdapter);
    }

    /**
     * Runs on push-up with the last visible position. It stops the refresh animation and returns
     * when paging is over or the user is not at the last row. It returns silently when there is no
     * list yet, the list is empty, or a request is pending. Example: with 50 rows and loadedPage
     * 1, position 49 requests page 2, while position 48 only finishes the refresh.
     */
    private void loadNextPageIfNeeded(int lastPositionVisible){
        if(!hasMore ){
            refreshLayout.finishRefreshAfter(0);
            return;
        }

        if(billDetails == null || requestInFlight){
            return;
        }

        int max = billDetails.size();
        if(max <= 0 ){
            // no data yet, return now
            return;
        }

        // Positions count from 0, so the last row's index is size minus one.
        --max;
        if(lastPositionVisible != max){
            refreshLayout.finishRefreshAfter(0);
            return;
        }

        nextPage = loadedPage + 1;
        requestBillDetails(billNo, mYear, mMonth, nextPage,pageSize);
    }

    /**
     * 下拉和看到footer监听回调接口
     */
    MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshBillDetails();
        }

        @Override
        public void onPushUp() {
            // Relies on the LinearLayoutManager installed in bindViews.
            int lastPositionVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            loadNextPageIfNeeded(lastPositionVisible);
        }
    };

    /**
     * Pull-down restart from page 1. Paging state is reset before the request so that
     * eventCallback replaces billDetails instead of appending to it. If a request is already
     * pending, the pull is dropped and the spinner stops at once.
     */
    void refreshBillDetails(){
        if (requestInFlight) {
            refreshLayout.finishRefresh();
            return;
        }
        // 标记正在下拉刷新
        refreshLayout.refreshing = true;
        // Cleared again when the result arrives, or straight away if no request can be sent.
        hasMore = true;
        loadedPage = 1;
        nextPage = 1;
        requestBillDetails(billNo,mYear,mMonth,nextPage,pageSize);
    }

    /**
     * The nextPage and pageSize parameters shadow the fields, and callers pass the field values.
     * Paging numbers go to the service as decimal strings. With an empty bill number all loading
     * indicators are stopped here, because no eventCallback will follow.
     */
    private void requestBillDetails(String billNo, int selectedYear, int selectedMonth, int nextPage,int pageSize) {

        if (requestInFlight) {
            return;
        }
        if (!TextUtils.isEmpty(billNo)) {
            // Cleared only in eventCallback when a result with this tag arrives, so every further
            // load waits for that callback.
            requestInFlight = true;
            getModuleDataServiceMgrVersion200().requestXianXiaBillDetail(requestTag, billNo, selectedYear, selectedMonth, "" + nextPage, "" + pageSize);
        } else {
            showProgress(false);
            refreshLayout.finishRefresh();
            refreshLayout.refreshing = false;
        }
    }


    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (eventTag instanceof String[]) {
            // 3028: 线下账单明细的返回事件
            if (eventID == 3028) {
                String[] tags = (String[]) eventTag;
                if (tags != null && tags.length > 0 && requestTag.equals(tags[0])) {

                    showProgress(false);
                    // A result code of 0 counts as success; any other code keeps loadedPage
                    // unchanged and shows resultMsg.
                    if (resultCode == 0) {
                        loadedPage = nextPage;
                        if (data instanceof MshXianXiaBillInfo) {
                            MshXianXiaBillInfo info = (MshXianXiaBillInfo) data;
                            showBillSummary(info);
                            if(info != null && info.billDetails != null){
                                // Example: 50 rows keeps hasMore true, and 12 rows sets it false.
                                hasMore = info.billDetails.size() >= pageSize;
                                if (loadedPage == 1){
                                    billDetails = info.billDetails;
                                } else {
                                    // billDetails is non-null here, because a page above 1 is only
                                    // requested once the list has rows.
                                    billDetails.addAll(info.billDetails);
                                }
                            }else{
                                if (loadedPage == 1){
                                    if(billDetails != null){
                                        billDetails.clear();
                                    }
                                    showEmpty();
                                } else {
                                    hasMore = false;
                                }
                            }

                            // Checked on every success path, so an empty first page also lands on
                            // the empty view.
                            if (billDetails != null && billDetails.size() > 0){
                                adapter.notifyDataSetChanged();
                                showContent();
                            } else {
                                showEmpty();
                            }
                        }
                    } else {
                        // With rows already shown, a failed page only stops paging, so the footer
                        // hides and the loaded rows stay visible.
                        if(billDetails == null || billDetails.isEmpty()){
                            showError();
                        }else{
                            hasMore = false;
                        }
                        showResultInfo(resultMsg);
                    }
                    // Reset for both success and failure, so the next pull, push-up or retry can
                    // send a request.
                    requestInFlight = false;
                    refreshLayout.finishRefresh();
                    refreshLayout.refreshing = false;
                    if (hasMore) {
                        loadMoreAdapter.showFooter();
                    } else {
                        loadMoreAdapter.hideFooter();
                    }
                    // Announced again after the footer change, including on failure, because the
                    // adapter's item count depends on hasMore.
                    adapter.notifyDataSetChanged();
                    return true;
                }
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }


    private void showContent(){
        noDataView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the refresh layout, so from here a reload can only start by tapping netErrorView.
     */
    private void showError(){
        noDataView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the refresh layout visible, unlike showError, so an empty bill can still be refreshed
     * by pulling down.
     */
    private void showEmpty(){
        noDataView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Title and total are blanked first, so a null field does not leave the previous bill's text;
     * repayStatus is set as given.
     */
    private void showBillSummary(MshXianXiaBillInfo info) {
        if (null == info) {
            return;
        }
        titleView.setText("");
        if (null != info.statementMonth) {
            titleView.setText(info.statementMonth + "月账单");
        }
        billNumView.setText("");
        if (null != info.currentTotal) {
            billNumView.setText(info.currentTotal);
        }
        repayStatusView.setText(info.repayStatus);
    }


    /**
     * Holds no list of its own and reads the fragment's billDetails and hasMore on every call.
     * When hasMore is false it reports one extra row at index billDetails.size(), which becomes
     * the footer. When more pages exist, the footer is left to the wrapper. The context argument
     * is not kept.
     */
    public class MshXianXiaBillDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int VIEW_TYPE_FOOTER = 0;
        private static final int VIEW_TYPE_ITEM = 1;

        public MshXianXiaBillDetailAdapter(Context context) {
            super();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_FOOTER) {
                viewHolder = new MshXianXiaFooterViewHolder(layoutInflater.inflate(R.layout.my_policy_list_view_footer, parent, false));
            } else if (viewType == VIEW_TYPE_ITEM) {
                viewHolder = new MshXianXiaItemViewHolder(layoutInflater.inflate(R.layout.item_bill_detail, parent, false));
            } else {
                throw new IllegalArgumentException("unknown tab type");
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // No rows are bound while the list is null or empty, matching the zero count from
            // getItemCount.
            if (null == billDetails) {
                return;
            }
            if(billDetails != null && billDetails.size() == 0){
                return;
            }
            if (holder instanceof MshXianXiaFooterViewHolder) {
                TextView footerMsg = (TextView) holder.itemView.findViewById(R.id.my_policy_info_text);
                footerMsg.setText("没有更多账单了");
            } else if (holder instanceof MshXianXiaItemViewHolder) {

                // Only item holders reach this line, so position is below billDetails.size() and
                // maps straight to the list index.
                MshXianXiaBillInfo.BillDetailBean bean = billDetails.get(position);
                LinearLayout linearLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_title);
                TextView mTvDate = (TextView) holder.itemView.findViewById(R.id.tv_date);//账单日期
                TextView mTvDetail = (TextView) holder.itemView.findViewById(R.id.tv_detail);//账单明细
                TextView mTvAmount = (TextView) holder.itemView.findViewById(R.id.tv_amount);//账单费用
                TextView  mTvfenqi = (TextView) holder.itemView.findViewById(R.id.tv_fenqi);
                View bottomLine = holder.itemView.findViewById(R.id.bottomLine);
                View bottomLine_finish = holder.itemView.findViewById(R.id.bottomLine_finish);

                //第一个item上方的灰色线框
                if(position == 0){
                    linearLayout.setVisibility(View.VISIBLE);
                }else{
                    linearLayout.setVisibility(View.GONE);
                }
                //底部的灰色线条
                if(position == billDetails.size()-1){
                    bottomLine_finish.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.GONE);
                }else{
                    bottomLine_finish.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.VISIBLE);
                }
                   if(bean!=null ) {
                       try {
                           // tranDate must parse as a long timestamp for DateUtils. It is shown as
                           // month, a dot, then day, as DateUtils returns them. A null or
                           // non-numeric value ends in the catch and leaves the date blank.
                           long times = Long.parseLong(bean.tranDate);
                           int day = DateUtils.getDayOfMonth(times);
                           int monthOfYear = DateUtils.getMonth(times);
                           DateUtils.getYear(times);
                           mTvDate.setText(monthOfYear + "." + day);
                       } catch (Exception e) {
                           e.printStackTrace();
                           mTvDate.setText("");
                       }
                       // Set on every bind, even to blank, because recycled holders otherwise keep
                       // a previous row's text.
                       mTvDetail.setText(bean.merName != null ? bean.merName : "");

                       if(!TextUtils.isEmpty(bean.tranAmt)){
                           mTvAmount.setText(bean.tranAmt);
                       } else {
                           mTvAmount.setText("");
                       }

                   }

            }

        }

        @Override
        public int getItemCount() {


            // Example: 50 rows with hasMore true gives 50, and 20 rows with hasMore false gives
            // 21, the last being the footer.
            if (null == billDetails) {
                return 0;
            }

            if(billDetails != null && billDetails.size() == 0){
                return 0;
            }

            int itemCount = 0;
            if (hasMore) {
                itemCount = billDetails == null?0:billDetails.size();
            } else {
                itemCount = billDetails == null?0:(billDetails.size() + 1);
            }
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the index equal to the list size is a footer, and getItemCount exposes that
            // index only when hasMore is false.
            return position == billDetails.size() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
        }
    }

    /**
     * The footer layout's root must be a FrameLayout, or the cast throws.
     */
    class MshXianXiaFooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout footerLayout;

        public MshXianXiaFooterViewHolder(View view) {
            super(view);
            this.footerLayout = (FrameLayout) view;
        }
    }


    /**
     * The item layout's root must be a LinearLayout, or the cast throws.
     */
    class MshXianXiaItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;

        public MshXianXiaItemViewHolder(View view) {
            super(view);
            this.itemLayout = (LinearLayout) view;
        }
    }

}
