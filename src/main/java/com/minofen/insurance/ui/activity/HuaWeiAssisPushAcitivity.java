/*
 * Handles system-channel notifications opened through the push SDK's popup activity, reading the
 * extras as a map rather than JSON. Routing is the same as in AliPushReceiver: record the activity
 * id, then build a target from an in-app schema URL via JumpManager or from an http URL for
 * WebViewActivity. The target is stored in PushTransferActivity, which is launched instead, with
 * the gesture-verify screen added by buildStartIntents when a gesture lock is set. After
 * launching, this activity finishes itself.
 */
package com.minofen.insurance.ui.activity;

import com.minofen.insurance.jump.JumpManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datasecurity.DataSecurityHelper;

import com.minofen.insurance.receiver.PushActivityTracker;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.net.URLDecoder;
import java.util.Map;

public class HuaWeiAssisPushAcitivity extends AndroidPopupActivity {
    /**
     * Target of the most recently routed notification; each routed open replaces it.
     */
    private Intent pushIntent = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extMap) {
        Log.d("", "OnMiPushSysNoticeOpened, title: " + title + ", content: " + content + ", extMap: " + extMap);
        try {
            // The activity id is tracked whether or not a routable URL follows.
            if(extMap.containsKey(activityIdKey)) {
                String activativeId = extMap.get(activityIdKey);
                PushActivityTracker.getInstance().setActivityId(activativeId);
            }

            // Without a url key nothing is launched.
            if(extMap.containsKey(urlKey)) {
                String url = extMap.get(urlKey);
                if (JumpManager.isDefaultSchema(url)) {
                    String classE = JumpManager.resolveActionFromUrl(url);
                    // A schema URL that JumpManager cannot resolve is only logged.
                    if(!AccountNumberUtils.isEmpty(classE)){
                        AppLog.debug("AliPushReceiverclassE is not null");
                        pushIntent = new Intent(classE);
                        pushIntent.putExtra("from_notification", true);
                        String catalogName = JumpManager.resolveProductFromUrl(url);

                        if(!AccountNumberUtils.isEmpty(catalogName)){
                            pushIntent.putExtra("KEY_CATALOG_NAME", catalogName);
                        }
                        // The target waits in PushTransferActivity, which is started by its action
                        // string.
                        PushTransferActivity.setPendingIntent(pushIntent);
                        Intent pushTransferActivityIntent = new Intent();
                        pushTransferActivityIntent.setAction("com.minofen.insurance.ui.activity.PushTransferActivity");
                        pushTransferActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // Started from this Activity's own context; finish() then takes this popup
                        // activity off the back stack beneath the launched screens.
                        startActivities(buildStartIntents(this, pushTransferActivityIntent));
                        finish();
                    }else {
                        AppLog.debug("AliPushReceiverclassE is null");
                    }
                } else {
                    // Non-schema URLs are used only when they begin with http, which includes
                    // https.
                    if (url.startsWith("http")) {
                        // Decoded before being passed to WebViewActivity as the url extra.
                        String dealiniturl = URLDecoder.decode(url);
                        AppLog.debug("AliPushReceiver dealiniturl===>" + dealiniturl);
                        pushIntent = new Intent(this, WebViewActivity.class);
                        pushIntent.putExtra("url", dealiniturl);
                        pushIntent.putExtra("from_notification", true);
                        PushTransferActivity.setPendingIntent(pushIntent);
                        Intent pushTransferActivityIntent = new Intent();
                        pushTransferActivityIntent.setAction("com.minofen.insurance.ui.activity.PushTransferActivity");
                        pushTransferActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivities(buildStartIntents(this, pushTransferActivityIntent));
                        finish();
                    }
                }
            }
        } catch (Throwable ex) {
            AppLog.info("", "AliPushReceiver Get message extra JSON error!");
        }
    }

    /**
     * Same rule as AliPushReceiver: the gesture-verify intent becomes a second, topmost entry only
     * when token, gesture switch and gesture code are all set.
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
            gestureIntent.setPackage(context.getPackageName());
            gestureIntent.putExtra("PARAM_PHONE_NUMBER", userData.getPhoneNumber());
            gestureIntent.putExtra("PARAM_INTENT_HEADURL", userData.getHeadPicUrl());
            gestureIntent.putExtra("PARAM_INTENT_CODE", gestureSetting.getGestureInputCode());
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
    private static final String activityIdKey = "activity_id";
    private static final String urlKey = "url";
}
