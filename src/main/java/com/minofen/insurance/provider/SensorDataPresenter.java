/*
 * Uploads a batch of sensor readings as a JSON POST through the inherited requestDefault and
 * reports to the given callback.
 */
package com.minofen.insurance.provider;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.data.SensorData;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;
import java.util.List;

public class SensorDataPresenter extends PresenterBase {
    /**
     * This value is public, static and not final, and every upload reports under it as its request
     * id.
     */
    public static int sensorUploadId = 20002;
    public void uploadSensorData(List<SensorData> sensorDatas, DataCallback dataCallback) {
        DebugLog.log("uploadSensorData");
        HashMap<String,Object> params = new HashMap<>();
        params.put("sensorJsonData",sensorDatas);
        HashMap<String, String> headers = new HashMap<>();
        // The JSON content type is sent with the list, which goes as a whole under sensorJsonData.
        headers.put("Content-Type", "application/json");
        requestDefault(sensorUploadId,ResponseBase.class,HttpMethod.POST, ApiUrls.uploadSensorAcquisitionUrl(),headers,params,false,dataCallback);
    }
}
