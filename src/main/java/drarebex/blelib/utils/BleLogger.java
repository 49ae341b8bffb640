/*
 * Static logger that sends debug, info, warn and error messages to Android's Log or to the
 * console, chosen once at class load from os.name. Each public method checks its level flag,
 * stores the given tag in the shared static tag field, then builds a prefix from that tag and the
 * caller's stack frame before passing it to a private writer. The synchronized modifier keeps that
 * store and later read of tag together.
 */
package drarebex.blelib.utils;

import android.os.Environment;
import android.util.Log;

public class BleLogger {

    public static final String externalDir = Environment.getExternalStorageDirectory().getPath();

    public static boolean useAndroidLog = true;
    private static boolean defaultEnabled = true;
    private static String logDirectory;
    public static String tag = "Bluetooth";
    public static boolean debugEnabled = defaultEnabled;
    public static boolean errorEnabled = defaultEnabled;
    public static boolean infoEnabled = defaultEnabled;
    public static boolean verboseEnabled = defaultEnabled;
    public static boolean warnEnabled = defaultEnabled;
    public static boolean writeEnabled = defaultEnabled;
    private static final ThreadLocal<Object> threadLocalHolder = new ThreadLocal<Object>() {
    };

    static {
        // Windows or macOS sends output to the console instead of Android's Log; other systems
        // keep Android logging and get a log directory under external storage.
        String os = System.getProperty("os.name");
        System.out.println("current os System is " + os);
        if (os.toLowerCase().contains("win") || os.toLowerCase().contains("mac")) {
            useAndroidLog = false;
        } else {
            logDirectory = externalDir + "/ExampleScaleTmp/log";
        }
    }

    private static StackTraceElement callerElement() {
        // Fixed index 4 is tied to the call depth: this must be called straight from a public
        // logging method, or an added layer shifts which frame is reported.
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String formatLocation(StackTraceElement frame) {
        String classShort = String.format("(%s:%d).%s", frame.getFileName(), frame.getLineNumber(),
                frame.getMethodName());
        if (null != tag && !"".equalsIgnoreCase(tag)) {
            classShort = tag + ":" + classShort;
        }
        return classShort;
    }


    public static synchronized void debug(String tag, String message) {
        if (!debugEnabled) {
            return;
        }
        BleLogger.tag = tag;
        logDebug(formatLocation(callerElement()), message);
    }

    private static void logError(String tag, String message, Throwable throwable) {
        if (useAndroidLog) {
            Log.e(tag, message, throwable);
        } else {
            System.err.println(tag + "-" + message);
        }
    }

    public static synchronized void info(String tag, String message) {
        if (!infoEnabled) {
            return;
        }
        BleLogger.tag = tag;
        logInfo(formatLocation(callerElement()), message);
    }


    public static synchronized void warn(String tag, String message) {
        if (!warnEnabled) {
            return;
        }
        BleLogger.tag = tag;
        logWarn(formatLocation(callerElement()), message);
    }

    public static synchronized void error(String tag, String message) {
        if (!errorEnabled) {
            return;
        }
        BleLogger.tag = tag;
        logError(formatLocation(callerElement()), message, null);
    }


    private static void logDebug(String tag, String message) {
        if (useAndroidLog) {
            Log.d(tag, message);
        } else {
            System.out.println(tag + "-" + message);
        }
    }

    private static void logWarn(String tag, String message) {
        if (useAndroidLog) {
            // Concatenating with an empty string turns a null message into the text null.
            Log.w(tag, "" + message);
        } else {
            System.out.println(tag + "-" + message);
        }
    }


    private static void logInfo(String tag, String message) {
        if (useAndroidLog) {
            Log.i(tag, message);
        } else {
            System.out.println(tag + "-" + message);
        }
    }

}
