/*
 * Handles broadcasts from the JPush SDK. Most actions are only logged. When the user opens a
 * notification, the JSON extra is read for an activity id and a URL. The activity id goes to
 * PushActivityTracker. The URL picks the target screen: an intent action resolved from an
 * app-schema URL, or WebViewActivity for an http URL. The target intent is parked on
 * PushTransferActivity, and the transfer activity is launched. If the local user has gesture login
 * set up, a gesture-verify screen is stacked on top of it.
 */
package com.minofen.insurance.receiver;

import com.minofen.insurance.jump.JumpManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datasecurity.DataSecurityHelper;
import com.minofen.insurance.ui.activity.PushTransferActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;

import com.minofen.insurance.receiver.PushActivityTracker;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.net.URLDecoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Keys searched for in the JSON carried by the notification's extra.
     */
    private static final String ACTIVITY_ID_KEY = "activity_id";
    private static final String URL_KEY = "url";

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // The extras are flattened into readable lines by extrasToString, so they are logged
        // before any branch runs.
        AppLog.debug(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

        AppLog.debug(TAG, "[JPushReceiver] onReceive -" + JPushInterface.ACTION_REGISTRATION_ID);

        // Only the notification-opened branch does real work; the message, notification, rich-push
        // and connection branches just log what arrived.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            AppLog.debug(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            AppLog.debug(TAG, "[JPushReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            AppLog.debug(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            AppLog.debug(TAG, "[JPushReceiver] 用户点击打开了通知" + intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            // A tap on a notification without extra JSON has no target, so nothing is launched.
            if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                AppLog.warn(TAG, "This message has no Extra data");
                return;
            }
            try {
                JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                // Both values stay empty when their key is absent from the JSON. An empty URL
                // fails the http prefix test.
                String activityId = "";
                String urlTemp = "";
                Iterator<String> it = json.keys();

                while (it.hasNext()) {
                    String myKey = it.next().toString();
                    if (TextUtils.isEmpty(myKey)) {
                        continue;
                    }
                    if (myKey.equals(ACTIVITY_ID_KEY)) {
                        activityId = json.optString(myKey);
                        // The activity id is recorded as soon as it is seen, even when the URL
                        // later resolves to nothing.
                        PushActivityTracker.getInstance().setActivityId(activityId);
                    } else if (myKey.equals(URL_KEY)) {
                        urlTemp = json.optString(myKey);
                    }
                }

                // App-schema URLs are mapped by JumpManager to an intent action and an optional
                // catalog name. An empty action means no screen, and only a debug line is written.
                if(JumpManager.isDefaultSchema(urlTemp)){
                    String classE = JumpManager.resolveActionFromUrl(urlTemp);
                    if (!StringUtils.isEmpty(classE)){
                        AppLog.debug("onNotifactionShowedResultclassE is not null");
                        // This is an implicit intent built from the resolved action string. The
                        // catalog name, when present, travels as KEY_CATALOG_NAME.
                        Intent tmpIntent = new Intent(classE);
                        tmpIntent.putExtra("from_notification", true);
                        String catalogName = JumpManager.resolveProductFromUrl(urlTemp);
                        if (!StringUtils.isEmpty(catalogName)){
                            tmpIntent.putExtra("KEY_CATALOG_NAME", catalogName);
                        }
                        // The target is not started directly. It waits in PushTransferActivity's
                        // static slot, and the transfer activity is launched by its action name.
                        PushTransferActivity.setPendingIntent(tmpIntent);
                        Intent transferIntent = new Intent();
                        transferIntent.setAction("com.minofen.insurance.ui.activity.PushTransferActivity");
                        // NEW_TASK is required because the receiver's context is not an activity.
                        // CLEAR_TOP reuses an existing transfer activity and clears what sits
                        // above it.
                        transferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The transfer intent is first in the array and any gesture-verify intent
                        // is last, so the verify screen opens on top.
                        context.startActivities(buildIntentsWithGesture(context, transferIntent));
                    } else {
                        AppLog.debug("onNotifactionShowedResultclassE is null");
                    }
                } else if(urlTemp.startsWith("http")){//http
                    String dealiniturl = URLDecoder.decode(urlTemp);
                    AppLog.debug("dealiniturl===>"+dealiniturl);
                    Intent webIntent = new Intent(context, WebViewActivity.class);
                    webIntent.putExtra("url", dealiniturl);
                    webIntent.putExtra("from_notification", true);
                    PushTransferActivity.setPendingIntent(webIntent);
                    Intent transferIntent = new Intent();
                    transferIntent.setAction("com.minofen.insurance.ui.activity.PushTransferActivity");
                    transferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivities(buildIntentsWithGesture(context, transferIntent));
                }


            } catch (JSONException e) {
                // Malformed JSON is only logged. No activity is started and the activity id may
                // stay unrecorded.
                AppLog.error(TAG, "Get message extra JSON error!");
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            AppLog.debug(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // If the extra is missing, the state is reported as disconnected (false).
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE,
                false);
            AppLog.debug(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            AppLog.debug(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Builds one "\nkey:..., value:..." line per bundle entry for logging. Notification id and
     * connection state are read with their typed getters, and the JSON extra is expanded into one
     * line per JSON key. An empty extra or bad JSON adds nothing for that key but is logged.
     */
    private static String extrasToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();

        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }
            else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if (key.equals(JPushInterface.EXTRA_EXTRA)) {

                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    AppLog.warn(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    AppLog.error(TAG, "Get message extra JSON error!");
                }

            }
            else {
                // Any other key is read as a String. A non-String value prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }

        }
        return sb.toString();
    }

    /**
     * Returns the intents to launch. It returns just originIntent, or originIntent followed by a
     * gesture-verify intent when the stored user has a token, gesture login on, and a non-empty
     * gesture code.
     */
    private Intent[] buildIntentsWithGesture(Context context, Intent originIntent) {
        Intent[] intents;
        UserData userData = DataSecurityHelper.instance().getUserDataFromLocal();
        UserData.GestureSetting gestureSetting = userData.getGestureSettingData();
        if (!StringUtils.isEmpty(userData.getUserToken()) && gestureSetting.isGestureLoginOpen() && !StringUtils.isEmpty(gestureSetting.getGestureInputCode())) {
            intents = new Intent[2];
            Intent gestureIntent = new Intent("com.minofen.insurance.gesture.verify");
            // Setting the package keeps the implicit gesture action resolving only within this
            // app.
            gestureIntent.setPackage(context.getPackageName());
            gestureIntent.putExtra("PARAM_PHONE_NUMBER", userData.getPhoneNumber());
            gestureIntent.putExtra("PARAM_INTENT_HEADURL", userData.getHeadPicUrl());
            gestureIntent.putExtra("PARAM_INTENT_CODE", gestureSetting.getGestureInputCode());
            // The show-stroke flag is the inverse of the user's hide-stroke setting. The back key
            // is disabled so the check can't be dismissed.
            gestureIntent.putExtra("PARAM_INTENT_SHOWSTROKE", !gestureSetting.isHideGestureStroke());
            gestureIntent.putExtra("PARAM_INTENT_ENABLE_BACKKEY",false);
            intents[0] = originIntent;
            intents[1] = gestureIntent;
        } else {
            intents = new Intent[]{originIntent};
        }
        return intents;
    }
}
