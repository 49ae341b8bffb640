/*
 * Wraps the process's Instrumentation so that activity lifecycle callbacks also feed the analytics
 * tracker. On create it hooks click listeners in the new activity's content view and checks the
 * launch intent's scheme. On start it either reports a return from the background or records a
 * page view. On resume it reports the time since the last create. On stop it asks the system
 * whether the process is still in the foreground; if not, it reports the app going to the
 * background, saves URLs and shuts down the file logger. The static EventUtil.childIndex carries
 * the background/foreground state from onStop to the next onStart. The instance is installed by
 * ViewHooker.hookInstrumentation.
 */
package com.za.hook;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.za.analytics.AnalyticsManager;
import com.za.log.AppState;
import com.za.log.EventUtil;
import com.za.log.FileLogger;
import com.za.log.Logger;
import com.za.log.SdkConfig;
import com.za.log.StateFlags;
import com.za.log.StringUtils;
import com.za.log.UrlReporter;
import com.za.ui.FloatingBallManager;

import java.util.List;

public class ActivityInstrumentation extends Instrumentation {
    /**
     * The Instrumentation that was installed before this one; newActivity delegates to it, while
     * the callActivityOn* overrides call super instead.
     */
    private Instrumentation base;
    private ViewHooker viewHook = ViewHooker.getInstance();
    private AnalyticsManager tracker = null;
    /**
     * One instance serves every activity, so pageId and startTime always reflect the most recent
     * recordPage and the most recent onCreate across all activities.
     */
    private String pageId = null;
    private long startTime = 0;

    public ActivityInstrumentation(Instrumentation base) {
        super();
        this.base = base;
        tracker = AnalyticsManager.getInstance();
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException {
        return base.newActivity(cl, className, intent);
    }


    @Override
    public void callActivityOnCreate(Activity activity, Bundle bundle) {
        // Calling super first runs the activity's own onCreate, so its content view normally
        // exists before hookActivity walks it.
        super.callActivityOnCreate(activity, bundle);
        Logger.debug("PointInstrumentation", "callActivityOnCreate~");
        startTime = System.currentTimeMillis();
        if (null == activity) {
            return;
        }
        //hook activity
        viewHook.hookActivity(activity);

        // The phone permission check runs only while the tracker has no device id, which is on
        // every create until an id is stored.
        if (StringUtils.isEmpty(tracker.getDeviceInfo().getDeviceId())) {
            EventUtil.checkPhonePermission(activity);
        }

        // 获取用户getIntent
        if (!EventUtil.initialized) {
            // EventUtil.initialized is static and is only ever set to true here, so the first
            // launch whose intent scheme contains SdkConfig.value enables it for the rest of the
            // process; onStart reads it to decide whether to show the floating ball.
            try {
                final Intent switchIntent = activity.getIntent();
                if (null != switchIntent) {
                    android.util.Log.v("PointInstrumentation", "intent:" + switchIntent);
                    String switchScheme = switchIntent.getScheme();
                    if (!StringUtils.isEmpty(switchScheme) && switchScheme.contains(SdkConfig.value)) {
                        EventUtil.initialized = true;
                        android.util.Log.v("PointInstrumentation", "scheme:" + switchScheme);
                    } else {
                        android.util.Log.v("PointInstrumentation", "scheme == null");
                    }
                } else {
                    android.util.Log.v("PointInstrumentation", "intent == null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void callActivityOnStart(Activity activity) {
        super.callActivityOnStart(activity);
        Logger.debug("PointInstrumentation", "callActivityOnStart~");

        // childIndex is 2 only after onStop has seen the app leave the foreground; for example,
        // the app is backgrounded (childIndex = 2), the next onStart reports a foreground event,
        // updateAppState sets childIndex to 1, and no page is recorded for that start.
        if (2 == EventUtil.childIndex) {
            Logger.error("PointInstrumentation", "setAppState(FOREGROUND)");
            updateAppState(1);
        } else {
            recordPage(activity, 2);
        }

        try {
            // The floating ball is initialised only in processes where a launch intent carried the
            // configured scheme.
            if (EventUtil.initialized) {
                FloatingBallManager.getInstance().init(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info("PointInstrumentation", "FragmentFilterUtil.FILTER_NAME.equals(activity.getClass().getName()):" + (AppState.mainActivityName.equals(activity.getClass().getName()) + "---" + AppState.mainActivityName));
        // Only the activity whose class name equals AppState.mainActivityName marks the app ready
        // and is kept as AppState.activity.
        if (AppState.mainActivityName.equals(activity.getClass().getName())) {
            AppState.isReady = true;
            AppState.activity = activity;
            Logger.info("PointInstrumentation", "FragmentFilterUtil.isInnerActivity:" + AppState.isReady);
        }

        // Every started activity overwrites this reference, so it always holds the last one
        // started.
        AppState.secondActivity = activity;
    }


    @Override
    public void callActivityOnResume(Activity activity) {
        super.callActivityOnResume(activity);
        Logger.debug("PointInstrumentation", "callActivityOnResume~");

        try {
            // Example: create at 1000 ms and resume at 1250 ms gives 250 ms. This is sent with
            // whatever pageId the last recordPage set, which may belong to an earlier activity if
            // this start took the foreground branch.
            final long spendTime = System.currentTimeMillis() - startTime;
            AnalyticsManager.getInstance().setActivityData(spendTime, pageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        super.callActivityOnStop(activity);
        Logger.debug("PointInstrumentation", "callActivityOnStop~");

        try {
            // Runs after the activity has stopped; the background report, URL save and logger
            // shutdown happen only when the process is no longer at foreground importance.
            if (!isAppInForeground()) {
                updateAppState(2);
                UrlReporter.saveUrls();
                FileLogger.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报activity
     */
    private void recordPage(Activity activity, int childIndex) {
        try {
            // Example: package "com.example" and local class name "ui.MainActivity" give
            // "com.example.ui.MainActivity".
            pageId = activity.getPackageName() + "." + activity.getLocalClassName();
            Logger.info("PointInstrumentation", "pageId:" + pageId);
            PackageManager packageManager = activity.getPackageManager();
            // getActivityInfo throws if the component is not found; the catch then skips the
            // upload, but pageId has already been changed.
            ActivityInfo actInfo = packageManager.getActivityInfo(activity.getComponentName(), 0);
            // The activity's label, not a device id, is stored in StateFlags.deviceId and sent
            // with the page event.
            StateFlags.deviceId = actInfo.loadLabel(packageManager).toString();
            Logger.debug("PointInstrumentation", "ActivityInfo:" + actInfo.name + "---" + StateFlags.deviceId);
            tracker.uploadAutoPointPage(pageId, 0, childIndex, StateFlags.deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps state 1 to childIndex 1 with app event 3, and state 2 to childIndex 2 with app event 2;
     * any other value changes nothing.
     */
    private void updateAppState(int state) {
        switch (state) {
            case 1:
                EventUtil.childIndex = 1;
                tracker.uploadAutoPointApp(3);
                break;
            case 2:
                EventUtil.childIndex = 2;
                tracker.uploadAutoPointApp(2);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up this process by its application process name and returns true only when its
     * importance is 100, the platform's foreground level; the loop stops at the first entry with
     * that name, and a missing entry counts as background.
     */
    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) tracker.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(tracker.getContext().getApplicationInfo().processName)) {
                if (appProcess.importance == 100) {
                    Logger.debug("PointInstrumentation", "running in foreground");
                    return true;
                }
                break;
            }
        }
        Logger.debug("PointInstrumentation", "running in background");
        return false;

    }
}
