package com.minofen.waterproofsdk.network;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * 防水墙 SDK 的设备与会话信息：dp 换算、网络状态、did 的保存、上报用的设备指纹字段，
 * 以及 init/verify 时设置的 appKey 与凭据。
 */
public class DensityUtils {
    private static final String PREFS = "za_waterproof";
    private static final String KEY_DID = "did";
    private static final String CALLBACK_NAME = "wpcallback";

    private static String appKey = "";
    private static String credentials = "";

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * JSONP 回调名，服务端用它包住返回的 JSON
     */
    public static String getCallbackName() {
        return CALLBACK_NAME;
    }

    public static void setAppKey(String key) {
        appKey = key == null ? "" : key;
    }

    /**
     * token 挑战串中的资源标识，即 appKey
     */
    public static String getResource() {
        return appKey;
    }

    /**
     * key#secret#token
     */
    public static void setCredentials(String value) {
        credentials = value == null ? "" : value;
    }

    public static String getSParam() {
        return credentials;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveDid(Context context, String did) {
        prefs(context).edit().putString(KEY_DID, did).apply();
    }

    public static String getSavedDid(Context context) {
        return prefs(context).getString(KEY_DID, "");
    }

    public static String getDid(Context context) {
        return getSavedDid(context);
    }

    public static String getDeviceId(Context context) {
        return getSavedDid(context);
    }

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 新系统不再开放 MAC 地址，固定返回空串
     */
    public static String getMac(Context context) {
        return "";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getBasebandVersion() {
        String radio = Build.getRadioVersion();
        return radio == null ? "" : radio;
    }

    public static String getKernelVersion() {
        String v = System.getProperty("os.version");
        return v == null ? "" : v;
    }

    public static String getOwnerInfo() {
        return Build.USER;
    }

    public static String getCpu() {
        return readCpuInfo("Hardware");
    }

    public static String getCpuSerial() {
        return readCpuInfo("Serial");
    }

    /**
     * 总内存，单位字节
     */
    public static long getMemSize() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line = reader.readLine();
            if (line != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length >= 2) {
                    return Long.parseLong(parts[1]) * 1024;
                }
            }
        } catch (Exception e) {
            // 读不到时为 0
        } finally {
            close(reader);
        }
        return 0;
    }

    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String p : paths) {
            if (new File(p).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    private static String readCpuInfo(String field) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(field)) {
                    String[] parts = line.split(":\\s*", 2);
                    return parts.length > 1 ? parts[1].trim() : "";
                }
            }
        } catch (Exception e) {
            // 无此文件
        } finally {
            close(reader);
        }
        return "";
    }

    private static void close(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }
    }
}
