/*
 * Holds a nested broadcast receiver that stops whichever Service has been assigned to it whenever
 * a broadcast it is registered for arrives.
 */
package com.minofen.insurance.running.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;

public class Utils {

    private static SimpleDateFormat     dateFormat         = null;
    private static String               closeServiceAction = "com.amap.locationservicedemo.CloseService";

    /**
     * 关闭服务BroadcastReceiver
     * 
     */
    public static class CloseServiceReceiver extends BroadcastReceiver {

        /**
         * The owner must assign this before broadcasts arrive. While it is null, received
         * broadcasts do nothing.
         */
        Service service;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (service != null) {
                service.stopSelf();
            }
        }
    }

}
