/*
 * Shows the bill list from a single request without paging, and opens the bill detail screen for a
 * tapped row. initData and pull-to-refresh both call requestBills, which asks the
 * XianXiaBillRequest presenter with the activity as callback. onDataBack swaps in the new bills
 * and chooses between the list and the empty view, while onNoData only reports the error message.
 * The list is shared with BillListAdapter and changed in place, so every change needs a notify.
 */
package com.minofen.finance.msh.xianxia.bill;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;
import com.minofen.finance.msh.adapter.BillListAdapter;
import com.minofen.finance.msh.credit.XianXiaBillRequest;
import com.minofen.finance.msh.data.MshXianXiaBillListDto;
import com.minofen.finance.msh.data.MshXianXiaBillListInfo;

import java.util.ArrayList;
import java.util.List;

public class MshXianXiaBillListActivity extends BaseActivity implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.msh.xianxia.billlist";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.netErrorView)
    View netErrorView;

    @BindView(R.id.noDataView)
    View noDataView;

    @BindView(R.id.my_refresh_layout)
    MyPullDownRefreshLayout mPullToRefreshWrapper;

    /**
     * Shared with the adapter; it is only cleared and refilled, never reassigned.
     */
    List<MshXianXiaBillListDto> billList = new ArrayList<>();
    BillListAdapter adapter;

    /**
     * finishRefresh runs right after the request is sent, not when the reply returns; onDataBack
     * and onNoData call it again.
     */
    MyPullDownRefreshLayout.PullDownListener refreshListener = new MyPullDownRefreshLayout.PullDownListener() {
        @Override
        public void onRefresh() {
            requestBills();
            if (mPullToRefreshWrapper != null) {
                mPullToRefreshWrapper.finishRefresh();
            }
        }

        @Override
        public void onCancelRefresh() {

        }
    };

    private void requestBills() {
        XianXiaBillRequest request = (XianXiaBillRequest) presenter;
        // Uses request code 0; the reply comes back to this activity's onDataBack or onNoData.
        request.fetchXianXiaBillList(0, "3", this);
    }

    /**
     * Shows the empty view and turns pull-to-refresh off. showBillList reverses this, and
     * onDataBack turns refresh back on at its end anyway.
     */
    void showEmptyView() {
        noDataView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        mPullToRefreshWrapper.setVisibility(View.GONE);
        mPullToRefreshWrapper.mNoPullDown = true;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianxia_bill_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("扫码历史账单");
        adapter = new BillListAdapter(this, billList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Pull-down starts enabled; showEmptyView turns it off.
        mPullToRefreshWrapper.mNoPullDown = false;
        mPullToRefreshWrapper.setDataRequestListener(refreshListener);
        adapter.setOnItemClickListener(new BillListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int positon, MshXianXiaBillListDto billListDtoDto) {
                Bundle bundle = new Bundle();
                bundle.putString("MSH_XIANXIA_BILL_STATEMENTNO", billListDtoDto.statementNo);
                // Year and month are sent as 0, so the detail screen uses 0 rather than its -1
                // default.
                bundle.putInt("MSH_YEAR", 0);
                bundle.putInt("MSH_MOUTH", 0);
                new Router().navigate(MshXianXiaBillListActivity.this, MshXianXiaBillDetailActivity.ACTION_URI, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        showProgress();
        requestBills();
    }

    @Override
    public void onDataBack(int requestCode, Object responseData) {
        hideProgress();
        // A null reply shows the empty view without clearing billList.
        if (responseData != null) {
            MshXianXiaBillListInfo responseDto = (MshXianXiaBillListInfo) responseData;
            // When bills is null, the previous rows are kept: with 5 rows loaded, such a refresh
            // still shows those 5.
            if (responseDto == null || responseDto.bills == null) {
            } else {
                billList.clear();
                billList.addAll(responseDto.bills);
            }
            if (billList != null && billList.size() > 0) {
                // The list was changed in place, so the adapter must be notified before the rows
                // redraw.
                adapter.notifyDataSetChanged();
                showBillList();
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
        mPullToRefreshWrapper.mNoPullDown = false;
        mPullToRefreshWrapper.finishRefresh();
    }

    @Override
    public void onNoData(int requestCode, ResponseBase errorResponse) {
        hideProgress();
        // The list is left untouched, and the reply's message is passed to ToastUtil.
        ToastUtil.showToastIfNotEmpty(errorResponse.returnMsg);
        mPullToRefreshWrapper.mNoPullDown = false;
        mPullToRefreshWrapper.finishRefresh();

    }

    /**
     * requestBills casts presenter to XianXiaBillRequest, so this method must return that type.
     */
    protected XianXiaBillRequest initActivity() {
        return new XianXiaBillRequest();
    }

    /**
     * Reverses showEmptyView: hides the empty and error views and shows the list with refresh
     * on.
     */
    void showBillList() {
        noDataView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        mPullToRefreshWrapper.setVisibility(View.VISIBLE);
        mPullToRefreshWrapper.mNoPullDown = false;
    }
}
