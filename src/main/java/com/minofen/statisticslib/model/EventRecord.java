/*
 * Holds one event as a bean that Gson serializes, with fluent setters that return this so calls
 * can be chained. shouldUpload decides whether EventReporter stores the record. Any non-null error
 * map forces storage. Otherwise the span from startTime to endTime must reach
 * ApiConfig.getTimestamp(). Unset times stay 0, so a record with neither time set has a span of 0.
 */
package com.minofen.statisticslib.model;

import com.google.gson.annotations.SerializedName;
import com.minofen.statisticslib.util.ApiConfig;

import java.util.Map;

public class EventRecord {
    private String platform;

    /**
     * Serialized under a key with a capital C. The field is boxed so an unset value stays null,
     * and Gson's default settings then leave the key out of the JSON.
     */
    @SerializedName("CellularSignalStrength")
    private Integer cellularSignalStrength = null;

    private String network;

    /**
     * Boxed like the cellular strength, so an unset value is omitted from the output rather than
     * written as 0.
     */
    @SerializedName("wifiSignalStrength")
    private Integer wifiSignalStrength = null;

    private String url;

    private long startTime;

    private String osVersion;

    private String packageName;

    private long endTime;

    private String deviceId;

    /**
     * A primitive int, so it is written as 0 when never set.
     */
    private int level;

    /**
     * Only null counts as "no error": even an empty map makes shouldUpload return true.
     */
    @SerializedName("errorInfo")
    private Map<String, String> errorInfo;

    public long getStartTime() {
        return startTime;
    }

    public EventRecord setLevel(int level) {
        this.level = level;
        return this;
    }

    public EventRecord setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public EventRecord setCellularSignalStrength(Integer cellularSignalStrength) {
        this.cellularSignalStrength = cellularSignalStrength;
        return this;
    }

    public EventRecord setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public EventRecord setErrorInfo(Map<String, String> errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public EventRecord setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public EventRecord setWifiSignalStrength(Integer wifiSignalStrength) {
        this.wifiSignalStrength = wifiSignalStrength;
        return this;
    }

    public EventRecord setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public boolean shouldUpload() {
        // Example: startTime 1000 and endTime 1600 give a span of 600. With a threshold of 500 the
        // record uploads; with 700 it does not, unless errorInfo is set.
        return errorInfo != null || (getEndTime() - getStartTime()) >= ApiConfig.getTimestamp();
    }

    public EventRecord setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public EventRecord setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public EventRecord setNetwork(String network) {
        this.network = network;
        return this;
    }

    public EventRecord setUrl(String url) {
        this.url = url;
        return this;
    }
}
