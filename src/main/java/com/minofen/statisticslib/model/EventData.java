/*
 * Mutable state of one reported web page event, filled through chained setters that each return
 * this, as EventBuilder does. It holds device, network, timing, status and error data.
 * isErrorOrTimeout decides from the error map and the elapsed time whether the event counts as a
 * failure or a slow load.
 */
package com.minofen.statisticslib.model;

import com.google.gson.annotations.SerializedName;
import com.minofen.statisticslib.util.ApiConfig;

import java.util.Map;

/** Represent a report event
 */
public class EventData {

    public long getStartTime() {
        return startTime;
    }

    public EventData setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public EventData setStatus(int status){
        this.status = status;
        return this;
    }

    /**
     * Defaults to 0 until setStatus is called; EventBuilder.getData sends it as the level.
     */
    private int status;




    private long endTime;

    public EventData setCellularSignal(Integer cellularSignal) {
        this.cellularSignal = cellularSignal;
        return this;
    }

    /**
     * The JSON key is capitalised, unlike wifiSignalStrength, and a null value is omitted by
     * Gson's default settings.
     */
    @SerializedName("CellularSignalStrength")
    private Integer cellularSignal=null;

    public EventData setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Has no getter, so EventBuilder.getData does not carry it into the record.
     */
    private String appId;

    public EventData setErrorInfo(Map<String,String> errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    @SerializedName("errorInfo")
    private Map<String,String>  errorInfo;

    public long getEndTime() {
        return endTime;
    }

    public EventData setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    private long startTime;

    public EventData setWifiSignal(Integer wifiSignal) {
            this.wifiSignal = wifiSignal;
            return this;
        }

    @SerializedName("wifiSignalStrength")
    private Integer wifiSignal = null;

    public EventData setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Like appId and channel, has no getter and is not copied by EventBuilder.getData.
     */
    private String sessionId;

    public EventData setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    private String pageName;

    /**
     * Any error map, even an empty one, counts as an error. Otherwise start 1000 and end 4000 give
     * 3000 ms, which is a timeout when ApiConfig.getTimestamp() is 3000 or less; an unset end time
     * of 0 gives a negative duration.
     */
    public boolean isErrorOrTimeout() {
        if(errorInfo != null)
            return true;
        return getEndTime()-getStartTime() >= ApiConfig.getTimestamp();
    }

    public EventData setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    private String deviceId;

    public EventData setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    private String channel;

    public EventData setPage(String page){
        this.page = page;
        return this;
    }

    private String page;

    public int getStatus() {
        return status;
    }

    public Integer getCellularSignal() {
        return cellularSignal;
    }

    public Map<String, String> getErrorInfo() {
        return errorInfo;
    }

    public Integer getWifiSignal() {
        return wifiSignal;
    }

    public String getPageName() {
        return pageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPage() {
        return page;
    }
}
