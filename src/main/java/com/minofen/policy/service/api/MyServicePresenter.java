/*
 * Sends a POST through the inherited requestSimple to the guarantee-serve URL, passing the offset,
 * MyServiceInfo as the result type, and a map holding the query type and serve code.
 */
package com.minofen.policy.service.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.service.data.MyServiceInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class MyServicePresenter extends PresenterBase {

    public void loadServices(int offset, String queryType, String serveCode, DataCallback callback) {
        // HashMap accepts null values, so null arguments are still stored under their keys.
        HashMap<String, Object> params = new HashMap<>();
        params.put("queryType", queryType);
        params.put("serveCode", serveCode);

        requestSimple(offset, MyServiceInfo.class, HttpMethod.POST, ApiUrls.guaranteeServeUrl(),
                params, false, callback);
    }
}
