/*
 * Wraps android.util.Log behind a debug switch. Each entry is tagged with the calling file's name,
 * and the message is prefixed with the calling method and line. Every level method captures a
 * stack trace, stores the caller's details in the static fields, then builds the message from
 * them, so the fields hold the details of the latest log call. Logging stays off until
 * setDebugEnabled(true) is called, since a static boolean starts false.
 */
package com.minofen.base.utils;

public class LogUtils {

    public static void setDebugEnabled(boolean debugEnabled) {
        LogUtils.debugEnabled = debugEnabled;
    }

    private static boolean debugEnabled;
    private static String callerFileName;
    private static String callerMethodName;
    private static int callerLineNumber;

    private static String buildMessage(String message) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("[");
        buffer.append(callerMethodName);
        buffer.append(":");
        buffer.append(callerLineNumber);
        buffer.append("]");
        buffer.append(message);
        return buffer.toString();
    }

    private static void updateCallerInfo(StackTraceElement[] stackTrace) {
        // The following is the index of the stack frame that called into
        // the Log.* method
        final int CALL_STACK_INDEX = 1;
        callerFileName = stackTrace[CALL_STACK_INDEX].getFileName();
        callerMethodName = stackTrace[CALL_STACK_INDEX].getMethodName();
        callerLineNumber = stackTrace[CALL_STACK_INDEX].getLineNumber();
    }

    public static void error(String message) {
        if (!debugEnabled) {
            return;
        }
        updateCallerInfo(new Throwable().getStackTrace());
        android.util.Log.e(callerFileName, buildMessage(message));
    }

    public static void info(String message) {
        if (!debugEnabled) {
            return;
        }
        updateCallerInfo(new Throwable().getStackTrace());
        android.util.Log.i(callerFileName, buildMessage(message));
    }

    public static void debug(String message) {
        if (!debugEnabled) {
            return;
        }
        updateCallerInfo(new Throwable().getStackTrace());
        android.util.Log.d(callerFileName, buildMessage(message));
    }

    public static void verbose(String message) {
        if (!debugEnabled) {
            return;
        }
        updateCallerInfo(new Throwable().getStackTrace());
        android.util.Log.v(callerFileName, buildMessage(message));
    }

    public static void warn(String message) {
        if (!debugEnabled) {
            return;
        }
        updateCallerInfo(new Throwable().getStackTrace());
        android.util.Log.w(callerFileName, buildMessage(message));
    }
}
