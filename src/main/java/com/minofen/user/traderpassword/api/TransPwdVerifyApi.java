/*
 * Confirms the user before a trading-password action, in one of two ways: by checking the current
 * trading password with the server, or by handing off to the shared identity-authentication flow.
 */
package com.minofen.user.traderpassword.api;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class TransPwdVerifyApi extends BasePresenter {

    public void verifyTransPwd(int requestId, final String pwd, DataCallback dataCallback) {
        // Takes the presenter's params map from resetParams() rather than building a new one; the
        // password is the only field added here.
        HashMap<String, Object> params = resetParams().getParams();
        params.put("tradingPasswd", pwd);
        request(requestId, ResponseBase.class, HttpMethod.POST,
                ApiEndpoints.getAuthByTradingPasswordUrl(), params, true, dataCallback);
    }

    public void verifyIdentity(Activity activity, Bundle b, final JumpCallback callback) {
        // The callback is passed through unchanged, so the result arrives as a JumpCallback event
        // rather than through a DataCallback.
        IdAuthManager.getInstance().start(activity, b, true, callback);
    }
}
