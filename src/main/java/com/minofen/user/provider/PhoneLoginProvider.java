package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class PhoneLoginProvider extends BasePresenter {

    public void loginWithPhone(String phoneNo, String password, DataCallback dataCallback) {
        // Adds phone and password to the intercept map and always uses request code 0.
        HashMap<String, Object> hashMap = resetParams().getParams();
        hashMap.put("phone",phoneNo);
        hashMap.put("loginPasswd",password);
        request(0, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getSetLoginPasswordAutoRegisterUrl(), hashMap, true, dataCallback);
    }

}
