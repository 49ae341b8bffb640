/*
 * Singleton helper that tells whether a broadcast Intent carries the user-present, screen-on or
 * screen-off action. Each public check delegates to matchesAction, which returns false for a null
 * intent, a null action or a different action. Callers can therefore pass any intent unchecked.
 */
package com.minofen.statisticslib.core;

import android.content.Intent;

public final class IntentChecker {

    private static IntentChecker instance;

    private IntentChecker() {

    }


    public static synchronized IntentChecker getInstance() {
        if (instance == null) {
            instance = new IntentChecker();
        }
        return instance;
    }

    private boolean matchesAction(Intent intent, String action) {
        String intentAction = actionOf(intent);
        // equals runs only after both values are known to be non-null, so the comparison cannot
        // throw.
        return intentAction != null && action != null && intentAction.equals(action);
    }


    private static String actionOf(Intent intent) {
        // A null intent reads as having no action, which makes every check return false.
        return intent == null ? null : intent.getAction();
    }


    public boolean isUserPresent(Intent intent) {
        return matchesAction(intent, Intent.ACTION_USER_PRESENT);
    }


    public boolean isScreenOn(Intent intent) {
        return matchesAction(intent, Intent.ACTION_SCREEN_ON);
    }

    public boolean isScreenOff(Intent intent) {
        return matchesAction(intent, Intent.ACTION_SCREEN_OFF);
    }

}
