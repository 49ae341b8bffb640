/*
 * Routes log calls to android.util.Log behind one debug switch that mutes every level, and copies
 * info messages into the running file log.
 */
package com.za.netlog;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class LogUtil {

    /**
     * False by default, so nothing is logged at any level until setDebugEnabled(true) is called.
     */
    public static boolean debugEnabled = false;
    /**
     * Created under the external storage root when the class first loads.
     */
    private static File logDir = createLogDir();


    public LogUtil() {
    }

    private static File createLogDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "./za/log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void logVerbose(String tag, String msg) {

        if (!debugEnabled) {
            return;
        }

        try {
            Log.v(tag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Only this level also calls FileLogger.writeRunningLog, which applies its own enabled,
     * permission and blank checks, so a message can reach logcat without reaching the file.
     */
    public static void logInfo(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }

        try {
            Log.i(tag, msg);
            FileLogger.writeRunningLog(tag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDebug(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }

        try {
            Log.d(tag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logError(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }

        try {
            Log.e(tag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
