/*
 * Connects the assets screen's view controller and presenter: user actions from the controller go
 * to the presenter or to Router, and data the presenter loads is pushed into the controller. Each
 * side reaches the other only through the inherited presenter and controller fields. Each cast
 * relies on the matching create method below having built that type.
 */
package com.minofen.finance.financailpro.fragment;

import android.os.Bundle;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.MvcFragBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.financailpro.data.MyAssetsBean;
import com.minofen.finance.financailpro.presenter.MyAssetsPresenter;
import com.minofen.finance.financailpro.viewcontroller.MyAssetsViewController;

public class MyAssetsFragment extends MvcFragBase {

    @Override
    protected MyAssetsViewController createViewController() {
        return new MyAssetsViewController((ControllerActivity) getActivity(), new MyAssetsViewController.MyAssetsAction() {

            // Pull to refresh reruns the same initHolder call the presenter receives when it is
            // created.
            @Override
            public void onRefresh() {
                ((MyAssetsPresenter) presenter).initHolder();
            }

            @Override
            public void onFundClick(MyAssetsBean.BuyInInfo info) {
                // Only the fund's productCode is passed to the buy-in route.
                Bundle bundle = new Bundle();
                bundle.putString("productCode", info.productCode);
                new Router().navigate(getContext(), "zaapp://zai.buyin", bundle);
            }

            @Override
            public void onTradeDetailClick() {
                new Router().navigate(getContext(), "zaapp://finance.traderecord");
            }
        });
    }

    @Override
    protected MyAssetsPresenter createPresenter() {
        return  new MyAssetsPresenter(getContext(), new MyAssetsPresenter.MyAssetsView() {
            @Override
            public void onRequestStart() {
                showLoading();
            }

            @Override
            public void handleResponse(ResponseBase responseBase) {
                // Base handling runs first, and only then is the loading indicator from
                // onRequestStart hidden.
                super.handleResponse(responseBase);
                hideLoading();
            }

            @Override
            public void showAssets(MyAssetsBean.Info info) {
                ((MyAssetsViewController) controller).showInfo(info);
            }
        }).initHolder();
    }
}
