/*
 * Resolves the running process's Application once, when this class is first initialized, by
 * reflectively calling ActivityThread.currentActivityThread() and then getApplication() on the
 * returned object, and hands that instance out through getApplication().
 */
package com.minofen.videoclaim;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class AppHolder
{
    @SuppressLint("StaticFieldLeak")
    private static final Application application;

    @NonNull
    public static Application getApplication()
    {
        return application;
    }

    private static Object getCurrentActivityThread()
    {
        // When PatchProxy reports the call as supported, its result replaces the reflective lookup
        // below.
        PatchProxyResult result = PatchProxy.proxy( new Object[0], null, changeQuickRedirect, true, 20692, new Class[0], Object.class );
        if ( result.isSupported )
        {
            return result.result;
        }

        // Stays null if the lookup throws; the static block then fails on getClass() and reports
        // that as an IllegalStateException.
        Object currentActivityThread=null;

        try
        {
            Class<?> activityThread=Class.forName( "android.app.ActivityThread" );
            Method method=activityThread.getMethod( "currentActivityThread" );
            method.setAccessible( true );
            currentActivityThread=method.invoke( null );
        }
        catch ( Exception e )
        {
            // Logger stays silent unless setEnabled(true) ran earlier, so this failure may leave
            // no trace.
            Logger.logError( e.getMessage() );
        }

        return currentActivityThread;
    }

    static
    {
        try
        {
            Object activityThread=getCurrentActivityThread();
            application =(Application)activityThread.getClass().getMethod("getApplication").invoke(activityThread);
        }
        catch (Throwable e)
        {
            // Failing here makes class initialization fail, so no caller ever reaches
            // getApplication() with the field unassigned.
            throw new IllegalStateException("Can not access Application context by magic code, boom!",e);
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
