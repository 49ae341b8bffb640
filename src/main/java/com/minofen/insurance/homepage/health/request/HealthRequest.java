/*
 * Builds the parameters for two health-page requests and hands them to BasePresenter.request,
 * which delivers the results to the given DataCallback. loadHealthService posts a channel code and
 * a service code and expects a HealthServiceResponse. loadHealthSubject sends a GET with no
 * parameters and expects a SubjectComponent.HealthSubjectResponse.
 */
package com.minofen.insurance.homepage.health.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.homepage.health.data.HealthServiceResponse;
import com.minofen.insurance.homepage.health.ui.SubjectComponent;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class HealthRequest extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadHealthService(int requestId, String channelCode, String serviceCode,
                                  DataCallback callback) {

        // If a Robust patch handles this method, no request is sent from here.
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), channelCode, serviceCode, callback}, this,
                changeQuickRedirect, false, 4137, new Class[]{int.class, String.class, String.class, DataCallback.class}, void.class).isSupported) {
            return;
        }

        // Both codes are put in exactly as given, and a null code still goes into the map because
        // HashMap accepts null values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", channelCode);
        params.put("serviceCode", serviceCode);
        request(requestId, HealthServiceResponse.class, HttpMethod.POST, UrlConfig.getServiceChannelUrl(),
                params, false, callback);
    }

    public void loadHealthSubject(DataCallback callback) {

        if (PatchProxy.proxy(new Object[]{callback}, this,
                changeQuickRedirect, false, 4138, new Class[]{DataCallback.class}, void.class).isSupported) {
            return;
        }

        Class<SubjectComponent.HealthSubjectResponse> responseClass = SubjectComponent.HealthSubjectResponse.class;
        // The request id is fixed at 0 here instead of being taken from the caller.
        int requestId = 0;
        // An empty map, not null, is passed because this GET has no parameters.
        HashMap<String, Object> params = new HashMap<>();
        request(requestId, responseClass, HttpMethod.GET, UrlConfig.getAskDoctorHomePageUrl(),
                params, false, callback);
    }

}
