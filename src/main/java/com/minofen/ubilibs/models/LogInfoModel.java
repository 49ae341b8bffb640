/*
 * Serializable bean for one log entry: when it happened, the event type and description, the
 * account id and phone number, and the source, OS, device and SDK details of where it was
 * recorded. Each accessor only reads or writes its field, with no checks or conversion.
 */
package com.minofen.ubilibs.models;

import java.io.Serializable;

/**
 * [描述日志记录相关信息]
 */

public class LogInfoModel implements Serializable {
    /**
     * Both this and logDate are plain Strings; this class applies no date format, so their layout
     * is whatever the caller stores.
     */
    private String logTimeStamp;//时间
    private String eventType;//事件类型
    private String content;//描述内容
    /**
     * An int, so an unset uid reads as 0 rather than null; SersorModel keeps uid as a String, so
     * copying between the two needs a conversion.
     */
    private int uid;//账户id
    private String phone;//手机号
    private String logDate;//日志生成时间
    private String dataSource;//来源
    /**
     * osType, osVersion and sdkVersion have no note of their own; like the other String fields
     * they stay null until set.
     */
    private String osType;
    private String osVersion;
    private String deviceType;//设备型号
    private String sdkVersion;

    public String getContent() {
        return content;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEventType() {
        return eventType;
    }

    public String getLogDate() {
        return logDate;
    }

    public String getLogTimeStamp() {
        return logTimeStamp;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhone() {
        return phone;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public int getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }

    public void setLogTimeStamp(String logTimeStamp) {
        this.logTimeStamp = logTimeStamp;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

}
