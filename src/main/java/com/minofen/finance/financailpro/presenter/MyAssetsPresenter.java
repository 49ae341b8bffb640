/*
 * Fetches the user's asset summary and shows it. fetchAssets calls onRequestStart, then posts
 * through the inherited request() with request code 0, an accessKey header and no body. On data,
 * it calls handleResponse(null), rewrites three amount fields as text divided by 100, and calls
 * showAssets. On no data, it passes the error object to handleResponse. initHolder runs one fetch
 * and returns this.
 */
package com.minofen.finance.financailpro.presenter;

import android.content.Context;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.mvp.mvc.ContextPresenter;
import com.minofen.base.mvp.mvc.ResponseHandler;
import com.minofen.finance.financailpro.data.MyAssetsBean;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class MyAssetsPresenter extends ContextPresenter<MyAssetsPresenter.MyAssetsView> {

    public MyAssetsPresenter(final Context context, final MyAssetsView activity) {
        super(context, activity);
    }


    /**
     * Mutates data in place. Each amount is divided by 100 before conversion, so historicalIncome
     * 250000 becomes "2500" when the field is an integer type.
     */
    private void formatAssets(final MyAssetsBean.Info data) {
        if (data != null) {
            data.historicalIncomeStr = data.historicalIncome / 100 + "";
            data.totalExpectIncomeStr = data.totalExpectIncome / 100 + "";
            data.totalInvestAmtStr = data.totalInvestAmt / 100 + "";
        }
    }

    public MyAssetsPresenter initHolder() {
        fetchAssets();
        return this;
    }

    public void fetchAssets() {
        presenter.onRequestStart();

        UserData userData = UserManager.getInstance().getUserData();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("accessKey", userData == null ? "" : userData.getAccessKey());

        request(0, MyAssetsBean.class, HttpMethod.POST,
                ApiEndpoints.getSalesMyAssetsUrl(),
                headers,
                null, false, new DataCallback() {
            @Override
            public void onDataBack(final int requestCode, final Object data) {
                // The cast fixes which handleResponse signature the null argument binds to, and
                // the null signals success with no error object.
                presenter.handleResponse((ResponseBase) null);
                // instanceof is also false for null, so an empty or mistyped reply shows nothing
                // beyond the handleResponse above.
                if (data instanceof MyAssetsBean) {
                    MyAssetsBean myAssetsBean = (MyAssetsBean) data;
                    formatAssets(myAssetsBean.result);
                    presenter.showAssets(myAssetsBean.result);
                }
            }

            @Override
            public void onNoData(final int requestCode, final ResponseBase base) {
                presenter.handleResponse(base);
            }
        });
    }

    public static abstract class MyAssetsView extends ResponseHandler {
        public abstract void showAssets(final MyAssetsBean.Info data);
    }
}
