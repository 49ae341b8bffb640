package com.mellavan.zanetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 设备信息与加密报文的包装。
 */
public class PhoneInfoUtils {

    /** 加密后的报文：{"data": "密文"} */
    public static class DataEncrypt {
        public String data;
    }

    /** 设备标识（ANDROID_ID），取不到时为空串 */
    public static String getIMEI(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * @return ConnectivityManager 的网络类型：1 为 WIFI，0 为移动网络，无网络为 -1
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
