package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.app.Fragment;
import android.text.TextUtils;

import com.za.devicefingerprint.FingerprintManager2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "getDeviceFingerprint": the device fingerprint of the risk SDK.
 */
public class FingerprintPlugin extends BasePlugin {
    @Override
    protected void execute() {
        Activity activity = ((Fragment) webView).getActivity();
        if (activity == null) {
            return;
        }
        String fingerprint = new FingerprintManager2().getFingerprint(activity);
        if (TextUtils.isEmpty(fingerprint)) {
            respondError(-1, "获取失败");
            return;
        }
        JSONObject res = new JSONObject();
        try {
            res.put("fingerprint", fingerprint);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        respond(res, getSuccessCallbackId());
    }
}
