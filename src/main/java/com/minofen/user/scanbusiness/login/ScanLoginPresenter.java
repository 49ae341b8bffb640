/*
 * Sends a scan-code login request by posting the scanned token and the chosen action to the
 * scan-login confirm endpoint. The reply is requested as ScanCodeLoginInfo and is handed to the
 * caller's callback under the given request id.
 */
package com.minofen.user.scanbusiness.login;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.scanbusiness.data.ScanCodeLoginInfo;

import java.util.HashMap;

public class ScanLoginPresenter extends BasePresenter {

    public void requestScanLogin(int requestId, String scanToken, String action, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Both keys are always put, even when scanToken or action is null, because HashMap accepts
        // null values.
        params.put("scanToken", scanToken);
        params.put("action", action);

        request(requestId, ScanCodeLoginInfo.class, HttpMethod.POST,
                ApiEndpoints.getScanLoginConfirmCodeUrl(), params, false, callback);
    }
}
