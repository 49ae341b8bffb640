/*
 * Drives the bank card and agreement trade screens: it loads the card list, sends the card-id
 * request behind unbindCard, runs a pre-trade, confirms an SMS code and submits the trade. Every
 * public flow first calls presenter.onRequestStart(), sends an accessKey header taken from
 * UserManager (an empty string when no user is logged in), posts through NetCaller and passes the
 * result to the view's handleResponse before any screen-specific callback. The PreTradeBean.Info
 * that showPreTrade delivers has the agreeNo field that confirmSmsCode and submitTrade send back,
 * so a pre-trade normally comes before those calls. Here `presenter` is the BankCardView supplied
 * to the constructor.
 */
package com.minofen.finance.financailpro.presenter;

import android.content.Context;

import com.minofen.base.network.AsyncResultCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.mvp.mvc.ContextPresenter;
import com.minofen.base.mvp.mvc.ResponseHandler;
import com.minofen.finance.financailpro.data.BankCardBean;
import com.minofen.finance.financailpro.data.PreTradeBean;
import com.minofen.finance.financailpro.data.TradeBean;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class BankCardPresenter extends ContextPresenter<BankCardPresenter.BankCardView> {

    public BankCardPresenter(Context context, BankCardView activity) {
        super(context, activity);
    }

    /**
     * 获取银行卡列表
     */

    private void requestBankCards() {
        // Shows the loading state before the request starts. Both callbacks later call
        // handleResponse, which ends it.
        presenter.onRequestStart();
        HashMap<String, String> headers = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();

        // A missing user does not stop the request. It goes out with an empty accessKey, and the
        // server's reply is passed to handleError.
        headers.put("accessKey", userData == null ? "" : userData.getAccessKey());
        // The body is built through initParams with bizType put as null, so the result depends on
        // how putParam handles a null value.
        NetCaller.request(BankCardBean.class, HttpMethod.POST,
                ApiEndpoints.getSalesMyBanksUrl(),
                headers,
                this.initParams()
                        .putParam("bizType", null)
                        .getParams(), false, new AsyncResultCallback<BankCardBean>() {
                    @Override
                    public void handleSuccess(BankCardBean bankCardBean) {
                        presenter.handleResponse(bankCardBean);
                        // handleResponse runs first so the loading state ends before the card list
                        // (result, passed unchanged) is drawn.
                        presenter.showCards(bankCardBean.result);
                    }

                    @Override
                    public void handleError(ResponseBase base) {
                        presenter.handleResponse(base);
                    }

                });
    }

    /**
     * Posts only the card id (an empty string when info is null) to the send-auth-SMS endpoint. On
     * success the view gets handleResponse and then onUnbound. On error it gets handleResponse
     * only.
     */
    public void unbindCard(final BankCardBean.Info info) {
        presenter.onRequestStart();

        HashMap<String, String> headers = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();

        headers.put("accessKey", userData == null ? "" : userData.getAccessKey());

        HashMap<String, Object> cardIdParam = new HashMap<>();
        cardIdParam.put("bankCardId", info == null ? "" : info.id);

        NetCaller.request(ResponseBase.class, HttpMethod.POST,
                ApiEndpoints.getSalesSendAuthSmsUrl(),
                headers,
                cardIdParam, false, new AsyncResultCallback<ResponseBase>() {
                    @Override
                    public void handleError(ResponseBase base) {
                        presenter.handleResponse(base);
                    }

                    @Override
                    public void handleSuccess(ResponseBase base) {
                        handleUnbindSuccess(base);
                    }

                    // A plain helper inside the anonymous callback, not an override. It keeps the
                    // success order: handleResponse first, then onUnbound.
                    public void handleUnbindSuccess(ResponseBase base) {
                        presenter.handleResponse(base);
                        presenter.onUnbound();
                    }
                });
    }

    /**
     * 交易
     */
    public void submitTrade(final BankCardBean.Info info, final PreTradeBean.Info data, final String pdw) {
        presenter.onRequestStart();

        HashMap<String, String> headers = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();

        headers.put("accessKey", userData == null ? "" : userData.getAccessKey());

        HashMap<String, Object> contentParam = new HashMap<>();
        // The trade password goes into the body exactly as passed, with no encoding here.
        contentParam.put("tradePassword", pdw);
        contentParam.put("bankCardId", info == null ? "" : info.id);
        // agreeNo comes from the pre-trade result. A null data sends an empty string instead of
        // failing here.
        contentParam.put("agreeNo", data == null ? "" : data.agreeNo);

        NetCaller.request(TradeBean.class, HttpMethod.POST,
                ApiEndpoints.getSalesAgreementTradeUrl(),
                headers,
                contentParam, false, new AsyncResultCallback<TradeBean>() {
                    @Override
                    public void handleSuccess(TradeBean tradeBean) {
                        presenter.handleResponse(tradeBean);
                        // Only the trade number is passed on to the view. The rest of the
                        // TradeBean result is dropped.
                        presenter.showTradeNo(tradeBean.result.tradeNo);
                    }

                    @Override
                    public void handleError(ResponseBase base) {
                        presenter.handleResponse(base);
                    }

                });
    }

    /**
     * 确认短信验证码
     */
    public void confirmSmsCode(final String smsCode, final BankCardBean.Info info, final PreTradeBean.Info preTradeBeanData) {
        presenter.onRequestStart();

        HashMap<String, String> headers = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();

        headers.put("accessKey", userData == null ? "" : userData.getAccessKey());

        HashMap<String, Object> contentParam = new HashMap<>();
        // The card id and card number both come from the same info, and each becomes an empty
        // string when info is null.
        contentParam.put("bankCardId", info == null ? "" : info.id);
        contentParam.put("cardNo", info == null ? "" : info.cardNo);
        contentParam.put("agreeNo", preTradeBeanData == null ? "" : preTradeBeanData.agreeNo);
        contentParam.put("smsVerifyCode", smsCode);

        NetCaller.request(PreTradeBean.class, HttpMethod.POST,
                ApiEndpoints.getSalesSmsAuthenticateUrl(),
                headers,
                contentParam, false, new AsyncResultCallback<PreTradeBean>() {
                    @Override
                    public void handleSuccess(PreTradeBean preTradeBean) {
                        presenter.handleResponse(preTradeBean);
                        // The PreTradeBean in the reply is not read. Success only raises
                        // onSmsSent.
                        presenter.onSmsSent();
                    }

                    @Override
                    public void handleError(ResponseBase base) {
                        presenter.handleResponse(base);
                    }

                });
    }

    /**
     * 预交易
     */
    public void requestPreTrade(final String bankcardId, final String productCode, final long amount) {
        presenter.onRequestStart();

        HashMap<String, String> headers = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();

        headers.put("accessKey", userData == null ? "" : userData.getAccessKey());

        HashMap<String, Object> contentParam = new HashMap<>();
        contentParam.put("bankCardId", bankcardId);
        contentParam.put("productCode", productCode);
        // The amount is sent as the long it arrives as, with no unit change here.
        contentParam.put("agreeAmt", amount);
        // A fixed source code sent with every pre-trade.
        contentParam.put("sourceId", "01");

        NetCaller.request(PreTradeBean.class, HttpMethod.POST,
                ApiEndpoints.getSalesAgreementPreTradeUrl(),
                headers,
                contentParam, false, new AsyncResultCallback<PreTradeBean>() {
                    @Override
                    public void handleSuccess(PreTradeBean preTradeBean) {
                        presenter.handleResponse(preTradeBean);
                        // On success the view gets the result with isSuccess true and no message.
                        presenter.showPreTrade(preTradeBean.result, true, null);
                    }

                    @Override
                    public void handleError(ResponseBase base) {
                        presenter.handleResponse(base);
                        // The failure callback runs only when an error object exists, because the
                        // message comes from base.returnMsg. A null base produces handleResponse
                        // alone.
                        if (base != null) {
                            presenter.showPreTrade(null, false, base.returnMsg);
                        }
                    }

                });
    }


    /**
     * Starts the card-list request and returns this, so the call can be chained straight after
     * construction.
     */
    public BankCardPresenter initHolder() {
        requestBankCards();
        return this;
    }

    /**
     * Callbacks the presenter drives. Each runs only after handleResponse has been called for the
     * same reply.
     */
    public static abstract class BankCardView extends ResponseHandler {
        public abstract void showCards(final ArrayList<BankCardBean.Info> backCards);

        public abstract void onUnbound();

        public abstract void onSmsSent();

        public abstract void showTradeNo(final String tradeNo);

        public abstract void showPreTrade(final PreTradeBean.Info data, boolean isSuccess, String msg);
    }
}
