/*
 * Sends step-related POST requests through BasePresenter.request, each carrying the channel name
 * in a HashMap and reporting back through the caller's DataCallback. Only uploadStepData adds the
 * step list under "data". The other three send just the channel to different UrlConfig URLs and
 * have the reply parsed as ResponseBase or CLoudStepBaseResponse.
 */
package com.minofen.user.step.manufacture.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.step.manufacture.data.CLoudStepBaseResponse;
import com.minofen.user.step.manufacture.data.StepDataModal;

import java.util.HashMap;
import java.util.List;

/**
 * @Description:步数上传网络请求器
 */

public class StepDataUploader extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StepDataUploader() {
    }

    /**
     * The List object goes into the params as it is, and request decides how it is sent. Both
     * manufacturer classes call this and treat returnCode 200 in the ResponseBase reply as
     * success.
     */
    public void uploadStepData(String channel, List<StepDataModal> data, DataCallback dataCallback) {

        if (PatchProxy.proxy(new Object[]{channel, data, dataCallback}, this, changeQuickRedirect, false, 18907, new Class[]{String.class, List.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap params = new HashMap();
        params.put("channel", channel);
        params.put("data", data);
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getRunStepSyncUrl(), params, false, dataCallback);
    }

    /**
     * Posts only the channel to getRunStepSyncAccountAuthUrl and parses the reply as ResponseBase.
     */
    public void fetchStepConfig(String channel, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{channel, dataCallback}, this, changeQuickRedirect, false, 18908, new Class[]{String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap params = new HashMap();
        params.put("channel", channel);
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getRunStepSyncAccountAuthUrl(), params, false, dataCallback);
    }

    /**
     * Parsed as CLoudStepBaseResponse rather than ResponseBase; the target comes from
     * getRunIfNeedAccountAuthUrl.
     */
    public void fetchStepList(String channel, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{channel, dataCallback}, this, changeQuickRedirect, false, 18909, new Class[]{String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap params = new HashMap();
        params.put("channel", channel);
        request(0, CLoudStepBaseResponse.class, HttpMethod.POST, UrlConfig.getRunIfNeedAccountAuthUrl(), params, false, dataCallback);
    }

    /**
     * Same shape as fetchStepList but posted to getRunIsAccountAuthorizedUrl.
     */
    public void fetchStepDetail(String channel, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{channel, dataCallback}, this, changeQuickRedirect, false, 18910, new Class[]{String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap params = new HashMap();
        params.put("channel", channel);
        request(0, CLoudStepBaseResponse.class, HttpMethod.POST, UrlConfig.getRunIsAccountAuthorizedUrl(), params, false, dataCallback);
    }
}
