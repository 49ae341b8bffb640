/*
 * Shows one statement's bill details: a summary header with month, total and repay status, above a
 * paged list of transactions requested from the data service. The statement number, year and month
 * come from the host activity's intent in onAttach. The first page is requested in onViewCreated.
 * Later requests come from a push-up or pull-down in the refresh layout, a tap on the net-error
 * view, or picking a new month. requestBills and eventCallback share the paging fields so only one
 * request is out at a time, and each reply updates billDetails, which the inner adapter reads
 * directly.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshXianXiaBillInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.customviews.YearMonthSelectView;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 账单明细
 */
public class MshXianXiaBillDetailFragment extends FragmentBaseAll {

    /**
     * Intent extra keys read in onAttach; the list fragment fills them when it opens this screen.
     */
    public static String YEAR = "year";
    public static String MONTH = "month";
    public static String STATEMENTNO = "statementNo";

    private View rootView;

    private MyRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TextView statusView;
    private TextView totalAmountView;
    private RelativeLayout datePickLayout;
    private TextView monthBillView;
    private YearMonthSelectView yearMonthSelectView;

    private BillDetailAdapter adapter;
    private RecyclerViewWrapAdapter loadMoreAdapter;

    private ImageView triangleView;
    private ImageView dateSelectIcon;

    private View netErrorView;
    private View emptyView;

    private View billListLayout;
    private View billTitleLayout;

    /**
     * Request tag sent with every call; eventCallback only handles replies whose first tag equals
     * it.
     */
    private String tag = getClass().getSimpleName();
    private String statementNo;
    private int year;
    private int month;
    /**
     * loadedPage is the last page stored in billDetails, requestPage the page being fetched; only
     * a successful reply copies requestPage into loadedPage, so a failed reply leaves loadedPage
     * unchanged.
     */
    private int loadedPage = 1;
    private int requestPage = 1;
    /**
     * Sent with every request and used to detect the last page: e.g. 37 rows back on page 2 is
     * fewer than 50, so hasMore becomes false.
     */
    private int pageSize = 50;
    /**
     * Cleared when a page comes back short, a later page comes back without a list, or a request
     * fails while rows are shown; it decides whether push-up asks for more and whether the footer
     * or the end-of-list row appears.
     */
    private boolean hasMore = true;
    /**
     * Allows only one request in flight. requestBills ignores later-page calls while it is set; a
     * page-1 call is sent once the reply in flight arrives. Only a matching reply in eventCallback
     * clears it.
     */
    volatile boolean loading = false;
    /**
     * Set when a page-1 request arrives while another is in flight; the next matching reply is
     * then dropped and page 1 is requested instead.
     */
    private boolean reloadPending = false;

    /**
     * Rows shown by BillDetailAdapter, null until the first successful page; page 1 replaces it
     * with the reply's list and later pages append to it.
     */
    private ArrayList<MshXianXiaBillInfo.BillDetailBean> billDetails;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showBackIcon();
        setActionBarTitle("账单明细");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A missing year or month extra reads as -1 and a missing statement number as null.
        Intent intent = activity.getIntent();
        if (intent != null) {
            statementNo = intent.getStringExtra(STATEMENTNO);
            year = intent.getIntExtra(YEAR, -1);
            month = intent.getIntExtra(MONTH, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bill_detail_msh, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load asks for page 1 with the values read in onAttach.
        showProgress(true);
        requestBills(statementNo, year, month, requestPage, pageSize);
    }

    private void initViews() {
        refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.refresh_layout);

        initRecyclerView();

        netErrorView = rootView.findViewById(R.id.netErrorView);
        // Retry after a failure; requestPage still holds the page last requested.
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(true);
                requestBills(statementNo, year, month, requestPage, pageSize);
            }
        });

        monthBillView = (TextView) rootView.findViewById(R.id.tv_month_bill);
        totalAmountView = (TextView) rootView.findViewById(R.id.tv_month_num);
        statusView = (TextView) rootView.findViewById(R.id.tv_status);
        emptyView = rootView.findViewById(R.id.bill_is_empty);
        billTitleLayout = rootView.findViewById(R.id.ll_bill_title);
        dateSelectIcon = (ImageView) rootView.findViewById(R.id.iv_date_select);
        datePickLayout = (RelativeLayout) rootView.findViewById(R.id.rl_date_pick);
        triangleView = (ImageView) rootView.findViewById(R.id.iv_triangle);
        yearMonthSelectView = (YearMonthSelectView) rootView.findViewById(R.id.yearMonthSelectView);

        datePickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDatePick();
            }
        });

        dateSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDatePick();
            }
        });
        yearMonthSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.debug("date pick");
            }
        });

        billListLayout = rootView.findViewById(R.id.rl_bill_list);

        // Picking a month overwrites year and month first, so this request, retries and later
        // pages all use the new month, then resets paging to page 1.
        yearMonthSelectView.setDateSelectListener(new YearMonthSelectView.DateSelectListener() {
            @Override
            public void onSelect(int year, int month) {
                AppLog.debug("账单明细,year:" + year + ",month:" + month);
                MshXianXiaBillDetailFragment.this.year = year;
                MshXianXiaBillDetailFragment.this.month = month;

                requestPage = 1;
                loadedPage = 1;
                hasMore = true;

                // Rows are cleared and the list hidden only when rows exist; showBillList makes
                // the list visible again once the new month arrives.
                if (billDetails != null) {
                    billDetails.clear();
                    recyclerView.setVisibility(View.INVISIBLE);
                }
                showProgress(true);
                requestBills(statementNo, year, month, requestPage, pageSize);
                toggleDatePick();
            }
        });
    }

    /**
     * Shows or hides the month picker together with its pointer triangle, based on the picker's
     * current visibility.
     */
    void toggleDatePick() {
        if (datePickLayout.getVisibility() == View.VISIBLE) {
            triangleView.setVisibility(View.GONE);
            datePickLayout.setVisibility(View.GONE);
        } else {
            triangleView.setVisibility(View.VISIBLE);
            datePickLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pull-down restarts from page 1; push-up asks for the next page only when the last row is
     * visible.
     */
    MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshBills();
        }

        @Override
        public void onPushUp() {
            // The last visible position tells loadNextPageIfLast whether the end of the list was
            // reached.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            loadNextPageIfLast(lastVisibleItemPosition);
        }
    };

    private void initRecyclerView() {
        refreshLayout.setDataRequestListener(dataRequest);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // The list itself never scrolls vertically; scrolling and pull gestures are left to the
        // enclosing refresh layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BillDetailAdapter(getContext());
        // Wraps the adapter with a load-more footer, which eventCallback shows or hides from
        // hasMore.
        loadMoreAdapter = new RecyclerViewWrapAdapter(adapter, getContext(), dataRequest);
        recyclerView.setAdapter(loadMoreAdapter);
    }

    /**
     * Requests loadedPage + 1 only when more pages exist, rows are loaded, nothing is in flight
     * and the last row is visible; e.g. 50 rows with position 49 visible and loadedPage 1 asks for
     * page 2. With no more pages, or the last row not visible, the spinner is ended at once; while
     * a request is in flight nothing happens here and that request's reply ends it.
     */
    private void loadNextPageIfLast(int lastVisibleItemPosition) {
        if (!hasMore) {
            refreshLayout.finishRefreshAfter(0);
            return;
        } else if (billDetails != null && !loading) {
            int itemCount = billDetails.size();
            if (itemCount > 0 && lastVisibleItemPosition == itemCount - 1) {
                requestPage = loadedPage + 1;
                requestBills(statementNo, year, month, requestPage, pageSize);
            } else {
                refreshLayout.finishRefreshAfter(0);
            }
        }
    }

    /**
     * Resets paging and asks for page 1; if a request is in flight, requestBills records a pending
     * reload instead.
     */
    void refreshBills() {
        refreshLayout.refreshing = true;
        hasMore = true;
        loadedPage = 1;
        requestPage = 1;
        requestBills(statementNo, year, month, requestPage, pageSize);
    }

    /**
     * Drops the call while a request is in flight, except that a page-1 call is remembered in
     * reloadPending; page and size go out as strings.
     */
    private void requestBills(String statementNo, int year, int month, int requestPage, int pageSize) {
        if (loading) {
            if (requestPage == 1) {
                reloadPending = true;
            }
            return;
        }
        loading = true;
        getModuleDataServiceMgrVersion200().requestXianXiaBillDetail(tag, statementNo, year, month, requestPage + "", pageSize + "");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles only event 3028 replies whose first tag is this fragment's tag, passing the rest to
     * the base class. A reply superseded by a pending page-1 call is discarded and page 1
     * requested again. Otherwise a success stores the page, and a failure shows the net-error view
     * when nothing is loaded. In both cases the loading flag, the spinner and the footer are then
     * reset.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (eventTag instanceof String[] && eventID == 3028) {
            String[] tags = (String[]) eventTag;
            if (tags != null && tags.length > 0 && tag.equals(tags[0])) {
                if (reloadPending) {
                    // This reply belongs to a superseded request; page 1 is asked for now.
                    reloadPending = false;
                    loading = false;
                    requestPage = 1;
                    requestBills(statementNo, year, month, requestPage, pageSize);
                    return true;
                }
                showProgress(false);

                if (resultCode == 0) {
                    // requestPage matches the page this reply answers, since any page-1 call made
                    // during the wait sets reloadPending and takes the branch above.
                    loadedPage = requestPage;
                    if (data instanceof MshXianXiaBillInfo) {
                        MshXianXiaBillInfo xiaBillInfo = (MshXianXiaBillInfo) data;
                        bindSummary(xiaBillInfo);
                        if (xiaBillInfo != null && xiaBillInfo.billDetails != null) {
                            // A full page means another may follow; fewer rows end paging.
                            hasMore = xiaBillInfo.billDetails.size() >= pageSize;
                            if (loadedPage == 1) {
                                billDetails = xiaBillInfo.billDetails;
                            } else {
                                billDetails.addAll(xiaBillInfo.billDetails);
                            }
                        } else {
                            // No list in the reply: page 1 shows the empty state, a later page
                            // stops paging.
                            if (loadedPage == 1) {
                                if (billDetails != null) {
                                    billDetails.clear();
                                }
                                showEmptyState();
                            } else {
                                hasMore = false;
                            }
                        }

                        // Whichever branch ran, rows present show the list and none show the empty
                        // state.
                        if (billDetails != null && billDetails.size() > 0) {
                            adapter.notifyDataSetChanged();
                            showBillList();
                        } else {
                            showEmptyState();
                        }
                    }
                } else {
                    // A failure with rows on screen keeps them and stops further paging; with
                    // none, the net-error view takes over.
                    if (billDetails == null || billDetails.isEmpty()) {
                        showNetError();
                    } else {
                        hasMore = false;
                    }
                    showResultInfo(resultMsg);
                }
                // Runs after every matching reply that is not superseded, success or not. Without it every later
                // requestBills call would be dropped.
                loading = false;
                refreshLayout.finishRefresh();
                refreshLayout.refreshing = false;
                // With more pages the load-more footer shows; otherwise the adapter counts its own
                // end-of-list row instead.
                if (hasMore) {
                    loadMoreAdapter.showFooter();
                } else {
                    loadMoreAdapter.hideFooter();
                }

                // Rows are refreshed again after the footer decision because getItemCount depends
                // on hasMore.
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    private void showBillList() {
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        billTitleLayout.setVisibility(View.VISIBLE);
        billListLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        billTitleLayout.setVisibility(View.VISIBLE);
        billListLayout.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
    }

    /**
     * Hides the list area and the month picker; showBillList or showEmptyState bring the refresh
     * layout back.
     */
    private void showNetError() {
        refreshLayout.setVisibility(View.GONE);
        netErrorView.setVisibility(View.VISIBLE);
        datePickLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the header, clearing each text whose field is null, then moves the month picker to the
     * statement's year and month; a year or month that does not parse as an integer is logged and
     * the picker keeps its date.
     */
    private void bindSummary(MshXianXiaBillInfo xiaBillInfo) {
        if (xiaBillInfo != null) {
            monthBillView.setText("");
            if (xiaBillInfo.statementMonth != null) {
                monthBillView.setText(xiaBillInfo.statementMonth + "月账单");
            }

            totalAmountView.setText("");
            if (xiaBillInfo.currentTotal != null) {
                totalAmountView.setText(xiaBillInfo.currentTotal);
            }

            if (xiaBillInfo.repayStatus != null) {
                statusView.setText(xiaBillInfo.repayStatus);
            } else {
                statusView.setText("");
            }

            try {
                yearMonthSelectView.setDate(Integer.parseInt(xiaBillInfo.statementYear), Integer.parseInt(xiaBillInfo.statementMonth));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the fragment's billDetails and hasMore directly, so notifyDataSetChanged must follow
     * any change to them; when hasMore is false one end-of-list row follows the last item.
     */
    public class BillDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_FOOTER = 0;
        private static final int TYPE_ITEM = 1;

        public BillDetailAdapter(Context context) {
        }

        @Override
        public int getItemViewType(int position) {
            // The row right after the last item is the end-of-list row; e.g. with 12 items,
            // position 12.
            return position == billDetails.size() ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_FOOTER) {
                holder = new FooterViewHolder(inflater.inflate(R.layout.my_policy_list_view_footer, parent, false));
            } else if (viewType == TYPE_ITEM) {
                holder = new BillDetailViewHolder(inflater.inflate(R.layout.item_bill_detail, parent, false));
            } else {
                throw new IllegalArgumentException("unknown tab type");
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // With no rows there is nothing to bind, and getItemCount is 0 then anyway.
            if (billDetails == null || (billDetails != null && billDetails.size() == 0)) {
                return;
            }
            if (holder instanceof FooterViewHolder) {
                TextView textView = (TextView) holder.itemView.findViewById(R.id.my_policy_info_text);
                textView.setText("没有更多账单了");
            } else if (holder instanceof BillDetailViewHolder) {
                MshXianXiaBillInfo.BillDetailBean billDetailBean = billDetails.get(position);

                LinearLayout titleLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_title);
                TextView dateView = (TextView) holder.itemView.findViewById(R.id.tv_date);
                TextView detailView = (TextView) holder.itemView.findViewById(R.id.tv_detail);
                TextView amountView = (TextView) holder.itemView.findViewById(R.id.tv_amount);
                TextView periodView = (TextView) holder.itemView.findViewById(R.id.tv_fenqi);
                View bottomFinishView = holder.itemView.findViewById(R.id.bottomLine_finish);
                View bottomView = holder.itemView.findViewById(R.id.bottomLine);

                // Only the first row shows the column title.
                if (position == 0) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                }

                // The last item uses the closing bottom line instead of the divider.
                if (position == billDetails.size() - 1) {
                    bottomFinishView.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.GONE);
                } else {
                    bottomFinishView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.VISIBLE);
                }

                if (billDetailBean != null) {
                    try {
                        // tranDate is epoch milliseconds as text, formatted as yyyy.MM.dd with the
                        // year cut off so only MM.dd shows; a value that doesn't parse leaves the
                        // view's previous text.
                        Date date = new Date(Long.parseLong(billDetailBean.tranDate));
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                        String dateStr = simpleDateFormat.format(date);
                        dateView.setText(dateStr.substring(dateStr.indexOf(".") + 1, dateStr.length()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (billDetailBean.merName != null) {
                        detailView.setText(billDetailBean.merName);
                    }
                    if (!TextUtils.isEmpty(billDetailBean.tranAmt)) {
                        amountView.setText(billDetailBean.tranAmt);
                    }
                    // Builds current/total, e.g. 3 and 12 give 3/12; a null current gives only the
                    // total, a null total gives 3/.
                    String periodStr = "";
                    if (billDetailBean.currentPeriod != null) {
                        periodStr = billDetailBean.currentPeriod + "/";
                    }
                    if (billDetailBean.totalPeriods != null) {
                        periodStr = periodStr + billDetailBean.totalPeriods;
                    }
                    periodView.setText(periodStr);
                }
            }
        }


        @Override
        public int getItemCount() {
            // 0 with no rows, otherwise the item count, plus one end-of-list row when hasMore is
            // false; e.g. 37 items and no more pages give 38.
            return (billDetails == null || (billDetails != null && billDetails.size() == 0)) ? 0 : hasMore ? billDetails.size() : billDetails.size() + 1;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            footerLayout = (FrameLayout) view;
        }
    }

    class BillDetailViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;

        public BillDetailViewHolder(View view) {
            super(view);
            rootLayout = (LinearLayout) view;
        }
    }
}
