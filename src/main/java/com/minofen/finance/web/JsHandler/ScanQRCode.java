/*
 * Opens the QR code scanner for a script call and reports the decoded text to the page's success
 * callback. Camera permission is checked first; without it, the permission request is made and a
 * fail reply is sent at once. With permission, QrCodeActivity is started through the web host with
 * request code 256. The anonymous callback turns the scanner's result into a success reply, or
 * into a fail reply; for result code 2, the fail path also asks for the camera permission again.
 */
package com.minofen.finance.web.JsHandler;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.minofen.finance.thirdPart.qrcode.QrCodeActivity;
import com.minofen.finance.util.permissions.AfterPermissionGranted;
import com.minofen.finance.util.permission.PermissionHelper;
import com.minofen.finance.web.IResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQRCode extends BaseJsCommand {

    /**
     * Request code passed to PermissionHelper when asking for the camera permission.
     */
    public static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    /**
     * A scanner result code, distinct from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), that
     * makes the callback ask for the camera permission again.
     */
    public static final int REQUEST_GRANTED_QRCODE_PERMISSIONS_RESULT = 2;


    @Override
    protected void doExecute() {
        String[] perms = new String[]{Manifest.permission.CAMERA};
        // If the fragment is detached, getActivity returns null and nothing is sent to the page.
        Activity activity = ((Fragment) webHost).getActivity();
        if (activity != null) {
            if (!PermissionHelper.hasPermissions(activity, perms)) {
                // Without camera permission, the permission prompt is shown and the page gets the
                // fail reply that a failed scan gives.
                requestCodeQrcodePermissions();
                webHost.sendResponse(failReply());
            } else {
                Intent intent = new Intent(activity, QrCodeActivity.class);
                // Permission array captured by the callback for the repeated request.
                final String[] finalPerms = perms;
                webHost.startActivityForResult(256, intent, new IResultCallback() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Intent intent) {
                        JSONObject result = new JSONObject();
                        JSONObject response = new JSONObject();
                        if (resultCode == Activity.RESULT_OK) {
                            try {
                                // The scanner's decoded text; if the extra is missing, put with a
                                // null value leaves the "result" key out of the response.
                                String resultQr = intent.getStringExtra("result");
                                response.put("result", resultQr);
                                result.putOpt("response", response);
                                result.putOpt("callbackId", successCallId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            result = failReply();
                            if (REQUEST_GRANTED_QRCODE_PERMISSIONS_RESULT == resultCode) {
                                try {
                                    // A failure while requesting permission is only printed; the
                                    // fail reply already built is still sent.
                                    PermissionHelper.requestPermissions((Fragment) webHost, "请打开相机的扫描权限", REQUEST_CODE_QRCODE_PERMISSIONS, finalPerms);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        webHost.sendResponse(result);
                    }
                });
            }
        }
    }

    /**
     * The fail callback's reply: on failure the page still gets a "result" key, holding a single
     * space.
     */
    private JSONObject failReply() {
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("result", " ");
            result.putOpt("response", response);
            result.putOpt("callbackId", failedCallId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQrcodePermissions() {
        // 请求所需权限

        Activity activity = ((Fragment) webHost).getActivity();
        if (activity != null) {
            String[] perms = {Manifest.permission.CAMERA};
            if (!PermissionHelper.hasPermissions(activity, perms)) {
                PermissionHelper.requestPermissions((Fragment) webHost, "请打开相机的扫描权限",
                        REQUEST_CODE_QRCODE_PERMISSIONS, perms);
            }
        }
    }

}
