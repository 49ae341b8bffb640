/*
 * Answers permission queries from the web page shown in the WebView. The JSON request is parsed
 * into SystemPermissionInfo, returnCode is filled in for known query types, and the whole object
 * is sent back to the page's named JavaScript callback. showAlertDialog separately offers a dialog
 * whose confirm button opens this app's system settings page.
 */
package com.minofen.user.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.views.dialog.ConfirmDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class WebPermissionHelper {

    /**
     * 解析H5的对系统权限查询的请求报文
     */
    private static SystemPermissionInfo parsePermissionInfo(String message) {
        Gson gson = new Gson();
        SystemPermissionInfo permissionInfo = null;
        try {
            // Malformed JSON is caught here and yields null, so callers must null-check before
            // use.
            permissionInfo = gson.fromJson(message, SystemPermissionInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return permissionInfo;
    }

    public static void showAlertDialog(Context context, JsAlertInfo alertInfo) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindRoot(View root) {
            }

            @Override
            public void bindTitle(TextView titleTv) {
                titleTv.setText(alertInfo.alertTitle);
            }

            @Override
            public void bindContent(TextView contentTv) {
                contentTv.setText(alertInfo.alertDesc);
            }

            @Override
            public void bindConfirm(TextView confirmTv) {
                Intent intent = new Intent();
                // Needed because the context may not be an Activity; starting an activity from a
                // non-Activity context without this flag throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a package: URI for this app, so the settings screen shows this app's
                // details page.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
                confirmDialog.dismiss();
            }

            @Override
            public void bindCancel(TextView cancelTv) {
                confirmDialog.dismiss();
            }
        });
    }

    public static void handlePermissionQuery(WebActivity webActivity, String body) {
        SystemPermissionInfo permissionInfo = parsePermissionInfo(body);
        if (permissionInfo != null) {
            // String.valueOf lets type match whether it holds a number or a string, so type 1
            // becomes "1". Other types skip the switch but are still echoed back with returnCode
            // unchanged.
            switch (String.valueOf(permissionInfo.type)) {
                case "1":
                    permissionInfo.returnCode = NotificationManagerCompat.from(webActivity).areNotificationsEnabled() ? "1" : "0";
                    break;
            }
            String returnMessage = new Gson().toJson(permissionInfo);
            // With callback onPerm this yields javascript:onPerm({...}), so the page function
            // receives the object directly.
            String script = "javascript:" + permissionInfo.callback + "(" + returnMessage + ")";
            webActivity.webView.loadUrl(script);
        }
    }

}
