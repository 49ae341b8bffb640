/*
 * Holds process-wide static settings that init fills in, looks up the current process name, and
 * provides a service that opens a package's launcher activity after a delay. Other utilities such
 * as AppPrefs read the static context, so init has to be called before them.
 */
package com.minofen.base.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * App工具，获取进程名，重启APP
 *
 */
public class AppUtil {
    /**
     * 全局上下文
     */
    public static Context context;
    /**
     * 是否debug
     */
    public static boolean debug;
    /**
     * App名字
     */
    public static String appName;
    /**
     * 初始化
     */
    public static boolean initialized = false;

    /**
     * Get process name
     *
     * @param context context
     * @return process name
     */
    public static String getProcessName(Context context) {
        // Matches this process id against the running app processes and returns null when no entry
        // matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 初始化
     */
    public static void init(Context c, boolean isDeBug, String aName) {
        context = c;
        debug = isDeBug;
        appName = aName;
    }

    public static class SelfService extends Service {

        @Override
        public IBinder onBind(final Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(final Intent intent, final int flags, final int startId) {
            // The system can deliver a null intent when it restarts the service; in that case the
            // service stops itself without scheduling anything.
            if (intent == null) {
                stopSelf();
                return START_NOT_STICKY;
            }
            // The package name and delay come from intent extras. A missing delay defaults to 0
            // ms, so the launch runs as soon as the service thread's looper gets to it.
            final String packageName = intent.getStringExtra("key_package_name");
            final long restartDelayed = intent.getLongExtra("key_restart_delay", 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                    startActivity(intent);
                    stopSelf();
                }
            }, restartDelayed);
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
