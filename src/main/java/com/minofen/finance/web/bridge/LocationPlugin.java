package com.minofen.finance.web.bridge;

import android.os.Build;

import com.minofen.appbasemodule.securety.PackageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "getAppInfo": the system, device and app version the page runs in.
 */
public class LocationPlugin extends BasePlugin {
    @Override
    protected void execute() {
        JSONObject res = new JSONObject();
        try {
            res.put("osVersion", Build.VERSION.RELEASE);
            res.put("osDevice", Build.BRAND + " " + Build.MODEL);
            res.put("deviceId", PackageUtil.getDeviceID());
            res.put("appVersion", PackageUtil.getAppVersion());
            res.put("client", "android");
            res.put("bridgeVersion", "1.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        respond(res, getSuccessCallbackId());
    }
}
