/*
 * Holds a za/log directory under external storage, created when the class first loads; log takes a
 * tag and a message.
 */
package com.minofen.liveness.log;

import android.os.Environment;

import java.io.File;

public class Logger {

    private static File logDir = createLogDir();

    public static void log(String tag,String msg) {
    }

    private static File createLogDir() {
        File file = new File(Environment.getExternalStorageDirectory(), "./za/log");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
