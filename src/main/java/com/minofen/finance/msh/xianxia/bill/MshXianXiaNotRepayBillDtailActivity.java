/*
 * Shows one bill's header and its line items in a paged ComplexListView. The list view asks for
 * pages through the listener set in initView, and loadBills sends each request through the
 * XianXiaBillRequest presenter. The callback merges the page into billList via appendBills and
 * fills the header via showBillInfo. It then tells the list whether more pages exist and switches
 * between the list and the empty view. billList and hasMore are the shared state that every page
 * response updates.
 */
package com.minofen.finance.msh.xianxia.bill;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;
import com.minofen.finance.msh.adapter.XianXiaBillDetailAdapter;
import com.minofen.finance.msh.credit.XianXiaBillRequest;
import com.minofen.finance.msh.data.MshXianXiaBillDto;
import com.minofen.finance.msh.data.MshXianXiaBillInfo;

import java.util.ArrayList;

public class MshXianXiaNotRepayBillDtailActivity extends BaseActivity{

    @BindView(R.id.bill_title)
    TextView mBillTitle;

    @BindView(R.id.bill_detail)
    TextView mBillDetail;

    @BindView(R.id.bill_num)
    TextView mBillSum;

    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;

    @BindView(R.id.netErrorView)
    View netErrorView;


    @BindView(R.id.complext_listview)
    ComplexListView complexListView;

    XianXiaBillDetailAdapter billAdapter;

    @BindView(R.id.noDataView)
    View noDataView;


    /**
     * billNo, year and month come from the launching intent and are sent unchanged with every page
     * request.
     */
    private String billNo;
    private int startPage = 1;
    private int pageNo = 1;
    private int pageSize = 50;

    public static final String ACTION_URI = "zaapp://zai.msh.xianxia.notrepay";

    public int year;
    public int month;

    boolean requesting = false;
    boolean hasMore = true;


    ArrayList<MshXianXiaBillDto> billList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianxia_not_repay_bill_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing or non-numeric year or month makes parseInt throw, and the empty catch
        // swallows it. The field keeps its previous value, which is 0 on first launch. A failing
        // year also skips the parsing of month.
        billNo = this.getIntent().getStringExtra("billNo");
        try{
            year = Integer.parseInt(this.getIntent().getStringExtra("year"));
            month = Integer.parseInt(this.getIntent().getStringExtra("month"));
        }catch (Exception e){

        }

    }

    @Override
    protected void initView() {

        billAdapter = new XianXiaBillDetailAdapter(this);

        complexListView.setAdapter(billAdapter, new ComplexListView.RequestListener() {

            @Override
            public void request(final int page, int pageSize) {
                // The blocking progress indicator appears only for page 1 of an empty list, so
                // later pages, and refreshes with data already shown, load without it.
                if(page==1&&billList.size()==0)
                    showProgress();
                loadBills(page, pageSize);
            }
        });

    }

    @Override
    protected void initData() {

    }

    protected XianXiaBillRequest initActivity() {
        return new XianXiaBillRequest();
    }

    void showEmptyView(){
        complexListView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }
    void showBillList() {
        noDataView .setVisibility(View.GONE);
        complexListView.setVisibility(View.VISIBLE);
    }

    void loadBills(final int page, final int pageSize){

        if (requesting) {

            return;
        }


        // The listener passed to showNetworkError retries loadBills with the same page and
        // pageSize arguments.
        showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBills(page,pageSize);
            }
        });

        // the request uses the requested page number and the activity's own page size
        ((XianXiaBillRequest) presenter).fetchXianXiaBillInfo(0, billNo, year,
                month,
                page + "",
                this.pageSize + "",
                new DataCallback() {
                    @Override
                    public void onDataBack(int code, Object data) {
                        // appendBills must run first because it recomputes hasMore, which
                        // updateData reads two lines later.
                        appendBills(page, (MshXianXiaBillInfo) data);
                        showBillInfo((MshXianXiaBillInfo) data);
                        complexListView.updateData(hasMore);
                        hideProgress();
                        if(billList.size()==0){
                            showEmptyView();
                        }else{
                            showBillList();
                        }
                    }

                    @Override
                    public void onNoData(int code, ResponseBase data) {
                        // A no-data answer ends paging but keeps billList as it is. The empty view
                        // appears only when nothing was loaded before; otherwise the current view
                        // stays.
                        hasMore = false;
                        billAdapter.setData(billList,hasMore);
                        complexListView.updateData(false);
                        hideProgress();
                        if(billList.size()==0)
                            showEmptyView();

                    }
                });

    }

    /**
     * Merges one page into billList and derives hasMore. Page 1 replaces the list, higher pages
     * append to it, and a page of 0 or below leaves it unchanged. With totalPage "3", page 2 gives
     * hasMore true and page 3 gives false. A null or non-numeric totalPage makes parseInt throw,
     * so hasMore becomes false. A null response only sets hasMore false and leaves the adapter
     * untouched.
     */
    void appendBills(int page, MshXianXiaBillInfo data) {

        if (data == null) {
            hasMore = false;

        } else {

            if (page == 1) {
                billList.clear();
                if (data.billDetails != null) {
                    billList.addAll(data.billDetails);
                }
            } else if (page > 1) {
                if (data.billDetails != null) {
                    billList.addAll(data.billDetails);
                }
            }

            try {
                hasMore = page < Integer.parseInt(data.totalPage);
            } catch (Throwable e) {
                hasMore = false;
            }
            // The adapter gets the whole billList, not only this response's billDetails.
            billAdapter.setData(billList,hasMore);

        }
    }

    private void showBillInfo(MshXianXiaBillInfo info) {
        if (info == null) {
            return;
        }

        // Both header texts are cleared before the null checks, so a null field blanks the text
        // instead of keeping the previous response's value. For example, statementMonth "5" shows
        // as "5月账单". A null info returns early and keeps the old header.
        mBillTitle.setText("");
        if (info.statementMonth != null) {
            mBillTitle.setText(info.statementMonth + "月账单");
        }

        mBillSum.setText("");
        if (info.currentTotal != null) {
            mBillSum.setText(info.currentTotal);
        }
        mBillDetail.setText(info.repayStatus);
    }


}
