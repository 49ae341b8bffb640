/*
 * Shows one product's details and gates buying behind account checks. The presenter is built with
 * the productCode intent extra and sends the loaded info to ProDetailViewController.bindInfo. A
 * buy click runs ensureUserReady, and only when it passes does it route to FinanBuyActivity with
 * the info as the productInfo parcelable, which the purchase screen reads back. The rule,
 * contract, risk, FAQ and company clicks have no behavior here.
 */
package com.minofen.finance.financailpro.activity;

import android.os.Bundle;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.financailpro.data.ProDetailBean;
import com.minofen.finance.financailpro.presenter.ProDetailPresenter;
import com.minofen.finance.financailpro.viewcontroller.ProDetailViewController;
import com.minofen.user.certification.router.CertificationRouter;
import com.minofen.user.manager.UserManager;
import com.minofen.user.traderpassword.flow.TransPwdNavigator;

/**
 * 产品详情Activity
 */
public class FinanProDetailActivity extends ControllerActivity {
    public static final String ACTION_URI = "zaapp://finance.prodetail";

    protected ProDetailPresenter buildPresenter() {
        // The returned presenter is whatever showToast returns for the productCode extra, so that
        // call must return a ProDetailPresenter.
        return new ProDetailPresenter(this, new ProDetailPresenter.ProDetailView() {
            @Override
            public void onRequestStart() {
                //当有网络请求需要加载
                showProgress();
            }

            @Override
            public void handleResponse(ResponseBase response) {
                // Base handling runs first, then the progress started in onRequestStart is hidden.
                super.handleResponse(response);
                hideProgress();
            }

            @Override
            public void showDetail(ProDetailBean.Info info) {
                //show详情
                ((ProDetailViewController) controller).bindInfo(info);
            }
        })
                //取出ProductCode存入Presenter
                .showToast(getIntent().getStringExtra("productCode"));
    }

    @Override
    protected ViewController initActivity() {
        //返回初始化Activity父级界面视图控制器
        return createViewController();
    }

    @Override
    protected BasePresenter createPresenter() {
        //实现Presenter创建逻辑，由子类指定Presenter的具体类型
        return buildPresenter();
    }

    protected ProDetailViewController createViewController() {
        //初始化Activity父级试图控制器
        ProDetailViewController proDetailViewController = new ProDetailViewController(this, new ProDetailViewController.ProDetailAction() {
            @Override
            public void onBuyClick(ProDetailBean.Info info) {

                // When a check fails, ensureUserReady has already opened the matching flow, so
                // this click only starts that flow and does not continue to the purchase
                // afterwards.
                if (ensureUserReady()) {
                    Bundle bundle = new Bundle();
                    // The key and parcelable type must match FinanBuyActivity's
                    // getParcelableExtra("productInfo").
                    bundle.putParcelable("productInfo", info);
                    new Router().navigate(context, FinanBuyActivity.ACTION_URI, bundle);
                }
            }

            @Override
            public void onRuleClick(ProDetailBean.Info proDetailInfo) {
            }

            @Override
            public void onContractClick(ProDetailBean.Info proDetailInfo) {
            }

            @Override
            public void onRiskClick(ProDetailBean.Info proDetailInfo) {
            }

            @Override
            public void onFaqClick(ProDetailBean.Info proDetailInfo) {
            }

            @Override
            public void onCompanyClick(ProDetailBean.Info proDetailInfo) {
            }
        });
        return proDetailViewController;
    }

    // 依次检查登录、实名认证和交易密码，全部满足时返回true
    private boolean ensureUserReady() {
        // Only the first unmet requirement opens its flow. For example, a logged-in user without
        // real-name authentication gets the certification screen, and the trading-password check
        // is not reached; each such case returns false.
        UserManager manager = UserManager.getInstance();
        if (!manager.isLoggedIn()) {
            new Router().navigate(context, "zaapp://zai.login");
        } else if (!manager.isRealNameAuthenticated()) {
            new CertificationRouter(this).openAuthOcr(null, null);
        } else if (!manager.isTradingPasswordSet()) {
            new TransPwdNavigator(this).verifyIdentityOnly("1", new Bundle(), new JumpCallback());
        } else {
            return true;
        }
        return false;
    }
}
