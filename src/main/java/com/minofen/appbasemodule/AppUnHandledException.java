/*
 * Handles uncaught exceptions for the whole process. In final builds it passes the crash to the
 * handler that was set before it. In other builds it writes the stack trace to a timestamped file
 * and exits the process. init must run first: it stores the mode and the dump directory, and it
 * registers the handler only when external storage is available.
 */
package com.minofen.appbasemodule;

import android.content.Context;

import com.alibaba.apmplus.agent.android.instrumentation.ThreadInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class AppUnHandledException implements Thread.UncaughtExceptionHandler {

    Context mContext;
    public static final AppUnHandledException instance=new AppUnHandledException();
    Thread.UncaughtExceptionHandler mDefaultHandler;
    String logDumpDir;
    boolean isFinalRelease = true;
    private AppUnHandledException() {}



    public void init(Context context, boolean isfinal) {
        isFinalRelease = isfinal;
        mContext = context.getApplicationContext();
        // If the storage directory is null or does not exist, nothing is registered and crashes go
        // to whatever handler was already set.
        File dir = AppEnv.instance.getExternalStorageDirectory();
        if (dir != null) {
            if (dir.exists()) {
                logDumpDir = dir.getPath() + File.separator + "0-minofen/exception/";
                dir = new File(logDumpDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The previous handler is captured before this object is registered, so delegation
                // reaches that handler and not this object.
                mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                ThreadInstrumentation.setDefaultUncaughtExceptionHandler(this);
            }
        }

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

            if (isFinalRelease) {
                if (mDefaultHandler != null) {
                    mDefaultHandler.uncaughtException(thread, ex);
                }
            } else {
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                ex.printStackTrace(printWriter);
                ZALog.d("ZAAPP FATAL EXCEPTION:" + writer.toString());
                String time = Utils.dateformat.format(new Date());
                // The file name is the formatted current time under the dump directory.
                // System.exit(1) then ends the process without calling the previous handler.
                File file = new File(logDumpDir + time);
                try {
                    file.createNewFile();
                    FileOutputStream fout = new FileOutputStream(file);
                    fout.write(writer.toString().getBytes());
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.exit(1);
            }
        }

}
