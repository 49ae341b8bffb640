/*
 * Wraps android.util.Log under one fixed tag. Each message is prefixed with the calling class,
 * method and line number, which are read from a fresh stack trace. Logging is off until
 * setEnabled(true) is called, and every public level method returns before building the stack
 * trace while it is off.
 */
package com.minofen.finance.common;

import android.util.Log;

public class Logger2 {
    private static String TAG = "ZAFinance";
    private static boolean enabled = false;

    /**
     * Index 0 of the trace is the Logger2 method that created the Throwable, so index 1 is its
     * caller. Splitting on the dollar sign turns com.app.Foo$1 into com.app.Foo.
     */
    private static CallerInfo buildCallerInfo(StackTraceElement[] stackTrace) {
        CallerInfo callerInfo = new CallerInfo();
        callerInfo.className = stackTrace[1].getClassName().split("\\$")[0];
        callerInfo.methodName = stackTrace[1].getMethodName();
        callerInfo.lineNumber = stackTrace[1].getLineNumber();
        return callerInfo;
    }

    /**
     * Produces text such as [com.app.Foo:onCreate:42]message, with no space before the message.
     */
    private static String formatMessage(CallerInfo caller, String message) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[").append(caller.className).append(":").append(caller.methodName).append(":").append(caller.lineNumber).append("]")
                .append(message);
        return buffer.toString();
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String message) {
        if (!isEnabled()) {
            return;
        }

        // The Throwable must be created here, inside the public method, so that index 1 of its
        // trace is the code that called debug.
        CallerInfo callerInfo = Logger2.buildCallerInfo(new Throwable().getStackTrace());
        Log.d(TAG, formatMessage(callerInfo, message));
    }

    public static void info(String message) {
        if (!isEnabled()) {
            return;
        }

        CallerInfo callerInfo = Logger2.buildCallerInfo(new Throwable().getStackTrace());
        Log.i(TAG, formatMessage(callerInfo, message));
    }

    public static void warn(String message) {
        if (!isEnabled()) {
            return;
        }

        CallerInfo callerInfo = Logger2.buildCallerInfo(new Throwable().getStackTrace());
        Log.w(TAG, formatMessage(callerInfo, message));
    }

    public static void error(String message) {
        if (!isEnabled()) {
            return;
        }

        CallerInfo callerInfo = Logger2.buildCallerInfo(new Throwable().getStackTrace());
        Log.e(TAG, formatMessage(callerInfo, message));
    }

    public static void verbose(String message) {
        if (!isEnabled()) {
            return;
        }

        CallerInfo callerInfo = Logger2.buildCallerInfo(new Throwable().getStackTrace());
        Log.v(TAG, formatMessage(callerInfo, message));
    }

    /**
     * Plain holder for the three caller fields that formatMessage reads.
     */
    private static class CallerInfo {
        public String className;
        public String methodName;
        public int lineNumber;
    }

}
