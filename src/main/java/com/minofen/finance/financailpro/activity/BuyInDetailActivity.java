/*
 * Builds a screen that shows join details for one product. createPresenter supplies a
 * BuyInPresenter whose view callbacks show progress and pass detail info to the
 * BuyInDetailViewController. initActivity supplies that controller, whose listener asks the
 * presenter for the list to display. The two halves reach each other only through the base class's
 * presenter and controller fields, so every callback casts them to the concrete types built here.
 */
package com.minofen.finance.financailpro.activity;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.finance.financailpro.data.BuyInDetailBean;
import com.minofen.finance.financailpro.presenter.BuyInPresenter;
import com.minofen.finance.financailpro.viewcontroller.BuyInDetailViewController;

/**
 * 加入详情
 */
public class BuyInDetailActivity extends ControllerActivity {
    public static final String ACTION_URI = "zaapp://zai.buyin";

    protected BuyInPresenter buildPresenter() {
        // The value returned is whatever showToast returns when given the productCode intent
        // extra, so that call must return a BuyInPresenter; when the extra is absent, null is
        // passed.
        return new BuyInPresenter(this, new BuyInPresenter.BuyInView() {
            @Override
            public void onRequestStart() {
                //当有网络请求需要加载
                showProgress();
            }

            @Override
            public void showDetail(BuyInDetailBean.Info info) {
                //show加入详情
                ((BuyInDetailViewController) controller).showDetail(info);
            }
        })
                //取出ProductCode存入Presenter
                .showToast(getIntent().getStringExtra("productCode"));
    }

    @Override
    protected BasePresenter createPresenter() {
        //实现Presenter创建逻辑，由子类指定Presenter的具体类型
        return buildPresenter();
    }

    @Override
    protected ViewController initActivity() {
        //返回初始化Activity父级界面视图控制器
        return createViewController();
    }

    protected BuyInDetailViewController createViewController() {
        return new BuyInDetailViewController(this, new BuyInDetailViewController.BuyInDetailListener() {
            @Override
            public void onViewReady(BuyInDetailViewController controller) {
                // This cast relies on the base-class presenter field holding the BuyInPresenter
                // from createPresenter; when the view is first ready the list comes from
                // initHolder, and on expansion from getLoadingList, both shown through the same
                // showBuyInList.
                controller.showBuyInList(((BuyInPresenter) presenter).initHolder());
            }

            @Override
            public void onListExpanded(BuyInDetailViewController controller) {
                controller.showBuyInList(((BuyInPresenter) presenter).getLoadingList());
            }
        });
    }
}
