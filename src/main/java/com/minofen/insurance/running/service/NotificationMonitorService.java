/*
 * Receives the system's notification callbacks for posted and removed notifications, but each
 * callback only hands the event to the NotificationListenerService base class and adds no handling
 * of its own. Every callback except onBind first asks PatchProxy whether a patch takes over the
 * method, and returns early if it does. No state is shared between the callbacks.
 */
package com.minofen.insurance.running.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.insurance.running.ScreenReceiver;

/**
 * NotificationListenerService itself needs API level 18, so the annotation marks the whole service
 * as built for that level and up.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationMonitorService extends NotificationListenerService {
    /**
     * Static hook read by each PatchProxy.proxy call below. Each method passes its own id together
     * with its argument and return types, so a patch can replace exactly that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ScreenReceiver monitor = null;
    
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // When isSupported is true, the patch has already run in place of this body, so super is
        // skipped to avoid handling the notification twice.
        if (PatchProxy.proxy(new Object[]{sbn}, this, changeQuickRedirect, false, 6905,
                new Class[]{StatusBarNotification.class}, void.class).isSupported) {
            return;
        }
        super.onNotificationPosted(sbn);
        
    }
    
    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        // Same check as the one-argument overload, with the ranking map passed on to the patch as
        // a second argument.
        if (PatchProxy.proxy(new Object[]{sbn, rankingMap}, this, changeQuickRedirect, false, 6906,
                new Class[]{StatusBarNotification.class, RankingMap.class}, void.class).isSupported) {
            return;
        }
        super.onNotificationPosted(sbn, rankingMap);
        
    }
    
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Removal callbacks follow the same pattern: a patch takes over, or else the base class
        // handles the event.
        if (PatchProxy.proxy(new Object[]{sbn}, this, changeQuickRedirect, false, 6907,
                new Class[]{StatusBarNotification.class}, void.class).isSupported) {
            return;
        }
        super.onNotificationRemoved(sbn);
    }
    
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap) {
        if (PatchProxy.proxy(new Object[]{sbn, rankingMap}, this, changeQuickRedirect, false, 6908,
                new Class[]{StatusBarNotification.class, RankingMap.class}, void.class).isSupported) {
            return;
        }
        super.onNotificationRemoved(sbn, rankingMap);
    }
    
    @Override
    public void onCreate() {
        // An empty Object and Class array tells the patch that this method takes no arguments.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6909, new Class[0], void.class).isSupported) {
            return;
        }
        super.onCreate();
    }
    
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6910, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
    }
    
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No patch check here. The binder from the base class is what the system uses to deliver
        // the callbacks above, so it must be returned unchanged.
        return super.onBind(intent);
    }
}
