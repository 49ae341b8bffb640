package com.za.tracker;

import com.za.analytics.AnalyticsManager;
import com.za.analytics.EventRecord;

/**
 * Lazily created singleton that the app's screens call to record events. Each event is a string such
 * as "tag:...", "eventid:..." or "actFlag:..." and is handed on, as it is, to AnalyticsManager's
 * custom event upload.
 */
public class EventTracker {

    private static EventTracker instance;

    private AnalyticsManager core = null;

    private EventTracker() {
        core = AnalyticsManager.getInstance();
    }

    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }

        return instance;
    }

    public void uploadCustomEvent(String event) {
        core.uploadCustomEvent(event);
    }

    public void track(String event) {
        uploadCustomEvent(event);
    }

    public void trackEvent(String event) {
        uploadCustomEvent(event);
    }

    public void onEvent(String event) {
        uploadCustomEvent(event);
    }

    public void trackTag(String tag) {
        uploadCustomEvent(tag);
    }

    public void reportEvent(String event) {
        uploadCustomEvent(event);
    }

    //登录成功，记录账号
    public void onUserLogin(String accountId) {
        core.recordLogin(accountId);
    }

    public EventRecord getAppInfo() {
        return core.getDeviceInfo();
    }
}
