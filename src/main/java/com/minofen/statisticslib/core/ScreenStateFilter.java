/*
 * Recognises three screen and unlock broadcast actions on an Intent through a single lazily
 * created shared instance.
 */
package com.minofen.statisticslib.core;

import android.content.Intent;

/**
 * This class is used to filter screen state like:
 * android.intent.action.USER_PRESENT,
 * android.intent.action.SCREEN_OFF
 * android.intent.action.SCREEN_ON
 */
public final class ScreenStateFilter {

    private static ScreenStateFilter instance = null;

    private ScreenStateFilter() {}

    /**
     * Synchronised, so concurrent first calls still create only one instance.
     */
    public synchronized static ScreenStateFilter getInstance() {
        if (instance == null) {
            instance = new ScreenStateFilter();
        }
        return instance;
    }


    private boolean isAction(Intent intent, String act) {
        String action = getAction(intent);
        // A null intent, a null action or a null expected value all give false rather than
        // throwing.
        return !(action == null || act == null) && action.equals(act);
    }


    /**
     * @param intent
     * @return the specified intent's action
     */
    private static String getAction(Intent intent) {
        return intent == null ? null : intent.getAction();
    }


    public boolean isUserPresent(Intent intent) {
        return isAction(intent, Intent.ACTION_USER_PRESENT);
    }

    public boolean isScreenOn(Intent intent) {
        return isAction(intent, Intent.ACTION_SCREEN_ON);
    }

    public boolean isScreenOff(Intent intent) {
        return isAction(intent, Intent.ACTION_SCREEN_OFF);
    }
}
