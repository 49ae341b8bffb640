/*
 * Answers a web page's permission queries and offers a dialog that opens this app's settings
 * screen. handlePermissionCheck parses the page's JSON request and fills in a result for type 1
 * (notifications). It then calls back into the page by running the named JavaScript function with
 * the updated object. showPermissionAlert builds its dialog from a JsAlertInfo's title and
 * description.
 */
package com.minofen.user.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.minofen.base.views.dialog.ConfirmDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PermissionBridge {

    /**
     * Returns null for malformed JSON after printing the stack trace, so callers must check for
     * null.
     */
    private static SystemPermissionInfo parseSystemPermissionInfo(String response) {
        try {
            return new Gson().fromJson(response, SystemPermissionInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void showPermissionAlert(final Context context, final JsAlertInfo alertInfo) {
        final ConfirmDialog dialog = new ConfirmDialog();

        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindHorizontalDivider(View v) {

            }

            @Override
            public void bindTitle(TextView tv) {
                tv.setText(alertInfo.alertTitle);
            }

            @Override
            public void bindContent(TextView tv) {
                tv.setText(alertInfo.alertDesc);
            }

            @Override
            public void bindConfirm(TextView tv) {
                // open this app's system settings page so the user can grant the permission
                Intent localIntent = new Intent();
                // Starting an activity from a context that may not be an Activity requires a new
                // task.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package-scheme URI points the settings screen at this app's own details
                // page.
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(localIntent);
                dialog.dismiss();
            }

            @Override
            public void bindCancel(TextView tv) {
                dialog.dismiss();
            }
        });

    }

    public static void handlePermissionCheck(WebActivity activity, String response) {
        SystemPermissionInfo info = parseSystemPermissionInfo(response);
        if (null == info) return;
        // Comparing as text works for any declared type of type; other values leave returnCode as
        // parsed.
        switch (String.valueOf(info.type)) {
            case "1":
                boolean isEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
                info.returnCode = isEnabled ? "1" : "0";
                break;
        }
        // For example, callback onPerm with notifications enabled runs
        // javascript:onPerm({...,"returnCode":"1"}).
        activity.webView.loadUrl("javascript:" + info.callback + "(" + new Gson().toJson(info) + ")");
    }
}
