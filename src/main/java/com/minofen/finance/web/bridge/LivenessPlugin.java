package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.minofen.finance.web.ActivityResultListener;
import com.minofen.finance.web.BaseWebActivity;
import com.minofen.liveness.ZALivenessSDK;
import com.minofen.liveness.model.LivenessBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "faceDetect": runs the liveness check and sends the best frame back as a JPEG data URL.
 */
public class LivenessPlugin extends BasePlugin implements ActivityResultListener {
    private static final int REQUEST_CODE = 10008;
    private static final String JPEG_PREFIX = "data:image/jpeg;base64,";

    @Override
    protected void execute() {
        Activity activity = ((Fragment) webView).getActivity();
        if (!(activity instanceof BaseWebActivity)) {
            return;
        }
        ((BaseWebActivity) activity).putResultCallback(REQUEST_CODE, this);
        ZALivenessSDK.getInstance().startDetect(activity, null, REQUEST_CODE);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            LivenessBean bean = data.getParcelableExtra("key_bean");
            if (bean != null && bean.result == 0) {
                JSONObject res = new JSONObject();
                try {
                    String image = bean.bestImage;
                    res.put("image", image.startsWith(JPEG_PREFIX) ? image : JPEG_PREFIX + image);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                respond(res, getSuccessCallbackId());
                return;
            }
            sendFailure(bean == null ? -1 : bean.result);
        } else {
            sendFailure(-1);
        }
    }

    private void sendFailure(int code) {
        String message;
        switch (code) {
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
        respondError(code, message);
    }
}
