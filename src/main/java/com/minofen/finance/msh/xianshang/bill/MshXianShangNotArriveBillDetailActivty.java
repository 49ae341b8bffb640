/*
 * Shows the amount due next month and the bills not yet issued. initData asks the presenter for
 * them, onDataBack fills the sum and the list, and onNoData shows the reply's message as a toast
 * along with the error view. The error view sends the same request again, and both callbacks
 * switch its visibility. An empty bill list shows the no-data view, while the title and sum are
 * still filled in.
 */
package com.minofen.finance.msh.xianshang.bill;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;
import com.minofen.finance.msh.adapter.BillDetailAdapter;
import com.minofen.finance.msh.credit.XianShangBillRequest;
import com.minofen.finance.msh.data.MshNorArriveBillDetailInfo;

public class MshXianShangNotArriveBillDetailActivty extends BaseActivity implements DataCallback {

    public final static String ACTION_URI = "zaapp://msh.xianshang.notarrive.bill.detail";


    @BindView(R.id.bill_title)
    TextView mBillTitle;

    @BindView(R.id.bill_detail)
    TextView mBillDetail;

    @BindView(R.id.bill_num)
    TextView mBillSum;

    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;

    @BindView(R.id.my_refresh_layout)
    MyPullDownRefreshLayout myRefreshLayout;

    @BindView(R.id.netErrorView)
    View netErrorView;

    @BindView(R.id.noDataView)
    View noDataView;

    BillDetailAdapter notArriveAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianshang_not_repay_bill_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {

        showTitle("未出账单");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        notArriveAdapter = new BillDetailAdapter(this);
        mRecycleView.setAdapter(notArriveAdapter);

        // INVISIBLE hides the detail text but keeps its space in the layout.
        mBillDetail.setVisibility(View.INVISIBLE);
        // A tap on the error view repeats the request.
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchNotArriveBillDetail();
            }
        });
    }

    @Override
    protected void initData() {
        fetchNotArriveBillDetail();
    }


    protected XianShangBillRequest initActivity() {
        return new XianShangBillRequest();
    }

    /**
     * Uses request code 0 with this activity as the callback; both initData and the error view
     * call this.
     */
    private void fetchNotArriveBillDetail() {
        ((XianShangBillRequest) presenter).fetchNorArriveBillDetail(0, this);
    }

    @Override
    public void onDataBack(int requestCode, Object responseObject) {
        if (responseObject == null) {
            return;
        }

        netErrorView.setVisibility(View.GONE);
        showNotArriveBill((MshNorArriveBillDetailInfo) responseObject);
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
        // The error view is shown here, and a later successful reply hides it again.
        netErrorView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }


    private void showNotArriveBill(MshNorArriveBillDetailInfo mshNorArriveBillDetailInfo) {
        // A null info or a null list returns before the title and sum are written, leaving the
        // page as it was.
        if (mshNorArriveBillDetailInfo == null || mshNorArriveBillDetailInfo.notArrivedBills == null) {
            return;
        }

        // Only a non-empty list is handed to the adapter. An empty one shows the no-data view, yet
        // the title and sum below are set either way.
        if( mshNorArriveBillDetailInfo.notArrivedBills.size()>0) {
            notArriveAdapter.setItems(mshNorArriveBillDetailInfo.notArrivedBills);
        }else {
            noDataView.setVisibility(View.VISIBLE);
        }

        mBillTitle.setText("下月预计应还总额(元)");
        // The sum string from the reply is shown as given, with no formatting.
        mBillSum.setText(mshNorArriveBillDetailInfo.notArrivedAmountSum);
    }
}
