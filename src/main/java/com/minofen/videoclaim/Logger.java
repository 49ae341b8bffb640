/*
 * Writes caller-tagged messages to logcat, but only while a static switch is on. logError and
 * logDebug take a fresh stack trace. captureCaller stores the caller's file, method and line in
 * static fields, and formatMessage reads them back, so those two steps must run in that order
 * within each call. The file name becomes the log tag.
 */
package com.minofen.videoclaim;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Logger
{
    private static String fileName;
    private static String methodName;
    private static int lineNumber;
    /**
     * Starts false, so nothing is logged until setEnabled(true) is called.
     */
    private static boolean enabled;

    public static void setEnabled( boolean enable )
    {
        enabled = enable;
    }

    private static String formatMessage( String message )
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 20685, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return "[" + methodName
                + ":" + lineNumber
                + "]" + message;
    }

    private static void captureCaller( final StackTraceElement[] stackTrace )
    {
        if (PatchProxy.proxy(new Object[]{stackTrace}, null, changeQuickRedirect, true, 20686, new Class[]{StackTraceElement[].class}, void.class).isSupported) {
            return;
        }

        // Index 0 is logError or logDebug, where the Throwable was created, so index 1 is their
        // caller: a call from AppHolder.getCurrentActivityThread logs with tag AppHolder.java and
        // text "[getCurrentActivityThread:N]message", N being the calling line.
        fileName = stackTrace[ 1 ].getFileName();
        methodName = stackTrace[ 1 ].getMethodName();
        lineNumber = stackTrace[ 1 ].getLineNumber();

    }

    public static void logError( final String message )
    {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 20687, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        if ( !enabled )
        {
            return;
        }

        captureCaller( new Throwable().getStackTrace() );

        Log.e( fileName, formatMessage( message ) );
    }

    public static void logDebug( final String message )
    {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 20689, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        if ( !enabled )
        {
            return;
        }

        captureCaller( new Throwable().getStackTrace() );

        Log.d( fileName, formatMessage( message ) );
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
