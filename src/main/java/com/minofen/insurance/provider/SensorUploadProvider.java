/*
 * Uploads a list of SensorData as one POST to the sensor acquisition URL, tagged with
 * uploadSensorDataId so the caller's callback can match the reply.
 */
package com.minofen.insurance.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.data.SensorData;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;
import java.util.List;

public class SensorUploadProvider extends BasePresenter {
    /**
     * Public, static and not final, so code elsewhere can change the id that later uploads are
     * tagged with.
     */
    public static int uploadSensorDataId = 20002;
    public static ChangeQuickRedirect changeQuickRedirect;

    public void uploadSensorData(List<SensorData> list, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{list, dataCallback}, this, changeQuickRedirect, false, 6729, new Class[]{List.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        DebugLog.log("uploadSensorData");
        HashMap<String, Object> params = new HashMap<>();
        // The whole list goes in unchanged under the single key sensorJsonData; converting it to a
        // JSON body is left to the inherited request, which also receives the Content-Type header
        // below.
        params.put("sensorJsonData", list);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        request(uploadSensorDataId, ResponseBase.class, HttpMethod.POST, UrlConfig.getUploadSensorAcquisitionUrl(), headers, params, false, dataCallback);
    }
}
