/*
 * Sends a trading password to the server for authentication and separately starts identity
 * verification through IdAuthManager. The two methods share no state, and each reports back only
 * through the callback it is given.
 */
package com.minofen.user.traderpassword.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class ModifyTransPwPresenter extends PresenterBase {

    public void modifyTransPwd(int requestCode, String transactionPwd, DataCallback callback) {
        // The map starts from what initParams() returns rather than empty, so any entries it
        // already holds are sent along with the password.
        HashMap<String, Object> params = initParams().getParams();
        params.put("tradingPasswd", transactionPwd);
        // requestCode and callback go straight to requestSimple, with ResponseBase as the response
        // type.
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.authenticateTradingPasswordUrl
                (), params, true, callback);
    }

    public void startVerification(Activity context,Bundle params, ActionCallback mActionCallback) {
        IdAuthManager.getInstance().start(context, params, true, mActionCallback);
    }
}
