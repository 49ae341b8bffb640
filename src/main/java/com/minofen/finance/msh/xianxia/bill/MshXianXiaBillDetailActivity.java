/*
 * Pages through the bill detail rows for one statement and one year/month. ComplexListView asks
 * for a page through its RequestListener, and requestBills sends that request to the
 * XianXiaBillRequest presenter with the activity as callback. The reply arrives in onDataBack or
 * onNoData, which merge it via onBillPageLoaded and tell the list whether more pages remain. The
 * loading flag allows one fetch at a time, and currentPage records which page that fetch is for.
 * staleRequest marks a fetch overtaken by a month change, so its reply is dropped and page 1 is
 * requested again.
 */
package com.minofen.finance.msh.xianxia.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;
import com.minofen.finance.msh.adapter.XianXiaBillAdapter;
import com.minofen.finance.msh.credit.XianXiaBillRequest;
import com.minofen.finance.msh.data.MshXianXiaBillDto;
import com.minofen.finance.msh.data.MshXianXiaBillInfo;
import com.minofen.finance.msh.widget.YearMouthSelectView;

import java.util.ArrayList;

public class MshXianXiaBillDetailActivity extends BaseActivity implements DataCallback {
    /**
     * The bill list screen passes this route to Router.navigate to open this screen.
     */
    public static final String ACTION_URI = "zaapp://zai.msh.xianxia.billdetail";

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_month_num)
    TextView tv_month_num;
    @BindView(R.id.iv_triangle)
    ImageView iv_triangle;
    @BindView(R.id.iv_date_select)
    ImageView iv_date_select;
    @BindView(R.id.ll_bill_title)
    View ll_bill_title;
    @BindView(R.id.rl_date_pick)
    RelativeLayout rl_date_pick;
    @BindView(R.id.tv_month_bill)
    TextView tv_month_bill;
    @BindView(R.id.complext_listview)
    ComplexListView complexListView;
    @BindView(R.id.netErrorView)
    View netErrorView;
    @BindView(R.id.bill_is_empty)
    View bill_is_empty;
    @BindView(R.id.yearMonthSelectView)
    YearMouthSelectView yearMonthSelectView;
    private String statementNo;
    private int year;
    /**
     * These start as the intent's values and are replaced whenever a date is picked; each request
     * reads them at the moment it is sent.
     */
    private int month;

    /**
     * True from the moment requestBills sends a request until either callback runs. While it is
     * true, further requestBills calls are dropped, not queued.
     */
    volatile boolean loading = false;

    /** Set when the month changes while a fetch is in flight; that fetch's result is discarded. */
    private boolean staleRequest = false;

    /**
     * The adapter receives this same list, so it is only cleared and refilled in place and never
     * reassigned.
     */
    private ArrayList<MshXianXiaBillDto> billList = new ArrayList<>();
    XianXiaBillAdapter adapter;
    private int initialPage = 1;
    private int pageSize = 50;

    private void setupListView() {
        // hasMore is copied into the adapter here; later changes reach the adapter only through
        // setFooterHidden.
        adapter = new XianXiaBillAdapter(this, billList, hasMore);

        complexListView.setAdapter(adapter, new ComplexListView.RequestListener() {
            @Override
            public void request(int nextPage, int pageSize) {
                // 第1次初始化, 更新一下
                if (nextPage == 1 && billList.size() == 0) {
                    // Progress is shown only for the first page of an empty list, not for later
                    // pages.
                    showProgress();
                }
                // The listener's own pageSize argument is ignored, and the activity's field of 50
                // is sent instead.
                requestBills(statementNo, year, month, nextPage, MshXianXiaBillDetailActivity.this.pageSize);
            }
        });
    }

    int currentPage = 1;
    boolean refreshing = false;
    boolean hasMore = true;

    /**
     * Page and size go to the presenter as strings with request code 0. currentPage is recorded so
     * the reply knows whether to replace the list or append to it.
     */
    private void requestBills(String statementNo, int year, int month, int nextPage, int pageSize) {
        if (!loading) {
            loading = true;
            XianXiaBillRequest request = (XianXiaBillRequest) presenter;
            request.fetchXianXiaBillInfo(0, statementNo, year, month, nextPage + "", pageSize + "", this);
            currentPage = nextPage;
        }
    }

    void showNetErrorView() {
        complexListView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.VISIBLE);
    }

    void showList() {
        netErrorView.setVisibility(View.GONE);
        complexListView.setVisibility(View.VISIBLE);
    }

    /**
     * Page 1 replaces the list, later pages append, and a null reply only ends paging. hasMore is
     * derived from totalPage: with "3", page 2 gives true and page 3 gives false. A null or
     * non-numeric totalPage makes parseInt throw, which sets hasMore to false.
     */
    void onBillPageLoaded(int currentPage, MshXianXiaBillInfo responseDto) {
        if (responseDto == null) {
            hasMore = false;
        } else {
            if (currentPage == 1) {
                billList.clear();
                if (responseDto.billDetails != null) {
                    billList.addAll(responseDto.billDetails);
                }
            } else if (currentPage > 1) {
                if (responseDto.billDetails != null) {
                    billList.addAll(responseDto.billDetails);
                }
            }
            try {
                int count = Integer.parseInt(responseDto.totalPage);
                hasMore = currentPage < count;
            } catch (Throwable e) {
                hasMore = false;
            }
            adapter.setFooterHidden(hasMore);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianxia_bill_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        statementNo = this.getIntent().getStringExtra("MSH_XIANXIA_BILL_STATEMENTNO");
        // -1 marks a missing extra; the list screen sends 0 for both year and month.
        year = this.getIntent().getIntExtra("MSH_YEAR", -1);
        month = this.getIntent().getIntExtra("MSH_MOUTH", -1);
    }

    @Override
    protected void initView() {
        showTitle("账单明细");
        netErrorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgress();
                requestBills(statementNo, year, month, currentPage, pageSize);
            }

        });
        yearMonthSelectView.setDateSelectListener(new YearMouthSelectView.OnDateSelectListener() {
            @Override
            public void onDateSelected(int year, int month) {
                MshXianXiaBillDetailActivity.this.year = year;
                MshXianXiaBillDetailActivity.this.month = month;
                // Resets paging so the new month starts from page 1 with an empty list. INVISIBLE
                // hides the list but keeps its space in the layout.
                currentPage = 1;
                initialPage = 1;
                hasMore = true;
                if (billList != null) {
                    billList.clear();
                    complexListView.setVisibility(View.INVISIBLE);
                }
                showProgress();
                // If a fetch is still running, the requestBills call below does nothing. This flag
                // makes that fetch's reply be dropped and page 1 of the new month be requested
                // instead.
                staleRequest = loading;
                requestBills(statementNo, year, month, currentPage, pageSize);
                // toggleDatePicker switches the panel's visibility, so this closes the picker the
                // date was chosen from.
                toggleDatePicker();
            }
        });
        rl_date_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDatePicker();
            }
        });
        iv_date_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDatePicker();
            }
        });
        setupListView();
        // A view keeps only one click listener, so this replaces the one set above. A retry from
        // the error view re-sends currentPage without showing progress.
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBills(statementNo, year, month, currentPage, pageSize);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDataBack(int requestCode, Object responseData) {
        // loading is cleared first so the page-1 re-request below can pass the guard in
        // requestBills.
        loading = false;
        if (staleRequest) {
            staleRequest = false;
            requestBills(statementNo, year, month, 1, pageSize);
            return;
        }
        // A null reply is handled in onBillPageLoaded; a reply of any other type would fail this
        // cast.
        onBillPageLoaded(currentPage, (MshXianXiaBillInfo) responseData);
        complexListView.updateData(hasMore);
        hideProgress();
        // An empty result is shown with the network error view, and clicking that view retries the
        // request.
        if (billList.size() == 0) {
            showNetErrorView();
        } else {
            showList();
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase errorResponse) {
        loading = false;
        if (staleRequest) {
            staleRequest = false;
            requestBills(statementNo, year, month, 1, pageSize);
            return;
        }
        // A failure stops paging. Rows already shown stay, and the error view appears only when
        // nothing was loaded.
        hasMore = false;
        adapter.setFooterHidden(hasMore);
        complexListView.updateData(false);
        hideProgress();
        if (billList.size() == 0) {
            showNetErrorView();
        }

    }

    /**
     * requestBills casts presenter to XianXiaBillRequest, so this method must keep returning that
     * type.
     */
    protected XianXiaBillRequest initActivity() {
        return new XianXiaBillRequest();
    }

    /**
     * The triangle and the picker panel are shown and hidden together, based on the panel's
     * current visibility.
     */
    void toggleDatePicker() {
        if (rl_date_pick.getVisibility() == View.VISIBLE) {
            iv_triangle.setVisibility(View.GONE);
            rl_date_pick.setVisibility(View.GONE);
        } else {
            iv_triangle.setVisibility(View.VISIBLE);
            rl_date_pick.setVisibility(View.VISIBLE);
        }
    }
}
