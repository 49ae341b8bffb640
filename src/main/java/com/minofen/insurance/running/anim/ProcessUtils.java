/*
 * Reports whether a process with a given name appears in ActivityManager's list of running app
 * processes. It is a single static check with no state, and a supported PatchProxy result replaces
 * its body.
 */
package com.minofen.insurance.running.anim;

import android.app.ActivityManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ProcessUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isProcessRunning(Context context, String processName) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, processName}, null, changeQuickRedirect, true, 7420, new Class[]{Context.class, String.class}, boolean.class);
        if (patch.isSupported) {
            return (boolean) patch.result;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
            // The match is exact and case-sensitive. The scan stops at the first hit and returns
            // false only after every entry is checked.
            if (processName.equals(runningProcess.processName)) {
                return true;
            }
        }
        return false;
    }

}
