/*
 * Answers connectivity questions from the platform connectivity, telephony and Wi-Fi services,
 * mostly through the shared AppEnv.context. Most checks return false or an empty string when a
 * system service is unavailable or the needed network-state or Wi-Fi-state permission is not
 * granted. The proxy methods read the JVM-wide http.proxyHost and http.proxyPort system properties
 * instead of any platform service.
 */
package com.minofen.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取当前网络连接状态信息
     *
     * @return 是否连接上网络
     */
    public static boolean isNetworkConnected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 673,
                new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        ConnectivityManager connectivity = (ConnectivityManager) AppEnv.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }

        // Without ACCESS_NETWORK_STATE the method reports no connection rather than calling the
        // query that needs this permission.
        if (ContextCompat.checkSelfPermission(AppEnv.context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // A network that is still connecting also counts as connected.
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isWifiConnected(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 674,
                new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // The service comes from the passed context, while the permission check uses
        // AppEnv.context.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (null != connectivityManager && ContextCompat.checkSelfPermission(AppEnv.context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            boolean isWifiCon = false;
            // Loops over every network without breaking early. Only a network whose type name is
            // WIFI (in any case) and that is fully connected, not merely connecting, sets the
            // flag.
            for (NetworkInfo info : networkInfo) {
                if (info.getTypeName().equalsIgnoreCase("WIFI") && info.isConnected()) {
                    isWifiCon = true;
                }
            }
            return isWifiCon;
        }
        return false;
    }

    public static String getSimOperatorName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 675,
                new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        TelephonyManager telephonyManager = (TelephonyManager) AppEnv.context.getSystemService(Context
                .TELEPHONY_SERVICE);
        // Returns whatever name the telephony service reports. No permission check is made, and ""
        // is returned only when the service is missing.
        if (telephonyManager != null) {
            return telephonyManager.getSimOperatorName();

        }
        return "";
    }

    public static boolean isProxySet() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 676,
                new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // A missing port is read as -1, so a host without a port counts as no proxy. Example: a
        // host set with port "8080" gives true.
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    /**
     * 检查WiFi SSID
     *
     * @return 去掉引号的ssid，当无WiFi或SSID不带引号时返回空字符串
     */
    public static String getWifiSsid() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 677,
                new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        WifiManager wifiMgr = (WifiManager) AppEnv.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null) {
            return "";
        }

        if (ContextCompat.checkSelfPermission(AppEnv.context, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        if (wifiInfo != null) {
            String ssid = wifiInfo.getSSID();
            // getSSID() 返回的名称可能以引号包裹，去掉首尾的引号
            if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                return ssid.substring(1, ssid.length() - 1);
            }
        }
        return "";
    }

    /**
     * 获取wifi 路由器的BSSID
     */
    public static String getWifiBssid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 678,
                new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        WifiManager wifiMgr = (WifiManager) AppEnv.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns the BSSID as the connection info reports it. "" is returned only when the
        // manager is missing or ACCESS_WIFI_STATE is not granted.
        if (wifiMgr != null && ContextCompat.checkSelfPermission(AppEnv.context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            return wifiMgr.getConnectionInfo().getBSSID();
        }
        return "";
    }

    public static String getProxyHost() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 679,
                new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Returns the raw property, which is null when no proxy host has been set.
        return System.getProperty("http.proxyHost");
    }


}
