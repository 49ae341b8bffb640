/*
 * Tracks activity lifecycle for the whole app through one shared instance. Once register hooks it
 * into the Application, each lifecycle event updates a started-activity count and a background
 * flag, then is passed on to each callback in its list, in list order. The count rises in
 * onActivityStarted and falls in onActivityStopped. The background flag turns false on any start
 * and turns true only when an activity is destroyed while the count is zero.
 */
package com.minofen.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static ActivityTracker instance = new ActivityTracker();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    private Activity currentActivity;

    /**
     * Activities between onActivityStarted and onActivityStopped; e.g. two starts and one stop
     * leave 1, so hasStartedActivity is true.
     */
    private int startedCount = 0;

    private List<Application.ActivityLifecycleCallbacks> callbacks = new ArrayList<>();

    /**
     * Starts true, so before any activity starts the app counts as in background; a stop by itself
     * never sets it back.
     */
    private boolean inBackground = true;

    /**
     * No events reach the tracker until this is called.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean hasStartedActivity() {
        return startedCount != 0;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;

        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only a destroy seen with no started activity marks the background. E.g. after the last
        // activity is stopped the count is 0, but the flag stays false until some activity is
        // destroyed.
        if (startedCount == 0) {
            inBackground = true;
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        inBackground = false;
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStopped(activity);
        }
    }
}
