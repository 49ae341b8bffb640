/*
 * Shows the outcome of a submitted trade. The tradeNo extra, which FinanBuyActivity puts there, is
 * passed to the presenter, and its showResult callback hands TradeResultBean info to
 * ResultViewController. Left and right clicks do nothing for any position, and the done click
 * closes the screen.
 */
package com.minofen.finance.financailpro.activity;

import android.view.View;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.financailpro.data.TradeResultBean;
import com.minofen.finance.financailpro.presenter.TradeResultPresenter;
import com.minofen.finance.financailpro.viewcontroller.ResultViewController;

/**
 * 交易结果验证页
 */
public class ResultActivity extends ControllerActivity {
    public static final String ACTION_URI = "zaapp://zai.result";

    protected TradeResultPresenter buildPresenter() {
        // The returned presenter is what showToast returns for the tradeNo extra, so it must be a
        // TradeResultPresenter; when the extra is absent, null is passed.
        return new TradeResultPresenter(this, new TradeResultPresenter.TradeResultView() {
            @Override
            public void onRequestStart() {
                //当有网络请求需要加载
                showProgress();
            }

            @Override
            public void handleResponse(ResponseBase response) {
                // Base handling runs first, then the progress shown in onRequestStart is hidden.
                super.handleResponse(response);
                hideProgress();
            }

            @Override
            public void showResult(TradeResultBean.Info info) {
                ((ResultViewController) controller).showResult(info);
            }
        }).showToast(getIntent().getStringExtra("tradeNo"));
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

    protected ResultViewController createViewController() {
        return new ResultViewController(this, new ResultViewController.ResultListener() {
            @Override
            protected void onLeftClick(View rootView, int position) {
                // With only a default branch, every position, and likewise every position in
                // onRightClick, leads to no action.
                switch (position) {
                    default: {
                        //不处理
                        break;
                    }
                }
            }

            @Override
            protected void onRightClick(View rootView, int position) {
                switch (position) {
                    default: {
                        //不处理
                        break;
                    }
                }
            }

            @Override
            protected void onDoneClick(View rootView) {
                // Done only finishes the activity; no result is set for the caller.
                finish();
            }
        });
    }
}
