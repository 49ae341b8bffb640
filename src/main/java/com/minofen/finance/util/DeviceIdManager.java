/*
 * Lazily creates one process-wide instance that hands out two persisted identifiers. getDeviceId
 * checks the in-memory field first, then SharedPreferences. Only then does it derive a value from
 * ANDROID_ID, the wlan0 MAC, the telephony device id or a time-plus-random fallback, digest it and
 * save it. getFingerprint follows the same memory, preferences, generate-and-save order using
 * FingerprintManager2. getIpAddress reads the current Wi-Fi address on each call.
 */
package com.minofen.finance.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.za.devicefingerprint.FingerprintManager2;
import com.minofen.finance.common.AppContext;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceIdManager {
    /**
     * Built from AppContext.getContext() on the first getInstance call.
     */
    private static DeviceIdManager instance;
    private Context context;
    private String cachedDeviceId;

    /**
     * Both identifiers live in this one preferences file, under keyDeviceId and keyFingerprint.
     */
    private final String prefsName = "SP_DeviceManager";
    private final String keyDeviceId = "deviceId";


    private String cachedFingerprint;
    private final String keyFingerprint = "fingerprint";

    private DeviceIdManager(Context context) {
        this.context = context;
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            instance = new DeviceIdManager(AppContext.getContext());
        }
        return instance;
    }


    private void saveDeviceId(String deviceId) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        // commit writes synchronously, so the value is on disk before getDeviceId returns.
        prefs.edit().putString(keyDeviceId, deviceId).commit();
    }

    private String loadSavedDeviceId() {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        return prefs.getString(keyDeviceId, null);
    }

    private String generateDeviceId() {
        String deviceId = null;

        // 获取android id
        deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Turns an empty ANDROID_ID into null so that the later sources are tried.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = null;
        }
        // 获取MAC地址
        if (null == deviceId || deviceId.equals("")) {
            deviceId = getWifiMacAddress();
        }

        // 获取terminal identifier
        if (TextUtils.isEmpty(deviceId)) {
            // This helper also stores the raw telephony id in cachedDeviceId, but getDeviceId then
            // overwrites that field with the digested result.
            deviceId = cacheTelephonyId();
        }

        // 都取不到，自己生成一个
        if (TextUtils.isEmpty(deviceId)) {
            // The fallback is milliseconds since the epoch followed by a random number from 0 to
            // 9999; it survives only through the saved preference.
            deviceId = String.valueOf(System.currentTimeMillis()) + String.valueOf(((int) (Math.random() * 10000)));
        }

        // 生成摘要
        try {
            // If DigestUtil.digest throws, the raw value is returned and saved undigested.
            deviceId = DigestUtil.digest(deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceId;
    }

    private String cacheTelephonyId() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Any exception, such as the SecurityException thrown without phone-state
                // permission, is caught and yields null.
                String devid = tm.getDeviceId();
                if (!TextUtils.isEmpty(devid)) {
                    cachedDeviceId = devid;
                    return devid;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private String getWifiMacAddress() {
        String macSerial = null;
        // From Android M on, the address is read from the wlan0 network interface; earlier
        // versions ask WifiManager.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            try {

                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : interfaces) {
                    if (nif.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = nif.getHardwareAddress();
                        if (null == macBytes) {
                            // An interface without a hardware address yields an empty string,
                            // which generateDeviceId treats the same as no MAC.
                            return "";
                        }
                        StringBuilder mac = new StringBuilder();
                        for (byte b : macBytes) {
                            // Bytes are printed without zero padding; for example, bytes 02 0A 1F
                            // become 2:a:1f once the trailing colon is removed.
                            mac.append(Integer.toHexString(b & 0xFF) + ":");
                        }

                        if (mac.length() > 0) {
                            mac.deleteCharAt(mac.length() - 1);
                        }
                        macSerial = mac.toString();
                        break;
                    }
                }

            } catch (Exception io) {
            }

        } else {
            // 通过WifiManager获取MAC地址
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            if (null != wifi) {
                WifiInfo info = wifi.getConnectionInfo();
                if (null != info) {
                    return info.getMacAddress();
                }
            }
        }
        // Null when no wlan0 interface exists or when listing interfaces failed.
        return macSerial;
    }


    public String getFingerprint() {
        if (!TextUtils.isEmpty(cachedFingerprint)) {
            return cachedFingerprint;
        }

        SharedPreferences prefs = context.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        // An empty stored fingerprint counts as missing and is generated again.
        cachedFingerprint = prefs.getString(keyFingerprint, null);
        if (!TextUtils.isEmpty(cachedFingerprint)) {
            return cachedFingerprint;
        }

        FingerprintManager2 fm = new FingerprintManager2();
        cachedFingerprint = fm.getFingerprint(context);

        prefs = context.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        prefs.edit().putString(keyFingerprint, cachedFingerprint).commit();

        return cachedFingerprint;
    }

    public String getDeviceId() {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        cachedDeviceId = loadSavedDeviceId();
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        // After the first save, later calls, even in new processes, read the stored digest instead
        // of regenerating it.
        cachedDeviceId = generateDeviceId();
        saveDeviceId(cachedDeviceId);
        return cachedDeviceId;
    }

    public String getIpAddress() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Assumes that WifiManager and its connection info are non-null.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = formatIpAddress(ipAddress);
        return ip;
    }

    private static String formatIpAddress(int ipAddress) {
        // The int holds the first octet in its low byte; for example, 0x04030201 formats as
        // 1.2.3.4.
        return String.format("%d.%d.%d.%d",
                (ipAddress & 0xff),
                (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff),
                (ipAddress >> 24 & 0xff));
    }
}
