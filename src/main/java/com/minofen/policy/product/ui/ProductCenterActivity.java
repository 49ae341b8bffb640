/*
 * Shows the product center as pager tabs. parseIntent reads the REFER_TO extra, initViews wires
 * the adapter, pager and indicator, and initData asks the presenter for the tab list with this
 * activity as the callback. A result arrives in onDataBack, which shows the content and binds the
 * tabs, or in onNoData, which shows an error view that retries when clicked. bindTabInfo uses the
 * adapter that initViews creates, so initViews must run before any data comes back.
 */
package com.minofen.policy.product.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.policy.R;
import com.minofen.policy.product.adapter.ProductCenterAdapter;
import com.minofen.policy.product.data.ProductCenterTabInfo;
import com.minofen.policy.product.api.ProductApi;

public class ProductCenterActivity extends ActivityBase<ProductApi> implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.product.all";
    private String referTo;

    //Code of the tab to select once the tab info has arrived
    String tabCode;

    ProductCenterAdapter adapter;

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.pagerIndicator) PageIndicator pageIndicator;
    @BindView(R.id.newWorkErrorView) View newWorkErrorView;
    @BindView(R.id.info_layout) View infoLayout;

    @Override public int getContentLayoutId() {
        return R.layout.activity_product_center;
    }

    @Override public ProductApi createPresenter() {
        return new ProductApi();
    }

    @Override public void parseIntent() {
        super.parseIntent();
        referTo = intent.getStringExtra("REFER_TO");
        // This default applies only while no tab info has arrived, because bindTabInfo later sets
        // tabCode to referTo.
        if(StringUtils.isBlank(referTo)) {
            tabCode = "app_productlist";
        }
    }

    @Override public void initViews() {
        showTitle("产品商城");

        adapter = new ProductCenterAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);

        // Tapping the error view repeats the whole request, showing the loading state again.
        newWorkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                initData();
            }
        });
    }

    @Override public void initData() {
        showLoading();
        // The result comes back through onDataBack or onNoData on this activity.
        presenter.fetchProductList(0,"","","","",  this);
    }

    @Override public void onDataBack(int type, Object data) {
        hideLoading();
        infoLayout.setVisibility(View.VISIBLE);
        newWorkErrorView.setVisibility(View.GONE);
        // The cast expects a ProductCenterTabInfo; any other type throws ClassCastException. A
        // null result keeps the current tabs, yet still shows the content layout.
        if(data != null)
            bindTabInfo((ProductCenterTabInfo)data);
    }

    @Override public void onNoData(int type, ResponseBase resObj) {
        hideLoading();
        infoLayout.setVisibility(View.GONE);
        newWorkErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter is notified before the indicator so that the indicator's tabs match the new
     * pages. An offscreen limit of 1 keeps one page on each side of the current one.
     */
    void bindTabInfo(ProductCenterTabInfo info){
        adapter.setTabInfo(info);
        adapter.notifyDataSetChanged();
        pageIndicator.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(1);

        tabCode = referTo;
        // The trimmed referTo is matched exactly and case-sensitively against each program code,
        // and the first match wins. For example, " health " becomes "health", which matches
        // programList[2].code "health" and selects item 2. If nothing matches, or referTo is null,
        // the current page is left as it is.
        if(tabCode != null && info != null && info.programList != null) {
            tabCode = tabCode.trim();
            int index = -1;
            for (int i = 0; i < info.programList.length; i++) {
                if(tabCode.equals(info.programList[i].code)) {
                    index = i;
                    break;
                }
            }

            if(index >= 0) {
                pageIndicator.setCurrentItem(index);
            }
        }
    }
}
