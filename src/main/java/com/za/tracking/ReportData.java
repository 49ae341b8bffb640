/*
 * Gathers device, app and session values through setters and serializes them in toString as one
 * positional record split by '^'. upload sends that record: it logs it and writes it to the
 * statistics file. Unless DebugConfig.DEBUG is set, it then encodes the record with one of two
 * encoders chosen by AppInfo.isPVersion. It escapes the result, prefixes it with "2^" and hands it
 * to UrlReporter. setAccountId also stores the account id in shared preferences. copyFrom moves
 * the state from another instance.
 */
package com.za.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import com.za.netlog.DebugConfig;
import com.za.netlog.AppInfo;
import com.za.netlog.UrlReporter;
import com.za.netlog.FileLogger;
import com.za.netlog.StringUtil2;
import com.za.netlog.LogUtil;

/**
 * 状态数据实体类, 封装需要上传的数据 <p/>
 */
public class ReportData {
    private static final String TAG = "a";
    private long timestamp;
    private String appKey = "";
    private String osVersion = "";
    private String model = "";
    private String manufacturer = "";
    private String imei = "";
    private String macAddress = "";
    private String androidId = "";
    private String packageName = "";
    private String appVersion = "";
    private String language = "";
    private String country = "";
    private String region = "";
    private String timezone = "";
    private String resolution = "";
    private String ipAddress = "";
    private String sdkVersion = "";
    /**
     * Defaults to 1 and is written into the record as a number.
     */
    private int type = 1;
    private String accountId = "";
    /**
     * -1 means unset; toString leaves the platform field empty for any negative value.
     */
    private int platform = -1;
    private String brand = "";
    private String deviceName = "";
    private String processName = "";
    /**
     * Unlike most string fields these start as null, so toString writes the text "null" until they
     * are set.
     */
    private String networkType;
    private String carrier;
    private String locale = "";
    private String mccMnc = "";
    private int channelId;
    private long startTime;
    private long endTime;
    private String token = "";
    private String uuid = "";
    private String extraInfo = "";
    /**
     * Used only in toString; listSeparator has no use in this class.
     */
    private final String fieldSeparator = "^"; //字段分割符
    private final String listSeparator = ";"; //list分割符

    public String getOsVersion() {
        return osVersion;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 将传入的reportData的数据赋值到本实例
     *
     * @param reportData 数据实体
     */
    public void copyFrom(ReportData reportData) {
        // Copies field by field; token and extraInfo are not among them and keep this instance's
        // values.
        timestamp = reportData.timestamp;
        appKey = reportData.appKey;
        osVersion = reportData.osVersion;
        model = reportData.model;
        manufacturer = reportData.manufacturer;
        imei = reportData.imei;
        macAddress = reportData.macAddress;
        androidId = reportData.androidId;
        packageName = reportData.packageName;
        appVersion = reportData.appVersion;
        language = reportData.language;
        country = reportData.country;
        region = reportData.region;
        timezone = reportData.timezone;
        resolution = reportData.resolution;
        ipAddress = reportData.ipAddress;
        sdkVersion = reportData.sdkVersion;
        type = reportData.type;
        accountId = reportData.accountId;
        platform = reportData.platform;
        brand = reportData.brand;
        deviceName = reportData.deviceName;
        processName = reportData.processName;
        networkType = reportData.networkType;
        carrier = reportData.carrier;
        locale = reportData.locale;
        mccMnc = reportData.mccMnc;
        channelId = reportData.channelId;
        startTime = reportData.startTime;
        endTime = reportData.endTime;
        uuid = reportData.uuid;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getModel() {
        return model;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setModel(String value) {
        model = value;
    }

    public void setChannelId(int value) {
        channelId = value;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getImei() {
        return imei;
    }

    public void setManufacturer(String value) {
        manufacturer = value;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setImei(String value) {
        imei = value;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setMacAddress(String value) {
        macAddress = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setAndroidId(String value) {
        androidId = value;
    }

    public String getCountry() {
        return country;
    }

    public void setPackageName(String value) {
        packageName = value;
    }

    /**
     * 编码数据并上报.
     */
    public void upload() {

        // The record is taken once here, so changes made during upload are not sent.
        String data = toString();
        LogUtil.logDebug(TAG, "upload:" + data);
        // 写入文件
        FileLogger.writeStatisticsLog(TAG, data);

        // In debug builds the plain record skips encoding and is escaped and sent as is.
        if (!DebugConfig.DEBUG) {
            LogUtil.logDebug(TAG, "is_p_version:" + AppInfo.isPVersion);
            if (AppInfo.isPVersion) {
                // Newlines from the encoder output are stripped so the payload stays on one line.
                data = com.za.netlog.PVersionEncoder.encode(data).replace("\n", "");
            } else {
                data = com.za.netlog.StandardEncoder.encode(data);
            }
        }

        // 转义
        LogUtil.logVerbose(TAG, "after1:" + data);
        // The "2^" prefix is added after escaping, so the prefix itself is never escaped.
        data = "2" + "^" + StringUtil2.escapeParams(data);

        // The payload goes to the reporter with "data=" as its parameter key.
        UrlReporter.getInstance().reportData(data, "data=");
    }

    public void setAppVersion(String value) {
        appVersion = value;
    }

    public void setLanguage(String value) {
        language = value;
    }

    public void setCountry(String value) {
        country = value;
    }

    public void setRegion(String value) {
        region = value;
    }

    public void setTimezone(String value) {
        timezone = value;
    }

    public void setResolution(String value) {
        resolution = value;
    }

    public void setIpAddress(String value) {
        ipAddress = value;
    }

    public void setSdkVersion(String value) {
        sdkVersion = value;
    }

    public void setAccountId(String value) {
        accountId = value;
        // The field is already set, so a missing context or a failed write leaves it changed in
        // memory but not stored. Any exception is printed and swallowed.
        try {
            Context context = StatsManager.getInstance().getContext();
            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences("sdk_spf",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("sdk_account_id", value);
                // commit writes synchronously and blocks until the preferences are saved.
                edit.commit();
                LogUtil.logInfo(TAG, "setAccount_id:" + value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setBrand(String value) {
        brand = value;
    }

    public void setDeviceName(String value) {
        deviceName = value;
    }

    public void setProcessName(String value) {
        processName = value;
    }

    public void setNetworkType(String value) {
        networkType = value;
    }

    public void setCarrier(String value) {
        carrier = value;
    }

    public void setLocale(String value) {
        locale = value;
    }

    public void setMccMnc(String value) {
        mccMnc = value;
    }

    public void setExtraInfo(String s) {
        extraInfo = s;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {

        // The record has no field names, so its meaning rests on order. There are 35 fields with
        // 34 separators, running from timestamp through accountId, then platform, brand through
        // endTime, four empty slots and uuid. Moving or dropping a field shifts every later
        // position.
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(timestamp).append(fieldSeparator);
        sBuffer.append(appKey).append(fieldSeparator);
        sBuffer.append(osVersion).append(fieldSeparator);
        sBuffer.append(model).append(fieldSeparator);
        sBuffer.append(manufacturer).append(fieldSeparator);
        sBuffer.append(imei).append(fieldSeparator);
        sBuffer.append(macAddress).append(fieldSeparator);
        sBuffer.append(androidId).append(fieldSeparator);
        sBuffer.append(packageName).append(fieldSeparator);
        sBuffer.append(appVersion).append(fieldSeparator);
        sBuffer.append(language).append(fieldSeparator);
        sBuffer.append(country).append(fieldSeparator);
        sBuffer.append(region).append(fieldSeparator);
        sBuffer.append(timezone).append(fieldSeparator);
        sBuffer.append(resolution).append(fieldSeparator);
        sBuffer.append(ipAddress).append(fieldSeparator);
        sBuffer.append(sdkVersion).append(fieldSeparator);
        sBuffer.append(type).append(fieldSeparator);
        sBuffer.append(accountId).append(fieldSeparator);
        if (platform >= 0) {
            sBuffer.append(platform);
        }
        // The separator is written even when platform is skipped, so later fields keep their
        // positions.
        sBuffer.append(fieldSeparator);
        sBuffer.append(brand).append(fieldSeparator);
        sBuffer.append(deviceName).append(fieldSeparator);
        sBuffer.append(processName).append(fieldSeparator);
        sBuffer.append(networkType).append(fieldSeparator);
        sBuffer.append(carrier).append(fieldSeparator);
        sBuffer.append(locale).append(fieldSeparator);
        sBuffer.append(mccMnc).append(fieldSeparator);
        sBuffer.append(channelId).append(fieldSeparator);
        sBuffer.append(startTime).append(fieldSeparator);
        sBuffer.append(endTime).append(fieldSeparator);
        // 四个空字段
        sBuffer.append(fieldSeparator);
        // With these slots in place, uuid is always the last, 35th field.
        sBuffer.append(fieldSeparator);
        sBuffer.append(fieldSeparator);
        sBuffer.append(fieldSeparator);
        sBuffer.append(uuid);

        // A value containing a newline is joined onto one line, while '^' inside a value is kept
        // and would split that field.
        return sBuffer.toString().replace("\n", "");
    }

}
