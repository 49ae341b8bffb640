/*
 * Downloads video files over HTTP into a configured directory on a background thread and reports
 * completion on the main thread. download() skips URLs that are already in progress or already on
 * disk; otherwise it records a DownloadInfo in tasks and starts a DownloadTask, whose doDownload
 * streams the response into a file and reports progress from the worker thread. doDownload posts
 * MSG_DOWNLOAD_SUCCESS or MSG_DOWNLOAD_FAILURE to the main-thread handler, which removes the URL
 * from tasks and calls the listener. File sizes are compared in kilobytes, and a file that falls
 * short is deleted before it is fetched again.
 */
package com.minofen.appbasemodule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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

public class VideoManager {
    private static VideoManager instance=null;

    /**
     * Reloaded from the AppBootstrap config on each getInstance call, so every path built after
     * that call uses the current video directory.
     */
    private static String downloadDir="";
    public static final int MSG_DOWNLOAD_SUCCESS = 1000;
    public static final int MSG_DOWNLOAD_FAILURE = 1001;

    public interface VideoDownLoadListener {
        void onVideoDLCompleted(String url, boolean success, String filePath, Object obj);
        void notifyProgress(int progress);
    }

    /**
     * Bound to the main looper so completion callbacks run on the main thread whichever worker
     * posted them; every message sent here carries the task's DownloadInfo in msg.obj.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            DownloadInfo info = (DownloadInfo)msg.obj;
            switch (msg.what) {
                case MSG_DOWNLOAD_SUCCESS:
                    // When success is posted for a file that already existed, the bundle has no
                    // "filesize", so getLong yields 0 and the listener receives 0 as its object.
                    String filename = msg.getData().getString("filename");
                    long filesize = msg.getData().getLong("filesize");
                    // Removing the URL here lets a later download() call for the same URL start
                    // fresh instead of returning 1.
                    if (tasks.containsKey(info.url)) tasks.remove(info.url);
                    // info.listener is read at delivery time, so a listener swapped in by a
                    // repeated download() call receives this callback instead of the first one.
                    info.listener.onVideoDLCompleted(info.url, true, filename, filesize);
                    break;

                case MSG_DOWNLOAD_FAILURE:
                    if (tasks.containsKey(info.url)) tasks.remove(info.url);
                    info.listener.onVideoDLCompleted(info.url, false, "", null);
                   break;

                default:
                    break;
            }
        }
    };

    private Map<DownloadInfo, VideoDownLoadListener> listeners=new HashMap<>();
    /**
     * Maps a URL to its in-flight DownloadInfo; the entry exists from the moment download() starts
     * a thread until the handler processes that download's result.
     */
    private Map<String, DownloadInfo> tasks=new HashMap<>();

    private VideoManager() {}

    /**
     * Each call reloads downloadDir before returning the single instance, which is created on
     * first use.
     */
    public static VideoManager getInstance(Context context) {
        downloadDir = AppBootstrap.config.getVideoDir();
        if (instance == null) instance=new VideoManager();
        return instance;
    }

    /**
     * Returns 0 when the file is already complete on disk, calling the listener synchronously with
     * the local path and a null object. Returns 2 when a new background download starts, and 1
     * when the URL is already downloading; in that last case only the new listener receives the
     * result. fileSize is compared against the local file length in kilobytes.
     */
    public int download(String url, long fileSize, VideoDownLoadListener listener) {
        int ret = 0;
        if (!tasks.containsKey(url)) {
            if (isDownloaded(url, fileSize)) {
                AppLog.log("Download have downloaded");
                listener.onVideoDLCompleted(url, true, getLocalPath(url), null);
            }
            else {
                DownloadInfo info = new DownloadInfo();
                info.url = url;
                info.listener = listener;
                info.fileSize = fileSize;
                // Registered before the thread starts, so a second call for the same URL sees it
                // as in progress even if it comes immediately.
                tasks.put(url, info);

                DownloadTask task = new DownloadTask(info);
                new Thread(task).start();
                ret = 2;
            }
        }
        else {
            tasks.get(url).listener = listener;
            AppLog.log("Download is downloading");
            ret = 1;
        }
        return ret;
    }

    /**
     * Runs on the worker thread; a failed createNewFile, an IOException and a completed copy each
     * post one result message to handler.
     */
    private void doDownload(DownloadInfo info) {
        InputStream input = null;
        OutputStream output = null;
        BufferedOutputStream buf = null;
        HttpURLConnection httpConn = null;

        String fileUrl = info.url.substring(info.url.lastIndexOf("/"), info.url.length());
        String strFilePath = downloadDir + fileUrl;

        File dir=new File(downloadDir);
        if (dir.exists()) {
            AppLog.log("Download FilePath1 dir" + strFilePath);
        }
        else {
            dir.mkdirs();
            AppLog.log("Download FilePath1 dir not exit");
        }

        File file = new File( strFilePath);
        AppLog.log("Download FilePath2" + strFilePath);

        // Integer division gives whole kilobytes, and a file is kept only if it is within one
        // kilobyte of info.fileSize. For example, fileSize 500 keeps a file of 499 KB or more and
        // deletes one of 498 KB; a missing file has length 0, so the delete does nothing.
        long haveSize = file.length() / 1024;
        long trueSize = info.fileSize - 1;
        if (haveSize < trueSize ) {
            file.delete();
            AppLog.log("Download broken file" + strFilePath + "old size = "+haveSize+"now size = "+info.fileSize);
        }

        // Only a missing or just-deleted file is fetched; a file that passed the size check goes
        // to the else branch and is reported as success without any network access.
        if (!file.exists()) {
            AppLog.log("Download file not exit");
            try {
                if (!file.createNewFile()) {
                    AppLog.log("Download file create fail");
                    Message msg = new Message();
                    msg.what = MSG_DOWNLOAD_FAILURE;
                    msg.obj = info;
                    handler.sendMessage(msg);
                    return ;
                }
            } catch (IOException e) {
                Message msg = new Message();
                msg.what = MSG_DOWNLOAD_FAILURE;
                msg.obj = info;
                handler.sendMessage(msg);
                return ;
            }

            try {
                URL url = new URL(info.url);
                AppLog.log("Download Url" + url.toString());
                httpConn = (HttpURLConnection)url.openConnection();
                // Connecting and each read wait at most 30 seconds, after which the IOException
                // leads to the failure branch.
                httpConn.setConnectTimeout(30*1000);
                httpConn.setReadTimeout(30*1000);
                input = httpConn.getInputStream();
                output = new FileOutputStream(file);

                buf = new BufferedOutputStream(output);
                byte[] buffer = new byte[1024];
                int length;
                int totalLength=0;

                while ((length = input.read(buffer)) != -1) {
                    buf.write(buffer, 0, length);
                    totalLength += length;
                    // Progress is the cumulative kilobytes received, sent once per read chunk of
                    // up to 1024 bytes, and it is delivered on this worker thread, not the main
                    // thread.
                    info.listener.notifyProgress(totalLength/1024);
                }
                buf.flush();

                // The finished file is passed to AppCacheMgr before success is posted.
                AppCacheMgr.instance.recordFile(file);
                Message msg = new Message();
                msg.what = MSG_DOWNLOAD_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("filename", strFilePath);
                // "filesize" holds the bytes actually received, not kilobytes as in the size
                // checks above.
                bundle.putLong("filesize", totalLength);
                msg.obj = info;
                msg.setData(bundle);
                handler.sendMessage(msg);
            } catch (IOException e) {
                AppLog.log("Download file Fail"+e.toString());
                // The partial file is removed at once so it is never taken for a finished download.
                file.delete();
                Message msg = new Message();
                msg.what = MSG_DOWNLOAD_FAILURE;
                msg.obj = info;
                handler.sendMessage(msg);
            } finally {
                if (httpConn != null)
                    httpConn.disconnect();
                try {
                    if (buf!=null)
                        buf.close();
                    if (input != null)
                        input.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
                try {
                    if (output != null)
                        output.close();
                    if (output != null)
                        output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            AppLog.log("Download file exit");
            Message msg = new Message();
            msg.what = MSG_DOWNLOAD_SUCCESS;
            Bundle bundle = new Bundle();
            bundle.putString("filename", strFilePath);
            msg.obj = info;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }




    /**
     * Returns true if the local file exists and is no more than 10 KB short of lSize; for example,
     * lSize 500 accepts 490 KB and above. A shorter file is deleted as a side effect and false is
     * returned, just as for a missing file.
     */
    public boolean isDownloaded(String url, long lSize) {
        File file = new File(getLocalPath(url));
        if (file.exists()) {
            long haveSize = file.length() / 1024;
            AppLog.log("isFileExist now size = "+lSize+"++++have size"+haveSize);
            if (haveSize < (lSize - 10)) {
                file.delete();
            } else
                return true; //file had downloaded and completed.
        }
        return false;
    }

    /**
     * Uses the same mapping as doDownload, so isDownloaded checks the exact path a download writes
     * to.
     */
    private String getLocalPath(String url) {
        String fileUrl = url.substring(url.lastIndexOf("/"), url.length());
        String strFilePath = downloadDir + fileUrl;
        return strFilePath;
    }

    class DownloadTask implements Runnable {
        private DownloadInfo info;

        public DownloadTask(DownloadInfo download) {
            info = download;
        }

        /**
         * Unlike the path used by download(), this constructor goes through DownloadInfo's
         * three-argument constructor, which divides fileSize by 1024, so fileSize is taken in
         * bytes here.
         */
        public DownloadTask(String url, long fileSize, VideoDownLoadListener listener) {
            info = new DownloadInfo(url, fileSize, listener);
        }

        @Override
        public void run() {
            doDownload(info);
        }
    }

    /**
     * A mutable per-download record that the calling thread, the worker and the handler all read;
     * its listener may be replaced while the download is running.
     */
    class DownloadInfo {
        public String url = "";
        public VideoDownLoadListener listener = null;
        public long fileSize;

        public DownloadInfo() {

        }

        public DownloadInfo(String url, long fileSize, VideoDownLoadListener listener) {
            this.url = url;
            this.listener = listener;
            // Converts bytes to kilobytes with integer division, e.g. 1,500,000 bytes become 1464.
            this.fileSize = fileSize / 1024;
        }
    }

}
