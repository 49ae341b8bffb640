/*
 * Binds and unbinds an account for push delivery, acting as its own DataCallback so that replies
 * are only logged. Each call tags its request with a fixed code, and onDataBack switches on that
 * code: a bind reply logs its data and an unbind reply is ignored. onNoData logs for both calls.
 */
package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class PushBindProvider extends BasePresenter implements DataCallback {
    /**
     * Both codes must stay final with constant initialisers, because onDataBack uses
     * bindRequestCode as a case label.
     */
    private final int bindRequestCode = 910002;
    private final int unbindRequestCode = 910003;

    public PushBindProvider() {
    }

    public void bindDevice(String deviceId, String accountId) {
        HashMap<String, Object> params4BindDevice = this.resetParams().putParam("accountId", accountId).getParams();
        request(bindRequestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getPushAccountDeviceRegisterUrl(), params4BindDevice, true, this);
    }

    public void unbindDevice(String deviceId, String accountId) {
        HashMap<String, Object> params4UnbindDevice = this.resetParams().putParam("accountId", accountId).getParams();
        request(unbindRequestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getPushAccountDeviceUnregisterUrl(), params4UnbindDevice, true, this);
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        switch (requestCode) {
            case bindRequestCode:
                LogUtils.debug("bindDeviceWithPushVendor" + requestCode + data.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {
        // Logs the request code so that failed bind and unbind calls can be told apart.
        LogUtils.debug("bindDeviceWithPushVendor NODATA" + requestCode + response.toString());
    }
}
