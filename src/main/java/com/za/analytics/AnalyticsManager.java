package com.za.analytics;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.za.perf.AppPerData;
import com.za.perf.UiLoadData;
import com.za.hook.ViewHooker;
import com.za.log.EventUtil;
import com.za.log.Logger;
import com.za.log.SdkConfig;
import com.za.log.StateFlags;
import com.za.log.StringUtils;
import com.za.log.UrlReporter;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.UUID;

/**
* @ClassName: AnalyticsManager
* @Description: 主逻辑类
*/
public class AnalyticsManager
{

  private static final String LOG_TAG = "b";

  /**
   * 触发数据上报的基本因子
   **/
  private EventRecord deviceInfo = null;
  private AppPerData appPerData = null;
  private static AnalyticsManager instance;
  private static UploadThread uploadThread;
  private static Handler uploadHandler;
  private Context context;
  private static boolean isMarshmallow;
  private ViewHooker hookManager = null;
  /**
   * 上下文关系映射
   **/
  private String prevAutoPage = "";
  private String currentAutoPage = "";
  private String prevFragmentPage = "";
  private String currentFragmentPage = "";
  /**
   * 全埋点判断
   **/

  private int eventSource;
  /**
   * eventSource takes one of these values. It decides which page history sendEventMessage
   * attaches.
   */
  private final int SOURCE_INIT = 1;
  private final int SOURCE_PAGE = 2;
  private final int SOURCE_H5 = 3;
  private final int SOURCE_CLICK = 4;
  private final int SOURCE_EVENT = 5;
  private final int SOURCE_CUSTOM = 6;

  /**
   * 0 means no state-2 app event has happened yet, so the 30-second check is skipped the first
   * time.
   */
  private long lastAppUploadTime = 0;

  private AnalyticsManager() {
    if (deviceInfo == null) {
      deviceInfo = new EventRecord();
    }
    hookManager = ViewHooker.getInstance();
  }

  /**
   * Lazily creates the single instance on first use.
   */
  public static AnalyticsManager getInstance() {
    if (instance == null) {
      instance = new AnalyticsManager();
    }
    return instance;
  }

  /**
   * @Title: initContext
   * @Description: 初始化上下文
   */
  public void initContext(Context context) {
    Logger.info(LOG_TAG, "init~");
    // The context must be stored first, because collectDeviceInfo and the account restore both
    // read it.
    this.context = context;
    startUploadThread();

    try {
      // A failure here keeps the fields set before it and the defaults for the rest.
      // Initialization continues regardless.
      collectDeviceInfo();
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    try {
      SharedPreferences sp = context.getSharedPreferences("sdk_spf", Context.MODE_PRIVATE);
      String accountId = sp.getString("sdk_account_id", null);
      if (!StringUtils.isEmpty(accountId) && null != deviceInfo) {
        // setAccountId also writes the value back to the same preference.
        deviceInfo.setAccountId(accountId);
      }
      Logger.info(LOG_TAG, "accountId:" + accountId);
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    // opType 0 leaves the page history unchanged. This first event already carries the device
    // fields collected above.
    uploadAutoPointPage("999", 1, 0, null);

    // This runs after collectDeviceInfo because the WebView hook depends on the brand.
    initEventPoints();
  }

  /**
   * @Title: initSdk
   * @Description: 初始化
   */
  public void initSdk(Context context, String appId, String marketId, boolean isDebug) {
    Log.i(LOG_TAG, "init:" + appId + "---" + marketId + "---3.0.9_" + isDebug + "_1");

    // upload() reads this flag to choose AesCipher over AesCommonsCipher. It is only ever set to
    // true here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      StateFlags.isConnected = true;
    }

    if (null == deviceInfo) {
      deviceInfo = new EventRecord();
    }

    try {
      // Order matters: the market and app IDs must be on deviceInfo before initContext sends its
      // first event, which copies them.
      setDebugEnabled(isDebug);
      setMarketId(marketId);
      setAppId(appId);
      initContext(context);
      UrlReporter.initQueue();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public String getPackageName() {
    String pkg = "";
    if (context != null) {
      pkg = context.getPackageName();
    }
    return pkg;
  }

  public Context getContext() {
    return context;
  }

  /**
  * @Title: startUploadThread
  * @Description: 扫描上传线程启动
  */
  private static void startUploadThread() {
    // The thread must be started before getLooper(), which returns null for a thread that is not
    // running and otherwise waits until its looper exists. Each call creates a new thread and a
    // new handler.
    uploadThread = new UploadThread(LOG_TAG);
    uploadThread.start();
    uploadHandler = new Handler(uploadThread.getLooper(), uploadThread);
  }

  /**
   * @Title: getNetworkOperator
   * @Description: 获取运营商信息
   */
  public String getNetworkOperator() {
    if (null == deviceInfo) return "";
    return deviceInfo.getNetworkOperator();
  }

  /**
   * 获取应用基本信息
   **/
  @SuppressLint("NewApi")
  public void collectDeviceInfo()
          throws Exception
  {
    // Before API 23, permissions are granted at install time, so the runtime checks below are
    // skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      isMarshmallow = true;
    }

    Logger.info(LOG_TAG, "is_m_version:" + isMarshmallow);


    PackageManager pm = context.getPackageManager();
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);


    String deviceId;
    // 0 is PackageManager.PERMISSION_GRANTED. Without the permission, device ID, phone number and
    // subscriber ID keep their empty defaults. A call that returns null makes toString write
    // "null".
    if (!isMarshmallow || ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {

      deviceId = telephonyManager.getDeviceId();
      deviceInfo.setDeviceId(deviceId);


      String number = telephonyManager.getLine1Number();
      deviceInfo.setPhoneNumber(number);

      //IMSI
      String subscriberId = telephonyManager.getSubscriberId();
      deviceInfo.setSubscriberId(subscriberId);
    }


    String androidId = getAndroidId();
    Logger.info(LOG_TAG, "idfa:" + androidId);

    // The Android ID fills both the androidId and the idfa fields.
    deviceInfo.setAndroidId(androidId);
    deviceInfo.setIdfa(androidId);


    // Each initialization gets a new session ID. uploadAutoPointApp replaces it on states 2 and 3.
    String sessionId = UUID.randomUUID().toString();
    deviceInfo.setSessionId(sessionId);


    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    PackageInfo packageInfo = null;

    String version = "";

    try {
      packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
      if (packageInfo != null) {
        version = packageInfo.versionName;
        deviceInfo.setPackageName(packageInfo.packageName);
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // The version stays empty when the package lookup fails.
    deviceInfo.setAppVersion(version);

    String type = getNetworkType();
    deviceInfo.setNetworkType(type);


    deviceInfo.setOs("Android");

    String sysVersion = android.os.Build.VERSION.RELEASE;
    deviceInfo.setOsVersion(sysVersion);


    String model = android.os.Build.MODEL;
    deviceInfo.setDeviceModel(model);


    String phoneBrand = android.os.Build.BRAND;
    deviceInfo.setBrand(phoneBrand);


    String resolution = getScreenResolution();
    deviceInfo.setScreenSize(resolution);

    String language = context.getResources().getConfiguration().locale.getLanguage();
    deviceInfo.setLanguage(language);


    // This overrides EventRecord's default of 1.
    if (isDebuggable(packageInfo)) {
      deviceInfo.setDebuggable(1);
    } else {
      deviceInfo.setDebuggable(0);
    }


    deviceInfo.setPrePage("");


    String mac = getMacAddress(wifi);
    deviceInfo.setMacAddress(mac);


    if (!isMarshmallow || context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {

      collectLocation();
    }

    String operatorName = telephonyManager.getNetworkOperatorName();
    Logger.verbose(LOG_TAG, operatorName);


    String networkType = phoneTypeToName(telephonyManager.getPhoneType());
    deviceInfo.setRadioType(networkType);


    int rootStatus = getRootStatus();
    deviceInfo.setRootStatus(rootStatus);


    long totalMemory = 0;

    int sdkVersion = Build.VERSION.SDK_INT;

    ActivityManager activityManager =
            (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);

    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(memoryInfo);
    // totalMem exists from API 16. On older releases the total stays 0, while available memory is
    // still set.
    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
      totalMemory = memoryInfo.totalMem;
      deviceInfo.setTotalMemory(totalMemory);
    }
    deviceInfo.setAvailableMemory((memoryInfo.availMem));

  }

  /**
   * @Title: initEventPoints
   * @Description: 全埋点事件初始化
   */
  private void initEventPoints() {
    Logger.error(LOG_TAG, "initEventPoint~");

    try {
      hookManager.hookInstrumentation();
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    try {
      // The comparison ignores case. An empty brand, for example when collectDeviceInfo failed
      // before setting it, does not match, so the WebView hook still runs.
      if (!deviceInfo.getBrand().equalsIgnoreCase("SMARTISAN")) {
        hookManager.hookWebView();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
  * @Title: uploadAutoPointPage
  * @Description: 上传页面事件
   */
  public void uploadAutoPointPage(String name, int eventType, int opType, String title) {
    Logger.debug(LOG_TAG, "uploadAutoPointPage:" + eventType + "---" + opType);
    // An empty name becomes "000". Only opType 1 and 2 move the page history, and only when the
    // name changes, so a repeated page keeps its previous page.
    if (StringUtils.isEmpty(name)) {
      name = "000";
    }
    switch (opType) {
      case 1:
      case 2:
        if (!name.equals(currentAutoPage)) {
          prevAutoPage = currentAutoPage;
          currentAutoPage = name;
        }
        break;
    }

    eventSource = SOURCE_INIT;

    String extra = "";
    if (!StringUtils.isEmpty(title)) {
      // For example, title "Home" gives the extra "title:Home".
      extra = "title:" + title;
    }
    Logger.debug(LOG_TAG, "title:" + extra);
    sendEventMessage(name, eventType, extra);
  }

  public void onPageStart(Object fragment) {
    try {
      Logger.info(LOG_TAG, "zaPageStart~");
      // The page ID is the class name without the "class " prefix, e.g.
      // "com.example.MainFragment". Fragment history is kept separate from the auto-page history.
      String currentPage = fragment.getClass().toString().replace("class ", "");
      if (!StringUtils.isEmpty(currentPage) && !currentPage.equals(currentFragmentPage)) {
        prevFragmentPage = currentFragmentPage;
        currentFragmentPage = currentPage;
      }
      eventSource = SOURCE_PAGE;
      Logger.info(LOG_TAG, "pageId:" + currentPage);
      sendEventMessage(currentPage, 95, "");
    } catch (StringIndexOutOfBoundsException e) {
    }
  }

  public void onPageEnd(Object fragment) {
    try {
      Logger.debug(LOG_TAG, "zaPageEnd~");
      // Ending a page sends type 94 but leaves the fragment history unchanged.
      String currentPage = fragment.getClass().toString().replace("class ", "");
      eventSource = SOURCE_PAGE;
      Logger.debug(LOG_TAG, currentPage);
      sendEventMessage(currentPage, 94, "");
    } catch (StringIndexOutOfBoundsException e) {
    }
  }

  public void hookFragment(Fragment fragment) {
    if (fragment == null) {
      return;
    }

    if (hookManager != null) {
      hookManager.hookFragment(fragment);
    }
  }


  /**
  * @Title: uploadAutoPointEvent
  * @Description: 上传自动放置点事件
   */
  public void uploadAutoPointEvent(int eventType, String customName, String extra) {
    Logger.debug(LOG_TAG, "uploadAutoPointEvent:" + eventType + "---" + customName + "---" + extra);
    // For example, extra "btn" and customName "ok" on page "Main" give
    // "tag:btn;view_path:Main_ok". The event itself is reported under currentAutoPage.
    StringBuilder extraBuilder = new StringBuilder();
    if (!StringUtils.isEmpty(extra)) {
      extraBuilder.append("tag:" + extra + ";");
    }
    if (!StringUtils.isEmpty(customName)) {
      extraBuilder.append("view_path:" + currentAutoPage + "_" + customName);
    }
    eventSource = SOURCE_EVENT;
    sendEventMessage(currentAutoPage, eventType, extraBuilder.toString());
  }
  public void uploadAutoPointApp(int state) {
    Logger.debug(LOG_TAG, "uploadAutoPointApp:" + state);
    // eventSource is not set here, so the event reuses the page history of whichever source was
    // set last.
    switch (state) {
      case 2:
        // In state 2 the event is sent with the old session. Then performance data is flushed and
        // a new session starts. A gap of more than 30 s is only logged.
        sendEventMessage("", state, "");
        flushAppPerData();
        long now = System.currentTimeMillis();
        if (0L != this.lastAppUploadTime && now - this.lastAppUploadTime > 30000L) {
          Log.e(LOG_TAG, "time out of 30s!");
        }

        this.lastAppUploadTime = now;
        deviceInfo.setSessionId(UUID.randomUUID().toString());
        break;
      case 3:
        // In state 3 the new session is set before sending, so this event already carries it. Any
        // other state sends nothing.
        this.deviceInfo.setSessionId(UUID.randomUUID().toString());
        sendEventMessage("", state, "");
    }

  }

  public void uploadAutoPointH5(int eventType, String identifier) {
    Logger.debug(LOG_TAG, "uploadAutoPointH5:" + identifier);
    // Sends only when the identifier changes. A null identifier throws here.
    if (!identifier.equals(this.currentAutoPage)) {
      this.prevAutoPage = this.currentAutoPage;
      this.currentAutoPage = identifier;
      this.eventSource = SOURCE_H5;
      sendEventMessage("", eventType, "");
    }

  }


  /**
   * @Title: uploadAutoPointClick
   * @Description: 上传点击事件
   */
  public void uploadAutoPointClick(String identifier) {
    this.eventSource = SOURCE_CLICK;
    sendEventMessage("", 97, identifier);
  }


  /**
   * @Title: uploadCustomEvent
   * @Description: 上报自定义事件
   */
  public void uploadCustomEvent(String customEvent) {
    this.eventSource = SOURCE_CUSTOM;
    sendEventMessage("", 96, customEvent);
  }

  /**
   * @Title: sendEventMessage
   * @Description: 上传事件广播
   */
  private synchronized void sendEventMessage(String customName, int eventType, String extra) {
    // This covers events sent before initContext has started the thread.
    if (uploadThread == null) {
      startUploadThread();
    }

    // The copy freezes the shared device fields at send time. The upload thread serializes it
    // later, while deviceInfo may keep changing.
    EventRecord eventRecord = new EventRecord();
    eventRecord.merge(deviceInfo);

    eventRecord.setTimestamp(System.currentTimeMillis());
    eventRecord.setEventType(eventType);

    // Before any source is set, eventSource is 0, no case matches and both pages stay empty.
    switch (eventSource) {
      case SOURCE_INIT:
      case SOURCE_H5:
        eventRecord.setPrePage(prevAutoPage);
        eventRecord.setCurPage(currentAutoPage);
        break;
      case SOURCE_PAGE:
        eventRecord.setPrePage(prevFragmentPage);
        eventRecord.setCurPage(currentFragmentPage);
        break;
      case SOURCE_CLICK:
      case SOURCE_EVENT:
      case SOURCE_CUSTOM:
        eventRecord.setPrePage(prevAutoPage);
        eventRecord.setCurPage(currentAutoPage);
        break;
    }
    String extraValue = "";
    if (!StringUtils.isEmpty(extra)) {
      extraValue = extra;
    }
    Logger.verbose(LOG_TAG, "extra_info:" + extraValue);
    eventRecord.setExtraInfo(extraValue);
    Message message = new Message();
    // UploadThread handles what 1 as an EventRecord upload.
    message.what = 1;
    message.obj = eventRecord;
    uploadHandler.sendMessage(message);
  }

  public void setActivityData(float metric, String identifier) {
    Logger.info(LOG_TAG, "setActivityData~");
    // Created once, with the device fields current at the first call. Later changes to the session
    // or device ID do not reach it.
    if (this.appPerData == null) {
      this.appPerData = new AppPerData(this.deviceInfo.getDeviceId(), this.deviceInfo.getSessionId(), this.deviceInfo.getHardwareId(), this.deviceInfo.getDeviceModel());
    }

    UiLoadData pageData = new UiLoadData();
    pageData.init(metric, this.currentAutoPage, System.currentTimeMillis(), this.getFreeMemory());
    this.appPerData.addPage(pageData);
    // The data is flushed as soon as it is full. Otherwise pages wait for the next flush.
    if (this.appPerData.isFull()) {
      this.flushAppPerData();
    }

  }

  public long getFreeMemory() {
    return Runtime.getRuntime().freeMemory();
  }

  public void flushAppPerData() {
    Logger.debug(LOG_TAG, "flushAppPerData~" + EventUtil.permissionChecked);
    // Until this flag is set, pages keep accumulating in appPerData and nothing is sent.
    if (!EventUtil.permissionChecked) {
      return;
    }

    if (uploadThread == null) {
      startUploadThread();
    }

    if (this.appPerData == null) {
      Logger.info(LOG_TAG, "null == appPerData");
      return;
    }

    // The snapshot is filled and the live object cleared inside one lock on appPerData. Only the
    // snapshot goes to the upload thread, as message 11.
    AppPerData snapshot = new AppPerData();
    synchronized (this.appPerData) {
      snapshot.merge(this.appPerData);
      this.appPerData.merge(snapshot);
      this.appPerData.reset();
    }

    Message message = new Message();
    message.what = 11;
    message.obj = snapshot;
    uploadHandler.sendMessage(message);
  }

  public String getNetworkType() {
    ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Returns null when there is no active network. A type other than TYPE_WIFI or
    // TYPE_MOBILE also yields null.
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo == null) {
      return null;
    } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
      return "wifi";
    } else {
      String networkType = null;
      if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
        int subtype = networkInfo.getSubtype();
        switch (subtype) {
          case TelephonyManager.NETWORK_TYPE_GPRS:
          case TelephonyManager.NETWORK_TYPE_EDGE:
          case TelephonyManager.NETWORK_TYPE_CDMA:
          case TelephonyManager.NETWORK_TYPE_1xRTT:
          case TelephonyManager.NETWORK_TYPE_IDEN:
            networkType = "2g";
            break;
          case TelephonyManager.NETWORK_TYPE_UMTS:
          case TelephonyManager.NETWORK_TYPE_EVDO_0:
          case TelephonyManager.NETWORK_TYPE_EVDO_A:
          case TelephonyManager.NETWORK_TYPE_HSDPA:
          case TelephonyManager.NETWORK_TYPE_HSUPA:
          case TelephonyManager.NETWORK_TYPE_HSPA:
          case TelephonyManager.NETWORK_TYPE_EVDO_B:
          case TelephonyManager.NETWORK_TYPE_EHRPD:
          case TelephonyManager.NETWORK_TYPE_HSPAP:
            // these subtypes leave the network type unset
            break;
          case TelephonyManager.NETWORK_TYPE_LTE:
            networkType = "4g";
            break;
          default:
            // Unlisted subtypes fall back to the subtype name, or else to the number as text, e.g.
            // subtype 20 gives "20".
            String subtypeName = networkInfo.getSubtypeName();
            if (subtypeName.equals("CDMA2000") || subtypeName.equals("WCDMA") || subtypeName.equals("TD-SCDMA")) {
              networkType = "3g";
            } else {
              networkType = String.valueOf(subtype);
            }
        }
      }

      return networkType;
    }
  }

  private void collectLocation() {
    LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    Location location = null;

    // Providers are tried in the order GPS, network, passive, and the first known location wins.
    // An exception from one provider skips the remaining ones.
    try {
      this.context.getPackageManager();
      if (this.context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
      }

      if (location == null) {
        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
      }

      if (location == null) {
        location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    // With no location, both coordinates become "0.0".
    double longitude = 0.0D;
    double latitude;
    if (location != null) {
      longitude = location.getLongitude();
      latitude = location.getLatitude();
    } else {
      latitude = 0.0D;
    }

    this.deviceInfo.setLongitude(String.valueOf(longitude));
    this.deviceInfo.setLatitude(String.valueOf(latitude));
  }

  @SuppressLint("NewApi")
  private String getScreenResolution() {
    WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // The format is "width*height" in pixels, e.g. "1080*1920".
    return size.x + "*" + size.y;
  }

  public String getAndroidId() {
    String androidId = "";

    try {
      // "" is returned only when the lookup throws. The provider may still return null.
      androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    return androidId;
  }

  private String getMacAddress(WifiManager wifi) {
    String mac;
    // With Wi-Fi on, the MAC comes from the connection info. Otherwise it is read from the wlan0
    // sysfs file.
    if (wifi != null && wifi.isWifiEnabled()) {
      WifiInfo info = wifi.getConnectionInfo();
      if (info != null) {
        mac = info.getMacAddress();
      } else {
        mac = "";
      }
    } else {
      mac = getWifiMacAddress();
    }

    return mac;
  }

  private String getWifiMacAddress() {
    return this.readMacFromSystem();
  }

  private String readMacFromSystem() {
    String mac = "";
    String line = "";

    try {
      Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
      InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
      LineNumberReader lineReader = new LineNumberReader(streamReader);

      do {
        if (line == null) {
          return mac;
        }

        line = lineReader.readLine();
      } while (line == null);

      // The line is trimmed. If the read fails, "" is returned.
      mac = line.trim();
    } catch (IOException exception) {
      exception.printStackTrace();
    }

    return mac;
  }

  private boolean isDebuggable(PackageInfo packageInfo) {
    boolean debuggable = false;
    if (packageInfo != null) {
      try {
        // 2 is ApplicationInfo.FLAG_DEBUGGABLE. A null packageInfo counts as not debuggable.
        debuggable = (packageInfo.applicationInfo.flags & 2) != 0;
      } catch (Exception exception) {
        exception.printStackTrace();
        return false;
      }
    }

    return debuggable;
  }

  private int getRootStatus() {
    int rootStatus = 0;

    try {
      File binSu = new File("/system/bin/su");
      File xbinSu = new File("/system/xbin/su");
      // Returns 1 when su exists in either path, else 0. No other check is made.
      if (binSu.exists() || xbinSu.exists()) {
        rootStatus = 1;
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    return rootStatus;
  }

  public void setAccountId(String value) {
    if (deviceInfo == null) {
      deviceInfo = new EventRecord();
    }
    deviceInfo.setAccountId(value);
  }

  public void recordRegister(String value) {
    if (deviceInfo == null) {
      deviceInfo = new EventRecord();
    }
    // The account is set first so the click event already carries it. The extra "eventid:4" is
    // sent as it is.
    deviceInfo.setAccountId(value);
    uploadAutoPointClick("eventid:4");
  }

  public void recordLogin(String value) {
    Logger.error(LOG_TAG, "login~");
    if (deviceInfo == null) {
      deviceInfo = new EventRecord();
    }
    // As with recordRegister, the account is set before the click event with extra "eventid:5".
    deviceInfo.setAccountId(value);
    uploadAutoPointClick("eventid:5");
  }


  private void setDebugEnabled(boolean enabled) {
    Logger.error(LOG_TAG, "3.0.9_" + enabled + "_1");
    // This flag also makes EventRecord.upload send records without encryption.
    EventUtil.logEnabled = enabled;
    Logger.setEnabled(enabled);
  }

  public void setMarketId(String marketId) {
    Logger.info(LOG_TAG, "marketId:" + marketId);
    if (null == deviceInfo) {
      deviceInfo = new EventRecord();
    }
    deviceInfo.setMarketId(marketId);
  }

  public void setAppId(String appId) {
    // The app ID is kept in the hardwareId field. For example, "abc" sets SdkConfig.value to
    // "zastatics.abc". This needs deviceInfo, which the constructor always creates.
    deviceInfo.setHardwareId(appId);
    SdkConfig.value = "zastatics." + appId;
  }

  public EventRecord getDeviceInfo() {
    return deviceInfo;
  }

  public void setTrackingEnabled(boolean enabled) {
    Logger.error(LOG_TAG, "isOpen:" + enabled);
    EventUtil.initialized = enabled;
  }

  private String phoneTypeToName(int type) {
    switch (type) {
      case 0:
        return "UNKNOWN";
      case 1:
        return "GPRS";
      case 2:
        return "EDGE";
      case 3:
        return "UMTS";
      case 4:
        return "CDMA";
      case 5:
        return "EVDO_0";
      case 6:
        return "EVDO_A";
      case 7:
        return "1xRTT";
      case 8:
        return "HSDPA";
      case 9:
        return "HSUPA";
      case 10:
        return "HSPA";
      case 11:
        return "IDEN";
      case 12:
        return "EVDO_B";
      case 13:
        return "LTE";
      case 14:
        return "EHRPD";
      case 15:
        return "HSPAP";
      default:
        return "UNKNOWN";
    }
  }
}
