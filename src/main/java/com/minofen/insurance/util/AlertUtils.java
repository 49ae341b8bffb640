package com.minofen.insurance.util;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.minofen.base.utils.JsonUtils;
import com.minofen.user.webview.JsAlertInfo;
import com.minofen.user.webview.WebBridgeHelper2;

/**
 * Alerts that a web page asks the app to show.
 */
public class AlertUtils {

    /**
     * param is the page's alert (title, description), shown in the confirm dialog whose confirm
     * opens the app's settings page; a parameter that is no alert shows nothing.
     */
    public static void showAlert(String param, Context context) {
        JsAlertInfo alertInfo = null;
        try {
            alertInfo = JsonUtils.gson.fromJson(param, JsAlertInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (alertInfo != null) {
            WebBridgeHelper2.showJsAlert(context, alertInfo);
        }
    }
}
