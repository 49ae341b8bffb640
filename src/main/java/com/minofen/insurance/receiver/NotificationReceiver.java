/*
 * Turns a broadcast carrying a non-empty SECKILL_ID extra into a maximum-priority alarm
 * notification that names the item through the remindMsg string. Tapping it opens a synthetic back
 * stack: the main activity with the goods detail page for that id on top. Broadcasts without the
 * id are ignored.
 */
package com.minofen.insurance.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.GoodDetailActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Fetched again on every broadcast before use.
     */
    NotificationManager notificationManager;

    /**
     * Extra keys that the sender of this broadcast must use. Only the id and name are read here.
     */
    public static final String SECKILL_ID_KEY = "SECKILL_ID";
    public static final String SECKILL_NAME_KEY = "SECKILL_NAME";
    public static final String ACCOUNT_NO_KEY = "ACCOUNT_NO";

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String secKillId = intent.getStringExtra(SECKILL_ID_KEY);
        if (!StringUtils.isEmpty(secKillId)) {
            String secKillName = intent.getStringExtra(SECKILL_NAME_KEY);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // The small icon is chosen by platform level: product_icon before Lollipop,
            // icon_notice from Lollipop on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.product_icon);
            } else {
                builder.setSmallIcon(R.drawable.icon_notice);
            }
            builder.setCategory(Notification.CATEGORY_ALARM);
            // The notification is ongoing, so it can't be swiped away, but auto-cancel still
            // removes it once it is tapped.
            builder.setOngoing(true);
            builder.setAutoCancel(true);

            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);

            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.remindMsg, secKillName));
            builder.setTicker(context.getString(R.string.remindMsg, secKillName));
            builder.setDefaults(Notification.DEFAULT_ALL);

            // Back from the detail page returns to the main activity instead of leaving the app.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

            //the main activity of course
            Intent mainIntent = new Intent(context, ZAMainActivity.class);
            // CLEAR_TASK wipes the existing task, so the stack is rebuilt as main then detail.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            stackBuilder.addNextIntent(mainIntent);

            //goods detail page
            Intent detailIntent = new Intent(context, GoodDetailActivity.class);
            detailIntent.putExtra("KEY_SECKILLID", secKillId);
            stackBuilder.addNextIntent(detailIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. A newer reminder
            // replaces the extras, so a tap opens the latest secKillId.
            PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(resultPendingIntent);
            // The fixed id 0 means each new reminder replaces the previous notification instead of
            // adding another.
            notificationManager.notify(0, builder.getNotification());
        }
    }
}
