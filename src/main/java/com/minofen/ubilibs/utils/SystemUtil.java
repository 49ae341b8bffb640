/*
 * Queries system services for whether a named process is running and whether the GPS provider is
 * enabled, and sends a broadcast to a settings component through a PendingIntent. isAppAlive uses
 * the caller's Context, while the other two methods take the application Context from
 * ZaUBIApplications.context().
 */
package com.minofen.ubilibs.utils;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;

import com.minofen.ubilibs.ZaUBIApplications;

import java.util.List;

/**
 * 系统相关的工具类
 *
 */
public class SystemUtil {

    /**
     * @param context
     * @param processName 进程name
     * @return
     * @Description: 根据进程name 判断后台进程活着
     */
    public static boolean isAppAlive(Context context, String processName) {
        ActivityManager activityManager =
            (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos
            = activityManager.getRunningAppProcesses();
        // Scans the running processes in order and returns true at the first exact, case-sensitive
        // name match, so duplicate names change nothing and an empty list gives false.
        for (int i = 0; i < processInfos.size(); i++) {
            // Because equals is called on processName, a null name throws NullPointerException
            // unless the process list is empty.
            if (processName.equals(processInfos.get(i).processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断GPS是否打开
     *
     * @return
     */
    public final static boolean isOPen() {
        LocationManager locationManager
            = (LocationManager) ZaUBIApplications.context().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so the result is false even when network-based
        // location is on.
        boolean flag = locationManager
            .isProviderEnabled(LocationManager.GPS_PROVIDER); // 判断GPS是否正常启动
        if (flag) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 强制启动GPS
     */
    public final static void openGPS() {
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings",
            "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(ZaUBIApplications.context(), 0, GPSIntent, 0).send();
            Log.e("GPS打开", "正常开启");
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            Log.e("GPS打开异常", "" + e.getMessage());
        }
    }

}
