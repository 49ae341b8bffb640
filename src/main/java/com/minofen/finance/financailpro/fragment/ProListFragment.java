/*
 * Connects the product list screen's view controller and presenter. The presenter's loads fill
 * three sections in the controller: product list, recommendations and banners. Refresh and item
 * taps come back here. Recommendation taps and product list taps both open the same product detail
 * route with only the productCode, so the detail screen receives nothing that tells the two
 * sections apart. The casts of presenter and controller rely on the create methods below building
 * exactly these types.
 */
package com.minofen.finance.financailpro.fragment;

import android.os.Bundle;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.MvcFragBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.financailpro.data.BannerBean;
import com.minofen.finance.financailpro.data.FinanRecommendInfo;
import com.minofen.finance.financailpro.data.ProListBean;
import com.minofen.finance.financailpro.presenter.ProListPresenter;
import com.minofen.finance.financailpro.viewcontroller.ProListViewController;

import java.util.ArrayList;

public class ProListFragment extends MvcFragBase {

    @Override
    protected ProListViewController createViewController() {
        return new ProListViewController((ControllerActivity) getActivity(), new ProListViewController.ProListListener() {

            // Refresh reruns initHolder, the same call the presenter receives when it is created.
            @Override
            public void onRefresh() {
                ((ProListPresenter) presenter).initHolder();
            }

            @Override
            public void onRecommendClick(FinanRecommendInfo recommend) {
                Bundle bundle = new Bundle();
                bundle.putString("productCode", recommend.productCode);
                new Router().navigate(getContext(), "zaapp://finance.prodetail", bundle);
            }

            @Override
            public void onProClick(ProListBean.Info info) {
                Bundle bundle = new Bundle();
                bundle.putString("productCode", info.productCode);
                new Router().navigate(getContext(), "zaapp://finance.prodetail", bundle);
            }
        });
    }

    @Override
    protected ProListPresenter createPresenter() {
        // initHolder is called as soon as the presenter is built, and its ProListPresenter result
        // is what this method returns.
        return new ProListPresenter(getContext(), new ProListPresenter.ProListView() {
            @Override
            public void onRequestStart() {
                showLoading();
            }

            @Override
            public void handleResponse(ResponseBase responseBase) {
                // The loading indicator shown in onRequestStart is hidden only after base response
                // handling.
                super.handleResponse(responseBase);
                hideLoading();
            }

            // Each show callback passes its list unchanged to the matching controller method.
            @Override
            public void showList(ArrayList<ProListBean.Info> infos) {
                ((ProListViewController) controller).showProList(infos);
            }

            @Override
            public void showRecommend(ArrayList<FinanRecommendInfo> infos) {
                ((ProListViewController) controller).showRecommend(infos);
            }

            @Override
            public void showBanners(ArrayList<BannerBean.Info> infos) {
                ((ProListViewController) controller).showBanners(infos);
            }
        }).initHolder();
    }
}
