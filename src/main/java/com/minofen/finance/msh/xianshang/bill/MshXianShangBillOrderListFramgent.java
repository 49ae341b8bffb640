/*
 * Lists bill orders. initData asks the XianShangBillRequest presenter for the order list, the
 * reply returns through onDataBack or onNoData, and the adapter shows the bills. Tapping a bill
 * routes to the detail activity with that bill's statement number. A pull-down refresh and a tap
 * on the error view both send the same request again. An empty list and a failed request both end
 * in showNoData.
 */
package com.minofen.finance.msh.xianshang.bill;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;
import com.minofen.finance.msh.adapter.BillOrderListAdapter;
import com.minofen.finance.msh.credit.XianShangBillRequest;
import com.minofen.finance.msh.data.MshXianShangBillOrderListDto;
import com.minofen.finance.msh.data.MshXianShangBillOrderListInfo;

import java.util.List;

public class MshXianShangBillOrderListFramgent extends FragmentBase implements DataCallback {

    @BindView(R.id.my_refresh_layout)
    MyPullDownRefreshLayout mPullToRefreshWrapper;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.netErrorView)
    View netErrorView;

    @BindView(R.id.noDataView)
    View noDataView;

    BillOrderListAdapter orderListAdapter;

    List<MshXianShangBillOrderListDto> billList;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_msh_xianshang_bill_order_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createBillRequest();
    }

    protected XianShangBillRequest createBillRequest() {
        return new XianShangBillRequest();
    }

    @Override
    protected void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        orderListAdapter = new BillOrderListAdapter(getContext(), billList);
        recyclerView.setAdapter(orderListAdapter);
        orderListAdapter.setListener(new BillOrderListAdapter.OrderClickListener() {
            @Override
            public void onItemClick(int position, MshXianShangBillOrderListDto orderDto) {
                // The statement number goes under the key the detail activity reads as
                // statementDateTo. Year and month are sent as 0, and the detail page shows that
                // month in its title when the reply has no statement number.
                String statementNo = orderDto.statementNo;

                Bundle bundle = new Bundle();
                bundle.putString("MSH_XIANSHANG_BILL_DETAIL_STMTDATETO", statementNo);
                bundle.putInt("MSH_YEAR", 0);
                bundle.putInt("MSH_MOUTH", 0);

                // A new Router on each tap resolves the detail activity by its ACTION_URI.
                new Router().navigate(MshXianShangBillOrderListFramgent.this.getContext(), MshXianShangBillDetailActivity.ACTION_URI, bundle);

            }
        });


        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                requestOrderList();
            }
        });

        mPullToRefreshWrapper.setDataRequestListener(refreshListener);
    }

    @Override
    protected void initData() {
        requestOrderList();
    }


    private void showOrderList(MshXianShangBillOrderListInfo orderListInfo) {

        // A null reply object is ignored, and a reply with a null or empty list switches to the
        // no-data view.
        if (orderListInfo != null) {
            List<MshXianShangBillOrderListDto> billList = orderListInfo.billList;
            if (billList != null && billList.size() > 0) {
                orderListAdapter.setData(billList);
            } else {
                showNoData();
            }
        }
    }

    /**
     * Every load uses request code 0 and the same fixed arguments, so refresh and retry repeat the
     * first request exactly.
     */
    private void requestOrderList() {
        ((XianShangBillRequest) presenter).fetchXianShangBillOrderList(0, "1", "100", "", "", "0", "", this);
    }


    MyPullDownRefreshLayout.PullDownListener refreshListener = new MyPullDownRefreshLayout.PullDownListener() {
        @Override
        public void onRefresh() {
            // The refresh indicator is closed at once, before the reply arrives, rather than in
            // the callbacks.
            mPullToRefreshWrapper.finishRefresh();
            requestOrderList();
        }

        @Override
        public void onCancelRefresh() {
        }
    };


    void showNoData() {
        // Hides both the error view and the refresh layout that holds the list, leaving only the
        // no-data view.
        noDataView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        mPullToRefreshWrapper.setVisibility(View.GONE);
    }

    @Override
    public void onDataBack(int requestCode, Object responseObject) {
        // A null reply leaves the screen as it is.
        if (responseObject == null) {
            return;
        }

        showOrderList((MshXianShangBillOrderListInfo) responseObject);
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        showNoData();
    }
}
