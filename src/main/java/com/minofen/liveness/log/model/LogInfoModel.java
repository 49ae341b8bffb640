package com.minofen.liveness.log.model;

import java.util.List;

/**
 * 一次活体检测的日志：设备与应用信息、结果（longType 0 成功 / 1 失败，content 说明），
 * custom 为各个动作的日志。上传时由 fastjson 按 getter 序列化。
 */
public class LogInfoModel {
    private String deviceId;
    private String osType;
    private String appId;
    private String osVersion;
    private String deviceModel;
    private String appVersion;
    private String timeStamp;
    private int dataSource;
    private String longType;
    private String content;
    private List<LivenessLogModel> custom;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOsVersion() {
        return osVersion;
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

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public String getLongType() {
        return longType;
    }

    public void setLongType(String longType) {
        this.longType = longType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LivenessLogModel> getCustom() {
        return custom;
    }

    public void setCustom(List<LivenessLogModel> custom) {
        this.custom = custom;
    }
}
