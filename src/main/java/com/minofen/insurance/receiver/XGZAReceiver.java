/*
 * Handles Tencent XG push callbacks. The register, tag and text-message callbacks only log, while
 * a shown notification is turned into the app's own notification. onNotifactionShowedResult reads
 * the message's activity string and picks a target intent: an action that JumpManager resolves
 * from an app-schema link, or WebViewActivity for an http link. The target goes to
 * PushTransferActivity.setPendingIntent, and the posted notification opens PushTransferActivity.
 * showNotification wraps it with makeIntentStack, which adds a gesture-verify screen when the user
 * has a gesture lock, and the pushId set while showing is what a click reports to EventManager.
 */
package com.minofen.insurance.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.insurance.R;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datasecurity.DataSecurityHelper;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.activity.PushTransferActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收信鸽推送
 */
public class XGZAReceiver extends XGPushBaseReceiver {
    private static final int NOTIFICATIONID = 10001;
    /**
     * Set by onNotifactionShowedResult from the message's activity_id, or else from its
     * notification id; it stays 0 on an instance that has shown nothing.
     */
    private int pushId = 0;

    @Override
    public void onRegisterResult(Context context, int errorCode,
            XGPushRegisterResult xgPushRegisterResult) {
        ZALog.d("XGZAReceiver" + "onRegisterResult");
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        ZALog.d("XGZAReceiver" + "onUnregisterResult");
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        ZALog.d("XGZAReceiver" + "onSetTagResult");
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode,
            String tagName) {
        ZALog.d("XGZAReceiver" + "onDeleteTagResult");
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        ZALog.d("XGZAReceiver" + "onTextMessage");
    }

    @Override
    public void onNotifactionClickedResult(Context context,
            XGPushClickedResult message) {
        ZALog.d(
                "XGZAReceiver" + "onNotifactionClickedResult" + message.toString());
        // Reports the pushId kept on this receiver instance, not a value read from the clicked
        // message.
        EventManager.getInstance().setPushMsgPoint(String.valueOf(pushId));
    }

    @Override
    public void onNotifactionShowedResult(Context context,
            XGPushShowedResult message) {
        ZALog.d(
                "XGZAReceiver" + "onNotifactionShowedResult" + message.toString() + "getActivity"
                        + message.getActivity());
        if (context == null || message == null) {
            return;
        }
        String title = message.getTitle();
        String content = message.getContent();
        String activityId = "";
        String customContent = message.getCustomContent();
        if (!TextUtils.isEmpty(customContent)) {//如果customContent不为空，尝试解析activityId
            try {
                ZALog.d("XGZAReceiver" + customContent);
                // A malformed customContent is swallowed and leaves activityId as initialised;
                // optString likewise yields an empty string when activity_id is absent.
                JSONObject jo = new JSONObject(customContent);
                activityId = jo.optString("activity_id");
                ZALog.d("XGZAReceiver" + "onNotifactionShowedResult" + "activityId" + activityId);
            } catch (JSONException e) {
            }
        }
        String activityString = message.getActivity();
        if (!Utils.isEmpty(activityString)) {
            // App-schema links go through JumpManager, other links starting with http open in
            // WebViewActivity, and any other activity string posts no notification.
            if (JumpManager.isDefaultSchema(activityString)) {
                String className = JumpManager.resolveActionFromUrl(message.getActivity());
                if (!Utils.isEmpty(className)) {
                    ZALog.d("onNotifactionShowedResult" + "classE is not null");
                    // The resolved name becomes the intent's action, not a component, so it is
                    // matched like an implicit intent; an empty name only logs and shows nothing.
                    Intent intent = new Intent(className);
                    intent.putExtra("from_notification", true);
                    String productName = JumpManager.resolveProductFromUrl(activityString);
                    if (!Utils.isEmpty(productName)) {
                        intent.putExtra("KEY_CATALOG_NAME", productName);
                    }
                    // pushId prefers the numeric activity_id: with {"activity_id":"123"} it
                    // becomes 123, while an empty or non-numeric value makes parseInt throw, and
                    // the notification id is kept.
                    pushId = message.getNotifactionId();
                    try {
                        pushId = Integer.parseInt(activityId);
                    } catch (Exception e) {
                        pushId = message.getNotifactionId();
                    }
                    // The real target is stored in PushTransferActivity. The notification carries
                    // only an intent naming PushTransferActivity by action, and it is keyed by the
                    // notification id, not by pushId.
                    PushTransferActivity.setPendingIntent(intent);
                    Intent resultIntent = new Intent();
                    resultIntent.setAction("com.minofen.insurance.ui.activity.PushTransferActivity");
                    showNotification(context, title, content, message.getNotifactionId(),
                            resultIntent);
                } else {
                    ZALog.d("onNotifactionShowedResult" + "classE is null");
                }
            } else if (activityString.startsWith("http")) {
                // The URL goes in as an extra, and pushId is left unchanged on this path.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", activityString);
                intent.putExtra("from_notification", true);
                PushTransferActivity.setPendingIntent(intent);
                Intent resultIntent = new Intent();
                resultIntent.setAction("com.minofen.insurance.ui.activity.PushTransferActivity");
                showNotification(context, title, content, message.getNotifactionId(), resultIntent);
            }
        }
    }

    /**
     * Builds the activity stack for a notification tap. Without a token, with gesture login off or
     * with no stored gesture code, the tap opens only the target. Otherwise the gesture-verify
     * intent is placed last, so PendingIntent.getActivities starts it on top of the target, with
     * PARAM_INTENT_ENABLE_BACKKEY set to false.
     */
    private Intent[] makeIntentStack(Context context, Intent intent) {
        DataSecurityHelper helper = DataSecurityHelper.instance();
        UserData userData = helper.getUserDataFromLocal();
        UserData.GestureSetting gs = userData.getGestureSettingData();
        if (Utils.isEmpty(userData.getUserToken()) || !gs.isGestureLoginOpen()
                || Utils.isEmpty(gs.getGestureInputCode())) {
            return new Intent[] {intent};
        }

        Intent[] intents = new Intent[2];
        Intent launchIntent = new Intent("com.minofen.insurance.gesture.verify");
        // setPackage keeps the verify action inside this app's own package.
        launchIntent.setPackage(context.getPackageName());
        launchIntent.putExtra("PARAM_PHONE_NUMBER", userData.getPhoneNumber());
        launchIntent.putExtra("PARAM_INTENT_HEADURL", userData.getHeadPicUrl());
        launchIntent.putExtra("PARAM_INTENT_CODE", gs.getGestureInputCode());
        launchIntent
                .putExtra("PARAM_INTENT_SHOWSTROKE", !gs.isHideGestureStroke());
        launchIntent.putExtra("PARAM_INTENT_ENABLE_BACKKEY", false);

        intents[0] = intent;
        intents[1] = launchIntent;
        return intents;
    }


    /**
     * Posts under notificationId, so a later message with the same id replaces the earlier
     * notification. The same id is the PendingIntent request code, and FLAG_UPDATE_CURRENT
     * refreshes a matching intent's extras, so notifications with different ids keep their own
     * stacks. Auto-cancel removes the notification when it is tapped.
     */
    private void showNotification(Context context, String title, String content,
            int notificationId, Intent intent) {
        Notification.Builder builder = new Notification.Builder(context);
        Resources res = context.getResources();
        Bitmap largeIcon = BitmapFactory
                .decodeResource(res, R.drawable.product_icon);
        builder.setLargeIcon(largeIcon).setSmallIcon(R.drawable.product_icon)
                .setContentTitle(title).setWhen(System.currentTimeMillis())
                .setContentText(content).setDefaults(20);
        PendingIntent pendingIntent = PendingIntent
                .getActivities(context, notificationId, makeIntentStack(context, intent),
                        PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
    }

    /**
     * Builds an explicit MAIN intent for a class in this app's package.
     */
    private Intent getIntentByClassName(Context context, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName cn = new ComponentName(context.getPackageName(), className);
        intent.setComponent(cn);
        return intent;
    }

}
