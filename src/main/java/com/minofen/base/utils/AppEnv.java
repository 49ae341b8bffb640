/*
 * Holds app-wide settings in static fields that init fills in, and finds the current process name
 * by matching this process's pid against the system's list of running app processes.
 * getCurrentProcessName first lets PatchProxy return a replacement result through
 * changeQuickRedirect.
 */
package com.minofen.base.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppEnv {

    public static ChangeQuickRedirect changeQuickRedirect; // patch类变量

    public static boolean initialized = false;

    public static Context context;

    //环境，debug/release含
    public static boolean debugMode = false;

    public static String channel;

    public static String env;

    /**
     * @param context   上下文
     * @param debugMode 是否是debug模式
     */
    public static void init(Context context, boolean debugMode, String channel) {
        // Only context, debugMode and channel are set here; initialized and env keep their current
        // values.
        AppEnv.context = context;
        AppEnv.debugMode = debugMode;
        AppEnv.channel = channel;
    }

    public static String getCurrentProcessName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 448, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        // Reached when no running process entry carries this pid.
        return null;
    }
}
