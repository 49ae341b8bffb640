/*
 * Queries the outcome of a trade by its trade number. showToast calls withMessage, which posts
 * tradeNo with an accessKey header through NetCaller. On success, it calls handleResponse(null),
 * formatResult rewrites agreeAmt in place as yuan text, and showResult gets the same object. On
 * error, it passes the error object to handleResponse.
 */
package com.minofen.finance.financailpro.presenter;

import android.content.Context;

import com.minofen.base.network.AsyncResultCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.mvp.mvc.ContextPresenter;
import com.minofen.base.mvp.mvc.ResponseHandler;
import com.minofen.finance.financailpro.data.TradeResultBean;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class TradeResultPresenter extends ContextPresenter<TradeResultPresenter.TradeResultView> {
    public TradeResultPresenter(final Context context, final TradeResultView activity) {
        super(context, activity);
    }

    private void formatResult(final TradeResultBean.Info result) {
        if (result != null) {
            // Divided by 100 and prefixed with ¥, so agreeAmt 150000 becomes "¥1500" when the
            // field is an integer type.
            result.agreeAmtStr = "¥" + result.agreeAmt / 100;
        }
    }

    private void withMessage(final String message) {
        presenter.onRequestStart();


        HashMap<String, String> headers = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();

        headers.put("accessKey", userData == null ? "" : userData.getAccessKey());

        HashMap<String, Object> params = new HashMap<>();
        params.put("tradeNo", message);

        NetCaller.request(TradeResultBean.class, HttpMethod.POST,
                ApiEndpoints.getSalesAgreementTradeQueryUrl(),
                headers,
                params, false, new AsyncResultCallback<TradeResultBean>() {
                    @Override
                    public void handleSuccess(TradeResultBean tradeResultBean) {
                        presenter.handleResponse((ResponseBase) null);
                        // A null bean sends null to both the formatter, which ignores it, and the
                        // view.
                        formatResult(tradeResultBean != null ? tradeResultBean.result : null);
                        presenter.showResult(tradeResultBean != null ? tradeResultBean.result : null);
                    }

                    @Override
                    public void handleError(ResponseBase base) {
                        presenter.handleResponse(base);
                    }

                });
    }

    /**
     * Queries the result of the trade with the given trade number.
     *
     * @param message - trade number.
     */
    public TradeResultPresenter showToast(final String message) {
        // Returns this for chaining.
        withMessage(message);
        return this;
    }

    public static abstract class TradeResultView extends ResponseHandler {
        public abstract void showResult(final TradeResultBean.Info result);
    }
}
