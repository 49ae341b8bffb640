/*
 * Posts a trading password and the caller's operationType string to the update endpoint in one
 * request.
 */
package com.minofen.user.traderpassword.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class SetTransPwPresenter extends PresenterBase {

    public void setTransPwd(int requestCode, String transactionPwd, String operationType, DataCallback
            callback) {
        // Unlike the modify flow, this map starts empty, so these two entries are all this method
        // passes to requestSimple.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tradingPasswd", transactionPwd);
        params.put("operationType", operationType);

        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.updateTradingPasswordUrl
                (), params, true, callback);
    }

}
