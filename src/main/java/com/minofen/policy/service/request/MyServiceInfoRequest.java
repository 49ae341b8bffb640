/*
 * Asks the server for the user's services. loadMyServices puts queryType and serveCode into a
 * parameter map and hands it, with the request code, the callback and MyServiceInfo as the type to
 * parse, to BasePresenter.request as a POST to the guarantee-serve URL.
 */
package com.minofen.policy.service.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.service.data.MyServiceInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class MyServiceInfoRequest extends BasePresenter {
    public void loadMyServices(int requestCode, String queryType, String serveCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // HashMap accepts null values, so a null queryType or serveCode is still added under its
        // key.
        params.put("queryType", queryType);
        params.put("serveCode", serveCode);
        request(requestCode, MyServiceInfo.class, HttpMethod.POST, UrlConfig.getGuaranteeServeV240Url(), params, false, callback);
    }
}
