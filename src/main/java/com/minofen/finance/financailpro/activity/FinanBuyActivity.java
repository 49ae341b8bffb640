/*
 * Drives a product purchase. The product arrives as the productInfo parcelable, and choosing a
 * card and entering an amount triggers a pre-trade request. An SMS code or password step then
 * submits the trade, and a returned trade number opens ResultActivity. User actions flow from the
 * FinanBuyViewController listener into BankCardPresenter calls, and results come back through the
 * BankCardView callbacks into the same controller, both reached through the base-class presenter
 * and controller fields.
 */
package com.minofen.finance.financailpro.activity;

import android.os.Bundle;
import android.view.View;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.financailpro.data.BankCardBean;
import com.minofen.finance.financailpro.data.PreTradeBean;
import com.minofen.finance.financailpro.data.ProDetailBean;
import com.minofen.finance.financailpro.presenter.BankCardPresenter;
import com.minofen.finance.financailpro.viewcontroller.FinanBuyViewController;

import java.util.ArrayList;

/**
 * 理财购买页
 */
public class FinanBuyActivity extends ControllerActivity {
    public static final String ACTION_URI = "zaapp://zai.buy";


    protected BankCardPresenter buildPresenter() {
        // The object returned is the result of initHolder on the new presenter, so that method
        // must return a BankCardPresenter.
        return new BankCardPresenter(context, new BankCardPresenter.BankCardView() {
            @Override
            public void onRequestStart() {
                //当有网络请求需要加载
                showProgress();
            }

            @Override
            public void handleResponse(ResponseBase response) {
                // Keeps the base response handling, then hides the progress shown in
                // onRequestStart, the same pairing used in FinanProDetailActivity and
                // ResultActivity.
                super.handleResponse(response);
                hideProgress();
            }

            @Override
            public void showPreTrade(PreTradeBean.Info info, boolean success, String errorMsg) {
                // Data is shown only when both conditions hold, so a success flag with null info
                // also falls to the toast branch with whatever errorMsg was given.
                if (success && info != null) {
                    ((FinanBuyViewController) controller).showPreTrade(info);
                } else {
                    ToastUtil.showToastIfNotEmpty(errorMsg);
                }

            }


            @Override
            public void showTradeNo(String tradeNo) {
                //打开交易结果验证页面
                Bundle bundle = new Bundle();
                // The key tradeNo matches the extra ResultActivity reads when building its
                // presenter.
                bundle.putString("tradeNo", tradeNo);
                new Router().navigate(context, ResultActivity.ACTION_URI, bundle);
            }

            @Override
            public void showCards(ArrayList<BankCardBean.Info> cardList) {
                //请求银行信息成功,绑定view
                ((FinanBuyViewController) controller).showBankCards(cardList);
            }

            @Override
            public void onUnbound() {
                //解绑银行卡成功，清除输入信息
                ((FinanBuyViewController) controller).dismissInput();
            }


            @Override
            public void onSmsSent() {
                //短信已发送
                ((FinanBuyViewController) controller).switchToUnauthorizedMode();

            }

        }).initHolder();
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

    protected FinanBuyViewController createViewController() {
        //初始化Activity父级试图控制器
        return new FinanBuyViewController(this, new FinanBuyViewController.FinanBuyListener() {
            // Clicks on the trade rule, like those on the scheme below, have no effect in this
            // activity.
            @Override
            public void onTradeRuleClicked(View rootView) {

            }


            @Override
            public void onAmountEntered(ProDetailBean.Info proInfo, BankCardBean.Info selectAccount, String totalAmount) {
                // No pre-trade request is made until both a product and a card are known.
                if (proInfo != null && selectAccount != null) {
                    ((BankCardPresenter) presenter).requestPreTrade("" + selectAccount.id, proInfo.productCode, StringUtil.parseThousandsToInt(totalAmount) * 100);
                }

            }

            @Override
            public void onBankCardRequested() {
                // Card binding opens as a separate routed screen with no extras.
                new Router().navigate(context, "zaapp://zai.infocenter.bindbankcard");
            }

            @Override
            public void onCardConfirmed(BankCardBean.Info info) {
                //用户确认解绑后,调用解绑接口
                ((BankCardPresenter) presenter).unbindCard(info);
            }

            // The code is sent together with the selected card and the pre-trade info that the
            // controller passes in.
            @Override
            public void onVerifyRequested(String code, BankCardBean.Info selectAccount, PreTradeBean.Info tradeInfo) {
                //验证码元素已填满,进行验证操作
                ((BankCardPresenter) presenter).confirmSmsCode(code, selectAccount, tradeInfo);
            }

            @Override
            public void onSchemeClicked(View rootView) {

            }

            @Override
            public void onPasswordEntered(BankCardBean.Info selectAccount, PreTradeBean.Info tradeInfo, String intPwd) {
                //密码验证后,进行下一步操作
                ((BankCardPresenter) presenter).submitTrade(selectAccount, tradeInfo, intPwd);
            }

            @Override
            public void onViewReady(FinanBuyViewController controller) {
                //从Intent取出传递的产品信息
                controller.showProDetail((ProDetailBean.Info) getIntent().getParcelableExtra("productInfo"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the controller returns false the activity finishes; otherwise the back press ends
        // with the controller, and super.onBackPressed is not called on either path.
        boolean dispatched = ((FinanBuyViewController) controller).closeInputIfShowing();
        if (!dispatched) {
            finish();
        }
    }
}
