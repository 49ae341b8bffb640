/*
 * Holds the two steps that confirm a user before a password change: checking the current trading
 * password with the server, and launching the identity-authentication flow through IdAuthManager.
 */
package com.minofen.user.traderpassword.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class TransPwPresenter extends BasePresenter {

   public void verifyTradingPwd(int from,String pw,DataCallback dataCallback){
       // Unlike TransPwOperationPresenter, the parameters start from resetParams() rather than an
       // empty map, so whatever it supplies is sent alongside the password.
       HashMap<String, Object> paramsMap = resetParams().getParams();
       paramsMap.put("tradingPasswd", pw);
       request(from, ResponseBase.class, HttpMethod.POST, UrlConfig.getAuthByTradingPasswdUrl(), paramsMap,
               true, dataCallback);
   }

    public void startVerify(Activity activity, Bundle bundle, JumperListener jumperListener) {
        IdAuthManager.getInstance().start(activity, bundle, true, jumperListener);
    }
}
