/*
 * Answers connectivity questions from Android system services: whether a network is active,
 * whether Wi-Fi or mobile data is connected, and the signal strength in dBm of the current link.
 * getConnectType is the base the others build on. isWifi compares its string, and both strength
 * readers check isNetworkAvailable and isWifi first, so a Wi-Fi reading comes only when Wi-Fi is
 * the connected type and a cellular reading only when it is not. The system queries catch
 * exceptions and fall back to false, "unknown" or null instead of throwing.
 */
package com.minofen.ubilibs.utils;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class NetWorkUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isNetworkAvailable(Context context) {
        // When a Robust hot-fix patch is loaded for this method, isSupported is true and the
        // patch's result is returned in place of the body below; the same guard opens every method
        // in these files.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16029, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        boolean available = false;
        try {
            try {
                // getActiveNetworkInfo returns null when no network is active, which leaves
                // available false. A null context or a missing service throws, and the catch below
                // also yields false.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    available = activeNetworkInfo.isAvailable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable ignored) {
        }
        return available;
    }

    public static boolean isWifi(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16030, new Class[]{Context.class}, boolean.class);
        // Calling equals here cannot throw, because the unpatched getConnectType always returns
        // one of "wifi", "mobile" or "unknown".
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : getConnectType(context).equals("wifi");
    }

    public static String getConnectType(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16031, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null context skips the lookup and falls through to "unknown".
        if (context != null) {
            try {
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Wi-Fi is checked before mobile, so when both report CONNECTED the answer is
                    // "wifi"; the state enum is compared by its name.
                    if (wifiNetworkInfo != null && "CONNECTED".equals(wifiNetworkInfo.getState().name())) {
                        return "wifi";
                    }
                    NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // Any other state, such as CONNECTING or DISCONNECTED, or a null mobile
                    // NetworkInfo, yields "unknown".
                    return (mobileNetworkInfo == null || !"CONNECTED".equals(mobileNetworkInfo.getState().name())) ? "unknown" : "mobile";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable ignored) {
            }
        }
        return "unknown";
    }

    public static Integer getWifiSignalStrength(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16032, new Class[]{Context.class}, Integer.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        Integer strength = null;
        // A reading is taken only when a network is active and Wi-Fi is the connected type;
        // otherwise the result stays null, so callers must handle null.
        if (isNetworkAvailable(context) && isWifi(context)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    // getRssi is in dBm and is usually negative, for example -55.
                    strength = Integer.valueOf(connectionInfo.getRssi());
                }
            }
        }
        return strength;
    }

    public static Integer getCellularSignalStrength(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16033, new Class[]{Context.class}, Integer.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        Integer strength = null;
        try {
            try {
                if (!isNetworkAvailable(context)) {
                    return null;
                }
                // On Android 6.0 (M) and later, the method returns null without calling
                // getAllCellInfo unless coarse location permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                // Cell info is read only on API 17 and later, and only when Wi-Fi is not the
                // connected type, so on Wi-Fi the result is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isWifi(context) && telephonyManager != null) {
                    List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
                    // Only the first cell in the list is used; a null or empty list leaves
                    // strength null.
                    if (allCellInfo != null && allCellInfo.size() > 0) {
                        // The instanceof checks are separate ifs, and each converts its cell
                        // type's reading to dBm. Any other CellInfo subclass matches none of them
                        // and leaves null.
                        if (allCellInfo.get(0) instanceof CellInfoGsm) {
                            strength = Integer.valueOf(((CellInfoGsm) allCellInfo.get(0)).getCellSignalStrength().getDbm());
                        }
                        if (allCellInfo.get(0) instanceof CellInfoCdma) {
                            strength = Integer.valueOf(((CellInfoCdma) allCellInfo.get(0)).getCellSignalStrength().getDbm());
                        }
                        if (allCellInfo.get(0) instanceof CellInfoWcdma) {
                            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) allCellInfo.get(0);
                            Integer wcdmaStrength = strength;
                            // For WCDMA the reading is taken only on API 18 (JELLY_BEAN_MR2) and
                            // later; below that strength keeps its earlier value, null.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                wcdmaStrength = Integer.valueOf(cellInfoWcdma.getCellSignalStrength().getDbm());
                            }
                            strength = wcdmaStrength;
                        }
                        if (allCellInfo.get(0) instanceof CellInfoLte) {
                            strength = Integer.valueOf(((CellInfoLte) allCellInfo.get(0)).getCellSignalStrength().getDbm());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On an exception, strength keeps whatever was set before the failure.
            return strength;
        } catch (Throwable ignored) {
            return strength;
        }
    }
}
