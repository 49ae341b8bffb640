/*
 * Gathers device and environment facts into a DeviceInfo for the statistics SDK, from Build
 * fields, /proc files, system properties read by reflection, and telephony, connectivity and
 * display services. It also holds separate helpers: choosing a camera preview size, copying or
 * reading a bundled model, a long-valued SharedPreferences store, and injecting asset JavaScript
 * into a WebView. Several readers catch their exceptions and fall back to "" or 0 instead of
 * throwing.
 */
package com.minofen.statisticslib.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.minofen.statisticslib.core.StaticsManager;
import com.minofen.statisticslib.model.DeviceInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static utility methods that don't need a class instance.
 */

@TargetApi(8)
public class Util
{


  public static final String CPU_ARCHITECTURE_TYPE_32 = "32";
  public static final String CPU_ARCHITECTURE_TYPE_64 = "64";
  private static final String REG_API = "/person/create";
  private static final String VERIFY_API = "/person/verify";
  private static final String INFO_API = "/person/info";
  private static final String CPU_ARCHITECTURE_KEY_64 = "ro.product.cpu.abilist64";
  private static final String COM_ZA_DRAGON_SP = "COM_ZA_DRAGON_SP";
  /**
   * Filled only by setLogAndLat, and only when a last known location exists; otherwise both stay
   * "".
   */
  private static String longValue = "";
  private static String latuValue = "";


  /**
   * Copies the "model" asset into the app's external files directory, but only when no file of
   * that name exists there yet, so a changed asset is not copied again.
   */
  public static void copyModels(Context context)
  {
    InputStream is = null;
    OutputStream os = null;
    File file = new File(context.getExternalFilesDir(null), "model");
    if (!file.exists())
    {
      try
      {
        is = new BufferedInputStream(context.getAssets().open("model"));
        os = new BufferedOutputStream(new FileOutputStream(file));
        byte[] buffer = new byte[1024];
        while (true)
        {
          int length = is.read(buffer);
          if (length == -1)
            break;
          os.write(buffer, 0, length);
        }
        os.close();
        is.close();
      } catch (IOException e)
      {
        e.printStackTrace();
      } finally
      {
        try
        {
          if (os != null)
            os.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
        try
        {
          if (is != null)
            is.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 比例采用w/h
   */
  public static Camera.Size getBestPrevewSize(List<Camera.Size> supportedPreviewSizes, int screen_width, int screen_height)
  {

    // Keeps only landscape sizes (width > height) and records the smallest gap between each size's
    // ratio and screen_width/screen_height. Example: with screen 1920x1080 (1.778), 1280x720 has
    // gap 0 and 640x480 has gap 0.444, so only 1280x720 is kept; it is returned because its height
    // is under 1000.
    ArrayList<Camera.Size> tempSize = new ArrayList<Camera.Size>();
    // 首先找到宽比高的，即在竖屏情况下的合适size
    float minRatioSpace = Float.MAX_VALUE;
    for (Camera.Size size : supportedPreviewSizes)
    {
      if (size.width > size.height)
      {
        tempSize.add(size);
        float ratioSpace = Math.abs(size.width * 1.0f / size.height - screen_width * 1.0f / screen_height);
        minRatioSpace = minRatioSpace > ratioSpace ? ratioSpace : minRatioSpace;
      }
    }
    // 尽量找到宽或高小于1000的size
    ArrayList<Camera.Size> fittedSize = new ArrayList<Camera.Size>();
    for (Camera.Size size : tempSize)
    {
      // Exact float equality is reliable here because the gap is recomputed with the same
      // expression that produced minRatioSpace.
      if (minRatioSpace == Math.abs(size.width * 1.0f / size.height - screen_width * 1.0f / screen_height))
      {
        fittedSize.add(size);
      }
    }

    for (Camera.Size size : fittedSize)
    {
      // A size is skipped only when both sides are at least 1000; the first size in list order
      // with either side under 1000 wins.
      if (size.height >= 1000 && size.width >= 1000)
      {
        continue;
      } else
      {
        return size;
      }
    }

    // 上一步没成功，就返回第一个比例最接近的size
    return fittedSize.get(0);
  }

  /**
   * 读取raw中的model
   */
  public static byte[] readModel(Context context) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    final int LENGTH = 1024;
    byte[] buffer = new byte[LENGTH];
    InputStream inputStream = null;
    try {
      // Looks the raw resource up by name; getIdentifier returns 0 when none exists, and
      // openRawResource then throws Resources.NotFoundException, which is not caught here.
      int resId = context.getResources().getIdentifier("model", "raw", context.getPackageName());
      inputStream = context.getResources().openRawResource(resId);
      int byteCount = -1;
      while ((byteCount = inputStream.read(buffer)) != -1) {
        baos.write(buffer, 0, byteCount);
      }
      baos.close();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // After an IOException this returns whatever bytes were read before it, possibly an empty
    // array.
    return baos.toByteArray();
  }


  /**
   * Setter names do not always match their sources: manufacturer receives Build.BRAND, device name
   * receives Build.MANUFACTURER, and device family receives the Wi-Fi MAC address.
   */
  public static DeviceInfo getDeviceInfo(Context context, String deviceID)
  {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    DeviceInfo deviceInfo = new DeviceInfo();
    deviceInfo.setDeviceId(deviceID);
    deviceInfo.setOsType("android");
    deviceInfo.setOsInfo(Build.VERSION.RELEASE);
    deviceInfo.setDeviceModel(Build.MODEL);
    deviceInfo.setDeviceManufacturer(Build.BRAND);
    deviceInfo.setDeviceName(Build.MANUFACTURER);
    deviceInfo.setAndroidVersion(Build.VERSION.RELEASE);
    deviceInfo.setOsVersion(Build.DISPLAY);
    deviceInfo.setDeviceUser(Build.USER);
    deviceInfo.setDeviceFamily(getMacAddress(context));
    deviceInfo.setLocate(Locale.getDefault().getLanguage());
    deviceInfo.setBaseBandVersion(Build.BRAND);
    // Overwrites the BRAND value set just before with the baseband property read by the Context
    // overload.
    deviceInfo.setBaseBandVersion(getKernelVersion(context));
    // This overload has no arguments and parses the kernel version out of /proc/version.
    deviceInfo.setKernelVersion(getKernelVersion());
    deviceInfo.setCpu(getCpuName());
    deviceInfo.setMemory(getMemorySize(context));
    deviceInfo.setScreenResolution(getScreenSize(context));
    // getLine1Number can throw SecurityException without phone permission; it is caught so the
    // phone number stays unset and collection goes on.
    try
    {
      deviceInfo.setPhoneNumber(tm.getLine1Number());
    } catch (SecurityException e)
    {
      e.printStackTrace();
    }
    deviceInfo.setSystemType(getArchType());
    deviceInfo.setAppVersion(getAppVersion(context));
    deviceInfo.setIsEmulator(isEmulator(context));
    deviceInfo.setConnectType(getConnectType(context));
    // Always reported as 0; no check is made.
    deviceInfo.setIsJailbroken(0);
    deviceInfo.setSdkVersion(Constant.SDK_VERSION);
    deviceInfo.setAppLifeCycleID(StaticsManager.getAppStartlifyCycleuuid());
    return deviceInfo;
  }

  /**
   * Returns "" only when the package lookup fails. A missing key yields null from getString, and
   * an app declaring no meta-data has a null metaData bundle, which throws NullPointerException.
   */
  public static String getPackagetMetaData(Context context, String key)
  {
    String value = "";
    try
    {
      ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
        PackageManager.GET_META_DATA);
      value = appInfo.metaData.getString(key);
    } catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    return value;
  }

  /**
   * Reads the output of `cat /proc/version` and returns the word after "version "; e.g. "Linux
   * version 4.14.117-perf (builder@host) ..." gives "4.14.117-perf".
   */
  private static String getKernelVersion()
  {
    String version = "";
    Process process = null;
    try
    {
      process = Runtime.getRuntime().exec("cat /proc/version");
    } catch (IOException e)
    {
      e.printStackTrace();
    }
    // get the output line
    InputStream outs = process.getInputStream();
    InputStreamReader isrout = new InputStreamReader(outs);
    BufferedReader brout = new BufferedReader(isrout, 8 * 1024);
    String result = "";
    String line;
    while (true)
    {
      try
      {
        line = brout.readLine();
      } catch (IOException e)
      {
        e.printStackTrace();
        break;
      }
      if (line == null)
        break;
      result += line;
    }
    try
    {
      brout.close();
    } catch (IOException e)
    {
      e.printStackTrace();
    }
    process.destroy();
    try
    {
      // This is a reference comparison. result starts as the literal "" and each += makes a new
      // string, so the test is true once any line has been read.
      if (result != "")
      {
        String Keyword = "version ";
        int index = result.indexOf(Keyword);
        line = result.substring(index + Keyword.length());
        index = line.indexOf(" ");
        // If no space follows the version word, indexOf returns -1 and substring throws; the catch
        // below then makes the method return "".
        return line.substring(0, index);
      }

    } catch (IndexOutOfBoundsException e)
    {
      e.printStackTrace();
    }
    return version;
  }

  private static String getMemorySize(Context mContext)
  {
    ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
    manager.getMemoryInfo(outInfo);
    long totalMemorySize = 0;
    try
    {
      final String dir = "/proc/meminfo";
      FileReader fr = new FileReader(dir);
      BufferedReader br = new BufferedReader(fr, 8 * 1024);
      String memoryLine = br.readLine();
      // The first line of /proc/meminfo is split on whitespace, e.g. "MemTotal:   3867292 kB"
      // gives "3867292", the size in kB. A NumberFormatException from an unparsable value is not
      // caught.
      totalMemorySize = Integer.valueOf(memoryLine.split("\\s+")[1]).intValue();
      br.close();
    } catch (IOException e)
    {
      e.printStackTrace();
    }
    return String.valueOf(totalMemorySize);
  }

  public static String getCpuName()
  {
    BufferedReader br = null;
    try
    {
      FileReader fr = new FileReader("/proc/cpuinfo");
      br = new BufferedReader(fr);
      String text = br.readLine();
      // Splits the first cpuinfo line at the first colon followed by whitespace, e.g.
      // "Processor\t: AArch64 Processor rev 4" gives "AArch64 Processor rev 4". A line without
      // that separator gives a one-element array, and the index throws an uncaught exception.
      String[] array = text.split(":\\s+", 2);
      return array[1];
    } catch (FileNotFoundException e)
    {
      e.printStackTrace();
    } catch (IOException e)
    {
      e.printStackTrace();
    } finally
    {
      if (br != null)
      {
        try
        {
          br.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return "";
  }

  private static String getScreenSize(Context conext)
  {
    DisplayMetrics metric = new DisplayMetrics();
    metric = conext.getResources().getDisplayMetrics();
    int width = metric.widthPixels;  // 宽度（PX）
    int height = metric.heightPixels;
    // Formatted as width*height in pixels, e.g. "1080*1920", for the current orientation.
    return String.valueOf(width) + "*" + String.valueOf(height);
  }

  private static String getAppVersion(Context context)
  {
    String version = "";
    try
    {
      // Any failure, including a missing versionName lookup, leaves the result as "".
      version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (Exception e)
    {

    }
    return version;
  }


  /**
   * 是否运行在模拟器
   */
  private static int isEmulator(Context context)
  {
    try
    {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      String imei = tm.getDeviceId();
      // Returns 1 for an all-zero device id, or for Build.MODEL "sdk" or "google_sdk". Any
      // exception, such as a SecurityException without phone permission, makes the result 0.
      if (imei != null && imei.equals("000000000000000"))
      {
        return 1;
      }
      return (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk")) ? 1 : 0;
    } catch (Exception ignored)
    {
      return 0;
    }
  }

  public static String getConnectType(Context context)
  {
    if (context != null)
    {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      // Wi-Fi is checked first, so "wifi" is reported when both networks are connected; "" means a
      // null context or neither connected.
      if (networkInfo != null && networkInfo.getState().name().equals("CONNECTED"))
      {
        return "wifi";
      }
      networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      if (networkInfo != null && networkInfo.getState().name().equals("CONNECTED"))
      {
        return "mobile";
      }
    }
    return "";
  }

  private static String getMacAddress(Context context)
  {
    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    WifiInfo info = wifi.getConnectionInfo();
    return info.getMacAddress();
  }

  /**
   * Despite its name, this overload reads the baseband property "gsm.version.baseband". The static
   * method is invoked with a null receiver; it returns "no message" when the property is unset and
   * "" if reflection fails.
   */
  private static String getKernelVersion(Context context)
  {
    String version = "";
    try
    {
      Class<?> c = Class.forName("android.os.SystemProperties");
      Object mSystemProperties = null;
      Method get = c.getMethod("get", String.class, String.class);
      version = (String) (get.invoke(mSystemProperties, "gsm.version.baseband", "no message"));
    } catch (Exception ignored)
    {
    }
    return version;
  }

  private static void setLogAndLat(Context context)
  {
    // On API 23 and up, nothing changes unless at least one of the fine or coarse location
    // permissions is granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
      {
        return;
      }
    }
    Location location = null;
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    List<String> providers = locationManager.getProviders(true);
    String locationProvider;
    // Among enabled providers GPS is preferred over network; with neither, the stored values are
    // left as they were.
    if (providers.contains(LocationManager.GPS_PROVIDER)) {
      //如果是GPS
      locationProvider = LocationManager.GPS_PROVIDER;
    } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
      //如果是Network
      locationProvider = LocationManager.NETWORK_PROVIDER;
    } else {
      return;
    }
    // Uses only the cached last fix and requests no new one, so a null result leaves both strings
    // unchanged.
    location = locationManager.getLastKnownLocation(locationProvider);
    if (location != null) {

      longValue = String.valueOf(location.getLongitude());
      latuValue = String.valueOf(location.getLatitude());
    }
  }


  /**
   * 获取systemType参数（CPU位数）
   */
  public static String getArchType()
  {
    String property = getSystemProperty(CPU_ARCHITECTURE_KEY_64, "");
    // Any non-empty 64-bit ABI list means "64". A missing property, or a reflection failure
    // returning the "" default, gives "32".
    return property.length() > 0 ? CPU_ARCHITECTURE_TYPE_64 : CPU_ARCHITECTURE_TYPE_32;
  }

  private static String getSystemProperty(String propName, String defaultValue)
  {
    String value = defaultValue;
    try
    {
      Class clazz = Class.forName("android.os.SystemProperties");
      Method getMethod = clazz.getMethod("get", String.class, String.class);
      // The property default passed here is "" and not defaultValue, so defaultValue is returned
      // only when reflection throws.
      Object returnObj = getMethod.invoke(clazz, propName, "");
      value = (String) returnObj;
    } catch (Exception e)
    {
      e.printStackTrace();
    }
    return value;
  }


  public static long getSharedPreferencesLong(Context context, String key) {
    SharedPreferences share = context.getSharedPreferences(COM_ZA_DRAGON_SP, Context.MODE_PRIVATE);
    // Returns 0 when the key has never been stored.
    return share.getLong(key, 0);
  }


  /**
   * value is unboxed by putLong, so passing null throws NullPointerException. commit writes
   * synchronously, and its success flag is ignored.
   */
  public static void putSharedPreferencesLong(Context context, String key, Long value) {
    SharedPreferences.Editor share = context.getSharedPreferences(COM_ZA_DRAGON_SP, Context.MODE_PRIVATE).edit();
    share.putLong(key, value);
    share.commit();
  }


  // 加载本地JS
  public static void webViewLoadLocalJs(WebView view, String path) {
    String jsContent = assetFile2Str(view.getContext(), path);
    // When the asset cannot be read, assetFile2Str returns null, and this loads "javascript:null".
    view.loadUrl("javascript:" + jsContent);
  }

  public static String assetFile2Str(Context c, String urlStr) {
    InputStream in = null;
    try {
      in = c.getAssets().open(urlStr);
      BufferedReader bufferReader = new BufferedReader(new InputStreamReader(in));
      StringBuilder sb = new StringBuilder();
      String line = null;
      do {
        line = bufferReader.readLine();
        // Drops lines whose first non-blank characters are //. The kept lines are joined with no
        // separator, so the script must not rely on line breaks, for example a // comment after
        // code on the same line or a statement without a semicolon.
        if (line != null && !line.matches("^\\s*\\/\\/.*")) {
          sb.append(line);
        }
      } while (line != null);
      bufferReader.close();
      in.close();
      return sb.toString();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (null != in) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
    }
    return null;
  }


}
