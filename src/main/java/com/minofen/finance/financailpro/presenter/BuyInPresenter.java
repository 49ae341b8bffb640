/*
 * Supplies placeholder item lists for a holdings screen and loads the detail of one position by
 * product code. The constructor fills previewList with 2 empty BuyInListBean items and loadingList
 * with 18, and both are handed out by reference. showToast(productCode) calls withMessage, which
 * posts the code with an accessKey header. On success, formatInfo rewrites the amount and period
 * fields into display text before the view's showDetail receives the result.
 */
package com.minofen.finance.financailpro.presenter;

import android.content.Context;

import com.minofen.base.network.AsyncResultCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.mvp.mvc.ContextPresenter;
import com.minofen.base.mvp.mvc.ResponseHandler;
import com.minofen.finance.financailpro.data.BuyInDetailBean;
import com.minofen.finance.financailpro.data.BuyInListBean;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class BuyInPresenter extends ContextPresenter<BuyInPresenter.BuyInView> {

    /**
     * Two blank beans, returned by initHolder, probably as skeleton rows shown before real data
     * exists.
     */
    private ArrayList<BuyInListBean> previewList = new ArrayList<BuyInListBean>();
    /**
     * Eighteen blank beans once the constructor has run, returned by getLoadingList.
     */
    private ArrayList<BuyInListBean> loadingList = null;

    public BuyInPresenter(final Context context, final BuyInView activity) {
        super(context, activity);
        previewList.add(new BuyInListBean());
        previewList.add(new BuyInListBean());

        loadingList = new ArrayList<BuyInListBean>();
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
        loadingList.add(new BuyInListBean());
    }

    /**
     * Mutates info in place. amt and income are divided by 100 before being turned into text, and
     * closePeriod gets the 天 (day) suffix, so closePeriod 30 becomes "30天". A null info is
     * ignored.
     */
    private void formatInfo(final BuyInDetailBean.Info info) {
        if (info != null) {
            info.amtStr = info.amt / 100 + "";
            info.incomeStr = info.income / 100 + "";
            info.closePeriodStr = info.closePeriod + "天";
        }
    }

    private void withMessage(final String message) {
        presenter.onRequestStart();

        HashMap<String, String> headers = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        headers.put("accessKey", userData == null ? "" : userData.getAccessKey());

        NetCaller.request(BuyInDetailBean.class, HttpMethod.POST,
                ApiEndpoints.getSalesPositionDetailUrl(),
                headers,
                this.initParams()
                        .putParam("productCode", message)
                        .getParams(), false, new AsyncResultCallback<BuyInDetailBean>() {
                    @Override
                    public void handleSuccess(BuyInDetailBean buyInDetailBean) {
                        // A null bean skips formatting, and showDetail then receives null.
                        if (buyInDetailBean != null) {
                            formatInfo(buyInDetailBean.result);
                        }
                        // Unlike the error path, a successful reply does not call handleResponse
                        // here.
                        presenter.showDetail(buyInDetailBean == null ? null : buyInDetailBean.result);
                    }

                    @Override
                    public void handleError(ResponseBase base) {
                        presenter.handleResponse(base);
                    }

                });
    }

    /**
     * Requests the position detail for the given product code.
     *
     * @param message - product code.
     */
    public BuyInPresenter showToast(final String message) {
        withMessage(message);
        return this;
    }

    /**
     * Returns the same list object on every call, so changes a caller makes are seen by later
     * callers.
     */
    public ArrayList<BuyInListBean> initHolder() {
        return previewList;
    }

    /**
     * Also a shared instance, so changes made by a caller persist.
     */
    public ArrayList<BuyInListBean> getLoadingList() {
        return loadingList;
    }

    public static abstract class BuyInView extends ResponseHandler {
        public abstract void showDetail(final BuyInDetailBean.Info info);
    }
}
