/*
 * Issues the service-order network requests through BasePresenter.request, passing along the
 * caller's request code and DataCallback. Each request is a POST whose reply is parsed into the
 * given info class.
 */
package com.minofen.insurance.mine.serviceorder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.mine.data.MyServiceOrderInfo;
import com.minofen.insurance.mine.data.ServiceCodeInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;
import java.util.UUID;

public class MyServiceOrderPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Posts with no parameters and parses the reply as ServiceCodeInfo.
     */
    public void requestServiceCodes(int requestCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), callback}, this, changeQuickRedirect, false, 5683,
                new Class[]{int.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        request(requestCode, ServiceCodeInfo.class, HttpMethod.POST, UrlConfig
                .getOrderFindServiceUrl(), null, false, callback);
    }

    /**
     * Wraps the paging data in a fixed envelope: the service code, a constant rule code, channel
     * 5, event number 111 and a fresh random msgId on every call, with the caller's object under
     * the "data" key.
     */
    public void queryServiceOrders(int requestCode, Object data, String serviceCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data, serviceCode, callback}, this,
                changeQuickRedirect, false, 5684,
                new Class[]{int.class, Object.class, String.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        // Any exception while building or issuing the request is caught and ignored here, so
        // nothing is reported back to the caller from this method.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("serviceCode", serviceCode);
            params.put("serviceRuleCode", "service_order_template_data_query");
            params.put("data", data);
            params.put("channel", 5);
            params.put("eventNo", 111);
            params.put("msgId", UUID.randomUUID().toString());
            request(requestCode,
                    MyServiceOrderInfo.class,
                    HttpMethod.POST,
                    UrlConfig.getDataHandleUrl(),
                    params,
                    false, callback);
        } catch (Exception e) {
        }
    }
}
