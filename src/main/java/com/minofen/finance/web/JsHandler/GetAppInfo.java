/*
 * Answers the page's app-info request with OS version, brand and model, device id, app version,
 * the fixed client name android and bridge version 1.2, always through the success callback.
 */
package com.minofen.finance.web.JsHandler;

import android.os.Build;

import com.minofen.appbasemodule.securety.PackageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppInfo extends BaseJsCommand {
    @Override
    protected void doExecute() {
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("osVersion", Build.VERSION.RELEASE);
            // Brand and model are joined by a single space.
            response.put("osDevice", Build.BRAND + " " + Build.MODEL);
            response.put("deviceId", PackageUtil.getDeviceID());
            response.put("appVersion", PackageUtil.getAppVersion());
            response.put("client", "android");
            response.put("bridgeVersion", "1.2");
            result.putOpt("response", response);
            // A JSONException is only logged, so the result is still sent, possibly without its
            // fields.
            result.putOpt("callbackId", successCallId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(result);
    }
}
