/*
 * Static helpers that answer requests from page JavaScript in a WebActivity. sendPermissionResult
 * decodes a JSON request with Gson. When asked, it fills in whether notifications are enabled. It
 * then answers by running the request's named callback in the activity's web view, with the
 * updated object as its argument. showJsAlert shows a confirm dialog with texts supplied by the
 * page, and its confirm button opens the system settings screen for this app.
 */
package com.minofen.user.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.views.dialog.ConfirmDialog;

@NBSInstrumented
public class WebBridgeHelper2 {
    /**
     * 获取系统通知权限
     */
    public static void sendPermissionResult(WebActivity webActivity, String json) {
        SystemPermissionInfo info = parsePermissionInfo(json);
        // Malformed JSON makes the parser return null, so no callback runs and the page gets no
        // answer.
        if (info == null) return;
        // The type is compared as text, so a numeric 1 and a string "1" both match; any other type
        // leaves returnCode as parsed and still echoes the object back.
        switch (String.valueOf(info.type)) {
            case "1": //通知
                info.returnCode = NotificationManagerCompat.from(webActivity).areNotificationsEnabled() ? "1" : "0";
                break;
            default:
                break;
        }
        // The script calls the function named in the request, e.g. callback "onPerm" becomes
        // javascript:onPerm({...}) with the re-serialized object as argument.
        webActivity.webView.loadUrl("javascript:" + info.callback + "(" + new Gson().toJson(info) + ")");
    }

    private static SystemPermissionInfo parsePermissionInfo(String json) {
        SystemPermissionInfo info = null;
        try {
            Gson gson = new Gson();
            info = gson.fromJson(json, SystemPermissionInfo.class);

        } catch (JsonSyntaxException sx) {
            sx.printStackTrace();
        }
        return info;
    }

    /**
     * 显示js中配置的提示信息
     */
    public static void showJsAlert(final Context context, JsAlertInfo alertInfo) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView textView) {
                textView.setText(alertInfo.alertTitle);
            }

            @Override
            public void bindContent(TextView textView) {
                textView.setText(alertInfo.alertDesc);
            }

            @Override
            public void bindConfirm(TextView textView) {
                //跳转到系统应用权限界面
                Intent intent = new Intent();
                // Starting an activity from a context that is not an activity requires a new task,
                // and the caller may pass any context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void bindCancel(TextView textView) {
                dialog.dismiss();
            }

            @Override
            public void bindHorizontalDivider(View divider) {
            }
        });
    }

}
