/*
 * Handles Xiaomi push callbacks. Only pass-through messages do real work: the title, text and
 * target URL are read from the message extras. An app-schema URL becomes an intent through
 * CmsItemNavigator, and an http URL opens WebViewActivity. The target intent is parked on
 * PushTransferActivity, and the app posts its own notification, whose tap launches the transfer
 * activity plus a gesture-verify screen when gesture login is set up. The click, arrival, command
 * and registration callbacks only log or do nothing.
 */
package com.minofen.insurance.receiver;

import com.minofen.insurance.jump.JumpManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datasecurity.DataSecurityHelper;
import com.minofen.insurance.ui.activity.PushTransferActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;

import com.minofen.insurance.navigation.CmsItemNavigator;

public class XMZAReceiver extends PushMessageReceiver {
    private static final String INTENT_URI_KEY = "intent_uri";
    private static final String PLAN_ID_KEY = "__planId__";
    private String passThroughContent;
    private String topic;
    private String alias;
    private Intent[] intents;
    /**
     * Serves as both the notification id and the PendingIntent request code. It keeps its value
     * between messages on the same receiver instance.
     */
    private int notificationId = 0;
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        passThroughContent = message.getContent();
        String zatitle = message.getExtra().get("zatitle");
        String zacontent = message.getExtra().get("zacontent");
        String zagotourl = message.getExtra().get("zagotourl");
        Intent websiteItent = null;

        // No notification is posted when zagotourl is empty.
        if (websiteItent == null && !StringUtils.isEmpty(zagotourl)) {//common push
            if(JumpManager.isDefaultSchema(zagotourl)){
                String classE = JumpManager.resolveActionFromUrl(zagotourl);
                if (!StringUtils.isEmpty(classE)){
                    AppLog.debug("onNotifactionShowedResultclassE is not null");
                    // The intent itself comes from CmsItemNavigator. JumpManager's resolved action
                    // is only used to decide whether the URL leads anywhere.
                    websiteItent = CmsItemNavigator.intentFor(zagotourl);
                    websiteItent.putExtra("from_notification", true);
                    String catalogName = JumpManager.resolveProductFromUrl(zagotourl);
                    if (!StringUtils.isEmpty(catalogName)){
                        websiteItent.putExtra("KEY_CATALOG_NAME", catalogName);
                    }
                    // A numeric plan id keys the notification, for example "1024" gives 1024. A
                    // missing or non-numeric id throws, which is caught, and gives -1.
                    String planId = message.getExtra().get(PLAN_ID_KEY);
                    try {
                        notificationId = Integer.parseInt(planId);
                    } catch (Exception e) {
                        notificationId = -1;
                    }
                    // The transfer activity later picks up this parked target. A newer
                    // pass-through message overwrites it, even if an older notification is still
                    // showing.
                    PushTransferActivity.setPendingIntent(websiteItent);
                    Intent transferIntent = new Intent();
                    transferIntent.setAction("com.minofen.insurance.ui.activity.PushTransferActivity");
                    // setFlags replaces any flags with NEW_TASK alone, because the launch comes
                    // from outside an activity.
                    transferIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents = buildIntentsWithGesture(context, transferIntent);
                    showNotification(context, zatitle, zacontent, notificationId, transferIntent);
                } else {
                    AppLog.debug("onNotifactionShowedResultclassE is null");
                }
            } else if(zagotourl.startsWith("http")){//http
                // The http branch passes the URL through undecoded. It posts under the
                // notificationId the field already holds, which is 0 until an app-schema message
                // with a plan id has set it.
                websiteItent = new Intent(context, WebViewActivity.class);
                websiteItent.putExtra("url", zagotourl);
                websiteItent.putExtra("from_notification", true);
                PushTransferActivity.setPendingIntent(websiteItent);
                Intent transferIntent = new Intent();
                transferIntent.setAction("com.minofen.insurance.ui.activity.PushTransferActivity");
                transferIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intents = buildIntentsWithGesture(context, transferIntent);
                showNotification(context, zatitle, zacontent, notificationId, transferIntent);
            }
        }

        AppLog.debug("xiaomipush onReceivePassThroughMessage" + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        AppLog.debug("xiaomipush onCommandResult  alias : " + alias + "   Topic= " + topic + "   StartTime= ");
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        AppLog.debug("xiaomipush onReceiveRegisterResult Regid");
    }

    /**
     * Posts a notification with the product icon, the current time, and auto-cancel on tap. Its
     * content intent starts the stacked intents.
     */
    private void showNotification(Context context, String title, String description, int notificationId, Intent notifyIntent) {
        final Notification.Builder builder = new Notification.Builder(context);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.product_icon))
                .setSmallIcon(R.drawable.product_icon)
                .setContentTitle(title).setWhen(System.currentTimeMillis())
                .setContentText(description).setDefaults(20);
        // The gesture check runs here, when the notification is posted, not when it is tapped.
        // Distinct ids give distinct PendingIntents, while a repeated id updates the extras of the
        // existing one.
        builder.setContentIntent(PendingIntent.getActivities(context,notificationId,buildIntentsWithGesture(context, notifyIntent),PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setAutoCancel(true);
        final Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under an id already in use replaces that notification.
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Returns originIntent alone, or originIntent followed by a gesture-verify intent. The verify
     * intent is added only when the locally stored user has a token, gesture login enabled, and a
     * non-empty gesture code. Because it is last, the verify screen opens on top of the transfer
     * activity.
     */
    private Intent[] buildIntentsWithGesture(Context context, Intent originIntent) {
        Intent[] intents;
        UserData userData = DataSecurityHelper.instance().getUserDataFromLocal();
        UserData.GestureSetting gestureSetting = userData.getGestureSettingData();
        if (!StringUtils.isEmpty(userData.getUserToken()) && gestureSetting.isGestureLoginOpen() && !StringUtils.isEmpty(gestureSetting.getGestureInputCode())) {
            intents = new Intent[2];
            Intent gestureIntent = new Intent("com.minofen.insurance.gesture.verify");
            gestureIntent.setPackage(context.getPackageName());
            gestureIntent.putExtra("PARAM_PHONE_NUMBER", userData.getPhoneNumber());
            gestureIntent.putExtra("PARAM_INTENT_HEADURL", userData.getHeadPicUrl());
            gestureIntent.putExtra("PARAM_INTENT_CODE", gestureSetting.getGestureInputCode());
            gestureIntent.putExtra("PARAM_INTENT_SHOWSTROKE", !gestureSetting.isHideGestureStroke());
            // The show-stroke flag is the inverse of the hide-stroke setting, and the back key is
            // disabled so verification can't be skipped.
            gestureIntent.putExtra("PARAM_INTENT_ENABLE_BACKKEY",false);
            intents[0] = originIntent;
            intents[1] = gestureIntent;
        } else {
            intents = new Intent[]{originIntent};
        }
        return intents;
    }
}
