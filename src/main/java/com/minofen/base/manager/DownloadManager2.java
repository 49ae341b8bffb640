/*
 * Downloads a file from a URL into the directory that AppEnv reports and reports the result to a
 * listener. download() first checks for a usable local copy with isFileCached. If there is none,
 * it records a DownloadTask in pendingTasks under its URL and starts a thread that runs
 * runDownload. The worker streams the response to disk and calls onProgress on that thread. It
 * then posts message 1000 (success) or 1001 (failure) to a main-looper Handler, which drops the
 * task from pendingTasks and calls onFinished on the main thread. getInstance must be called
 * before download(), because it is what sets downloadDir, and the downloading flag is shared
 * between the worker and isFileCached.
 */
package com.minofen.base.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mellavan.zanetwork.AppEnv;
import com.minofen.base.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载管理类
 */
public class DownloadManager2 {

    private static DownloadManager2 instance = null;
    /**
     * Target directory; it stays empty until getInstance runs, and every local path is built by
     * plain concatenation with it.
     */
    private static String downloadDir = "";

    private DownloadManager2() {
    }

    /**
     * Re-reads the video directory from AppEnv on every call, not only the first, so the singleton
     * always uses the latest value.
     */
    public static DownloadManager2 getInstance(Context context) {
        downloadDir = AppEnv.INSTANCE.getVideoDir();

        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    private String buildLocalPath(String url) {
        String fileName = url.substring(url.lastIndexOf("/"), url.length());
        return downloadDir + fileName;
    }

    /**
     * Tied to the main looper, so task removal and onFinished always run on the UI thread even
     * though the messages come from the worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            DownloadTask task = (DownloadTask) msg.obj;
            String filepath = "";
            switch (msg.what) {
                case 1000:
                    filepath = msg.getData().getString("filename");
                    // The "file already exists" path in runDownload puts no "filesize" entry, so
                    // Bundle.getLong returns 0 and the listener receives 0L.
                    long fileSize = msg.getData().getLong("filesize");
                    // Removing the task lets a later download() call for the same URL start a
                    // fresh task instead of returning 1.
                    if (pendingTasks.containsKey(task.url)) {
                        pendingTasks.remove(task.url);
                    }
                    task.listener.onFinished(task.url, true, filepath, fileSize);
                    break;
                case 1001:
                    if (pendingTasks.containsKey(task.url)) {
                        pendingTasks.remove(task.url);
                    }
                    // On failure the listener gets an empty path and a null size.
                    task.listener.onFinished(task.url, false, "", null);
                    break;
            }
        }
    };

    private Map<DownloadTask, DownloadListener2> listeners = new HashMap<>();
    /**
     * Tasks keyed by URL from submission until the handler reports their result; this map is read
     * and written on both the caller's thread and the main thread.
     */
    private Map<String, DownloadTask> pendingTasks = new HashMap<>();
    /**
     * Set to true by the worker after each chunk it writes, and reset by download(); while it is
     * true, isFileCached keeps undersized files instead of deleting them.
     */
    boolean downloading = false;

    public interface DownloadListener2 {
        void onProgress(int progress);

        /**
         * fileSize is a Long byte count on a network download, 0 when runDownload found the file
         * already present, and null on a cache hit or on failure.
         */
        void onFinished(String url, boolean success, String filePath, Object fileSize);
    }

    class DownloadTask {
        public String url = "";
        public DownloadListener2 listener = null;
        /**
         * Expected size in whole megabytes, compared against length / (1024 * 1024).
         */
        public long sizeMb;
    }

    /**
     * Returns 2 when a new download thread is started and 1 when the URL is already pending, in
     * which case only the listener is swapped. It returns 0 when a cached file was reported
     * synchronously through onFinished before the method returned.
     */
    public int download(String Url, long sizeMb, DownloadListener2 listener) {
        if (!pendingTasks.containsKey(Url)) {
            // Cleared before the cache check so that isFileCached is allowed to delete an
            // undersized leftover file.
            downloading = false;
            LogUtils.debug("Download is not download");
            if (isFileCached(Url, sizeMb)) {
                LogUtils.debug("Download have downloaded");
                listener.onFinished(Url, true, buildLocalPath(Url), null);
            } else {
                DownloadTask currentTask = new DownloadTask();
                currentTask.url = Url;
                currentTask.listener = listener;
                currentTask.sizeMb = sizeMb;

                // The task is registered before the thread starts, so a repeat call that arrives
                // during the download sees it and returns 1.
                pendingTasks.put(Url, currentTask);

                new Thread(new DownloadRunnable(currentTask)).start();
                return 2;
            }

        } else {
            pendingTasks.get(Url).listener = listener;
            LogUtils.debug("Download is downloading");
            return 1;
        }
        return 0;
    }

    /**
     * A file whose length / (1024 * 1024) is below sizeMb - 10 counts as not cached and is deleted
     * unless downloading is true. For example, sizeMb 50 with a 31,457,280-byte file gives
     * 30 < 40, so the file is removed.
     */
    public boolean isFileCached(String Url, long sizeMb) {
        boolean isFileExist = false;
        File localFile = new File(buildLocalPath(Url));
        if (localFile.exists() == true) {
            // Integer division truncates, so a file of 10,485,759 bytes counts as 9 MB.
            long havesize = localFile.length() / (1024 * 1024);
            LogUtils.debug("Download isFileExist now size = " + sizeMb + "++++have size" + havesize);
            if (havesize < sizeMb - 10) {
                if (downloading == false) {
                    localFile.delete();
                }
                isFileExist = false;
                LogUtils.debug("Download isFileExist deletefile ");
            } else {
                isFileExist = true;
            }
        }
        return isFileExist;
    }

    class DownloadRunnable implements Runnable {
        private DownloadTask task;

        public DownloadRunnable(DownloadTask currentTask) {
            task = currentTask;
        }

        @Override
        public void run() {
            runDownload(task);
        }
    }

    /**
     * Runs on the worker thread; every exit path posts exactly one 1000 or 1001 message for the
     * task.
     */
    private void runDownload(DownloadTask task) {
        String filename = task.url.substring(task.url.lastIndexOf("/"), task.url.length());
        String fullFilePath = downloadDir + filename;
        File path = new File(downloadDir);
        if (path.exists()) {
            LogUtils.debug("Download FilePath1 dir" + fullFilePath);
        } else {
            path.mkdirs();
            LogUtils.debug("Download FilePath1 dir not exit");
        }

        String downFile = fullFilePath;
        File localFile = new File(downFile);
        LogUtils.debug("Download FilePath2" + downFile);

        // File.length() is 0 for a missing file. With sizeMb 50, a 48 MB file gives 48 < 49 and is
        // deleted so that it is downloaded again.
        long havesize = localFile.length() / (1024 * 1024);
        if (havesize < task.sizeMb - 1) {
            localFile.delete();
            LogUtils.debug("Download broken file" + downFile + "old size = " + havesize + "now size = " + task.sizeMb);
        }

        // A missing file is first created empty; if that fails, or throws, the task is reported as
        // failed without any network access.
        if (localFile.exists() == false) {
            try {
                LogUtils.debug("Download file not exit");
                if (localFile.createNewFile() == false) {
                    LogUtils.debug("Download file create fail");
                    Message msg = new Message();
                    msg.what = 1001;
                    msg.obj = task;
                    handler.sendMessage(msg);
                    return;
                }
            } catch (IOException e) {
                LogUtils.debug("Download file IOException" + e.toString());
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = task;
                handler.sendMessage(msg);
                return;
            }
        } else {
            LogUtils.debug("Download file exit");
            Message msg = new Message();
            msg.what = 1000;
            Bundle data = new Bundle();
            data.putString("filename", downFile);
            msg.obj = task;
            msg.setData(data);
            handler.sendMessage(msg);
            return;
        }

        URL url = null;
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream fs = null;
        BufferedOutputStream bs = null;
        try {
            url = new URL(task.url);
            LogUtils.debug("Download Url" + url.toString());
            conn = (HttpURLConnection) url.openConnection();
            // Connecting and each read may each block for up to 30 seconds before an IOException
            // ends the download.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            in = conn.getInputStream();
            fs = new FileOutputStream(localFile);
            bs = new BufferedOutputStream(fs);

            byte[] buffer = new byte[1024];
            int length;
            int total = 0;
            while ((length = in.read(buffer)) != -1) {
                bs.write(buffer, 0, length);
                total += length;
                // Progress is reported in KiB on the worker thread; after 3,072 bytes the listener
                // receives 3. Read sizes vary, so the values can repeat.
                task.listener.onProgress(total / 1024);
                downloading = true;
            }
            bs.flush();
            // The completed file is handed to TracingDataCache before the success message is
            // posted.
            TracingDataCache.INSTANCE.appendFile(localFile);
            Message msg = new Message();
            msg.what = 1000;
            Bundle data = new Bundle();
            data.putString("filename", downFile);
            // total is an int, so the reported size is the number of bytes read, stored as a long.
            data.putLong("filesize", total);
            msg.obj = task;
            msg.setData(data);
            handler.sendMessage(msg);
        } catch (IOException e) {
            LogUtils.debug("Download file Fail" + e.toString());
            // A partial file is removed so that the next attempt does not mistake it for a cached
            // copy.
            localFile.delete();
            Message msg = new Message();
            msg.what = 1001;
            msg.obj = task;
            handler.sendMessage(msg);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (bs != null) {
                    bs.close();
                }

                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (fs != null) {
                    fs.close();
                }

                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
