/*
 * Routes clicked push notifications from the push SDK's MessageReceiver to app screens; the other
 * callbacks only log. On a click with no preset action, the JSON extras are read: any activity id
 * goes to PushActivityTracker. The url becomes a target intent, either from an in-app schema URL
 * that JumpManager resolves to an action or from an http URL for WebViewActivity. The target is
 * stored as PushTransferActivity's pending intent and PushTransferActivity is started instead.
 * buildStartIntents adds a gesture-verify screen when the saved user has a gesture lock.
 */
package com.minofen.insurance.receiver;

import com.minofen.insurance.jump.JumpManager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datasecurity.DataSecurityHelper;
import com.minofen.insurance.ui.activity.PushTransferActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;

import com.minofen.insurance.receiver.PushActivityTracker;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPushReceiver extends MessageReceiver{
    /**
     * Target intent of the most recent click, replaced each time a click is routed.
     */
    private Intent pushIntent = null;

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extMap){
        AppLog.info("AliPushReceiver", "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extMap);
    }

    @Override
    public void onMessage(Context context, CPushMessage message) {
        AppLog.info("AliPushReceiver", "onMessage, messageId: " + message.getMessageId() + ", title: " + message.getTitle() + ", content:" + message.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        AppLog.info("AliPushReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        AppLog.info("AliPushReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // Malformed extras JSON goes to the JSONException handler below, so a bad payload only
        // logs and launches nothing.
        try {
            JSONObject tmpJsonObject = new JSONObject(extraMap);

            Iterator it = tmpJsonObject.keys();
            // Stays empty when the payload has no url key, which never passes the http prefix
            // check below.
            String url = "";
            while (it.hasNext()) {
                String mKey = it.next().toString();
                AppLog.debug("AliPushReceiver mKey====>" + mKey);
                // Each key is visited; empty keys are skipped and keys other than activity_id and
                // url are ignored.
                if (!TextUtils.isEmpty(mKey)) {
                    if (mKey.equals(activityIdKey)) {
                        String activativeId = tmpJsonObject.optString(mKey);
                        PushActivityTracker.getInstance().setActivityId(activativeId);
                    }else if (mKey.equals(urlKey)) {
                        url = tmpJsonObject.optString(mKey);
                    }
                }
            }
            // Schema URLs are turned into an intent action; any other URL is used only if it
            // starts with http.
            if (JumpManager.isDefaultSchema(url)) {
                String classE = JumpManager.resolveActionFromUrl(url);

                // When JumpManager yields no action, nothing is launched and the click is only
                // logged.
                if(!AccountNumberUtils.isEmpty(classE)){
                    AppLog.debug("AliPushReceiverclassE is not null");
                    pushIntent = new Intent(classE);
                    pushIntent.putExtra("from_notification", true);
                    String catalogName = JumpManager.resolveProductFromUrl(url);

                    // The catalog name extra is added only when the URL yields a non-empty one.
                    if(!AccountNumberUtils.isEmpty(catalogName)){
                        pushIntent.putExtra("KEY_CATALOG_NAME", catalogName);
                    }
                    // The target is not started directly: it waits in PushTransferActivity, which
                    // is launched by its action string.
                    PushTransferActivity.setPendingIntent(pushIntent);
                    Intent pushTransferActivityIntent = new Intent();
                    pushTransferActivityIntent.setAction("com.minofen.insurance.ui.activity.PushTransferActivity");
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an
                    // Activity; CLEAR_TOP drops anything above an existing PushTransferActivity.
                    pushTransferActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // startActivities puts the last array entry on top, so with a gesture lock the
                    // verify screen shows first and PushTransferActivity waits beneath it.
                    context.startActivities(buildStartIntents(context, pushTransferActivityIntent));
                }else {
                    AppLog.debug("AliPushReceiverclassE is null");
                }
            } else {
                // A prefix check only, so https URLs pass as well.
                if (url.startsWith("http")) {
                    // Percent-escapes are decoded before use, e.g. %2F becomes / and + becomes a
                    // space.
                    String dealiniturl = URLDecoder.decode(url);
                    AppLog.debug("AliPushReceiver dealiniturl===>" + dealiniturl);
                    pushIntent = new Intent(context, WebViewActivity.class);
                    pushIntent.putExtra("url", dealiniturl);
                    pushIntent.putExtra("from_notification", true);
                    PushTransferActivity.setPendingIntent(pushIntent);
                    Intent pushTransferActivityIntent = new Intent();
                    pushTransferActivityIntent.setAction("com.minofen.insurance.ui.activity.PushTransferActivity");
                    pushTransferActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    context.startActivities(buildStartIntents(context, pushTransferActivityIntent));
                }
            }
        } catch (JSONException e) {
            AppLog.info("MPS:MessageReceiver", "AliPushReceiver Get message extra JSON error!");
        }
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        AppLog.info("AliPushReceiver", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        AppLog.info("AliPushReceiver", "onNotificationRemoved");
    }

    /**
     * Returns [mainIntent], or [mainIntent, gestureIntent] when the locally stored user has a
     * non-empty token, gesture login switched on and a non-empty gesture code; with a token and
     * the switch on but an empty code, only [mainIntent] is returned.
     */
    private Intent[] buildStartIntents(Context context, Intent mainIntent)
    {
        Intent[] intents;

        UserData userData = DataSecurityHelper.instance().getUserDataFromLocal();
        UserData.GestureSetting gestureSetting = userData.getGestureSettingData();

        if(!AccountNumberUtils.isEmpty(userData.getUserToken())
                && gestureSetting.isGestureLoginOpen()
                && !AccountNumberUtils.isEmpty(gestureSetting.getGestureInputCode())) {
            intents = new Intent[2];
            Intent gestureIntent = new Intent("com.minofen.insurance.gesture.verify");
            // Limits resolution of the gesture-verify action to components in this app's package.
            gestureIntent.setPackage(context.getPackageName());
            gestureIntent.putExtra("PARAM_PHONE_NUMBER", userData.getPhoneNumber());
            gestureIntent.putExtra("PARAM_INTENT_HEADURL", userData.getHeadPicUrl());
            gestureIntent.putExtra("PARAM_INTENT_CODE", gestureSetting.getGestureInputCode());
            // The show-stroke extra is the inverse of the hide setting, and the back-key extra is
            // always false.
            gestureIntent.putExtra("PARAM_INTENT_SHOWSTROKE", !gestureSetting.isHideGestureStroke());
            gestureIntent.putExtra("PARAM_INTENT_ENABLE_BACKKEY", false);
            intents[0] = mainIntent;
            intents[1] = gestureIntent;
        }
        else {
            intents = new Intent[1];
            intents[0] = mainIntent;
        }

        return intents;
    }

    private static final String notificationIdKey = "_ALIYUN_NOTIFICATION_ID_";
    /**
     * Payload keys matched against the extras JSON in onNotificationClickedWithNoAction.
     */
    private static final String activityIdKey = "activity_id";
    private static final String urlKey = "url";
}
