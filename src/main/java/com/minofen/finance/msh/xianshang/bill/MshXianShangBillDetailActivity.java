/*
 * Shows one month's bill. It reads a statement value and a year and month from the launching
 * intent, asks the XianShangBillRequest presenter for the bill, and fills the header, the status
 * label and the consumption list from the reply. The request starts in initData, and the reply
 * returns through onDataBack or onNoData; both hide the progress shown when loading began. A
 * year/month picker is toggled by two header views, and each pick reloads the bill. billYear and
 * billMonth are shared between the picker, each reload and the "月账单" title shown when a reply
 * carries no statement number.
 */
package com.minofen.finance.msh.xianshang.bill;

import android.content.res.ColorStateList;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;
import com.minofen.finance.msh.adapter.BillDetailAdapter;
import com.minofen.finance.msh.credit.XianShangBillRequest;
import com.minofen.finance.msh.data.MshXianShanBillDetailInfo;
import com.minofen.finance.msh.data.MshXianShangBillDetailDto;
import com.minofen.finance.msh.widget.YearMouthSelectView;

import java.util.List;

public class MshXianShangBillDetailActivity extends BaseActivity implements DataCallback {

    public final static String ACTION_URI = "zaapp://zai.msh.xianxia.bill.detail";

    @BindView(R.id.tv_month_bill)
    TextView tv_month_bill;

    @BindView(R.id.tv_month_num)
    TextView tv_month_num;

    @BindView(R.id.iv_triangle)
    ImageView iv_triangle;

    @BindView(R.id.netErrorView)
    View netErrorView;

    @BindView(R.id.bill_is_empty)
    View bill_is_empty;

    @BindView(R.id.tv_status)
    TextView tv_status;


    @BindView(R.id.iv_date_select)
    ImageView iv_date_select;

    @BindView(R.id.yearMonthSelectView)
    YearMouthSelectView yearMonthSelectView;

    @BindView(R.id.rl_date_pick)
    RelativeLayout rl_date_pick;

    @BindView(R.id.refresh_layout)
    MyPullDownRefreshLayout mPullToRefresh;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_bill_title)
    View ll_bill_title;

    /**
     * Passed with every detail request and handed back to the callbacks, which do not read it.
     */
    final int requestCode = 1001;

    /**
     * Set from the intent in initIntent and overwritten by each picker selection.
     */
    public int billYear;

    /**
     * Used for the empty-state title in showBill. It is -1 when the intent lacks the extra, 0 when
     * the order list opens this screen, or else the last month picked.
     */
    public int billMonth;
    public String statementDateTo;

    BillDetailAdapter billDetailAdapter;

    /**
     * Captured in initView before any status is shown, so status codes other than "3" can undo the
     * red color set for an overdue bill.
     */
    private ColorStateList statusDefaultColors;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianshang_bill_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // These are the keys the order list fragment writes; a missing int extra becomes -1.
        statementDateTo = intent.getStringExtra("MSH_XIANSHANG_BILL_DETAIL_STMTDATETO");
        billYear = intent.getIntExtra("MSH_YEAR", -1);
        billMonth = intent.getIntExtra("MSH_MOUTH", -1);
    }


    @Override
    protected void initView() {
        showTitle("账单明细");
        statusDefaultColors = tv_status.getTextColors();


        // No refresh listener is attached here, so loads come only from initData and the date
        // picker.
        mPullToRefresh.mNoPullDown = true;
        mPullToRefresh.mNoPushUp = true;
        setupBillList();

        rl_date_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDatePicker();
            }
        });

        iv_date_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDatePicker();
            }
        });

        yearMonthSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A pick stores year and month before loading, so an empty reply titles the page with the
        // picked month. An empty statement value is sent, and then the picker closes.
        yearMonthSelectView.setDateSelectListener(new YearMouthSelectView.OnDateSelectListener() {
            @Override
            public void onDateSelected(int year, int mouth) {
                billYear = year;
                billMonth = mouth;

                loadBillDetail("", year, mouth, 0, 0);

                toggleDatePicker();
            }
        });

    }

    /*初始化内容数据*/
    protected void setupBillList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        billDetailAdapter = new BillDetailAdapter(this);
        recyclerView.setAdapter(billDetailAdapter);
    }

    /**
     * Both header texts are cleared first, so null fields in a new reply never leave the previous
     * bill's values on screen; billMonth "5", for example, gives "5月账单".
     */
    protected void showBillInfo(MshXianShanBillDetailInfo mshXianShanBillDetailInfo) {

        tv_month_bill.setText("");
        if (mshXianShanBillDetailInfo.billMonth != null) {
            tv_month_bill.setText(mshXianShanBillDetailInfo.billMonth + "月账单");
        }
        tv_month_num.setText("");
        if (mshXianShanBillDetailInfo.totalPayment != null) {
            tv_month_num.setText(mshXianShanBillDetailInfo.totalPayment);
        }

        // Codes "1" to "4" map to labels, and any other code leaves the previous label. Only "3"
        // uses the red text color; the other codes restore the layout's color.
        String billStatus = mshXianShanBillDetailInfo.billStatus;

        if ("1".equals(billStatus)) {
            tv_status.setText("未出账单");
            tv_status.setTextColor(statusDefaultColors);
        } else if ("2".equals(billStatus)) {
            tv_status.setText("待还款");
            tv_status.setTextColor(statusDefaultColors);
        } else if ("3".equals(billStatus)) {
            tv_status.setText("逾期");
            tv_status.setTextColor(Color.parseColor("#FF5050"));
        } else if ("4".equals(billStatus)) {
            tv_status.setText("已还款");
            tv_status.setTextColor(statusDefaultColors);
        }


        // Both strings are parsed before setDate runs. A null or non-numeric year or month throws,
        // is caught, and leaves the picker on its previous date while the list below still
        // updates.
        try {
            yearMonthSelectView.setDate(Integer.parseInt(mshXianShanBillDetailInfo.billYear), Integer.parseInt(mshXianShanBillDetailInfo.billMonth));
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<MshXianShangBillDetailDto> billConsumeDetail = mshXianShanBillDetailInfo.billConsumeDetail;
        // A null list keeps the adapter's previous items rather than clearing them.
        if (billConsumeDetail != null) {
            billDetailAdapter.setItems(billConsumeDetail);
        }
    }

    @Override
    protected void initData() {
        // Loads the bill chosen by the statement value and month read from the intent.
        loadBillDetail(statementDateTo, billYear, billMonth, 0, 0);
    }


    protected XianShangBillRequest initActivity() {
        return new XianShangBillRequest();
    }


    /**
     * Shows progress, then hands the call to the presenter with this activity as the callback that
     * will hide it.
     */
    protected void loadBillDetail(String statementDateTo, int billYear, int billMonth, int type, int currentPage) {

        DebugLog.log("账单明细,load... statementNo:" + statementDateTo + ",year:" + billYear + ",month:" + billMonth);

        showProgress();
        ((XianShangBillRequest) presenter).fetchXianShangBillDetail(requestCode, statementDateTo, billYear, billMonth, MshXianShangBillDetailActivity.this);
    }

    @Override
    public void onDataBack(int requestCode, Object responseObject) {
        // Progress is hidden before the null check, so a null reply still removes it.
        hideProgress();
        if (responseObject == null) {
            return;
        }

        // The cast assumes the presenter answers this request with a MshXianShanBillDetailInfo.
        showBill((MshXianShanBillDetailInfo) responseObject);

    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        hideProgress();
    }

    private void showBill(MshXianShanBillDetailInfo mshXianShanBillDetailInfo) {
        // A null or empty statement number means no bill for the period. The empty view then
        // replaces the title row and the list, and the header uses the billMonth field instead of
        // the reply.
        String statementNo = mshXianShanBillDetailInfo.statementNo;
        if (!TextUtils.isEmpty(statementNo)) {
            showBillInfo( mshXianShanBillDetailInfo);

            bill_is_empty.setVisibility(View.GONE);
            ll_bill_title.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // Opened from the order list with MSH_MOUTH 0 and no statement, this reads "0月账单".
            tv_month_bill.setText(billMonth+"月账单");
            bill_is_empty.setVisibility(View.VISIBLE);
            ll_bill_title.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    void toggleDatePicker() {
        // The date row's visibility is the only state, and the triangle is switched with it so
        // both show or hide together.
        if (rl_date_pick.getVisibility() == View.VISIBLE) {
            iv_triangle.setVisibility(View.GONE);
            rl_date_pick.setVisibility(View.GONE);
        } else {
            iv_triangle.setVisibility(View.VISIBLE);
            rl_date_pick.setVisibility(View.VISIBLE);
        }
    }
}
