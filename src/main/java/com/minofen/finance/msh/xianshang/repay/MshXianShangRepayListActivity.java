/*
 * Shows the user's repayments in a RecyclerView under a pull-down refresh layout, with separate
 * no-data and network-error views. Loading starts in initData and is repeated by a pull-down
 * refresh or a tap on the error view, each going through fetchRepayList to the presenter. The
 * presenter answers through the DataCallback methods: onDataBack hands the list to
 * RepayListAdapter, while onNoData switches to the empty view.
 */
package com.minofen.finance.msh.xianshang.repay;


import com.minofen.finance.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.msh.adapter.RepayListAdapter;
import com.minofen.finance.msh.credit.XianShangBillRequest;
import com.minofen.finance.msh.data.MshXianShangRepayListInfo;

public class MshXianShangRepayListActivity extends BaseActivity implements DataCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.netErrorView)
    View netErrorView;

    @BindView(R.id.noDataView)
    View noDataView;

    @BindView(R.id.my_refresh_layout)
    MyPullDownRefreshLayout mPullToRefreshWrapper;

    RepayListAdapter repayAdapter;

    MyPullDownRefreshLayout.PullDownListener refreshListener = new MyPullDownRefreshLayout.PullDownListener() {

        @Override
        public void onRefresh() {
            // The refresh spinner is closed before the request is sent rather than when it
            // returns; both callbacks call finishRefresh again when the answer arrives.
            mPullToRefreshWrapper.finishRefresh();
            fetchRepayList();
        }

        @Override
        public void onCancelRefresh() {

        }
    };

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * requestId 0 is passed, and neither callback here looks at the id, so any response is treated
     * as the repay list.
     */
    private void fetchRepayList() {
        showProgress();
        ((XianShangBillRequest)presenter).fetchXianShangRepayList(0, "", MshXianShangRepayListActivity.this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        // noData starts false and is reset on every response. Only showNoDataView sets it
        // true.
        mPullToRefreshWrapper.mNoPushUp = false;
        mPullToRefreshWrapper.setDataRequestListener(refreshListener);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
                fetchRepayList();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        repayAdapter = new RepayListAdapter(this);
        recyclerView.setAdapter(repayAdapter);
    }

    @Override
    protected void initData() {
        fetchRepayList();
    }

    @Override
    public void onDataBack(int requestId, Object data) {
        // Reset before handling the data so a flag left by showNoDataView does not carry over into
        // a successful load.
        mPullToRefreshWrapper.mNoPushUp = false;
        mPullToRefreshWrapper.finishRefresh();

        if (data != null) {
            // The cast assumes the presenter delivers MshXianShangRepayListInfo; any other type
            // throws ClassCastException here.
            MshXianShangRepayListInfo dataInfo = (MshXianShangRepayListInfo)data;
            showRepayList(dataInfo);
        }
    }

    @Override
    public void onNoData(int requestId, ResponseBase response) {
        mPullToRefreshWrapper.mNoPushUp = false;
        mPullToRefreshWrapper.finishRefresh();

        showNoDataView();
    }

    protected XianShangBillRequest initActivity() {
        return null;
    }

    /**
     * Puts the screen into the empty state: empty view shown, error view hidden, and mNoPushUp set
     * true until the next response resets it.
     */
    void showNoDataView() {
            noDataView.setVisibility(View.VISIBLE);
            netErrorView.setVisibility(View.GONE);
            mPullToRefreshWrapper.mNoPushUp = true;
    }

    private void showRepayList(MshXianShangRepayListInfo data) {
        if (data != null) {
            // A null repaymentList leaves the adapter's current items as they were.
            if (data.repaymentList != null) {
                repayAdapter.setItems(data.repaymentList);
            }
        }
    }
}
