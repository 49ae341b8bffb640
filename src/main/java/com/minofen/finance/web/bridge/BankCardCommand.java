/*
 * Bridges the page's bank-card scan request to a card-scanning SDK and replies through the web
 * view. execute checks the camera permission and asks for it when missing. startVerification then
 * registers this object for request code 259 on the hosting BaseWebActivity and launches the SDK.
 * onResult turns the returned "bankNum" extra into a success reply, or into an error reply when
 * the card number is missing.
 */
package com.minofen.finance.web.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.text.TextUtils;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.minofen.finance.web.ActivityResultListener;
import com.minofen.finance.web.BaseWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

public class BankCardCommand extends BasePlugin implements ActivityResultListener {
    /**
     * Camera access is the only permission checked before the scanner is launched.
     */
    private final String permission = Manifest.permission.CAMERA;

    /**
     * Builds {"response":{"code","message"},"callbackId"} with the params' "fail" value as the
     * callback id. Code -1 selects the first message and any other code selects the second; every
     * caller in this class passes -1.
     */
    private void sendError(int code) {

        String callbackId = params.optString("fail");
        JSONObject json = new JSONObject();
        JSONObject res = new JSONObject();
        String errormessage;
        switch (code) {
            case -1:
                errormessage = "检测失败";
                break;
            default:
                errormessage = "不可识别";
                break;
        }

        try {
            res.putOpt("code", code);
            res.putOpt("message", errormessage);
            json.putOpt("response", res);
            json.putOpt("callbackId", callbackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        webView.sendResponse(json);
    }

    private void startVerification(Activity activity) {
        // The cast assumes the hosting activity is a BaseWebActivity; any other activity throws
        // ClassCastException here.
        BaseWebActivity baseActivity = (BaseWebActivity) activity;
        // Registration comes before the SDK call so that the result for request code 259 is routed
        // back to onResult.
        baseActivity.putResultCallback(259, this);

        ZAIDBankCardSDKManager.getInstance().verifyBankCard(baseActivity, 259,
                "YOUR_APP_KEY",
                "YOUR_APP_SECRET",
                "client_credentials");
    }

    private void sendBankCardNumber(String cardNum) {
        JSONObject all = new JSONObject();
        JSONObject res = new JSONObject();
        try {
            res.put("bankCardNumber", cardNum);
            all.putOpt("response", res);
            all.putOpt("callbackId", getSuccessCallbackId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.sendResponse(all);
    }

    @Override
    protected void execute() {
        // The web view is cast to a Fragment. If that fragment is detached, getActivity returns
        // null and execute returns without sending any reply to the page.
        final Activity activity = ((Fragment) webView).getActivity();
        if (activity == null) {
            return;
        }
        // The permission request is asynchronous: a grant continues to startVerification and a
        // denial sends error -1. The return below keeps the scanner from being launched before the
        // user has answered.
        if (!PermissionsUtil.hasPermission(activity, permission)) {
            PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo(null, "没有访问摄像头的权限，请确认您已经授权", null, null);
            PermissionsUtil.requestPermission(activity,
                    new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            startVerification(activity);
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                            sendError(-1);

                        }
                    }, new String[]{permission}, true, tipInfo);
            return;
        }

        startVerification(activity);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never consulted. A different request code, null data, or a missing or
        // empty "bankNum" all end in sendError(-1); for example, data carrying bankNum "" takes
        // the else branch at the empty check.
        if (requestCode == 259 && data != null) {
            String bankNum = data.getStringExtra("bankNum");
            if (!TextUtils.isEmpty(bankNum)) {
                sendBankCardNumber(bankNum);
            } else {
                sendError(-1);
            }
        } else {
            sendError(-1);
        }
    }
}
