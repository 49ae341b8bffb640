/*
 * Handles JPush callbacks for custom messages, notifications, notification buttons and
 * registration. When a message or notification arrives, the app badge goes up, and a notification
 * arrival also posts an AppMsgRefreshEvent on RxBus. Opening a notification reads "url" and
 * "messageNo" from its extras. A messageNo starts loadMessage, which asks MessageProvider to set
 * that message's status to "Y" and posts another refresh event when data comes back. The url picks
 * the AppRouter route that opens. Registration sends the registration ID to ThirdPartInitProvider
 * for binding, or reports a failure when the ID is empty.
 */
package com.minofen.insurance.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.ActivityLifecycleDispatcher;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.appmsg.data.AppMsgRefreshEvent;
import com.minofen.insurance.helper.AppBadgeManager;
import com.minofen.insurance.provider.MessageProvider;
import com.minofen.insurance.provider.ThirdPartInitProvider;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Holds no fields, so callbacks share no state here. Each collaborator is either fetched through
 * getInstance or created anew for the call.
 */
public class ZAPushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.debug("[onMessage] " + customMessage);
        LogUtils.debug("[JPushReceiver] 接收到推送下来的通知的ID: " + customMessage.messageId);

        // The badge only grows while the lifecycle dispatcher reports no started activity. With a
        // screen started, the count is left unchanged.
        if (!ActivityLifecycleDispatcher.getInstance().hasStartedActivities()) {
            AppBadgeManager.getInstance().increaseBadge(context);
        }

        try {
            // A null or malformed extra throws while parsing. The catch below only logs it, and
            // the title and message are still read afterwards.
            JSONObject extraJson = new JSONObject(customMessage.extra);
            Iterator iterator = extraJson.keys();
            while (iterator.hasNext()) {
                // keys() returns a raw Iterator, so each key is cast to String.
                String key = (String) iterator.next();
                // Empty keys are skipped before any name comparison.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (key.equals("url")) {
                    String url = extraJson.optString(key);
                }

                if (key.equals("msgContentImageUrl")) {
                    String msgContentImageUrl = extraJson.optString(key);
                }

                if (key.equals("messageNo")) {
                    String messageNo = extraJson.optString(key);
                }
            }
        } catch (Exception e) {
            LogUtils.error("Get message extra JSON error!");
        }

        String message = customMessage.message;
        String title = customMessage.title;

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.debug("[onNotifyMessageOpened] " + notificationMessage);
        LogUtils.debug("[JPushReceiver] 用户点击打开了通知" + notificationMessage.notificationContent);

        // This outer try also wraps the routing calls below, so a failure while navigating is
        // logged with the same JSON error text.
        try {
            String url = "";
            String messageNo = "";
            // Null or malformed extras are logged and treated as empty, so navigation still runs.
            JSONObject extraJson;
            try {
                extraJson = new JSONObject(notificationMessage.notificationExtras);
            } catch (Exception e) {
                LogUtils.error("Get message extra JSON error!");
                extraJson = new JSONObject();
            }
            // Only "activity_id", "url" and "messageNo" are acted on, and other keys fall through
            // the switch untouched. "activity_id" is only written to the debug log.
            Iterator iterator = extraJson.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                switch (key) {
                    case "activity_id":
                        String activityID = extraJson.optString(key);
                        AppLogger.getInstance().logDebug(activityID);
                        break;
                    case "url":
                        url = extraJson.optString(key);
                        break;
                    case "messageNo":
                        messageNo = extraJson.optString(key);
                }
            }

            // An empty or missing messageNo skips the status update. For example, extras
            // {"messageNo":"M1"} trace "tag:mofPushM1" and then call loadMessage("M1").
            if (!TextUtils.isEmpty(messageNo)) {
                AppLogger.getInstance().logTrace("tag:mofPush" + messageNo);
                loadMessage(messageNo);
            }

            // When AppEnv is not initialized, this navigation runs first and the url routing below
            // still follows. That gives two navigations in order, the prev.level route and then
            // the url target.
            if (!AppEnv.initialized) {
                new AppRouter().navigate(context, "zaapp://zai.prev.level", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // With no url, the blank push route opens, so a tap always leads somewhere.
            if (TextUtils.isEmpty(url)) {
                new AppRouter().navigate(context, "zaapp://zai.push.blank", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                if (url.contains("zaapp")) {
                    Bundle parameters = new Bundle();
                    parameters.putBoolean("LoginNeedFlag", true);
                    new AppRouter().navigate(context, url, parameters, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                	// Other urls get only FLAG_ACTIVITY_NEW_TASK. Android requires that flag to
                	// start an activity from a non-activity context such as this receiver's.
                	new AppRouter().navigate(context, url, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
        } catch (Exception e) {
            LogUtils.error("Get message extra JSON error!");
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.debug("[onMultiActionClicked] 用户点击了通知栏按钮");

        // Reads the action extra that JPush attaches to the tapped button. A null value ends the
        // method at the check below.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (nActionExtra == null) {
            LogUtils.debug("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        // Every branch, the default included, only writes a debug log. No navigation or state
        // change follows a button tap.
        switch (nActionExtra) {
            case "my_extra1":
                LogUtils.debug("[onMultiActionClicked] 用户点击通知栏按钮一");
                break;
            case "my_extra2":
                LogUtils.debug("[onMultiActionClicked] 用户点击通知栏按钮二");
                break;
            case "my_extra3":
                LogUtils.debug("[onMultiActionClicked] 用户点击通知栏按钮三");
                break;
            default:
                LogUtils.debug("[onMultiActionClicked] 用户点击通知栏按钮未定义");
                break;
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.debug("[onNotifyMessageArrived] " + notificationMessage);
        LogUtils.debug("[JPushReceiver] 接收到推送下来的通知的ID: " + notificationMessage.msgId);

        // 刷新消息列表
        RxBus.getInstance().post(new AppMsgRefreshEvent());

        // Same badge rule as in onMessage: the count rises only while no activity is started.
        if (!ActivityLifecycleDispatcher.getInstance().hasStartedActivities()) {
            AppBadgeManager.getInstance().increaseBadge(context);
        }

        // The refresh event above is posted before this parse, so it goes out even when the extras
        // are null or malformed.
        try {
            JSONObject extraJson = new JSONObject(notificationMessage.notificationExtras);
            Iterator iterator = extraJson.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                switch (key) {
                    case "url":
                        String url = extraJson.optString(key);
                        break;
                    case "msgContentImageUrl":
                        String msgContentImageUrl = extraJson.optString(key);
                        break;
                    case "messageNo":
                        String messageNo = extraJson.optString(key);
                }
            }
        } catch (Exception e) {
            LogUtils.error("Get message extra JSON error!");
        }

        String notificationTitle = notificationMessage.notificationTitle;
        String notificationContent = notificationMessage.notificationContent;
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtils.debug("[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtils.debug("[onRegister] " + registrationId);
        LogUtils.debug("[JPushReceiver] 连接成功获取JPUSHID: " + registrationId);
        // TextUtils.isEmpty covers both null and "". Either case takes the failure branch and
        // reports an empty ID.
        if (!TextUtils.isEmpty(registrationId)) {
            // Bind and failure report pass the same channel code, "0003".
            new ThirdPartInitProvider().bindDevice("0003", registrationId);
            AppLogger.getInstance().logTrace("tag:registrationID_get_success\n");
        } else {
            LogUtils.debug("[JPushReceiver] 连接成功获取JPUSHID 失败 ");
            new ThirdPartInitProvider().reportBindFailure("0003", "", "android_00");
            AppLogger.getInstance().logTrace("tag:registrationID_get_failure");
        }
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtils.debug("[onConnected] " + isConnected);
    }

    @Override	
    public void onCommandResult(Context context, CmdMessage cmdMessage) {	
        LogUtils.debug("[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag, check-tag, alias and mobile-number results defer to the base JPushMessageReceiver
        // with no handling here.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Wraps the single messageNo in a one-element array, since updateMessageStatus takes an array
     * of message numbers.
     */
    public void loadMessage(final String messageNo) {
        String[] messageNos = {messageNo};
        // Status "Y" is sent for this one message. onDataBack ignores taskId and responseData and
        // only posts a refresh event. onNoData is empty, so a failed update triggers no refresh.
        new MessageProvider().updateMessageStatus(0, messageNos, null, "Y", null, new DataCallback() {
            @Override
            public void onDataBack(int taskId, Object responseData) {
                RxBus.getInstance().post(new AppMsgRefreshEvent());
            }

            @Override
            public void onNoData(int taskId, ResponseBase responseBase) {
            }
        });
    }
}
