/*
 * Pages through the rows of notArrivedBills and shows a header total. ComplexListView asks for
 * pages through its RequestListener, and loadPage sends each request to the XianXiaBillRequest
 * presenter with an anonymous callback that remembers the page. onPageLoaded then merges the reply
 * into billList, which the adapter shares. Unlike the bill detail screen there is no loading
 * guard, so each page request is sent as soon as it arrives. Every successful reply also updates
 * the header through showBillTotal.
 */
package com.minofen.finance.msh.xianxia.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;
import com.minofen.finance.msh.adapter.XianXiaNotArriveBillAdapter;
import com.minofen.finance.msh.credit.XianXiaBillRequest;
import com.minofen.finance.msh.data.MshXianXiaNotArriveBillDetailDto;
import com.minofen.finance.msh.data.MshXianXiaNotArriveBillDetailInfo;

import java.util.ArrayList;

public class MshXianXiaNotArriveBillDetailActivity extends BaseActivity {
    public static final String ACTION_URI = "zaapp://zai.msh.xianxia.notarrive.bill.detail";

    @BindView(R.id.bill_detail)
    TextView mBillDetail;
    @BindView(R.id.bill_title)
    TextView mBillTitle;
    @BindView(R.id.bill_num)
    TextView mBillSum;
    @BindView(R.id.complext_listview)
    ComplexListView complexListView;
    @BindView(R.id.noDataView)
    View noDataView;

    @BindView(R.id.netErrorView)
    View netErrorView;

    /**
     * A null reply leaves the header alone. The sum is set only when both the total object and
     * currentTotal are present, while the title is set for any non-null reply.
     */
    private void showBillTotal(MshXianXiaNotArriveBillDetailInfo billTotalInfo) {
        if (billTotalInfo != null) {
            if (billTotalInfo.notArrivedBillTotal != null && billTotalInfo.notArrivedBillTotal.currentTotal != null) {
                mBillSum.setText(billTotalInfo.notArrivedBillTotal.currentTotal);
            }
            mBillTitle.setText("下月预计还款总金额(元)");
        }
    }

    void showBillList() {
        noDataView.setVisibility(View.GONE);
        complexListView.setVisibility(View.VISIBLE);
    }

    int currentPage = 1;

    private int firstPage = 1;

    private int pageSize = 50;

    void loadPage(final int page, final int size) {
        // Before sending, gives showNetworkError a listener that reloads the same page and size.
        showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(page, size);
            }
        });
        XianXiaBillRequest request = (XianXiaBillRequest) presenter;
        // The callback captures page, so each reply is merged as the page it asked for.
        request.fetchXianXiaNotArriveBillDetail(0, page, size, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object responseData) {
                hideProgress();
                // A null reply still reaches showBillTotal and onPageLoaded, and both of them
                // check for null.
                showBillTotal((MshXianXiaNotArriveBillDetailInfo) responseData);
                onPageLoaded(page, (MshXianXiaNotArriveBillDetailInfo) responseData);
                complexListView.updateData(hasMore);
                if (billList.size() == 0) {
                    showEmptyView();
                } else {
                    showBillList();
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase errorResponse) {
                hideProgress();
                // A failure ends paging. Rows already loaded stay, and the empty view appears only
                // when none were loaded.
                hasMore = false;
                adapter.setFooterHidden(hasMore);
                complexListView.updateData(false);
                if (billList.size() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    XianXiaNotArriveBillAdapter adapter;
    /**
     * Copied into the adapter when it is built; later values reach it through setFooterHidden and
     * updateData.
     */
    private boolean hasMore = true;
    ArrayList<MshXianXiaNotArriveBillDetailDto> billList = new ArrayList<>();

    /**
     * Page 1 replaces the list, later pages append, and a null reply only ends paging. hasMore is
     * true while currentPage is below totalPage: "4" gives true for page 3 and false for page 4. A
     * totalPage that cannot be parsed gives false.
     */
    void onPageLoaded(int currentPage, MshXianXiaNotArriveBillDetailInfo responseDto) {
        if (responseDto == null) {
            hasMore = false;
        } else {
            if (currentPage == 1) {
                billList.clear();
                if (responseDto.notArrivedBills != null) {
                    billList.addAll(responseDto.notArrivedBills);
                }
            } else if (currentPage > 1) {
                if (responseDto.notArrivedBills != null) {
                    billList.addAll(responseDto.notArrivedBills);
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
        return R.layout.activity_msh_xianxia_notarrive_bill_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("未出账单");
        adapter = new XianXiaNotArriveBillAdapter(this, billList, hasMore);
        complexListView.setAdapter(adapter, new ComplexListView.RequestListener() {
            @Override
            public void request(int nextPage, int pageSize) {
                // 第1次初始化, 更新一下
                if (nextPage == 1 && billList.size() == 0) {
                    showProgress();
                }
                // Passes the list view's pageSize argument through; the pageSize field is not used
                // here.
                loadPage(nextPage, pageSize);
            }
        });
    }

    @Override
    protected void initData() {

    }

    protected XianXiaBillRequest initActivity() {
        return new XianXiaBillRequest();
    }

    /**
     * Shows the empty view in place of the list. showBillList reverses it.
     */
    void showEmptyView() {
        complexListView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);

    }
}
