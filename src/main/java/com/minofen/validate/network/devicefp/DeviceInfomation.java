/*
 * Static helpers that read device and system details for the device-ID request and store the
 * returned ID. Values come from Android services, system settings, a hidden system property read
 * by reflection, and files under /proc. Many helpers catch their own exceptions and fall back to
 * an empty or default string. hasDid and saveDid keep the ID in the "minofen" SharedPreferences
 * under the key "DiD".
 */
package com.minofen.validate.network.devicefp;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;

public class DeviceInfomation {


    /**
     * Debug开关设置
     *
     * @return true/false
     */
    public static boolean isDebug(Context context) {

        // Reads the ADB setting with 0 as the default when it is unset; any value above 0 counts
        // as debugging enabled.
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ADB_ENABLED, 0) > 0;

    }

    /**
     * 获取位置经纬度
     */
    public static String[] getLatLng(Context context) {
        double latitude = 0.0;
        double longitude = 0.0;
        String Latdouble = "";
        String lngdouble = "";
        // The array starts with the empty strings and the index writes below replace them, so
        // callers always get two elements.
        String[] strlatlng = {Latdouble, lngdouble};

        // Returns empty values only when both fine and coarse location are denied on API 23 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return strlatlng;
        } else {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);

            String provider;

            // GPS wins whenever it is enabled. The network provider is tried only when GPS is
            // disabled, so an enabled GPS with no last fix returns empty values.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    Latdouble = "" + location.getLatitude();
                    lngdouble = "" + location.getLongitude();
                    strlatlng[0] = Latdouble;
                    strlatlng[1] = lngdouble;
                    return strlatlng;
                }
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                provider = LocationManager.NETWORK_PROVIDER;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude(); // 纬度
                    longitude = location.getLongitude(); // 经度

                    Latdouble = "" + latitude;
                    lngdouble = "" + longitude;
                    strlatlng[0] = Latdouble;
                    strlatlng[1] = lngdouble;
                    return strlatlng;
                }
            }

            return strlatlng;
        }
    }


    /**
     * 获取本地IMEI号
     *
     * @param context 上下文
     * @return 本地IMEI号
     */
    public static String getIMEIStr(Context context) {
        // On API 23 and above both branches return an empty string; the device ID is read only
        // below API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            } else {
                return "";
            }

        } else {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
    }

    public static boolean isRoot() {
        boolean bool = false;
        try {
            // Rooted means su exists in either /system/bin or /system/xbin.
            if ((!new File("/system/bin/su").exists())
                    && (!new File("/system/xbin/su").exists())) {
                bool = false;
            } else {
                bool = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bool;
    }

    public static boolean isEmulator(Context context) {
        try {
            String imei = getIMEIStr(context);
            // getIMEIStr returns an empty string on API 23 and above, so only the model check can
            // match there.
            if (imei != null && imei.equals("000000000000000")) {
                return true;
            } else if ((Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String getBaseBandVersion() {
        String baseBand = "";

        try {
            // SystemProperties is loaded by reflection. get returns the "no message" default when
            // the baseband property is unset, and any reflection failure leaves the empty string.
            Class clazz = Class.forName("android.os.SystemProperties");
            Object object = clazz.newInstance();

            Method get = clazz.getMethod("get", new Class[]{String.class, String.class});

            Object result = get.invoke(object, new Object[]{"gsm.version.baseband", "no message"});

            baseBand = (String) result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseBand;
    }

    public static String getLinuxCore_Ver() {
        Process process = null;
        try {
            // Runs cat, and the loop below joins its whole output into one string.
            process = Runtime.getRuntime().exec("cat /proc/version");
        } catch (IOException e) {
            e.printStackTrace();
        }



        InputStream inputstream = process.getInputStream();
        InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
        BufferedReader bufferedreader = new BufferedReader(inputstreamreader, 8192);
        String result = "";
        String line;
        try {
            while ((line = bufferedreader.readLine()) != null) {
                result = result + line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedreader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            process.destroy();
        }

        try {
            if (result != "") {
                // Returns the token after "version ", e.g. "Linux version 4.14.117 (build@host)
                // ..." gives "4.14.117". When no space follows it, substring throws and the method
                // returns "".
                String Keyword = "version ";
                int index = result.indexOf(Keyword);
                line = result.substring(index + Keyword.length());
                index = line.indexOf(" ");
                return line.substring(0, index);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getTotalMemory() {

        String Mem_Total = "";
        long size = 0;

        String path = "/proc/meminfo";
        String firstLine = null;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            // Takes the second whitespace-separated field of the first line, which is the MemTotal
            // figure in kB.
            firstLine = bufferedReader.readLine().split("\\s+")[1];
            for (String num : firstLine.split(" ")) {

            }
            // Example: 3906420 kB times 1024 is 4000174080 bytes, and the integer divisions below
            // truncate that to "3GB".
            size = Integer.valueOf(firstLine) * 1024L;
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Mem_Total = size / 1024 / 1024 / 1024 + "GB";


        return Mem_Total;
    }

    public static String getCPUSerial() {
        String line = "", serial = "0000000000000000";

        Process pp = null;
        LineNumberReader input = null;
        try {
            pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            // Scans at most 99 lines and keeps the text after the first colon of the first line
            // that contains "Serial"; if no such line is found, the initial value is returned.
            for (int i = 1; i < 100; i++) {
                line = input.readLine();
                if (line != null) {
                    if (line.indexOf("Serial") > -1) {
                        serial = line.substring(line.indexOf(":") + 1,
                                line.length());

                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        // trim removes the space that follows the colon.
        return serial.trim();
    }

    public static String getPhoneNumber(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // As with getIMEIStr, API 23 and above always yields an empty string.
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                return "";
            } else {
                return "";
            }
        } else {

            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        }

    }

    public static String getTotalStorage() {
        String Storage = "";
        File path = Environment.getRootDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Uses the available blocks on the root directory's partition, so the result is the free
        // space there, truncated to whole GB.
        long availablesize = stat.getAvailableBlocks() * blockSize;
        long totalSize = availablesize / 1024 / 1024 / 1024;
        Storage = totalSize + "GB";
        return Storage;
    }

    public static String getSDStorage(Context context) {
        String SDStorage = "";
        try {
            File sdRoot = Environment.getExternalStorageDirectory();
            StatFs statSD = new StatFs(sdRoot.getPath());
            long countSD = statSD.getBlockSize();
            long countBlocks = statSD.getBlockCount();

            // Block size times total block count gives the full size of external storage, which
            // Formatter turns into a unit string such as KB, MB or GB.
            long countMemory = countSD * countBlocks;
            SDStorage = Formatter.formatFileSize(context, countMemory);//通过Formatter的formatFileSize()方法来获取B、KB、MB
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SDStorage;
    }

    public static String getValStorage(Context context) {
        String Storage = "";
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(outInfo);
        // availMem is the RAM currently available, not the total.
        Storage = Formatter.formatFileSize(context, outInfo.availMem);
        return Storage;
    }

    public static String getScreenInfo(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Resources resources = context.getResources();
        dm = resources.getDisplayMetrics();
        // Gives width*height in pixels, e.g. "1080*2340".
        return String.valueOf(dm.widthPixels) + "*" + String.valueOf(dm.heightPixels);
    }

    public static String getLocalMac(Context context) {
        String macSerial = "";
        try {

            // Any failure here, such as a missing Wi-Fi service, yields an empty string.
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifi.getConnectionInfo();
            String macSerial2 = wifiinfo.getMacAddress();
            macSerial = macSerial2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    public static String hasDid(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("minofen", Context.MODE_PRIVATE);
        // Null until saveDid has stored an ID.
        return sharedPreferences.getString("DiD", null);
    }

    public static void saveDid(Context context,String did){
        SharedPreferences sharedPreferences = context.getSharedPreferences("minofen", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DiD",did);
        // commit writes synchronously, so the ID is stored by the time this returns.
        editor.commit();
    }
 }
