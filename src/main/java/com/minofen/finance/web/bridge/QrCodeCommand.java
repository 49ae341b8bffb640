/*
 * Opens the QR scanner for the page and returns the decoded text. When the camera permission is
 * missing, execute asks for it and sends the fail reply immediately. Otherwise it starts
 * QrCodeActivity with request code 256 and a listener that replies with the "result" extra on
 * RESULT_OK, or with the fail reply in every other case. After granting the permission the page
 * has to call again, because the permission path never starts a scan.
 */
package com.minofen.finance.web.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.minofen.finance.thirdPart.qrcode.QrCodeActivity;
import com.minofen.finance.util.permission.PermissionHelper;
import com.minofen.finance.web.ActivityResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeCommand extends BasePlugin {
    /**
     * Repeats the activity and permission checks so that it can run on its own. It requests
     * permission through the fragment with request code 1 and returns silently when no activity is
     * attached.
     */
    private void requestCameraPermission(){
        Activity activity = ((Fragment) webView).getActivity();
        if (activity == null) {
            return;
        }
        String[] permissions = new String[] {
                Manifest.permission.CAMERA,
        };
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            PermissionHelper.requestPermissions((Fragment) webView, "请打开相机的扫描权限", 1, permissions);
        }
    }

    @Override
    protected void execute() {
        final String[] permissions = new String[] {
                Manifest.permission.CAMERA,
        };
        Activity activity = ((Fragment) webView).getActivity();
        if (activity == null) {
            return;
        }
        // The scanner is not started here, and the fail reply is sent without waiting for the
        // user's answer to the permission prompt.
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            requestCameraPermission();
            webView.sendResponse(failReply());
        } else {
            Intent intent = new Intent(activity, QrCodeActivity.class);
            webView.startActivityWithResultListener(256, intent, new ActivityResultListener() {
                @Override
                public void onResult(int requestCode, int resultCode, Intent intent) {
                    JSONObject all = new JSONObject();
                    JSONObject res = new JSONObject();
                    // On RESULT_OK the returned intent is assumed non-null, because getStringExtra
                    // is called on it directly.
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            res.put("result", intent.getStringExtra("result"));
                            all.putOpt("response", res);
                            all.putOpt("callbackId", getSuccessCallbackId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A cancel or any other non-OK code ends in the fail reply. Code 2 also
                        // asks for the permission again, and exceptions from that request are
                        // caught so the reply is still sent.
                        all = failReply();
                        // result code 2: the scanner could not use the camera
                        if (resultCode == 2) {
                            try {
                                PermissionHelper.requestPermissions((Fragment) webView, "请打开相机的扫描权限", 1, permissions);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    webView.sendResponse(all);
                }
            });
        }
    }

    /** The fail callback's reply: a "result" key holding a single space. */
    private JSONObject failReply() {
        // Tagged with the fail callback id, so the page's fail handler receives this object.
        JSONObject all = new JSONObject();
        JSONObject res = new JSONObject();
        try {
            res.put("result", " ");
            all.putOpt("response", res);
            all.putOpt("callbackId", getFailCallbackId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return all;
    }
}
