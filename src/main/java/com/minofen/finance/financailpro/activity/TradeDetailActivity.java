/*
 * Shows a trade record's detail through TradeDetailViewController alone. There is no presenter,
 * because buildPresenter returns null and createPresenter passes that on, and the controller is
 * built with a null listener.
 */
package com.minofen.finance.financailpro.activity;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.finance.financailpro.presenter.RequestParamsBuilder;
import com.minofen.finance.financailpro.viewcontroller.TradeDetailViewController;

/**
 * 我的资产-交易记录详情页面
 */
public class TradeDetailActivity extends ControllerActivity {
    public static final String ACTION_URI = "zaapp://finance.tradedetail";

    /**
     * The declared type is RequestParamsBuilder, but the value is always null, so the base class
     * receives a null presenter.
     */
    protected RequestParamsBuilder buildPresenter() {
        return null;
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

    protected TradeDetailViewController createViewController() {
        //初始化Activity父级试图控制器
        return new TradeDetailViewController(this, null);
    }
}
