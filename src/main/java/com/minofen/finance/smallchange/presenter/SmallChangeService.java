/*
 * Builds the request parameters for the small-change screens and sends each call as a POST through
 * BasePresenter.request, naming the response class expected for the reply. Results come back
 * through the DataCallback passed in. Callers that give a requestId have it passed through
 * unchanged; the other methods pass 0. requireLogin sends no request and instead hands off to
 * IdAuthManager.
 */
package com.minofen.finance.smallchange.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.BankCardListDTO;
import com.minofen.finance.smallchange.data.AccountBalanceInfo;
import com.minofen.finance.smallchange.data.AccountIncomePayoutRecordInfo;
import com.minofen.finance.smallchange.data.AccountInfoResponse;
import com.minofen.finance.smallchange.data.ArgumentInfo;
import com.minofen.finance.smallchange.data.WithdarwCashDataInfo;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class SmallChangeService extends BasePresenter {
    public void getBankCardList(int requestId, String bizType, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // bizType is sent unchanged as the only parameter, and the reply class is BankCardListDTO.
        params.put("bizType", bizType);
        request(requestId, BankCardListDTO.class, HttpMethod.POST,
                ApiEndpoints.getQueryBankcardListUrl(), params, true, callback);
    }

    /**
     * Paging values are sent as strings, e.g. pageSize "10" and currPage "1", under the same keys
     * as the parameter names.
     */
    public void  getIncomePayoutRecords(int requestId,String queryType, String pageSize,String currPage,DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("queryType", queryType);
        params.put("pageSize", pageSize);
        params.put("currPage", currPage);
        request(requestId, AccountIncomePayoutRecordInfo.class, HttpMethod.POST,
                ApiEndpoints.getMoneyRecordUrl(), params, true, callback);
    }

    public void requireLogin(Activity ctx, Bundle params, JumpCallback callback) {
        // Delegates to IdAuthManager with true as its third argument; nothing is sent through
        // request here.
        IdAuthManager.getInstance().start(ctx, params, true, callback);
    }

    public void getAccountBalance(DataCallback callback) {
        // Sends no parameters: the map argument is null.
        request(0, AccountBalanceInfo.class, HttpMethod.POST,
                ApiEndpoints.getMoneyUserAmountUrl(), null, true, callback);
    }

    public void getArgumentInfo(String type,DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);

        // The only call in this class that passes false as request's sixth argument; every other
        // call passes true.
        request(0, ArgumentInfo.class, HttpMethod.POST,
                ApiEndpoints.getMoneyAgreementUrl(), params, false, callback);
    }

    public void withdrawCash(String bankCardId, String password, String amount, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Server keys differ from the parameter names: bankCardId goes as "cardNo", password as
        // "pwd" and amount as "money".
        params.put("cardNo", bankCardId);
        params.put("pwd", password);
        params.put("money", amount);

        request(0, WithdarwCashDataInfo.class, HttpMethod.POST,
                ApiEndpoints.getUserWithdrawalsUrl(), params, true, callback);
    }

    public void getAccountInfo (DataCallback callback) {
        // Like getAccountBalance, it sends no parameter map and uses requestId 0; the reply class
        // is AccountInfoResponse.
        request(0, AccountInfoResponse.class, HttpMethod.POST,
            ApiEndpoints.getMoneyAccountStateUrl(), null, true, callback);
    }
}
