/*
 * Registers or unregisters an account for push delivery by posting its accountId. The class is its
 * own DataCallback, so results are only logged and never reach a caller. Two fixed request codes
 * tag the calls. onDataBack logs only for the bind code, while onNoData logs for either code.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class DevicePushPresenter extends PresenterBase implements DataCallback {

    /**
     * Compared against requestId in onDataBack to pick out bind results.
     */
    private final int bindRequestCode = 910002;

    private final int unbindRequestCode = 910003;


    public void bindDevice(String deviceToken, String accountId) {
        Class<ResponseBase> reponseClass = ResponseBase.class;
        HashMap<String, Object> map = initParams().putParam("accountId", accountId).getParams();

        requestSimple(bindRequestCode, reponseClass, HttpMethod.POST, ApiUrls.accountDeviceRegisterUrl(), map, true, this);
    }

    public void unbindDevice(String deviceToken, String accountId) {
        Class<ResponseBase> reponseClass = ResponseBase.class;

        HashMap<String, Object> map = initParams().putParam("accountId", accountId).getParams();

        requestSimple(unbindRequestCode, reponseClass, HttpMethod.POST, ApiUrls.accountDeviceUnregisterUrl(), map, true, this);
    }

    @Override
    public void onDataBack(int requestId, Object responseDate) {
        // Unbind results arrive here with unbindRequestCode and fall through without being logged.
        if (requestId == bindRequestCode) {
            LogUtils.debug("bindDeviceWithPushVendor" + requestId + responseDate.toString());
        }
    }

    @Override
    public void onNoData(int requestId, ResponseBase response) {
        LogUtils.debug("bindDeviceWithPushVendor NODATA" + requestId + response.toString());
    }
}
