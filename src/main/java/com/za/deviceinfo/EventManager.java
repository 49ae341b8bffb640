package com.za.deviceinfo;

import android.support.v4.app.Fragment;

import com.za.analytics.AnalyticsManager;

/**
 * Lazily created singleton through which the app's screens report page views, custom points and
 * the user's account to AnalyticsManager.
 */
public class EventManager {

    private static EventManager instance;

    private AnalyticsManager core = null;

    private EventManager() {
        core = AnalyticsManager.getInstance();
    }

    public static EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }

        return instance;
    }

    public void zaPageStart(Fragment fragment) {
        core.onPageStart(fragment);
    }

    public void zaPageEnd(Fragment fragment) {
        core.onPageEnd(fragment);
    }

    /**
     * point is an event string such as "tag:..." or "eventid:...".
     */
    public void setCustomPoint(String point) {
        core.uploadCustomEvent(point);
    }

    /**
     * Reports the opening of the push message with this id, as a custom event "pushid:<id>".
     */
    public void setPushMsgPoint(String pushId) {
        core.uploadCustomEvent("pushid:" + pushId);
    }

    public void setAccountId(String accountId) {
        core.setAccountId(accountId);
    }

    public void registUser(String account) {
        core.recordRegister(account);
    }

    public void login(String account) {
        core.recordLogin(account);
    }
}
