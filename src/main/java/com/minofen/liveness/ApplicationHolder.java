/*
 * Gives static access to the process Application, fetched once by reflection when the class loads:
 * the current android.app.ActivityThread is obtained, then its getApplication method is called.
 */
package com.minofen.liveness;

import android.annotation.SuppressLint;
import android.app.Application;

import com.minofen.liveness.log.Logger;

import java.lang.reflect.Method;

public class ApplicationHolder {

    @SuppressLint("StaticFieldLeak")
    private static final Application application;

    static {
        try {
            final Object current = currentActivityThread();
            application = (Application) current.getClass().getMethod("getApplication").invoke(current);
        } catch (Throwable t) {
            // A null thread makes getClass throw, so any failure here aborts class loading with
            // ExceptionInInitializerError.
            throw new IllegalStateException("Can not access Application context by magic code, boom!", t);
        }
    }

    /**
     * get android Application context
     *
     * @return Application context
     */
    public static Application getApplication() {
        return application;
    }

    private static Object currentActivityThread() {
        Object currentActivityThread = null;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method m = clazz.getMethod("currentActivityThread");
            m.setAccessible(true);
            // The method is static, hence the null receiver; on failure the null default is
            // returned.
            currentActivityThread = m.invoke(null);
        } catch (Exception e) {
            Logger.log("Applications", e.getMessage());
        }
        return currentActivityThread;
    }


}
