/*
 * Keeps a high-accuracy AMap location client running inside a foreground service, polling every 2
 * seconds with GPS results preferred. onCreate starts the client, posts the foreground
 * notification, takes a partial CPU wake lock when permitted and arms an alarm that restarts the
 * service every minute; onDestroy undoes each of these. Each fix goes to onLocationChanged, which
 * logs it, passes it to onLocationReported and then to the LocationCallback a bound client set
 * through LocalBinder.getService and setLocationCallback.
 */
package com.minofen.insurance.running;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.minofen.insurance.R;

import java.io.PrintWriter;

public class RunLocationAutoService extends Service implements AMapLocationListener {
    public static final String TAG = RunLocationAutoService.class.getSimpleName();

    private static PrintWriter printWriter = null;

    /**
     * Receives every fix after it has been logged; setLocationCallback replaces any earlier
     * callback, so only one is held.
     */
    public interface LocationCallback {
        void onLocation(AMapLocation location);
    }

    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;

    private LocationCallback locationCallback = null;
    private PowerManager.WakeLock wakeLock;
    private AlarmManager alarmManager = null;
    private boolean running = false;

    private void initAdditional() {
    }

    /**
     * 申请系统级CPU唤醒锁
     */
    private void acquireWakeLock() {
        // Without WAKE_LOCK permission no lock is taken and the CPU may sleep; a created lock is
        // reused, acquired with no timeout, and released once in onDestroy.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED) {
            //wake lock
            if (null == wakeLock) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ooxx");
            }
            wakeLock.acquire();
        }
    }

    private void scheduleAlarm() {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            if (null == alarmManager) {
                alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            }
            // The Intent targets this service with request code 1; onDestroy rebuilds the same
            // pair so its cancel matches, and cancelling here first drops any earlier alarm before
            // the new one is set.
            Intent i = new Intent(this, RunLocationAutoService.class);
            PendingIntent pi = PendingIntent.getService(this, 1, i, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager.cancel(pi); // cancel old intent
            // From API 23 the alarm is one-shot, 60 000 ms after now and allowed in idle mode, so
            // the chain continues only because onStartCommand re-arms it on each start; older
            // versions get a repeating alarm firing now and then every 60 000 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, pi);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60 * 1000, pi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startForegroundNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).
                setSmallIcon(R.drawable.ic_launcher2).
                setContentTitle("示例应用").
                setContentText("正在使用定位功能").
                setWhen(System.currentTimeMillis());
        // Needs locationClient, which is why onCreate calls startLocation first; the AMap client
        // gets this builder's notification with id 2001 and startForeground gets another build of
        // it with id 1.
        locationClient.enableBackgroundLocation(2001, builder.build());
        Notification notification = builder.build();
        startForeground(1, notification);
    }

    /**
     * Creates a new client and option set on each call and starts it; fixes come back through
     * onLocationChanged because the service registers itself as the listener.
     */
    public void startLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(this);
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //优先返回GPS定位结果
        locationOption.setGpsFirst(true);
        //定位间隔2秒
        locationOption.setInterval(2000);
        // Turns off the client's location cache so callbacks are not served from stored earlier
        // results.
        locationOption.setLocationCacheEnable(false);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Empty hook, called for each fix after logging and before the registered callback, with
     * source "service ".
     */
    public void onLocationReported(AMapLocation location, String source) {
    }

    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    /**
     * For proc "service " and a fix at 31.23/121.47 the text reads "service : locationType=<type>
     * # 31.23/121.47 # address=<address>".
     */
    public String describeLocation(AMapLocation location, String proc) {
        String locationDescribe = proc + ": locationType=" + location.getLocationType() + " # "
                + location.getLatitude() + "/" + location.getLongitude()
                + " # " + "address=" + location.getAddress();
        return locationDescribe;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new LocalBinder, but all of them hand back this same service
        // instance.
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public RunLocationAutoService getService() {
            // Return this service instance so clients can call its public methods
            return RunLocationAutoService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        startLocation();
        startForegroundNotification();
        acquireWakeLock();
        scheduleAlarm();
        initAdditional();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        // Background location, updates and the listener are all shut down before the client
        // reference is dropped.
        if (null != locationClient) {
            locationClient.disableBackgroundLocation(true);
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient = null;
        }
        if (null != wakeLock) {
            wakeLock.release();
        }
        // Cancels the restart alarm so the service is not started again after being destroyed.
        if (null != alarmManager) {
            Intent i = new Intent(this, RunLocationAutoService.class);
            alarmManager.cancel(PendingIntent.getService(this, 1, i, PendingIntent.FLAG_CANCEL_CURRENT));
        }
        stopForeground(true);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.d(TAG, describeLocation(amapLocation, "service "));
        onLocationReported(amapLocation, "service ");
        if (locationCallback != null) {
            locationCallback.onLocation(amapLocation);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // Keeps the base class restart mode. From API 23 each start sets the next one-shot alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scheduleAlarm();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
