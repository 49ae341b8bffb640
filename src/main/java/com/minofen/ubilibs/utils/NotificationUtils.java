/*
 * Shows, rebuilds and cancels one app notification under a fixed channel and a fixed id.
 * startNotification posts caller-supplied text using the caller's context. buildNotification
 * returns an unposted notification whose text is read through PreferencesUtils under
 * Constant.noticationStr, using the context from ZaUBIApplications. On Android 8.0 and later both
 * create the same channel before building, and both set the title from getAppName.
 */
package com.minofen.ubilibs.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.ubilibs.R;
import com.minofen.ubilibs.ZaUBIApplications;

public class NotificationUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled lazily by getNotificationManager. Only buildNotification goes through this cache;
     * startNotification and cancelNoticationMsg look up the service directly.
     */
    private static NotificationManager mNotificationManager;
    private static final String PRIMARY_CHANNEL = "default1111111";
    /**
     * Every notification startNotification posts uses this one id, so each call replaces the
     * previous notification rather than adding another.
     */
    private static final int notifyId = 11111111;

    public static void startNotification(Context context, String content) {
        if (PatchProxy.proxy(new Object[]{context, content}, null, changeQuickRedirect, true, 16034, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZALog.e("通知", "启动通知");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating a channel with an
            // existing id keeps the user's settings for it, so repeating this on every call does
            // not reset them.
            NotificationChannel notificationChannel = new NotificationChannel(PRIMARY_CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLightColor(Color.GREEN);
            // VISIBILITY_PRIVATE hides the content on a secure lock screen, and setSound(null,
            // null) makes the channel silent.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
            // On 8.0 and later the builder needs a channel id, and the system does not show a
            // notification posted to a channel that does not exist, which is why the channel is
            // created first.
            Notification.Builder builder = new Notification.Builder(context, PRIMARY_CHANNEL).setContentText(content).setSmallIcon(R.drawable.artboard_logo);
            // Auto-cancel removes the notification when the user taps it; only the 8.0+ branch
            // sets it.
            builder.setAutoCancel(true);
            builder.setContentTitle(getAppName());
            Notification notification = builder.build();
            // Cancelling the id before notify removes the earlier notification, so the new one is
            // posted fresh rather than updated in place.
            notificationManager.cancel(notifyId);
            notificationManager.notify(notifyId, notification);
            return;
        }
        // Before 8.0 there are no channels, so the builder takes only a context and the timestamp
        // is set to now explicitly.
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.artboard_logo);
        builder.setContentText(content).setWhen(System.currentTimeMillis());
        builder.setContentTitle(getAppName());
        Notification notification = builder.build();
        notificationManager.cancel(notifyId);
        notificationManager.notify(notifyId, notification);
    }

    /**
     * Removes the notification posted under the given id; to clear what startNotification showed,
     * the caller must pass that same id.
     */
    public static void cancelNoticationMsg(Context context, int id) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(id)}, null, changeQuickRedirect, true, 16035, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZALog.e("取消通知", "取消通知");
        ((NotificationManager) context.getSystemService("notification")).cancel(id);
    }

    /**
     * Builds the notification but does not post it; the caller decides how to show it.
     */
    public static Notification buildNotification() {
        Notification notification;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16036, new Class[0], Notification.class);
        if (proxyResult.isSupported) {
            return (Notification) proxyResult.result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(PRIMARY_CHANNEL, ZaUBIApplications.context().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            getNotificationManager(ZaUBIApplications.context()).createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(ZaUBIApplications.context(), PRIMARY_CHANNEL).setContentText(PreferencesUtils.getString(ZaUBIApplications.context(), Constant.noticationStr)).setSmallIcon(R.drawable.artboard_logo);
            builder.setAutoCancel(true);
            builder.setContentTitle(getAppName());
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(ZaUBIApplications.context());
            builder.setSmallIcon(R.drawable.artboard_logo);
            builder.setContentText(PreferencesUtils.getString(ZaUBIApplications.context(), Constant.noticationStr)).setWhen(System.currentTimeMillis());
            builder.setContentTitle(getAppName());
            notification = builder.build();
        }
        return notification;
    }

    private static NotificationManager getNotificationManager(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16037, new Class[]{Context.class}, NotificationManager.class);
        if (proxyResult.isSupported) {
            return (NotificationManager) proxyResult.result;
        }
        // The first context passed in decides the cached manager, and later calls reuse it
        // whatever context they pass.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService("notification");
        }
        return mNotificationManager;
    }

    public static String getAppName() {
        String string;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16038, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // Reads the label resource id from the package's own ApplicationInfo and resolves it
            // through the resources. labelRes is 0 when the label is not a resource, and
            // getString(0) then throws, which leads to the fallback.
            int labelRes = ZaUBIApplications.context().getPackageManager().getPackageInfo(ZaUBIApplications.context().getPackageName(), 0).applicationInfo.labelRes;
            string = ZaUBIApplications.context().getResources().getString(labelRes);
        } catch (Throwable th) {
            th.printStackTrace();
            // Any failure, including a package lookup error, returns a fixed fallback label.
            string = "示例应用";
        }
        return string;
    }
}
