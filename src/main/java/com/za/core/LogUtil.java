/*
 * Switchable wrapper over android.util.Log. Each level method returns at once when enabled is
 * false; otherwise it logs and prints any exception instead of passing it on. Loading the class
 * also creates a za/log folder under external storage.
 */
package com.za.core;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class LogUtil {
    public static boolean enabled = true;
    private static File logDir;

    static {
        logDir = createLogDir();
    }

    private static File createLogDir() {
        // The folder is created only if it is absent, and a failed mkdirs is not reported, so
        // logDir may name a folder that does not exist.
        File logDir = new File(Environment.getExternalStorageDirectory(), "./za/log");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        return logDir;
    }

    public static void verbose(final String tag,final String msg) {
        if (!enabled) {
            return;
        }

        try {
            Log.v(tag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Affects verbose, info and error from their next call onward.
     */
    public static void setEnabled(boolean enabled){
    	LogUtil.enabled = enabled;
    }
    
    public static void info(final String tag,final String msg){
    	if (!enabled) {
            return;
        }
    	try{
    		Log.i(tag, msg);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    public static void error(final String tag, final String msg) {
    	if (!enabled) {
            return;
        }
    	try{
    		Log.e(tag, msg);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
}
