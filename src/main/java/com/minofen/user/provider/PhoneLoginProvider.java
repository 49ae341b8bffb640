/*
 * Posts a phone number and login password to the set-login-password-with-auto-register endpoint
 * under request code 0.
 */
package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class PhoneLoginProvider extends BasePresenter {

    public void loginWithPhone(String phoneNo, String password, DataCallback dataCallback) {
        HashMap<String, Object> params = resetParams().getParams();
        // The keys here are phone and loginPasswd, not the loginName and password used by
        // LoginProvider.
        params.put("phone",phoneNo);
        params.put("loginPasswd",password);
        request(0, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getSetLoginPasswordAutoRegisterUrl(), params, true, dataCallback);
    }

}
