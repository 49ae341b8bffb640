package com.za.tracking;

import android.content.Context;

import com.za.analytics.AnalyticsManager;

/**
 * Lazily created singleton through which the app and the performance records reach
 * AnalyticsManager: custom events, page load data and the device fields they carry.
 */
public class StatsManager {

    private static StatsManager instance;

    private AnalyticsManager core = null;

    private StatsManager() {
        core = AnalyticsManager.getInstance();
    }

    public static StatsManager getInstance() {
        if (instance == null) {
            instance = new StatsManager();
        }

        return instance;
    }

    public void uploadCustomEvent(String event) {
        core.uploadCustomEvent(event);
    }

    public void trackEvent(String event) {
        core.uploadCustomEvent(event);
    }

    public void setActivityData(float metric, String identifier) {
        core.setActivityData(metric, identifier);
    }

    public Context getContext() {
        return core.getContext();
    }

    public String getPackageName() {
        return core.getPackageName();
    }

    public String getNetworkType() {
        return core.getNetworkType();
    }

    public String getAccountId() {
        return core.getDeviceInfo().getAccountId();
    }
}
