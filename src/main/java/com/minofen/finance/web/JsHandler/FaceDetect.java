/*
 * Runs a liveness face check for a web page: it registers a result callback on the hosting
 * BaseWebActivity under request code 10008, then launches the ZALivenessSDK detector with that
 * code. On success the best image goes to the page's success callback as a base64 JPEG data URI;
 * otherwise the SDK's non-zero result, or -1 for a cancelled or mismatched activity result, goes
 * to the fail callback with a matching message.
 */
package com.minofen.finance.web.JsHandler;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.minofen.finance.web.BaseWebActivity;
import com.minofen.finance.web.IResultCallback;
import com.minofen.liveness.ZALivenessSDK;
import com.minofen.liveness.model.LivenessBean;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceDetect extends BaseJsCommand {

    /**
     * Shared by the callback registration and startDetect; both must use the same value for the
     * result to be routed back.
     */
    private static int REQUEST_CODE = 10008;

    @Override
    protected void doExecute() {
        // Requires the web host to be a Fragment whose activity is a BaseWebActivity.
        final BaseWebActivity activity =
                (BaseWebActivity) ((Fragment) webHost).getActivity();
        // The callback is registered before the detector starts, so it is already in place when
        // the result arrives.
        activity.putResultCallback(REQUEST_CODE, new IResultCallback() {

            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE) {
                    // The SDK returns a LivenessBean under key_bean; result 0 takes the success
                    // path and any other value is passed through as the failure code.
                    LivenessBean bean = data.getParcelableExtra("key_bean");
                    int result = bean.result;
                    if (result == 0) {
                        String bestImage = bean.bestImage;
                        handleSuccess(successCallId(), bestImage);
                    } else {
                        handleFailed(failedCallId(), result);
                    }
                } else {
                    handleFailed(failedCallId(), -1);
                }
            }
        });

        ZALivenessSDK.getInstance().startDetect(activity, null, REQUEST_CODE);
    }

    private void handleSuccess(String callId, String image) {
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            // Adds the data URI header only when missing, e.g. raw "abc" becomes
            // "data:image/jpeg;base64,abc", while an already prefixed value is sent unchanged.
            if (image.startsWith("data:image/jpeg;base64,")) {
                response.put("image", image);
            } else {
                response.put("image", "data:image/jpeg;base64," + image);
            }
            result.putOpt("response", response);
            result.putOpt("callbackId", callId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(result);
    }

    private void handleFailed(String callId, int failId) {
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        String message;
        // Codes -1 to -7 map to fixed messages (e.g. -3 detection timed out, -5 user cancelled);
        // any other code, positive ones included, gets a generic detection-failed message.
        switch (failId) {
            case -1:
                message = "活体验证失败";
                break;
            case -2:
                message = "参数非法";
                break;
            case -3:
                message = "活体检测超时";
                break;
            case -4:
                message = "未检测到人脸";
                break;
            case -5:
                message = "用户取消活体检测";
                break;
            case -6:
                message = "打开设备失败";
                break;
            case -7:
                message = "SDK不支持";
                break;
            default:
                message = "检测失败";
                break;
        }
        try {
            response.putOpt("code", failId);
            response.putOpt("message", message);
            result.putOpt("response", response);
            result.putOpt("callbackId", callId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(result);
    }


}
