/*
 * Collects one web page load into a single mutable EventData and turns it into an EventRecord for
 * reporting. The constructor fills the device and network fields once, the chained setters add the
 * page URL, times, status and error map as the page progresses, and getData copies a chosen subset
 * of those fields into a fresh EventRecord. Because every setter writes into the same EventData, a
 * builder that is reused keeps each earlier value until it is set again.
 */
package com.minofen.statisticslib.builder;

import android.content.Context;
import android.os.Build;

import com.minofen.security.ZASecurity;
import com.minofen.statisticslib.model.EventData;
import com.minofen.statisticslib.model.EventRecord;
import com.minofen.statisticslib.util.NetworkUtil;

import java.util.Map;

/**
 * Events builder
 */
public class EventBuilder{
    /**
     * The single object every setter mutates; getEvent hands out this same instance, so changes
     * made through it show up in later getData calls.
     */
    private EventData event = new EventData();

    public EventBuilder(Context ctx) {
        // Device id, operator name and Wi‑Fi/cellular signal are sampled once, here, so a
        // long‑lived builder reports the values from its creation time rather than from the moment
        // of the event.
        event.setDeviceId(ZASecurity.getDeviceId(ctx))
                .setAppId("android")
                .setSessionId(Build.VERSION.RELEASE)
                .setPageName(ctx.getPackageName())
                .setChannel(NetworkUtil.getOperatorName(ctx))
                .setWifiSignal(NetworkUtil.getWifiRssi(ctx))
                .setCellularSignal(NetworkUtil.getCellSignalStrength(ctx));

    }

    public EventBuilder setStatus(int status){
        event.setStatus(status);
        return this;
    }

    public EventBuilder setStartTime(long time){
        event.setStartTime(time);
        return this;
    }

    public EventBuilder setPage(String page){
        event.setPage(page);
        return this;
    }

    /**
     * The map is stored as errorInfo, and any non-null errorInfo makes EventData.isErrorOrTimeout
     * return true regardless of timing.
     */
    public EventBuilder setExtras(Map<String, String> extras){
        event.setErrorInfo(extras);
        return this;
    }

    public  EventData getEvent(){
        return event;
    }

    /** The event as the record EventReporter keeps: the page's url, times, errors and signals. */
    public EventRecord getData() {
        // A new record is built on every call; status is sent as level, the stored pageName as
        // packageName and page as url, while appId, sessionId and channel are not copied.
        return new EventRecord()
                .setPlatform("android")
                .setOsVersion(Build.VERSION.RELEASE)
                .setDeviceId(event.getDeviceId())
                .setPackageName(event.getPageName())
                .setUrl(event.getPage())
                .setStartTime(event.getStartTime())
                .setEndTime(event.getEndTime())
                .setErrorInfo(event.getErrorInfo())
                .setLevel(event.getStatus())
                .setWifiSignalStrength(event.getWifiSignal())
                .setCellularSignalStrength(event.getCellularSignal());
    }

    public EventBuilder setEndTime(long endTime) {
        event.setEndTime(endTime);
        return this;
    }
}
