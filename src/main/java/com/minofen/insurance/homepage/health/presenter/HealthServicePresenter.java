/*
 * Builds request parameter maps for the health-service screen and hands each to PresenterBase's
 * requestSimple with a response class, HTTP method, a URL from ApiUrls and the caller's
 * DataCallback, which receives the result. The methods keep no state of their own, and each passes
 * its request code through unchanged.
 */
package com.minofen.insurance.homepage.health.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.homepage.health.data.BubbleTaskResponse;
import com.minofen.insurance.homepage.health.data.HealthServiceResponse;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.data.MineCmsServiceInfo;

import java.util.HashMap;

public class HealthServicePresenter extends PresenterBase {

    public void submitBubbleTask(int reqeustCode, long recordId, long taskId, String extra, int money, DataCallback callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // A zero recordId is left out of the map rather than sent.
        if (recordId != 0) {
            params.put("recordId", recordId);
        }
        // Extra text that StringUtils treats as blank is omitted, so extraInfo is sent only when
        // it has content.
        if (!StringUtils.isBlank((CharSequence) extra)) {
            params.put("extraInfo", extra);
        }
        params.put("taskId", taskId);
        params.put("money", money);
        // taskId and money are always sent, and this is the only call here that passes true for
        // requestSimple's flag.
        requestSimple(reqeustCode, ResponseBase.class, HttpMethod.POST, ApiUrls.sendBubbleAwardUrl(), params, true, callBack);
    }

    public void getBubbleTask(int reqCode, DataCallback callBack) {
        // This is a GET with no parameters, parsed as BubbleTaskResponse.
        requestSimple(reqCode, BubbleTaskResponse.class, HttpMethod.GET, ApiUrls.healthCardBubbleUrl(), null, false, callBack);
    }

    public void getHealthServiceByChannel(int reqeustCode, String code, DataCallback callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", code);
        requestSimple(reqeustCode, HealthServiceResponse.class, HttpMethod.POST, ApiUrls.serviceChannelUrl(), params, false, callBack);
    }

    /**
     * Uses the same endpoint and response type as getHealthServiceByChannel, narrowed by an added
     * serviceCode.
     */
    public void getHealthServiceByCode(int reqeustCode, String channelCode, String serviceCode, DataCallback callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", channelCode);
        params.put("serviceCode", serviceCode);
        requestSimple(reqeustCode, HealthServiceResponse.class, HttpMethod.POST, ApiUrls.serviceChannelUrl(), params, false, callBack);
    }

    public void getCmsServiceInfo(int reqeustCode, String resCode, DataCallback callBack) {
        // Starts from the map returned by initParams() rather than an empty one, so resourceCode
        // is added to whatever base parameters it already holds.
        HashMap<String, Object> params = initParams().getParams();
        params.put("resourceCode", resCode);
        requestSimple(reqeustCode, MineCmsServiceInfo.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), params, false, callBack);
    }
}
