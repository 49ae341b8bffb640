/*
 * Shows a paged list of offline installment bill entries with a total amount, fetched through
 * ServiceManager in pages of 50. Every load starts at requestBills, triggered from onResume, a
 * pull-down refresh, a push-up at the end of the list or a tap on the error view. The reply comes
 * back in eventCallback, which replaces or extends bills, sets hasMore, switches between the list,
 * empty and error views, and clears loading. The adapter reads bills and hasMore directly, so both
 * are updated before notifyDataSetChanged. initViews runs in onCreateView, so the views exist
 * before onResume sends the first request.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.datatransaction.jsonbeans.MshXianXiaBillInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MshXianXiaNotArriveBillDetailFragment extends FragmentBaseAll {

    RecyclerView recyclerView;
    NotArriveBillAdapter adapter;

    String billNo;
    TextView billNumView;
    TextView titleView;
    TextView detailView;
    /**
     * loadedPage is the last page a successful reply covered; requestPage is the page last sent,
     * and it is copied into loadedPage only on success.
     */
    private int loadedPage = 1;
    private int requestPage = 1;
    /**
     * Also the threshold for hasMore: a reply with fewer entries than this ends paging.
     */
    private int pageSize = 50;
    /**
     * visibleCount holds the last visible adapter position captured by onPushUp.
     */
    private int  loadedCount, visibleCount;
    /**
     * Cleared when a page comes back short or a later page fails; when false, the adapter appends
     * the end-of-list footer row.
     */
    private boolean hasMore = true;
    private View noDataView;
    private View netErrorView;
    private MyRefreshLayout refreshLayout;
    private RecyclerViewWrapAdapter loadMoreWrapper;


    /**
     * Null until the first successful reply; page 1 takes the response's own list object, and
     * later pages are appended to it.
     */
    private ArrayList<MshXianXiaBillInfo.BillDetailBean> bills;
    MshBean.MshOfflineNotArrivedBillsResponse response;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An intent without the "billNo" extra leaves billNo null.
        Intent intent = activity.getIntent();
        billNo = intent.getStringExtra("billNo");
        setActionBarTitle("未出账单");
        showBackIcon();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_msh_xianxia_not_repay_bill_dtail, null);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgress(true);
        // Reloads from page 1 unless a request is still pending, so coming back to the screen
        // does not append a page again.
        if(!loading) {
            requestPage = 1;
        }
        requestBills(requestPage,pageSize);
    }

    private void initViews(View view) {
        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.my_refresh_layout);
        refreshLayout.setDataRequestListener(dataRequest);
        netErrorView = view.findViewById(R.id.netErrorView);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(true);
                // Retries whatever requestPage holds, which after a failed load is the page that
                // failed, not page 1.
                requestBills(requestPage,pageSize);
            }
        });
        noDataView = view.findViewById(R.id.noDataView);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Vertical scrolling on the list is turned off; push-up loading instead reads the last
        // visible position from this manager in onPushUp.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NotArriveBillAdapter(getActivity());
        // The wrapper owns the load-more footer, which eventCallback shows or hides according to
        // hasMore.
        loadMoreWrapper=new RecyclerViewWrapAdapter(adapter,getContext(),dataRequest);
        recyclerView.setAdapter(loadMoreWrapper);
        titleView= (TextView) view.findViewById(R.id.bill_title);
        billNumView = (TextView) view.findViewById(R.id.bill_num);
        detailView= (TextView) view.findViewById(R.id.bill_detail);
        detailView.setVisibility(View.INVISIBLE);
    }
    private MyRefreshLayout.DataRequest dataRequest=new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refresh();
        }

        @Override
        public void onPushUp() {
            LinearLayoutManager layoutManager=((LinearLayoutManager) recyclerView.getLayoutManager());
            // This is the position of the last visible row, which loadMoreIfNeeded compares with
            // the last index of bills.
            visibleCount=layoutManager.findLastVisibleItemPosition();
            loadMoreIfNeeded(visibleCount);
        }
    };

    /**
     * Requests the next page only when more pages exist, bills has loaded, no request is pending
     * and i is the last bill's index. For example, with 50 bills, i == 49 sends page loadedPage +
     * 1, while i == 30 just closes the push-up indicator.
     */
    private void loadMoreIfNeeded(int i) {
        if(!hasMore){
            // There is nothing left to fetch, so the push-up indicator is closed at once.
            refreshLayout.finishRefreshAfter(0);
        }else{
            if(bills!=null && !loading){
                int lastIx = bills.size();
                // load the next page once the last item is visible
                if(lastIx > 0 && i == --lastIx) {
                    // Counted from loadedPage, which only advances on success. Push-ups before a
                    // reply are skipped.
                    requestPage = loadedPage + 1;
                    requestBills(requestPage, pageSize);
                }else{
                    refreshLayout.finishRefreshAfter(0);
                }
            }
        }
    }

    void refresh(){
        // Set before the loading check, so a pull-down during a pending request still shows as
        // refreshing until that reply's eventCallback clears it.
        refreshLayout.refreshing=true;
        if(loading){
            return;
        }
        // Paging state resets to page 1, whose reply replaces bills instead of appending to it.
        hasMore=true;
        loadedPage=1;
        requestPage=1;
        requestBills(requestPage,pageSize);
    }

    /**
     * True from sending a request until its reply reaches eventCallback; requestBills refuses to
     * send while it is set, so only one page request is outstanding at a time.
     */
    volatile boolean loading = false;

    private void requestBills(int page, int pagesize){
        if(!loading) {
            MshBean.MshOfflineNotArrivedBillsRequest request = new MshBean.MshOfflineNotArrivedBillsRequest();
            // The request carries the page number and page size as decimal strings.
            request.currPage = page + "";
            request.pageSize = pagesize + "";
            ServiceManager.getInstance().sendRequest(request);
            loading = true;
        }
    }

    class BillViewHolder extends RecyclerView.ViewHolder{
        LinearLayout itemLayout;
        public BillViewHolder(View itemView) {
            super(itemView);
            itemLayout=(LinearLayout) itemView;
        }
    }
    class FooterViewHolder extends RecyclerView.ViewHolder{
        FrameLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerLayout=(FrameLayout)itemView;
        }
    }
    public class NotArriveBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * Footer rows are type 0 and bill rows are type 1; getItemViewType picks the footer only
         * for the row just past the last bill.
         */
        private static final int TYPE_FOOTER= 0;
        private static final int TYPE_ITEM= 1;

        public NotArriveBillAdapter( Context context){

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder=null;
            if(viewType==TYPE_FOOTER){
                View footerView=inflater.inflate(R.layout.my_policy_list_view_footer,parent,false);
                viewHolder = new FooterViewHolder(footerView);
            }else if(viewType==TYPE_ITEM){
                View itemView=inflater.inflate(R.layout.item_bill_detail,parent,false);
                viewHolder=new BillViewHolder(itemView);
            }else{
                throw new IllegalArgumentException("unknown tab type");
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding does nothing without bills, which matches getItemCount returning zero rows
            // in that case.
            if(bills == null){
                return;
            }
            if(bills!=null&&bills.size()==0){
                return;
            }else{
                if(holder instanceof  FooterViewHolder){
                      View footerView=((FooterViewHolder) holder).footerLayout;
                      View viewById=footerView.findViewById(R.id.my_policy_info_text);
                      TextView text=(TextView) viewById ;
                      // Footer rows exist only once hasMore is false, so this text marks the end
                      // of the list.
                      text.setText("没有更多账单了");
                }else if(holder instanceof BillViewHolder){
                    // The position indexes bills directly, which holds because the footer, the
                    // only extra row, sits after the last bill.
                    MshXianXiaBillInfo.BillDetailBean billInfo = bills.get(position);
                    LinearLayout llTitle = (LinearLayout) holder.itemView.findViewById(R.id.ll_title);
                    TextView date = (TextView) holder.itemView.findViewById(R.id.tv_date);
                    TextView detail = (TextView) holder.itemView.findViewById(R.id.tv_detail);
                    TextView amount = (TextView) holder.itemView.findViewById(R.id.tv_amount);
                    TextView fenqi = (TextView) holder.itemView.findViewById(R.id.tv_fenqi);
                    View bottomFinish = holder.itemView.findViewById(R.id.bottomLine_finish);
                    View bottomNormal = holder.itemView.findViewById(R.id.bottomLine);
                    // Only the first row shows the header strip.
                    if(position == 0){//第一个设置抬头可见
                        llTitle.setVisibility(View.VISIBLE);
                    }else{
                        llTitle.setVisibility(View.GONE);
                    }
                    // The last bill swaps the normal separator for the closing line; both branches
                    // set both views because row views are reused.
                    if(position == bills.size() - 1){
                        bottomFinish.setVisibility(View.VISIBLE);
                        bottomNormal.setVisibility(View.GONE);
                    }else{
                        bottomFinish.setVisibility(View.GONE);
                        bottomNormal.setVisibility(View.VISIBLE);
                    }
                    if(billInfo != null){
                        try {
                            // tranDate is epoch milliseconds as a string. The yyyy.MM.dd text is
                            // cut after the first dot, leaving MM.dd. A missing or unparsable
                            // value clears the date text.
                            String text = new SimpleDateFormat("yyyy.MM.dd").format(new Date((Long.parseLong(billInfo.tranDate))));
                            text = text.substring(text.indexOf(".")+1,text.length());
                            date.setText(text);
                        } catch (Exception e) {
                            e.printStackTrace();
                            date.setText("");
                        }
                        if(billInfo.merName != null){
                            detail.setText(billInfo.merName);
                        }else{
                            detail.setText("");
                        }
                        if(!TextUtils.isEmpty(billInfo.tranAmt)){
                            amount.setText(billInfo.tranAmt);
                        }else{
                            amount.setText("");
                        }
                        // The period text is current/total: 3 and 12 give "3/12", a missing total
                        // gives "3/", a missing current gives just "12", and both missing give an
                        // empty string.
                        String fengqi = "";
                        if(billInfo.currentPeriod != null){
                            fengqi = billInfo.currentPeriod + "/";
                        }
                        if(billInfo.totalPeriods != null){
                            fengqi += billInfo.totalPeriods;
                        }
                        fenqi.setText(fengqi);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // There are no rows at all, not even the footer, when bills is null or empty.
            // Otherwise a footer row is added only when hasMore is false; for example, 12 bills
            // with no more pages gives 13 rows, with the footer at position 12.
            if(bills==null ||(bills!=null&&bills.size()==0)){
                return 0;
            }
            return hasMore?bills.size():bills.size()+1;
        }

        @Override
        public int getItemViewType(int position) {
            // A position equal to bills.size() is the footer row added by getItemCount.
            if(position==bills.size()){
                return TYPE_FOOTER;
            }else{
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resultObj) {
        // Only not-arrived bill replies are handled here, and they are consumed by returning true;
        // every other event goes to the base class.
        if(resultObj instanceof MshBean.MshOfflineNotArrivedBillsResponse){
            showProgress(false);
            if(resultCode == 0) { //loaded sucess

                // The page just requested is now the loaded one, so the next push-up asks for the
                // page after it.
                loadedPage = requestPage;
                response = (MshBean.MshOfflineNotArrivedBillsResponse) resultObj;
                if (response != null) {
                    showTotal(response);
                    if(response!=null&&response.notArrivedBills!=null) {
                        // A full page means another may follow: 50 entries keep hasMore true,
                        // while 23 end paging. A null entry list leaves bills and hasMore as they
                        // were.
                        hasMore = response.notArrivedBills.size()>=pageSize;
                        if (loadedPage == 1) {
                            // Page 1 replaces the list, dropping rows from earlier pages after a
                            // refresh.
                            bills = response.notArrivedBills;
                        } else {
                            bills.addAll(response.notArrivedBills);
                        }
                    }

                } else {
                    if (loadedPage == 1) {
                        if (bills != null)
                            bills.clear();
                        showEmptyState();
                    } else {
                        hasMore = false;
                    }
                }

                // The list view is shown when any bill is loaded; otherwise the empty view is
                // shown.
                if (bills!= null&&bills.size()>0) {
                    adapter.notifyDataSetChanged();
                    showListState();
                } else {
                    showEmptyState();
                }

            }else{//resultCode!=0
                // A failure with nothing on screen shows the error view. When bills are already
                // shown they stay, and paging stops so push-up does not keep retrying.
                if(bills==null ||bills.isEmpty()){
                    showErrorState();
                }else{
                    hasMore=false;
                }
                showResultInfo(resultMsg);
            }
            // These steps run for success and failure alike: the next request is allowed, both
            // refresh indicators close, and the load-more footer follows hasMore.
            loading = false;
            refreshLayout.finishRefresh();
            refreshLayout.refreshing=false;
            if(hasMore){
                loadMoreWrapper.showFooter();
            }else{
                loadMoreWrapper.hideFooter();
            }
            adapter.notifyDataSetChanged();
            return true;
        }else{
            return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resultObj);
        }
    }



    private void showListState() {
        noDataView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the refresh layout visible, so a pull-down can still retry after an empty result.
     */
    private void showEmptyState() {
        noDataView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the refresh layout too, so pull-down is unavailable and the error view's click
     * listener is the only way to retry.
     */
    private void showErrorState() {
        netErrorView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }


    /**
     * Keeps the previous total text when the reply has no current total; the title is set for
     * every reply passed in.
     */
    private void showTotal(MshBean.MshOfflineNotArrivedBillsResponse response) {
        if(response != null){
            if(response.notArrivedBillTotal != null && response.notArrivedBillTotal.currentTotal != null){
                billNumView.setText(response.notArrivedBillTotal.currentTotal);
            }
            titleView.setText("下月预计还款总金额(元)");
        }
    }

}
