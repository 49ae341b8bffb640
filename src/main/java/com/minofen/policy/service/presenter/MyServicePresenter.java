/*
 * Sends queryType and serveCode as a POST body to the guarantee-serve endpoint, with MyServiceInfo
 * as the response type and the callback passed to the base presenter's request.
 */
package com.minofen.policy.service.presenter;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.service.data.MyServiceInfo;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class MyServicePresenter extends BasePresenter {
    public void requestServices(final int requestCode, String queryType, String serveCode, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("queryType", queryType);
        map.put("serveCode", serveCode);
        // requestCode and the false flag go to the base request unchanged.
        request(requestCode, MyServiceInfo.class, HttpMethod.POST, ApiEndpoints.getMineGuaranteeServeV240Url(), map, false, callback);
    }
}
