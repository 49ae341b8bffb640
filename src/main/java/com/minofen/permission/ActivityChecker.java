package com.minofen.permission;

import android.app.Activity;

/**
 * Whether an activity can still show a dialog or take a request.
 */
public class ActivityChecker {

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
