/*
 * Posts a phone number and a password to the auto-register-by-password endpoint. The password goes
 * under the key loginPasswd, and the fixed request code 0 is used instead of a caller-supplied
 * one.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class PhoneLoginPresenter extends PresenterBase {
    public void loginByPhone(String phone, String password, DataCallback callback) {
        HashMap<String, Object> paramMap = initParams().getParams();
        paramMap.put("phone", phone);
        paramMap.put("loginPasswd", password);
        requestSimple(0, ResponseBase.class, HttpMethod.POST, ApiUrls.autoRegisterPasswordUrl(), paramMap, true, callback);
    }
}
