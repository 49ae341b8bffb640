/*
 * Reads the device's Wi-Fi MAC address as an upper-case string. Below Android M it asks
 * WifiManager for the connection's address. From M on, it scans the network interfaces for wlan0
 * and formats that interface's hardware address bytes as colon-separated hex.
 */
package com.minofen.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacAddressUtils {

    public static String getMacAddress() {
        // API levels M and up, including N and later, both take the interface path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getWifiMacAddress();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return getInterfaceMacAddress();
        } else {
            return getInterfaceMacAddress();
        }
    }

    /**
     * android 6.0以下
     */
    @SuppressLint("HardwareIds")
    private static String getWifiMacAddress() {
        // Stays empty when the WifiManager is missing or the lookup throws.
        String macAddress = "";
        WifiManager wm = (WifiManager) AppEnv.context.getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            try {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(macAddress)) {
            // The English locale keeps the upper-casing independent of the device language.
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * android 6.0及以上 获取設備的MAC地址
     */
    private static String getInterfaceMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    } else {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two upper-case hex digits and a colon; %X treats a
                            // negative byte as unsigned, so {0x0A, -1} builds "0A:FF:".
                            res1.append(String.format("%02X:", b));
                        }
                        if (!TextUtils.isEmpty(res1)) {
                            // Drops the trailing colon, so "0A:FF:" becomes "0A:FF"; an empty
                            // address array skips this step and gives "".
                            res1.deleteCharAt(res1.length() - 1);
                        }
                        return res1.toString();
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when no interface is named wlan0 or an exception was caught.
        return "";
    }
}
