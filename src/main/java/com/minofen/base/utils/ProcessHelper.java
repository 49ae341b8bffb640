/*
 * Keeps process-wide settings in static fields that init fills, and finds the current process name
 * by matching this process's pid against the activity manager's list of running app processes. The
 * fields are public and not final, so any caller can read or replace them after init.
 */
package com.minofen.base.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessHelper {
    public static boolean debugMode = false;
    public static boolean enabled = false;
    public static String processName = null;
    public static Context appContext = null;

    /**
     * Returns null when the system gives no process list or when no listed entry has this pid.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        } else {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    /**
     * Overwrites three fields and leaves enabled unchanged.
     */
    public static void init(Context appContext, boolean debugMode, String processName) {
        ProcessHelper.appContext = appContext;
        ProcessHelper.debugMode = debugMode;
        ProcessHelper.processName = processName;
    }
}
