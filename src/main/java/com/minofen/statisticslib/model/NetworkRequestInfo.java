/*
 * Holds one measured network request: app, device and user identity, the request URL and type,
 * four timestamps across the request's lifetime, optional signal strengths, and error and extra
 * maps. Setters return this, so a record can be filled in one chained expression. isNeedSave
 * decides whether the record is kept. It returns true when an error map is present or when the
 * time from start to finish reaches Constant.getLimitRequestTime().
 */
package com.minofen.statisticslib.model;

import com.google.gson.annotations.SerializedName;
import com.minofen.statisticslib.util.Constant;

import java.util.Map;

/**
 * 网络请求信息模型
 */
public class NetworkRequestInfo {
    /**
     * Each SerializedName value equals its field name, so the JSON keys stay the same as the field
     * names.
     */
    @SerializedName("accountID")
    private String accountID;//用户名信息
    private String osType;//操作系统类型
    private String osVersion;//操作系统版本号
    private String appId;//产品appID
    private String deviceId;//设备ID
    private String appversion;//app版本号
    private String carrier;//电信运营商
    private String requestUrl;//请求的URL
    private int urlType;//请求类型的种类
    /**
     * These four times are compared only by subtraction in isNeedSave, so start and finish need
     * the same clock and unit.
     */
    private long urlStartRequestTime;//请求开始时间
    private long urlDidReceiveResponseTime;//收到网络请求响应时间
    private long urlDidReceiveDataTime;//收到接口数据返回时间
    private long urlDidFinishLoadTime;//请求结束时间
    @SerializedName("CellularSignalStrength")
    private Integer CellularSignalStrength = null;//4G信号强度
    @SerializedName("wifiSignalStrength")
    private Integer wifiSignalStrength = null;//wifi信号强度
    @SerializedName("errorInfo")
    private Map<String, String> errorInfo;//错误信息
    @SerializedName("extraInfo")
    private Map<String, String> extraInfo;//额外信息


    public String getAccountID() {
        return accountID;
    }

    /**
     * Setters return this for chaining, for example new
     * NetworkRequestInfo().setAppId(id).setRequestUrl(url).
     */
    public NetworkRequestInfo setAccountID(String accountID) {
        this.accountID = accountID;
        return this;
    }

    public String getOsType() {
        return osType;
    }

    public NetworkRequestInfo setOsType(String osType) {
        this.osType = osType;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public NetworkRequestInfo setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public NetworkRequestInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public NetworkRequestInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getAppversion() {
        return appversion;
    }

    public NetworkRequestInfo setAppversion(String appversion) {
        this.appversion = appversion;
        return this;
    }

    public String getCarrier() {
        return carrier;
    }

    public NetworkRequestInfo setCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    public Integer getCellularSignalStrength() {
        return CellularSignalStrength;
    }

    public NetworkRequestInfo setCellularSignalStrength(Integer cellularSignalStrength) {
        CellularSignalStrength = cellularSignalStrength;
        return this;
    }

    public Integer getWifiSignalStrength() {
        return wifiSignalStrength;
    }

    public NetworkRequestInfo setWifiSignalStrength(Integer wifiSignalStrength) {
        this.wifiSignalStrength = wifiSignalStrength;
        return this;
    }

    public int getUrlType() {
        return urlType;
    }

    public NetworkRequestInfo setUrlType(int urlType) {
        this.urlType = urlType;
        return this;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public NetworkRequestInfo setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public long getUrlStartRequestTime() {
        return urlStartRequestTime;
    }

    public NetworkRequestInfo setUrlStartRequestTime(long urlStartRequestTime) {
        this.urlStartRequestTime = urlStartRequestTime;
        return this;
    }

    public long getUrlDidReceiveResponseTime() {
        return urlDidReceiveResponseTime;
    }

    public NetworkRequestInfo setUrlDidReceiveResponseTime(long urlDidReceiveResponseTime) {
        this.urlDidReceiveResponseTime = urlDidReceiveResponseTime;
        return this;
    }

    public long getUrlDidReceiveDataTime() {
        return urlDidReceiveDataTime;
    }

    public NetworkRequestInfo setUrlDidReceiveDataTime(long urlDidReceiveDataTime) {
        this.urlDidReceiveDataTime = urlDidReceiveDataTime;
        return this;
    }

    public long getUrlDidFinishLoadTime() {
        return urlDidFinishLoadTime;
    }

    public NetworkRequestInfo setUrlDidFinishLoadTime(long urlDidFinishLoadTime) {
        this.urlDidFinishLoadTime = urlDidFinishLoadTime;
        return this;
    }

    public Map<String, String> getErrorInfo() {
        return errorInfo;
    }

    public NetworkRequestInfo setErrorInfo(Map<String, String> errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public NetworkRequestInfo setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public boolean isNeedSave() {
        // The duration is finish minus start. When neither time was set, both are 0 and the
        // duration is 0.
        long timecount = getUrlDidFinishLoadTime()-getUrlStartRequestTime();
        // Example: start 1000 and finish 4000 give 3000, which is saved when the limit is 3000 or
        // less. When errorInfo is set, the duration does not matter.
        boolean needsave =  errorInfo!=null ||timecount>= Constant.getLimitRequestTime() ;
        return needsave;
    }
}
