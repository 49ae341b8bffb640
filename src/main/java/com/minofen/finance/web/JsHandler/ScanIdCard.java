/*
 * Runs the ID card scanner for the front or back side, chosen by the "type" param, and answers the
 * page's callbacks. The command registers itself on the hosting BaseWebActivity under its request
 * code, so the activity's result comes back through onResult. onResult turns the image bytes into
 * data URIs for the success callback, or sends a fail reply.
 */
package com.minofen.finance.web.JsHandler;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.minofen.finance.common.Logger2;
import com.minofen.finance.web.BaseWebActivity;
import com.minofen.finance.web.IResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

public class ScanIdCard extends BaseJsCommand implements IResultCallback {
    /**
     * 0x101, that is 257; onResult only accepts results that carry this code.
     */
    private static final int REQUEST_CODE_VERIFY_IDCARD = 0X101;

    @Override
    protected void doExecute() {
        // Assumes the host is a Fragment inside a BaseWebActivity; any other host type fails with
        // ClassCastException.
        BaseWebActivity activity =
                (BaseWebActivity) ((Fragment) webHost).getActivity();
        activity.putResultCallback(REQUEST_CODE_VERIFY_IDCARD, this);
        // With no params the type is empty, so neither scan runs; and because params is null, no
        // reply is sent.
        String type = params == null ? "" : params.optString("type");
        if (type.equals("0")) { // 正面
            ZAIDBankCardSDKManager.getInstance().verifyIDCardFront(activity, REQUEST_CODE_VERIFY_IDCARD);
        } else if (type.equals("1")) { // 反面
            ZAIDBankCardSDKManager.getInstance().verifyIDCardBack(activity, REQUEST_CODE_VERIFY_IDCARD);
        } else if (params != null) { // any other type answers the page's fail callback
            handleFailed(-2);
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent intent) {
        Logger2.error("========257");
        // Any other request code, or a cancelled or failed scan, is answered with code -1.
        if (requestCode == REQUEST_CODE_VERIFY_IDCARD && resultCode == Activity.RESULT_OK) {
            // IDCardScanActivity hands back the JPEG bytes; the page gets them as Base64 text.
            byte[] idcardBytes = intent.getByteArrayExtra("idcardImg");
            byte[] portraitBytes = intent.getByteArrayExtra("portraitImg");
            String idcardPic = idcardBytes == null ? null : Base64.encodeToString(idcardBytes, Base64.NO_WRAP);
            String portrait = portraitBytes == null ? null : Base64.encodeToString(portraitBytes, Base64.NO_WRAP);
            handleSuccess(idcardPic, portrait);
        } else {
            handleFailed(-1);
        }
    }

    /**
     * Reads the fail callback id from params. Code -1 gets one message, and every other code, such
     * as -2 for an unknown type, gets the other.
     */
    private void handleFailed(int code) {
        String callbackId = params.optString("fail");
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        String message;
        switch (code) {
            case -1:
                message = "不可识别";
                break;
            default:
                message = "检测失败";
                break;
        }
        try {
            response.putOpt("code", code);
            response.putOpt("message", message);
            result.putOpt("response", response);
            result.putOpt("callbackId", callbackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(result);
    }

    /**
     * An image that is null or empty is left out of the response. Base64 text never contains a
     * colon, so for images from onResult the prefix check fails and the data:image/jpeg;base64,
     * prefix is always added.
     */
    private void handleSuccess(String idImage, String idHeadImage) {
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            if (!TextUtils.isEmpty(idImage)) {
                if (idImage.startsWith("data:image/jpeg;base64,")) {
                    response.put("idImage", idImage);
                } else {
                    response.put("idImage", "data:image/jpeg;base64," + idImage);
                }
            }
            if (!TextUtils.isEmpty(idHeadImage)) {
                if (idHeadImage.startsWith("data:image/jpeg;base64,")) {
                    response.put("idHeadImage", idHeadImage);
                } else {
                    response.put("idHeadImage", "data:image/jpeg;base64," + idHeadImage);
                }

            }
            result.putOpt("response", response);
            result.putOpt("callbackId", successCallId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(result);
    }
}
