/*
 * Keeps the app's process alive through a foreground service. onCreate posts a notification and
 * promotes the service to the foreground, onStartCommand asks the system to recreate the service
 * if it is killed, and onDestroy removes that same notification. Binding is refused.
 */
package com.minofen.insurance.running.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.minofen.insurance.R;

/**
 * 轻量级守护 Service: 以前台通知的方式运行
 */
public class LightDaemonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart the service after killing it.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service must be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher2)
                .setContentTitle("跑步助手")
                .setContentText("正在使用定位功能")
                .setWhen(System.currentTimeMillis());
        // Notification id 100 must match the id cancelled in onDestroy.
        startForeground(100, builder.build());
    }

    @Override
    public void onDestroy() {
        NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mManager.cancel(100);
        stopForeground(true);
        super.onDestroy();
    }
}
