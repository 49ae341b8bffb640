/*
 * Sends a trading-password change to the server. The new password and an operation type are posted
 * as a map to the update endpoint, and the result is delivered to dataCallback under requestId.
 */
package com.minofen.user.traderpassword.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class ModifyTransPwdApi extends BasePresenter {

    public void modifyTransPwd(int requestId, final String pwd, String operationType, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("tradingPasswd", pwd);
        param.put("operationType", operationType);
        request(requestId, ResponseBase.class, HttpMethod.POST,
                ApiEndpoints.getUpdateTradingPasswordUrl(), param, true, dataCallback);
    }
}
