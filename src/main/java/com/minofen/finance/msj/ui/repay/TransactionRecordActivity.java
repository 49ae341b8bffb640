/*
 * Shows a paged list of records fetched page by page through a CashLoanRecordRequest presenter,
 * switching between the list and an empty-data view. ComplexListView asks for a page through the
 * listener set in initData, and loadPage sends the query. The query callback hands the response to
 * onRecordsLoaded, which fills repayments and recomputes hasMore before the list and adapter are
 * told whether more pages follow. hasMore and repayments are shared by all these steps and persist
 * across pages.
 */
package com.minofen.finance.msj.ui.repay;

import android.view.View;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;
import com.minofen.finance.msj.adapter.TransactionListAdapter;
import com.minofen.finance.msj.request.CashLoanRecordRequest;
import com.minofen.finance.msj.data.CashLoanRecordListInfo;
import com.minofen.finance.msj.data.RepayMentListInfo;

import java.util.ArrayList;

public class TransactionRecordActivity extends BaseActivity {

    TransactionListAdapter adapter;

    @BindView(R.id.listview)
    ComplexListView mList;


    @BindView(R.id.noDataView)
    View mNoDataView;


    @BindView(R.id.noNetworkView)
    View mNoNetworkView;

    public ArrayList<RepayMentListInfo> repayments = new ArrayList<RepayMentListInfo>();

    public static final String ACTION_URI = "zaapp://msj.transrecode";

    boolean hasMore = true;
    boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trasnaction_recoder;
    }

    @Override
    protected BasePresenter createPresenter() {
        // loadPage casts presenter to CashLoanRecordRequest, so whatever initActivity returns is
        // the object the queries run on.
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("交易记录");
    }

    @Override
    protected void initData() {
        // The adapter is built with the repayments list that onRecordsLoaded fills, and it starts
        // out assuming more pages exist.
        adapter = new TransactionListAdapter(this, repayments, hasMore);

        mList.setAdapter(adapter, new ComplexListView.RequestListener() {
            @Override
            public void request(final int current, final int pageSize) {
                // Progress shows only for a first-page request while nothing is listed yet, so
                // later pages and refreshes over existing rows load without it.
                if (current == 1 && repayments.size() == 0) {
                    showProgress();
                }
                loadPage(current, pageSize);
            }
        });


    }

    protected CashLoanRecordRequest initActivity() {
        return new CashLoanRecordRequest();
    }

    void showNoRecordsView() {
        mList.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    void loadPage(final int page, final int pageSize) {
        if (isLoading) {
            return;
        }
        // The listener handed over here retries the same page with the same page size.
        showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(page, pageSize);
            }
        });
        ((CashLoanRecordRequest) presenter).queryRecordList(0, page, pageSize, new DataCallback() {
            @Override
            public void onDataBack(int status, Object object) {
                onRecordsLoaded(page, (CashLoanRecordListInfo) object);
                // The list is told after onRecordsLoaded so it sees the freshly computed hasMore.
                mList.updateData(hasMore);
                hideProgress();
                if (repayments.size() == 0) {
                    showNoRecordsView();
                } else {
                    showRepaymentList();
                }
            }

            @Override
            public void onNoData(int status, ResponseBase baseData) {
                hideProgress();
                // A no-data reply ends paging. Rows already listed stay visible, and only an empty
                // list switches to the no-data view.
                hasMore = false;
                mList.updateData(false);
                adapter.setHasMore(hasMore);
                hideProgress();
                if (repayments.size() == 0) {
                    showNoRecordsView();
                }
            }
        });
    }

    void onRecordsLoaded(int page, CashLoanRecordListInfo info) {
        // A null response stops paging but leaves the adapter's own hasMore flag unchanged.
        if (info == null) {
            hasMore = false;
        } else {
            // Page 1 replaces the list so a refresh does not duplicate rows, and later pages
            // append. A page of 0 or less keeps the list unchanged but still recomputes hasMore.
            if (page == 1) {
                repayments.clear();
                if (info.repaymentList != null) {
                    repayments.addAll(info.repaymentList);
                }

            } else if (page > 1) {
                if (info.repaymentList != null) {
                    repayments.addAll(info.repaymentList);
                }
            }
            try {
                // For example, page 2 with totalPage "3" gives true and page 3 gives false. A null
                // or non-numeric totalPage throws and is treated as no more pages.
                hasMore = (page < Integer.parseInt(info.totalPage));
            } catch (Throwable ex) {
                hasMore = false;
            }
            adapter.setHasMore(hasMore);
        }
    }


    void showRepaymentList() {
        mNoDataView.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }
}
