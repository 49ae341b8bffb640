/*
 * Runs the ID-card scanner for the page and reports the fields read from one side of the card.
 * execute stores the hosting activity and checks or requests camera permission. startVerification
 * then registers this object for request code 257 and, on the main thread, launches the SDK for
 * the side chosen by params "type". onResult reads the side, a VerifyResult and two images from
 * the returned intent, and sends either a success JSON or an error whose code ranges from -1 to
 * -5.
 */
package com.minofen.finance.web.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.text.TextUtils;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.minofen.base.utils.MainHandler;
import com.minofen.finance.web.ActivityResultListener;
import com.minofen.finance.web.BaseWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.sdkManager.ZAIDBankCardSDKManager;

public class IdCardCommand extends BasePlugin implements ActivityResultListener {
    private final String permission = Manifest.permission.CAMERA;
    /**
     * Set in execute before any verification starts. The runnable posted in startVerification
     * launches the SDK with this field, not with its own parameter.
     */
    private Activity activity;

    /**
     * Error codes used in this class: -1 permission denied, -2 no activity or an unknown type, -3
     * wrong request code or no data, -4 side or result missing, -5 building the reply threw.
     */
    private void sendError(int code, String message) {
        String callbackId = params.optString("fail");
        JSONObject json = new JSONObject();
        JSONObject res = new JSONObject();

        try {
            res.putOpt("code", code);
            res.putOpt("message", message);
            json.putOpt("response", res);
            json.putOpt("callbackId", callbackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        webView.sendResponse(json);
    }

    private void startVerification(Activity activity) {
        BaseWebActivity baseActivity = (BaseWebActivity) activity;
        // Registration has to precede the launch so that the result for request code 257 reaches
        // onResult.
        baseActivity.putResultCallback(257, this);

        // "0" scans the front side of the ID card, "1" the back side
        final String type =  params.optString("type");
        // The SDK call is posted to the main handler, so startVerification returns before scanning
        // begins. Any type other than exactly "0" or "1" yields error -2; this includes "", which
        // optString returns when the key is absent.
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(type.equals("0")){
                    // The first boolean flag is true only for the front side; both launches pass
                    // false as the second flag.
                    ZAIDBankCardSDKManager.getInstance().verifyIDCard(IdCardCommand.this.activity, 257, "YOUR_APP_KEY", "YOUR_APP_SECRET",
                            "client_credentials", true, false);
                }else if(type.equals("1")){
                    ZAIDBankCardSDKManager.getInstance().verifyIDCard(IdCardCommand.this.activity, 257, "YOUR_APP_KEY", "YOUR_APP_SECRET",
                            "client_credentials", false, false);
                }else{
                    sendError(-2, "程序内部错误");
                }
            }
        });
    }

    /**
     * Wraps the collected fields under "response" and tags the reply with the success callback id.
     */
    private void sendResult(JSONObject json) {
        JSONObject all = new JSONObject();
        try {
            all.putOpt("response", json);
            all.putOpt("callbackId", getSuccessCallbackId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        webView.sendResponse(all);
    }

    @Override
    protected void execute() {
        final Activity activity = ((Fragment) webView).getActivity();
        if (activity == null) {
            // A detached fragment is answered with error -2 instead of being ignored.
            sendError(-2, "程序内部错误");
            return;
        } else {
            this.activity = activity;
        }


        // The permission request is asynchronous: a grant continues to startVerification and a
        // denial sends error -1. The return below prevents a second launch.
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
                            sendError(-1, "没有摄像头访问权限");

                        }
                    }, new String[]{permission}, true, tipInfo);
            return;
        }

        startVerification(activity);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked here. Only request code 257 with non-null data is processed;
        // everything else gets error -3.
        if (requestCode == 257 && data != null) {
            int side = data.getIntExtra("side", -1);
            VerifyResult verifyResult = (VerifyResult) data.getSerializableExtra("KEY_VERIFY_RESULT");

            // getIntExtra falls back to -1 when "side" is absent, so a missing side is treated
            // like a missing result.
            if (side == -1 || verifyResult == null) {
                sendError(-4, "身份证识别识失败");
            } else {
                JSONObject json = new JSONObject();

                try {
                    // IDCardScanActivityNew hands back the Base64 text as bytes.
                    byte[] idcardBytes = data.getByteArrayExtra("idcardImg");
                    // new String(byte[]) decodes the bytes with the platform default charset.
                    String idcardImg = idcardBytes == null ? null : new String(idcardBytes);
                    String portraitImg = data.getStringExtra("portraitImg");
                    // Each image gets the JPEG data-URL header unless it already starts with it;
                    // absent or empty images are left out. For example, "abc" is sent as
                    // "data:image/jpeg;base64,abc".
                    if(!TextUtils.isEmpty(idcardImg)){
                        if(idcardImg.startsWith("data:image/jpeg;base64,")){
                            json.put("idImage", idcardImg);
                        }else{
                            json.put("idImage", "data:image/jpeg;base64,"+idcardImg);
                        }
                    }
                    if(!TextUtils.isEmpty(portraitImg)){
                        if(portraitImg.startsWith("data:image/jpeg;base64,")){
                            json.put("idHeadImage", portraitImg);
                        }else{
                            json.put("idHeadImage", "data:image/jpeg;base64,"+portraitImg);
                        }
                    }

                    // Text fields are added only when isSuccess is true. Side 0 adds the personal
                    // fields and side 1 adds the issuer and validity dates. Any other side, or an
                    // unsuccessful result, still sends a success reply containing only the images,
                    // which may be an empty object.
                    if (side == 0 && verifyResult != null && verifyResult.isSuccess()) {
                        json.put("address", verifyResult.getAddress());
                        json.put("birthday", verifyResult.getBirthday());
                        json.put("gender", verifyResult.getGender());
                        json.put("certiNo", verifyResult.getCertiNo());
                        json.put("certiName", verifyResult.getCertiName());
                        json.put("nation", verifyResult.getNation());
                        json.put("side", verifyResult.getSide());
                    } else if (side == 1 && verifyResult != null && verifyResult.isSuccess()) {
                        json.put("side", verifyResult.getSide());
                        json.put("issuedBy", verifyResult.getIssuedBy());
                        json.put("validPeriodBegin", verifyResult.getValidPeriodBegin());
                        json.put("validPeriodEnd", verifyResult.getValidPeriodEnd());
                    }
                } catch (Exception e) {
                    // Any exception thrown while filling the object sends error -5, and the return
                    // suppresses the success reply.
                    sendError(-5, "数据错误");
                    return;
                }

                sendResult(json);
            }
        } else {
            sendError(-3, "身份证检测失败");
        }
    }
}
