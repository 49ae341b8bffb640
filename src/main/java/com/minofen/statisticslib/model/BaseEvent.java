/*
 * Serialised-only record of a page or session event: fields are written through setters and read
 * by Gson when PageTracker saves it as a log line.
 */
package com.minofen.statisticslib.model;

import java.util.List;

public class BaseEvent {

    public void setClassName(String className) {
        // Dashes are removed, so a UUID becomes 32 hex characters; a null name throws
        // NullPointerException.
        className = className.replace("-","");
        this.className = className;
    }

    private String className;

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    private long endTime;



    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    private String eventType;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private String packageName;

    public void setPageEvents(List<PageEventItem> pageEvents) {
        this.pageEvents = pageEvents;
    }

    private List<PageEventItem> pageEvents;



    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private String sessionId;
    private String appId;

    /**
     * Fixed for every record and written by Gson even though no setter exists for it.
     */
    private String platform = "android";

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private long startTime;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
