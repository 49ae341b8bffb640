/*
 * Shows the trade record list through TradeRecordViewController, backed by a PlaceholderPresenter
 * whose only view callback shows progress when a request starts. The controller is built with a
 * null listener, so no listener of this activity receives its events.
 */
package com.minofen.finance.financailpro.activity;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.finance.financailpro.presenter.PlaceholderPresenter;
import com.minofen.finance.financailpro.viewcontroller.TradeRecordViewController;

/**
 * 我的资产-交易记录列表页面
 */
public class TradeRecordActivity extends ControllerActivity {
    public static final String ACTION_URI = "zaapp://finance.traderecord";

    protected PlaceholderPresenter buildPresenter() {
        // The presenter is created with this activity and returned as is; no intent extras are
        // read or passed to it.
        PlaceholderPresenter presenter = new PlaceholderPresenter(this, new PlaceholderPresenter.PlaceholderView() {
            @Override
            public void onRequestStart() {
                //当有网络请求需要加载
                showProgress();
            }
        });
        return presenter;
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

    protected TradeRecordViewController createViewController() {
        //初始化Activity父级试图控制器
        return new TradeRecordViewController(this, null);
    }
}
