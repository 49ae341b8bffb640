/*
 * Writes debug and error log lines only after setDebug(true). Each line is tagged with the calling
 * file's name and prefixed with the caller's method and line number.
 */
package com.minofen.videoclaim;

import android.util.Log;

public class Logger2 {

    private static String tag;
    private static String method;
    private static int line;
    private static boolean enabled = false;

    /**
     * Index 0 is the logging method that created the Throwable, so index 1 is its caller.
     */
    private static void captureCaller(StackTraceElement[] callers){
         tag = callers[1].getFileName();
         method = callers[1].getMethodName();
         line = callers[1].getLineNumber();

    }

    private static String formatMessage(String format) {
        return "[" + method +":" + line + "]" + format;
    }


    public static void setDebug(boolean enabled){
        Logger2.enabled = enabled;
    }

    public static void logDebug(String s){

        if (!enabled){
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // This must run before formatMessage, which reads the static fields it fills.
        captureCaller(stackTrace);

        Log.d(tag, formatMessage(s));
    }

    public static void logError(String s){

        if (!enabled){
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        captureCaller(stackTrace);

        Log.e(tag, formatMessage(s));
    }



}
