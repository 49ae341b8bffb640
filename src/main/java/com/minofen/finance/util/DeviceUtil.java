/*
 * Static helpers that read device, display, network and package facts through Android system
 * services. Several methods use the application context captured in mContext when the class loads,
 * while getIMEI, getIMSI, getMobileUUID, getPixelFromDip and getScreenWidth use a context the
 * caller passes in. Screen width and height are cached in static fields after the first non-zero
 * read, so later calls skip the WindowManager lookup. getMobileUUID joins the Wi-Fi MAC, the
 * telephony device id and a CPU serial read from /proc/cpuinfo into one string of at most 64
 * characters.
 */
package com.minofen.finance.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.minofen.finance.common.AppContext;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.List;

public class DeviceUtil {

    /**
     * Captured once during class initialisation, so it holds whatever AppContext returns at the
     * moment any member of this class is first touched.
     */
    private static Context mContext = AppContext.getApplication();
    /**
     * Zero means not yet measured; getScreenWidth and getScreenHeight fill these lazily and never
     * refresh them, so a later rotation or display change is not reflected.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    /**
     * 获取当前机型信息
     *
     * @return 机型 字符串
     */
    public static String getDeviceModel() {
        String model = android.os.Build.MODEL;
        // A null Build.MODEL becomes an empty string, so callers can concatenate or compare
        // without a null check.
        model = (model == null) ? "" : model;
        return model;
    }

    /**
     * 获取SDK的版本
     *
     * @return
     */
    public static String getSDKVersion() {
        // Returns the SDK level in the string form of Build.VERSION.SDK; getSDKVersionInt gives
        // the same level as an int.
        return android.os.Build.VERSION.SDK;
    }

    /**
     * 获取SDK的版本
     *
     * @return
     */
    public static int getSDKVersionInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 判断SD卡是否存在
     *
     * @return
     */
    public static boolean isSdCardExist() {
        // Only the read-write mounted state counts; a read-only mount returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
    }

    /**
     * 获取手机IMEI(ANDROID手机返回值为15位数字)
     *
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        return imei;
    }

    /**
     * 获取手机用户IMSI
     *
     * @param context
     * @return
     */
    public static String getIMSI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSubscriberId();
    }

    /**
     * 获取本机唯一标识
     *
     * @param context
     * @return
     */
    public static String getMobileUUID(Context context) {
        // Starts empty so a missing Wi-Fi service or MAC simply adds nothing to the identifier.
        String macSerial = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                // Colons are stripped, e.g. aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
                macSerial = info.getMacAddress().replace(":", "");
            }
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // String concatenation turns a null device id into the text null, so the combined value is
        // never null.
        String imei = macSerial + tm.getDeviceId();
        Process pp = null;
        LineNumberReader input = null;
        String cpuInfo = "";
        try {
            //获取CPU序列号
            String[] cmds = {"/system/bin/cat", "/proc/cpuinfo"};
            // Runs cat on /proc/cpuinfo as a child process and reads its standard output line by
            // line.
            ProcessBuilder builder = new ProcessBuilder(cmds);
            pp = builder.start();
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            int i = 1;
            // Scans at most 99 lines (i runs from 1 to 99) and stops at the first line containing
            // Serial; e.g. "Serial : 0000abcd" yields "0000abcd", the trimmed text after the first
            // colon, and a line with no colon keeps the whole line.
            while (i < 100) {
                String line = input.readLine();
                if (line == null) {
                    break;
                }
                if (line.indexOf("Serial") > -1) {
                    cpuInfo = line.substring(line.indexOf(":") + 1, line.length()).trim();
                    break;
                }
                i++;
            }
        } catch (IOException e) {
            // A failure to start or read the process leaves cpuInfo empty instead of aborting the
            // identifier.
            e.printStackTrace();

        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Destroying the process after the reader is closed ends the child even when the loop
            // stopped early.
            if (pp != null) {
                pp.destroy();
            }
        }

        String uuid = imei + cpuInfo;

        // Truncates to the first 64 characters, e.g. a 12-character MAC plus a 15-digit IMEI
        // leaves room for 37 characters of serial before the cut.
        if (uuid != null && uuid.length() > 64) {
            uuid = uuid.substring(0, 64);
        }
        return uuid;
    }

    /**
     * 获取当前客户端版本信息
     *
     * @return
     */
    public static String getAppVersion() {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            // On NameNotFoundException the empty default is returned in place of a version name.
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取屏幕分辨率
     *
     * @param dm
     * @return
     */
    public static int[] getScreenSize(DisplayMetrics dm) {
        // Width first, then height, both in pixels.
        return new int[] {dm.widthPixels, dm.heightPixels};
    }

    public static int getPixelFromDip(Context context, float sizeInDip) {
        // Adding 0.5 before the int cast rounds to nearest for positive sizes, e.g. 0.5dp at
        // density 3.0 gives 1.5 + 0.5 = 2.0, so 2 pixels.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDip, context
            .getResources().getDisplayMetrics()) + 0.5f);
    }

    public static boolean isNetworkAvailable() {
        boolean netWorkavailable = false;
        ConnectivityManager cm = (ConnectivityManager) mContext
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service the method reports no network.
        if (cm == null) {
            return netWorkavailable;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Counts only an active network that reports itself available; whether it actually reaches
        // a server is not tested.
        if (info != null && info.isAvailable()) {
            netWorkavailable = true;
        }
        return netWorkavailable;
    }

    /**
     * -- 检查是否支持某个拨打电话的 Intent 动作（方法会因手机可以拨打电话，而返回为 true，否则为
     * false）
     *
     * @return true:支持，false：不可用此 intent，可以另行处理
     */
    public static boolean isCallIntentAvailable(String action) {
        PackageManager packageManager = mContext.getPackageManager();
        Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY limits matches to activities that accept the default category, the
        // ones startActivity could launch with this intent.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
            PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfos.size() > 0) {
            return true;
        }
        return false;
    }

    public static boolean isSMSIntentAvailable() {
        PackageManager packageManager = mContext.getPackageManager();
        Intent it = new Intent(Intent.ACTION_VIEW);
        // Extras play no part in intent resolution, so the query matches on ACTION_VIEW plus the
        // vnd.android-dir/mms-sms type.
        it.putExtra("sms_body", ""); // 短信内容
        it.setType("vnd.android-dir/mms-sms"); // 设置类型
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(it,
            PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfos.size() > 0) {
            return true;
        }
        return false;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }

    /**
     * Takes a context but caches in a static field, so the first caller's display decides the
     * value for every later call.
     */
    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        }
        return screenWidth;
    }

    /**
     * 得到状态栏的高度
     *
     * @return
     */
    public static int getStatuBar() {
        int result = 0;
        try {
            // Reads the framework's private status_bar_height dimension id by reflection; any
            // failure along the way is caught and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            // The field holds an int resource id, turned into text and parsed back, then resolved
            // to pixels by getDimensionPixelSize.
            int resourceId = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
            result = AppContext.getApplication().getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isAndroid5() {
        // True on API level 21 (Lollipop) and above.
        return getSDKVersionInt() >= Build.VERSION_CODES.LOLLIPOP;
    }
}
