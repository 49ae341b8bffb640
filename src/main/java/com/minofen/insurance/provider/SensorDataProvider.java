/*
 * Uploads a list of sensor readings in one POST under sensorJsonData, using BasePresenter's
 * request overload that also takes a header map, here an explicit JSON Content-Type.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.data.SensorData;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class SensorDataProvider extends BasePresenter {

    /**
     * Public, static and not final, so any code can change the id that every later upload passes
     * to request.
     */
    public static int sensorDataUrlId = 20002;

    public void uploadSensorData(List<SensorData> sensorDataList, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("sensorJsonData", sensorDataList);
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        // The header map is the extra argument that sets this call apart from the CmsRequest-based
        // providers, which send no headers of their own.
        request(sensorDataUrlId, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getMiniappUploadSensorUrl(), headerMap, paramMap, false, dataCallback);
    }
}
