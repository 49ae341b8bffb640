/*
 * Shows a list of lending products that ComplexListView fills on demand. initData sets the adapter
 * and a request listener, and each request fetches the product list, replaces products and tells
 * the list view to refresh. A failure toasts the server message and, while the list is still
 * empty, offers a retry screen.
 */
package com.minofen.finance.common.ui;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;
import com.minofen.finance.common.adapter.LendingAdapter;
import com.minofen.finance.common.data.LendListDTO;
import com.minofen.finance.common.data.LendProduct;
import com.minofen.finance.common.request.LendListRequest;

import java.util.ArrayList;

public class LendingActivity extends BaseActivity<LendListRequest> {

    public static final String ACTION_URI = "zaapp://com.minofen.zaf.lending";
    private LendingAdapter adapter;

    /**
     * Starts as an empty list shared with LendingAdapter; each successful reply swaps in the
     * reply's list and passes it to the adapter through setData.
     */
    private ArrayList<LendProduct> products = new ArrayList<>();

    private ComplexListView listView;

    private void loadLendProducts(int currentPage, int pageSize) {
        // Each reply replaces the whole list rather than appending to it.
        presenter.loadLendList(0, new DataCallback() {
            @Override
            public void onDataBack(int type, Object object) {
                hideNetworkError();
                hideProgress();
                // instanceof also rejects null, so a null or mismatched payload leaves the list as
                // it was.
                if (object != null && object instanceof LendListDTO) {
                    LendListDTO res = (LendListDTO) object;
                    products = res.product;
                    adapter.setData(products);
                    listView.updateData(false);
                }
            }

            @Override
            public void onNoData(int type, ResponseBase result) {
                hideProgress();
                ToastUtil.showToastIfNotEmpty(result.returnMsg);
                // Retry is offered only when nothing is shown yet; if products are already listed,
                // the toast is the only feedback.
                if (products.size() == 0) {
                    showNetworkErrorWithRetry(new RetryListener() {
                        @Override
                        public void onRetry() {
                            showProgress();
                            loadLendProducts(1, 10);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lending;
    }

    @Override
    protected LendListRequest createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("借款");
        // initData relies on listView having been found here first.
        listView = (ComplexListView) findViewById(R.id.lending_list);


    }

    @Override
    protected void initData() {
        adapter = new LendingAdapter(this, products);
        listView.setAdapter(adapter, new ComplexListView.RequestListener() {
            @Override
            public void request(int currentPage, int pageSize) {
                // The progress spinner appears only for the first page of an empty list, so later
                // page requests load without it.
                if (currentPage == 1 && products.size() == 0) {
                    showProgress();
                }
                loadLendProducts(currentPage, pageSize);
            }
        });
    }

    protected LendListRequest initActivity() {
        return new LendListRequest();
    }
}
