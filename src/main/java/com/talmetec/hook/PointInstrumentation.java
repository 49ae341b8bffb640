/*
 * Replaces the app's Instrumentation so that it can observe activity lifecycle calls. On create it
 * hands the activity to HookUtil so the click listeners of its views get wrapped. On start it
 * reports the page with state 2, switches the app back to the foreground state if the last stop
 * left it in the background, and starts VisualManager when EventViewUtil.isEnabled is true. On
 * stop it checks whether the process is still in the foreground; if not, it records the background
 * state and saves the upload buffer. The foreground and background phase is shared through the
 * static EventViewUtil.eventCount.
 */
package com.talmetec.hook;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.za.analytics.EventViewUtil;
import com.za.analytics.HttpUploader;
import com.za.analytics.LogUtil;
import com.za.tracker.EventTracker;
import com.za.visual.VisualManager;

import java.util.List;

public class PointInstrumentation extends Instrumentation
{

    private HookUtil     hookHelper = HookUtil.getInstance();

    /**
     * The Instrumentation that was installed before this one, kept from the constructor.
     */
    private Instrumentation base;

    private EventTracker stats      = null;

    private String       pageId     = null;

    public PointInstrumentation(Instrumentation base)
    {
        super();
        this.base = base;
        stats = EventTracker.getInstance();
    }

    private void updateAppState(int state)
    {
        // Example: a stop while the app is in the background gives state 2, so eventCount becomes
        // 2. The next start sees 2, passes 1, and eventCount becomes 1 with app state 3. Any other
        // value changes nothing.
        switch (state)
        {
        case 1:
            EventViewUtil.eventCount = 1;
            stats.setAppState(3);
            break;

        case 2:
            EventViewUtil.eventCount = 2;
            stats.setAppState(2);
            break;
        default:
        }
    }

    private void reportPage(Activity activity, int state)
    {
        try
        {
            // getLocalClassName drops the package prefix: for package com.example and activity
            // com.example.ui.Main, the id is com.example.ui.Main.
            pageId = activity.getPackageName() + "." + activity.getLocalClassName();
            LogUtil.logInfo("PointInstrumentation", "pageId:" + pageId);
            PackageManager pm = activity.getPackageManager();
            ActivityInfo info = pm.getActivityInfo(activity.getComponentName(), 0);
            LogUtil.logDebug("PointInstrumentation", "ActivityInfo:" + info.name + "---" + info.loadLabel(pm));
            // The label comes from the manifest entry. If the lookup fails, the exception is
            // swallowed and no page event is sent.
            stats.track(pageId, 0, state, info.loadLabel(pm).toString());
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private boolean isForeground()
    {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) stats.getContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        // Stops at the first process with the app's own process name and returns true only if its
        // importance is IMPORTANCE_FOREGROUND. When no process matches, it returns false.
        for (RunningAppProcessInfo appProcess : appProcesses)
        {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(stats.getContext().getApplicationInfo().processName))
            {
                if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    LogUtil.logDebug("PointInstrumentation", "running in foreground");
                    return true;
                }
                break;
            }
        }
        LogUtil.logDebug("PointInstrumentation", "running in background");
        return false;
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle)
    {
        // super runs first so that onCreate has set the content view before the tree is hooked.
        // Views added after onCreate are not wrapped.
        super.callActivityOnCreate(activity, icicle);
        LogUtil.logDebug("PointInstrumentation", "callActivityOnCreate~");
        if (activity != null)
        {
            hookHelper.hookActivity(activity);
        }
    }

    @Override
    public void callActivityOnStart(Activity activity)
    {
        super.callActivityOnStart(activity);
        LogUtil.logDebug("PointInstrumentation", "callActivityOnStart~");

        // Every start is reported, including a return to an activity already shown.
        reportPage(activity, 2);

        if (2 == EventViewUtil.eventCount)
        {
            LogUtil.logError("PointInstrumentation", "setAppState(FOREGROUND)");
            updateAppState(1);
        }
        try
        {
            if (EventViewUtil.isEnabled)
            {
                VisualManager.getInstance().init(activity);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void callActivityOnStop(Activity activity)
    {
        super.callActivityOnStop(activity);
        LogUtil.logDebug("PointInstrumentation", "callActivityOnStop~");
        try
        {
            // Any exception from the foreground check is caught, so the state is left unchanged
            // for this stop.
            if (!isForeground())
            {
                updateAppState(2);
                HttpUploader.saveUrlBuffer();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
