/*
 * Sends a trading-password update request: the new password and an operation-type code are posted
 * as parameters to the update URL, and the outcome goes to the caller's callback.
 */
package com.minofen.user.traderpassword.presenter;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class TransPwOperationPresenter extends BasePresenter {

    public void submitOperation(int from, String pw, String operationType,DataCallback dataCallback){

        // Built from an empty map rather than from resetParams(), which TransPwPresenter uses, so
        // only these two entries are sent.
        HashMap<String,Object> params = new HashMap<>();
        params.put("tradingPasswd", pw);
        params.put("operationType", operationType);
        request(from,  ResponseBase.class, HttpMethod.POST, UrlConfig.getUpdateTradingPasswdUrl(),params,
                true, dataCallback);
    }
}
