/*
 * Checks whether device location is switched on, and opens the system location settings so the
 * user can turn it on.
 */
package com.minofen.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationUtils2 {

    /**
     * 判断 定位系统 是否已开启
     */
    public static final boolean isLocationEnabled() {
        // Reads the context from AppEnv rather than from a parameter.
        LocationManager locationManager = (LocationManager) AppEnv.context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); //  GPS启动判断
        boolean isNetWorkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); //  网络启动判断

        // Either provider being on counts as enabled; the result is logged only when LogUtils
        // debugging is on.
        if (isGpsEnabled || isNetWorkEnabled) {
            LogUtils.debug("enable:true");
            return true;
        } else {
            LogUtils.debug("enable:false");
            return false;
        }
    }

    //转到设置开启定位
    public static void openLocationSettings(Activity activity, int code) {
        // The user's return arrives in the activity's onActivityResult under the given code, where
        // isLocationEnabled can be called again to see the new state.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, code);
    }
}
