/*
 * Reads connectivity, signal strength and carrier labels from Android system services.
 * isNetworkAvailable and getConnectType are the building blocks: both signal methods first require
 * an available network and then branch on whether the link is wifi. Three methods catch Throwable
 * and fall back to a default of false, "unknown" or null, and null from the signal methods means
 * no reading rather than zero.
 */
package com.minofen.validate.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import java.util.List;

public class NetWorkUtil {
    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Starts false so a null active network, or any Throwable from the lookup, reports no
        // network.
        boolean networkAvaiable = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                networkAvaiable = info.isAvailable();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return networkAvaiable;
    }

    /**
     * 返回当前的网络类型
     * 未知: unknown, WIFI: wifi, 移动网络: mobile
     */
    public static String getConnectType(Context context) {
        // Wifi is tested before mobile, so when both report CONNECTED the result is "wifi"; any
        // other state, including CONNECTING, yields "unknown".
        String connectionType = "unknown";
        try {
            if (context == null) {
                return connectionType;
            }
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null && NetworkInfo.State.CONNECTED.name().equals(wifiNetworkInfo.getState().name())) {
                return "wifi";
            }
            NetworkInfo mobileNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetworkInfo != null && NetworkInfo.State.CONNECTED.name().equals(mobileNetworkInfo.getState().name())) {
                return "mobile";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return connectionType;
    }

    /**
     * 判断是否为wifi上网方式
     */
    public static boolean isWifi(Context context) {
        // Relies on getConnectType never returning null, which holds because each of its paths
        // returns a literal.
        String connectType = getConnectType(context);
        if (connectType.equals("wifi")) {
            return true;
        }
        return false;
    }

    /**
     * wifi 信号强度 WifiManager
     */
    public static Integer getWifiSignalStrength(Context context) {
        // The result is the wifi RSSI in dBm, for example -55, or null when there is no network,
        // the link is not wifi, or the manager or connection info is missing.
        Integer dbm = null;
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            return null;
        }
        if (isWifi(context)) {//1.如果是wifi上网
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    dbm = wifiInfo.getRssi();
                }
            }
        }
        return dbm;
    }

    /**
     * 移动上网类型的信号强度 读取SIM卡 TelephonyManager
     */
    public static Integer getCellularSignalStrength(Context context) {
        Integer dbm = null;
        try {
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                return null;
            }
            // On Android 6.0 and later the method gives up with null unless coarse location
            // permission is granted.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
                    context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below Android 4.2 this block is skipped and dbm stays null.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {//4.2
                if (isWifi(context) || telephonyManager == null) {//2.过滤wifi上网类型
                    return null;
                }
                List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();//3.获取SIM卡
                // Only the first reported cell is read; the four instanceof checks exclude one
                // another, so at most one assigns dbm and any other cell type leaves it null.
                if (cellInfos != null && cellInfos.size() > 0) {
                    if (cellInfos.get(0) instanceof CellInfoGsm) {//GSM类型
                        CellInfoGsm gsmCellInfo = (CellInfoGsm) cellInfos.get(0);//4.获取gsm制式的信号强度
                        dbm = gsmCellInfo.getCellSignalStrength().getDbm();
                    }
                    if (cellInfos.get(0) instanceof CellInfoCdma) {//CDMA/EVDO类型
                        CellInfoCdma cdma = (CellInfoCdma) cellInfos.get(0);//4.获取cdma制式的信号强度
                        dbm = cdma.getCellSignalStrength().getDbm();
                    }
                    if (cellInfos.get(0) instanceof CellInfoWcdma) {//WCDMA类型
                        CellInfoWcdma wcdma = (CellInfoWcdma) cellInfos.get(0);//4.获取wcdma制式的信号强度
                        // A WCDMA cell yields a value only on Android 4.3 and later; on 4.2 it
                        // matches the type but dbm stays null.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {//4.3
                            dbm = wcdma.getCellSignalStrength().getDbm();
                        }
                    }
                    if (cellInfos.get(0) instanceof CellInfoLte) {//LTE
                        CellInfoLte lte = (CellInfoLte) cellInfos.get(0);//4.获取lte制式的信号强度
                        dbm = lte.getCellSignalStrength().getDbm();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return dbm;
    }

    /**
     * 判断运营商（中国移动、中国联通、中国电信、未知...）
     * <uses-permission android:name="android.permission.READ_PHONE_STATE" />
     */
    public static String getCarrier(Context context) {
        String carrier = "未知";
        // Below Android 6.0 the permission is not checked at runtime; from 6.0 on, without
        // READ_PHONE_STATE the default label is returned untouched.
        if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) ||
                context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String subscriberId = null;
            try {
                // A SecurityException is caught and leaves subscriberId null, which keeps the
                // default label; other exceptions are not caught here.
                subscriberId = manager.getSubscriberId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            if (subscriberId != null) {
                System.out.println(subscriberId);
                // The label comes from the leading five digits: three prefixes map to one label,
                // two others each to their own, and anything else, for example an id starting
                // 31026, to the default label.
                if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")
                        || subscriberId.startsWith("46007")) {
                    carrier = "中国移动";
                } else if (subscriberId.startsWith("46001")) {
                    carrier = "中国联通";
                } else if (subscriberId.startsWith("46003")) {
                    carrier = "中国电信";
                } else {
                    carrier = "未知";
                }
            }
        }
        return carrier;
    }
}
