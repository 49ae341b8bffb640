package com.za.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.za.log.AesCipher;
import com.za.log.AesCommonsCipher;
import com.za.log.EventUtil;
import com.za.log.FileLogger;
import com.za.log.Logger;
import com.za.log.StateFlags;
import com.za.log.StringUtils;
import com.za.log.UrlReporter;

/**
* @ClassName: EventRecord
* @Description: 数据对象
 */
public class EventRecord {


  private static final String LOG_TAG = "a";

  private final String fieldSeparator = "^";
  private final String itemSeparator = ";";

  /**
   * Fields copied from the shared device template come first, then the per-event page, type and
   * extra fields; toString writes them all in a fixed order.
   */
  private long timestamp;
  private String marketId = "";          //渠道ID
  private String deviceId = "";          //设备ID
  private String sessionId = "";
  private String networkOperator = "";
  private String appVersion = "";
  private String hardwareId = "";
  private String networkType = "";
  private String os = "";
  private String osVersion = "";
  private String deviceModel = "";
  private String brand = "";
  private String screenSize = "";
  private String phoneNumber = "";
  private String language = "";
  private String idfa = "";
  private String macAddress = "";
  /**
   * Stays 1 unless collectDeviceInfo overwrites it with the package's debuggable flag.
   */
  private int debuggable = 1;
  private String accountId = "";
  /**
   * -1 means "not set"; toString writes an empty field for any negative value.
   */
  private int eventType = -1;
  private String prePage = "";
  private String curPage = "";
  private String extraInfo = "";
  /**
   * Unlike the other strings these have no default, so if they are never set toString writes the
   * text "null" for both.
   */
  private String longitude;
  private String latitude;
  private String subscriberId = "";
  private String radioType = "";
  private int rootStatus;
  private long totalMemory;
  private long availableMemory;
  private String reserved = "";
  private String packageName = "";
  private String androidId = "";


  public EventRecord() {
    super();
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setMarketId(String marketId) {
    this.marketId = marketId;
  }


  public String getSessionId() {
    return sessionId;
  }


  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }


  public String getNetworkOperator() {
    return networkOperator;
  }


  public String getAppVersion() {
    return appVersion;
  }


  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }


  public String getHardwareId() {
    return hardwareId;
  }


  public void setHardwareId(String hardwareId) {
    this.hardwareId = hardwareId;
  }


  public void setNetworkType(String networkType) {
    this.networkType = networkType;
  }


  public void setEventType(int eventType) {
    this.eventType = eventType;
  }


  public String getOs() {
    return os;
  }


  public void setOs(String os) {
    this.os = os;
  }


  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }


  public String getDeviceModel() {
    return deviceModel;
  }


  public void setDeviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
  }


  public String getBrand() {
    return brand;
  }


  public void setBrand(String brand) {
    this.brand = brand;
  }


  public void setScreenSize(String screenSize) {
    this.screenSize = screenSize;
  }


  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }


  public void setLanguage(String language) {
    this.language = language;
  }


  public void setIdfa(String idfa) {
    this.idfa = idfa;
  }


  public void setMacAddress(String macAddress) {
    this.macAddress = macAddress;
  }


  /**
   * Besides keeping the value, this persists it under "sdk_account_id" so that initContext can
   * restore it on the next start. commit() writes synchronously on the caller's thread. Before
   * initContext stores a context nothing is persisted, and any failure is only printed.
   */
  public String getAccountId() {
    return accountId;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;

    try {
      Context context = AnalyticsManager.getInstance().getContext();
      if (context != null) {
        SharedPreferences sp = context.getSharedPreferences("sdk_spf", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("sdk_account_id", accountId);
        edit.commit();
        Logger.info(LOG_TAG, "setAccount_id:" + accountId);
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void setPrePage(String prePage) {
    this.prePage = prePage;
  }

  public void setCurPage(String curPage) {
    this.curPage = curPage;
  }

  public void setExtraInfo(String extraInfo) {
    this.extraInfo = extraInfo;
  }

  public void setDebuggable(int debuggable) {
    this.debuggable = debuggable;
  }


  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }


  public void setSubscriberId(String subscriberId) {
    this.subscriberId = subscriberId;
  }


  public void setRadioType(String radioType) {
    this.radioType = radioType;
  }


  public void setAndroidId(String androidId) {
    this.androidId = androidId;
  }


  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }


  public void setRootStatus(int rootStatus) {
    this.rootStatus = rootStatus;
  }


  public void setTotalMemory(long totalMemory) {
    this.totalMemory = totalMemory;
  }


  public void setAvailableMemory(long availableMemory) {
    this.availableMemory = availableMemory;
  }


  /**
   * Writes 35 fields joined by "^" with no trailing separator: timestamp first, packageName last.
   * Values are not escaped, so a "^" inside a value adds a field for any reader that splits on it.
   * Null strings appear as "null".
   */
  public String toString() {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(timestamp).append(fieldSeparator);
    stringBuffer.append(marketId).append(fieldSeparator);
    stringBuffer.append(deviceId).append(fieldSeparator);
    stringBuffer.append(sessionId).append(fieldSeparator);
    stringBuffer.append(networkOperator).append(fieldSeparator);
    stringBuffer.append(appVersion).append(fieldSeparator);
    stringBuffer.append(hardwareId).append(fieldSeparator);
    stringBuffer.append(networkType).append(fieldSeparator);
    stringBuffer.append(os).append(fieldSeparator);
    stringBuffer.append(osVersion).append(fieldSeparator);
    stringBuffer.append(deviceModel).append(fieldSeparator);
    stringBuffer.append(brand).append(fieldSeparator);
    stringBuffer.append(screenSize).append(fieldSeparator);
    stringBuffer.append(phoneNumber).append(fieldSeparator);
    stringBuffer.append(language).append(fieldSeparator);
    stringBuffer.append(idfa).append(fieldSeparator);
    stringBuffer.append(macAddress).append(fieldSeparator);
    stringBuffer.append(debuggable).append(fieldSeparator);
    stringBuffer.append(accountId).append(fieldSeparator);


    // A negative type leaves this field empty, giving "...^account^^prePage^...".
    if (eventType >= 0) {
      stringBuffer.append(eventType);
    }
    stringBuffer.append(fieldSeparator);
    stringBuffer.append(prePage).append(fieldSeparator);
    stringBuffer.append(curPage).append(fieldSeparator);
    stringBuffer.append(extraInfo).append(fieldSeparator);


    stringBuffer.append(longitude).append(fieldSeparator);
    stringBuffer.append(latitude).append(fieldSeparator);
    stringBuffer.append(subscriberId).append(fieldSeparator);
    stringBuffer.append(radioType).append(fieldSeparator);
    stringBuffer.append(rootStatus).append(fieldSeparator);
    stringBuffer.append(totalMemory).append(fieldSeparator);
    stringBuffer.append(availableMemory).append(fieldSeparator);
    // These four empty fields keep packageName as the 35th and last field. reserved is never
    // written.
    stringBuffer.append("").append(fieldSeparator);
    stringBuffer.append("").append(fieldSeparator);
    stringBuffer.append("").append(fieldSeparator);
    stringBuffer.append("").append(fieldSeparator);
    stringBuffer.append(packageName);

    // Removes line feeds from every value so that the record stays on one line. Carriage returns
    // are kept.
    return stringBuffer.toString().replace("\n", "");
  }

  /**
   *
   * @Title: upload
   * @Description: 加密并调用网络请求发送
   */
  public void upload() {
    // This runs on the upload thread. The plain record is logged and written to the statistics
    // file before any encryption.
    String eventString = toString();

    Logger.debug(LOG_TAG, "upload:" + eventString);


    FileLogger.writeStatisticsLog(LOG_TAG, eventString);


    String encryptString = eventString;
    // With debug logging enabled, the record is sent as plain text.
    if (!EventUtil.logEnabled) {
      Logger.debug(LOG_TAG, "is_p_version:" + StateFlags.isConnected);
      if (StateFlags.isConnected) {

        // Line breaks are stripped from this cipher's output only. The other cipher's output is
        // used as it is.
        encryptString = AesCipher.encrypt(eventString).replace("\n", "");
      } else {

        encryptString = AesCommonsCipher.encrypt(eventString);
      }
    }

    Logger.verbose(LOG_TAG, "after1:" + encryptString);

    // The wire form is "2^" followed by the URL-encoded record, which is encrypted unless debug
    // logging is on.
    encryptString = "2" + fieldSeparator + StringUtils.encodeUrlChars(encryptString);

    UrlReporter.getInstance().send(encryptString, "data=");
  }


  /**
  * @Title: merge
  * @Description: 对象合并
   */
  public void merge(EventRecord eventRecord) {
    // Copies every field except reserved. sendEventMessage relies on this to give each queued
    // event its own copy of the shared device fields.
    this.timestamp = eventRecord.timestamp;
    this.marketId = eventRecord.marketId;
    this.deviceId = eventRecord.deviceId;
    this.sessionId = eventRecord.sessionId;
    this.networkOperator = eventRecord.networkOperator;
    this.appVersion = eventRecord.appVersion;
    this.hardwareId = eventRecord.hardwareId;
    this.networkType = eventRecord.networkType;
    this.os = eventRecord.os;
    this.osVersion = eventRecord.osVersion;
    this.deviceModel = eventRecord.deviceModel;
    this.brand = eventRecord.brand;
    this.screenSize = eventRecord.screenSize;
    this.phoneNumber = eventRecord.phoneNumber;
    this.language = eventRecord.language;
    this.idfa = eventRecord.idfa;
    this.macAddress = eventRecord.macAddress;
    this.debuggable = eventRecord.debuggable;
    this.accountId = eventRecord.accountId;
    this.eventType = eventRecord.eventType;
    this.prePage = eventRecord.prePage;
    this.curPage = eventRecord.curPage;
    this.extraInfo = eventRecord.extraInfo;
    this.longitude = eventRecord.longitude;
    this.latitude = eventRecord.latitude;
    this.subscriberId = eventRecord.subscriberId;
    this.radioType = eventRecord.radioType;
    this.rootStatus = eventRecord.rootStatus;
    this.totalMemory = eventRecord.totalMemory;
    this.availableMemory = eventRecord.availableMemory;
    this.packageName = eventRecord.packageName;
  }
}
