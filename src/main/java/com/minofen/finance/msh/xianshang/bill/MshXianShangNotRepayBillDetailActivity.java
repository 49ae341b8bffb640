/*
 * Shows the detail of one bill. initIntent reads a statement number, a year and a month from the
 * launching intent. initView sets up the list with both refresh gestures turned off. initData asks
 * the XianShangBillRequest presenter for the bill detail and passes this activity as the callback.
 * A successful response reaches onDataBack, which hides the error view and lets renderBill fill
 * the title, total, status label and item list. A failed one reaches onNoData, which shows the
 * server message and the error view, and a tap on that view retries initData.
 */
package com.minofen.finance.msh.xianshang.bill;

import android.graphics.Color;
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
import com.minofen.finance.msh.data.MshXianShanBillDetailInfo;

public class MshXianShangNotRepayBillDetailActivity extends BaseActivity implements DataCallback {

    /**
     * Route URI that the Router uses to open this screen, as the other activities here do with
     * their own ACTION_URI.
     */
    public static final String ACTION_URI = "zaapp://msh.xianshang.notrepay.bill.detail";

    @BindView(R.id.bill_title)
    TextView mBillTitle;

    @BindView(R.id.bill_num)
    TextView mBillSum;

    @BindView(R.id.bill_detail)
    TextView mBillDetail;

    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;

    @BindView(R.id.netErrorView)
    View netErrorView;

    @BindView(R.id.noDataView)
    View noDataView;

    @BindView(R.id.my_refresh_layout)
    MyPullDownRefreshLayout myRefreshLayout;

    BillDetailAdapter adapter;

    /**
     * Statement number from the intent, or null if the extra is absent; it is passed to the
     * request unchanged.
     */
    String statementNo;

    /**
     * Year and month default to -1 when their extras are missing and are sent to the request as
     * they are.
     */
    private int billYear;

    private int billMonth;

    /**
     * A null info only shows the empty view. With a non-null item list, a non-empty list goes to
     * the adapter and an empty one shows the empty view, and the title and total are set only in
     * that branch. The status label is set whether or not the list exists.
     */
    private void renderBill(MshXianShanBillDetailInfo billDetailInfo) {
        if (billDetailInfo != null) {
            if (billDetailInfo != null && billDetailInfo.billConsumeDetail != null) {
                if (billDetailInfo.billConsumeDetail.size() > 0) {
                    adapter.setItems(billDetailInfo.billConsumeDetail);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }

                // The title is replaced only when a month is present; otherwise the layout's own
                // text stays.
                if (billDetailInfo.billMonth != null) {
                    mBillTitle.setText(billDetailInfo.billMonth + "月账单(元)");
                }
                mBillSum.setText(billDetailInfo.totalPayment);
            }
            // Status codes "1" to "4" each select one fixed label, and code "3" also turns the
            // text red (#FF5050). Any other code, or null, leaves the label as it was.
            String billStatus=billDetailInfo.billStatus;
            if ("1".equals(billStatus)) {
                mBillDetail.setText("未出账单");
            }
            else if ("2".equals(billStatus)) {
                mBillDetail.setText("待还款");
            }
            else if ("3".equals(billStatus)) {
                mBillDetail.setText("已逾期");
                mBillDetail.setTextColor(Color.parseColor("#FF5050"));
            }
            else if ("4".equals(billStatus)) {
                mBillDetail.setText("已还款");
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianshang_not_repay_bill_detail;
    }

    /**
     * The presenter is a XianShangBillRequest, which initData casts back to call
     * fetchXianShangBillDetail. A subclass can override initActivity to supply another instance.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        statementNo = getIntent().getStringExtra("MSH_XIANSHAGN_NO_REPAY_STATEMENTNO");
        billYear = getIntent().getIntExtra("MSH_XIANSHAGN_NO_REPAY_YEAR", -1);
        billMonth = getIntent().getIntExtra("MSH_XIANSHAGN_NO_REPAY_MOUTH", -1);
    }

    @Override
    protected void initView() {
        showTitle("账单明细");
        // Both flags turn off pull-down and push-up, so the layout never starts a reload itself;
        // tapping the error view is the only retry path.
        myRefreshLayout.mNoPullDown = true;
        myRefreshLayout.mNoPushUp = true;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(linearLayoutManager);
        adapter = new BillDetailAdapter(this);
        mRecycleView.setAdapter(adapter);
        mBillDetail.setVisibility(View.INVISIBLE);
        // A retry repeats the same request with the values read once in initIntent.
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * Request code 0 is used for the one request this screen makes, and the callbacks do not check
     * it.
     */
    @Override
    protected void initData() {
        ((XianShangBillRequest) presenter).fetchXianShangBillDetail(0, statementNo, billYear, billMonth, this);
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        // A null payload leaves every view as it is, including an error view that is already
        // showing.
        if (data != null) {
            netErrorView.setVisibility(View.GONE);
            renderBill((MshXianShanBillDetailInfo) data);
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {
        // The error view is shown and the empty view hidden, so only one placeholder is visible at
        // a time.
        ToastUtil.showToastIfNotEmpty(response.returnMsg);
        netErrorView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    protected XianShangBillRequest initActivity() {
        return new XianShangBillRequest();
    }
}
