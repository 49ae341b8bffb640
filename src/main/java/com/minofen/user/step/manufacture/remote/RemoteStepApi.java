/*
 * Builds the backend calls for step syncing. Each method puts the channel name, plus step records
 * for uploads, into a parameter map and issues a POST through the inherited requestSimple with the
 * expected response class. All four use request code 0, so responses are told apart by the
 * callback passed to each call, not by the code.
 */
package com.minofen.user.step.manufacture.remote;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.step.manufacture.data.CLoudStepBaseResponse;
import com.minofen.user.step.manufacture.data.StepDataModal;

import java.util.HashMap;
import java.util.List;

public class RemoteStepApi extends PresenterBase {

    /**
     * Parsed as a plain ResponseBase, which has no result flag, unlike the two query calls.
     */
    public void registerChannel(String channelName, final DataCallback
            dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", channelName);
        requestSimple(0, ResponseBase.class, HttpMethod.POST, ApiUrls.syncAccountAuthStepsUrl(),
                params, false, dataCallback);
    }

    /*计步数据上传*/
    public void uploadStepData(String channelName, List<StepDataModal> modals, final DataCallback
            dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", channelName);
        // The whole list goes in as one map value under "data"; how it is encoded is left to
        // requestSimple.
        params.put("data", modals);
        requestSimple(0, ResponseBase.class, HttpMethod.POST, ApiUrls.runStepSyncUrl(),
                params, false, dataCallback);
    }

    /*查询该渠道是否支持计步同步*/
    public void queryAuthorized(String channel, final DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        // Parsed as CLoudStepBaseResponse so callers can read its boolean result field.
        requestSimple(0, CLoudStepBaseResponse.class, HttpMethod.POST, ApiUrls.ifNeedAccountAuthUrl(),
                params, false, dataCallback);
    }

    /*查询是否授权
    //true说明已授权，直接走计步上传接口*/
    public void queryStepAuthorized(String channel, final DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        requestSimple(0, CLoudStepBaseResponse.class, HttpMethod.POST, ApiUrls.isAccountAuthorizedUrl(),
                params, false, dataCallback);
    }


}
