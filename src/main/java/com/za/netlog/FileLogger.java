/*
 * Appends timestamped log lines to hourly files in one folder per log kind on external storage,
 * and keeps the latest 1000 lines of each kind in memory. Each write method follows the same path.
 * It returns unless enabled is true, write permission holds and the message is non-blank. It then
 * opens its static writer on first use, formats the line, trims the in-memory list, and appends
 * and flushes. The writers are shared static state: closeWriters resets them to null so the next
 * write opens a fresh file, and any write error closes all of them at once.
 */
package com.za.netlog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import com.za.tracking.StatsManager;

public class FileLogger {
    private static final String TAG = "i";
    private static BufferedWriter runningWriter;
    private static BufferedWriter statisticsWriter;
    private static BufferedWriter performanceWriter;
    private static BufferedWriter deviceWriter;
    /**
     * False by default, so every write method returns at once until a caller sets this to true;
     * the permission check is skipped while it is false.
     */
    public static boolean enabled = false;
    /**
     * Resolved and created when the class loads, relative to the external storage root, before any
     * enabled or permission check runs.
     */
    public static File runningDir = getOrCreateDir("./za/sdk/log/running");
    public static File statisticsDir = getOrCreateDir("./za/sdk/log/statistics");
    public static File performanceDir = getOrCreateDir("./za/sdk/log/performance");
    public static File deviceInfoDir = getOrCreateDir("./za/sdk/log/deviceinfo");
    /**
     * A line is added once its write method gets past the checks, even when no file is open
     * because storage is not mounted; each list is capped at 1000 entries.
     */
    public static LinkedList<String> runningLines = new LinkedList<>();
    public static LinkedList<String> statisticsLines = new LinkedList<>();
    public static LinkedList<String> performanceLines = new LinkedList<>();
    public static LinkedList<String> deviceInfoLines = new LinkedList<>();

    public FileLogger() {
    }

    /**
     * Returns null when external storage is not mounted or creating the File throws; otherwise
     * returns the directory, whether or not mkdirs succeeded.
     */
    public static File ensureDir(String path) {
        if (!isSdCardMounted()) {
            return null;
        } else {
            File file;
            try {
                file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                return file;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static void destroy() {
        Log.i(TAG, "destroy~");
        closeWriters();
    }

    /**
     * Flushes and closes each open writer and nulls it even when closing failed, so the next write
     * call opens a file for the current hour; an error on one writer is printed and does not stop
     * the others from closing.
     */
    public static void closeWriters() {
        if (runningWriter != null) {
            try {
                runningWriter.flush();
                runningWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            runningWriter = null;
        }

        if (statisticsWriter != null) {
            try {
                statisticsWriter.flush();
                statisticsWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            statisticsWriter = null;
        }

        if (performanceWriter != null) {
            try {
                performanceWriter.flush();
                performanceWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            performanceWriter = null;
        }

        if (deviceWriter != null) {
            try {
                deviceWriter.flush();
                deviceWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            deviceWriter = null;
        }

    }

    public static void writeRunningLog(String tag, String message) {
        if ((!enabled) || (!hasStoragePermission())) return;
        if (StringUtil2.isBlank(message)) return;
        // The file is chosen only when the writer opens, so lines keep going to that hour's file
        // until closeWriters runs; a new hour alone does not switch files. The mount check keeps
        // ensureDir from returning null before getPath is called on it.
        if ((runningWriter == null) && (isSdCardMounted())) {
            File mFile = null;
            try {
                // The name is log_ plus yyyyMMdd_HH, so a writer opened during hour 14 writes to a
                // name ending in _14.log; FileWriter in append mode adds to that file if it
                // already exists.
                mFile = new File(ensureDir(runningDir.getAbsolutePath()).getPath() + File.separator +
                        "log" + "_" + new SimpleDateFormat("yyyyMMdd_HH").format(new Date()) + ".log");
                Log.i(TAG, "mFile:" + mFile.exists());
                runningWriter = new BufferedWriter(new FileWriter(mFile, true));
                Log.i(TAG, "writeLogFile:" + mFile.toString());
                Log.e(TAG, "null == mBufferedWriter:" + (runningWriter == null));
            } catch (IOException e) {
                e.printStackTrace();
                runningWriter = null;
                // If opening fails, this message is dropped entirely and is not added to the
                // in-memory list.
                return;
            }
        }

        // For example, tag net and message ok give a line such as 14:05:09:123: [net] ok followed
        // by a newline.
        String outStr = new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()) + ": [" + tag + "] " + message + "\n";
        runningLines.addLast(outStr);

        // The 1001st add raises the size to 1001 and the oldest line is removed, leaving 1000.
        if (runningLines.size() > 1000) {
            runningLines.removeFirst();
        }

        try {
            if (runningWriter != null) {
                runningWriter.append(outStr);
                // Flushing after each line puts it on disk even if the writer is never closed.
                runningWriter.flush();
                Log.i(TAG, tag + "===" + message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A single failed append closes all four writers, not only this one; each reopens on
            // its next write.
            closeWriters();
        }

    }

    /**
     * Unlike ensureDir, this does not check the mount state and returns the File even when mkdirs
     * fails.
     */
    public static File getOrCreateDir(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Same flow as writeRunningLog, but the tag is ignored and every line is labelled [upload].
     */
    public static void writeStatisticsLog(String tag, String message) {
        if ((!enabled) || (!hasStoragePermission())) return;
        if (StringUtil2.isBlank(message)) return;

        if ((statisticsWriter == null) && (isSdCardMounted())) {
            File sFile = null;
            try {
                sFile = new File(ensureDir(statisticsDir.getAbsolutePath()).getPath() + File.separator +
                        "log" + "_" + new SimpleDateFormat("yyyyMMdd_HH").format(new Date()) + ".log");
                statisticsWriter = new BufferedWriter(new FileWriter(sFile, true));
                Log.i(TAG, "writeStatisticsLogFile:" + sFile.toString());
                Log.e(TAG, "null == bwStatisticsLog:" + (statisticsWriter == null));
            } catch (IOException e) {
                e.printStackTrace();
                statisticsWriter = null;
                return;
            }
        }

        String outStr = new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()) + ": [upload] : " + message + "\n";
        statisticsLines.addLast(outStr);

        if (statisticsLines.size() > 1000) {
            statisticsLines.removeFirst();
        }

        try {
            if (statisticsWriter != null) {
                statisticsWriter.append(outStr);
                statisticsWriter.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeWriters();
        }

    }

    /**
     * Same flow as writeStatisticsLog, with its own writer, folder and 1000-line list.
     */
    public static void writePerformanceLog(String tag, String message) {
        if ((!enabled) || (!hasStoragePermission())) return;

        if (StringUtil2.isBlank(message)) return;

        if ((performanceWriter == null) && (isSdCardMounted())) {
            File pFile = null;
            try {
                pFile = new File(ensureDir(performanceDir.getAbsolutePath()).getPath() + File.separator + "log"
                        + "_" + new SimpleDateFormat("yyyyMMdd_HH").format(new Date())
                        + ".log");
                performanceWriter = new BufferedWriter(new FileWriter(pFile, true));
                Log.i(TAG, "bwPerforenceLog:" + pFile.toString());
                Log.e(TAG, "null == bwPerforenceLog:" + (performanceWriter == null));
            } catch (IOException e) {
                e.printStackTrace();
                performanceWriter = null;
                return;
            }
        }
        String outStr = new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()) + ": [upload] : " + message + "\n";
        performanceLines.addLast(outStr);

        if (performanceLines.size() > 1000) {
            performanceLines.removeFirst();
        }

        try {
            if (performanceWriter != null) {
                performanceWriter.append(outStr);
                performanceWriter.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeWriters();
        }
    }

    public static boolean isSdCardMounted() {
        // A read-only mount reports a different state, so this returns false for it.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    /**
     * Below API 23 this returns true without needing a context; from API 23 on it checks
     * WRITE_EXTERNAL_STORAGE against the context that StatsManager returns.
     */
    private static boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        Context context = StatsManager.getInstance().getContext();
        if (context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        Log.i(TAG, "hasPermission is false");
        return false;
    }
}
