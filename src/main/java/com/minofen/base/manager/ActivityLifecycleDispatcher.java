/*
 * Forwards every activity lifecycle event from the Application to each listener in callbacks, and
 * keeps a started-activity counter that backs the foreground queries. register must be called with
 * the Application before any event arrives; the single instance is created eagerly at class load.
 * Starts raise the counter and stops lower it, so the app counts as foreground while at least one
 * activity is between onStart and onStop.
 */
package com.minofen.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ActivityLifecycleDispatcher instance = new ActivityLifecycleDispatcher();

    /**
     * Activities started but not yet stopped; e.g. A started, B started, A stopped leaves 1, so
     * the app stays foreground.
     */
    private int startedActivityCount = 0;

    /**
     * Listeners run in list order. They must not be added or removed from inside a callback,
     * because the for-each loops iterate this ArrayList directly and its iterator fails on
     * concurrent modification.
     */
    private List<Application.ActivityLifecycleCallbacks> callbacks = new ArrayList<>();

    private boolean appInForeground = false;

    private ActivityLifecycleDispatcher() {

    }

    public static ActivityLifecycleDispatcher getInstance() {
        return instance;
    }

    public void register(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 44,
                new Class[]{Application.class}, void.class).isSupported) {
            return;
        }
        // Activities started before this call are never counted, so the counter covers only
        // activities started afterwards.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 47,
                new Class[]{Activity.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        for (Application.ActivityLifecycleCallbacks listener : callbacks) {
            listener.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 48, new Class[]{Activity.class},
                void.class).isSupported) {
            return;
        }
        // The counter and flag change before listeners run, so a listener calling
        // isAppInForeground here already sees true.
        startedActivityCount++;
        // Set on every start and cleared in onActivityStopped or onActivityDestroyed once no
        // activity is started.
        appInForeground = true;

        for (Application.ActivityLifecycleCallbacks listener : callbacks) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49, new Class[]{Activity.class},
                void.class).isSupported) {
            return;
        }
        for (Application.ActivityLifecycleCallbacks listener : callbacks) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 50, new Class[]{Activity.class},
                void.class).isSupported) {
            return;
        }
        for (Application.ActivityLifecycleCallbacks listener : callbacks) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 51, new Class[]{Activity.class},
                void.class).isSupported) {
            return;
        }
        startedActivityCount--;
        // Only the last stop clears the flag: with two activities started, the first stop leaves
        // the count at 1 and the app in foreground.
        if (startedActivityCount == 0) {
            appInForeground = false;
        }

        for (Application.ActivityLifecycleCallbacks listener : callbacks) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 52,
                new Class[]{Activity.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        for (Application.ActivityLifecycleCallbacks listener : callbacks) {
            listener.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 53, new Class[]{Activity.class},
                void.class).isSupported) {
            return;
        }
        // Repeats the zero check from onActivityStopped but leaves the counter unchanged, so
        // destroying an activity never alters the count.
        if (startedActivityCount == 0) {
            appInForeground = false;
        }
        for (Application.ActivityLifecycleCallbacks listener : callbacks) {
            listener.onActivityDestroyed(activity);
        }
    }

    public boolean hasStartedActivities() {
        // Reads the counter, not the flag; starts and stops update both together, so the two agree
        // afterwards.
        return startedActivityCount != 0;
    }

    public boolean isAppInForeground() {
        return appInForeground;
    }

    public boolean isInBackground() {
        // Also true before any activity has started, because appInForeground begins as false.
        return !isAppInForeground();
    }
}
