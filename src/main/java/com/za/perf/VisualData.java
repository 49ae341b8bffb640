/*
 * Payload that Gson serializes for the visual configuration endpoints. The four-argument
 * constructor sets the query fields used to ask the server for a configuration. The setters fill
 * platform, version, name, code, timestamp and extra when saving one. A code of -1 read back from
 * a reply marks that no valid configuration exists.
 */
package com.za.perf;

/**
 * 页面属性字段
 */
public class VisualData {

    private String platform;
    private String version;
    private String name;
    private String code;

    // for query
    private String deviceId;
    private String appKey;
    private String sessionId;
    private String ip;

    // for save
    private long timestamp;
    private String extra;

    public String getCode() {
        return code;
    }

    public VisualData() {
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExtra() {
        return extra;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gson writes fields by their names, so these field names are the JSON keys the server
     * receives.
     */
    public VisualData(String deviceId, String appKey, String sessionId, String ip) {
        this.deviceId = deviceId;
        this.appKey = appKey;
        this.sessionId = sessionId;
        this.ip = ip;
    }

}
