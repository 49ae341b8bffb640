/*
 * Downloads web files with the system DownloadManager into the app's download directory, named
 * from the url and mime type. onDownloadStart, the WebView's download listener, starts a visible
 * download that is opened when done. download starts a silent one whose result goes to a
 * DownloadCallback keyed by url. Both first check for an existing file and ask storage permission
 * through BaseActivity before calling startDownload. Task data and callbacks sit in static maps
 * that DownloadReceiver reads on completion. The receiver is registered on construction and
 * unregistered on several paths that end without a download.
 */
package com.minofen.base.webtool;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.minofen.base.R;
import com.minofen.base.manager.PermissionRequester;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.MainHandler;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FileDownloader implements DownloadListener {
    /**
     * Download id to task list of path, mime type, url and open flag; created once and shared by
     * all instances.
     */
    private static HashMap<Long, ArrayList<String>> downloadTasks;
    private DownloadManager downloadManager = null;
    private Context context;
    /**
     * Url to callback; a later download of the same url replaces the earlier callback.
     */
    private static HashMap<String, DownloadCallback> callbacks;
    private final int pollIntervalMs = 200;
    private DownloadReceiver receiver;

    public FileDownloader(Context context) {
        // With a null context nothing is set up: downloadManager and receiver stay null.
        if(context != null) {
            this.downloadManager = (DownloadManager)context.getSystemService("download");
            this.context = context;
            if(downloadTasks == null) {
                downloadTasks = new HashMap();
            }
            if(callbacks == null) {
                callbacks = new HashMap();
            }
            // Always null at this point, so each instance gets and registers its own receiver.
            if(this.receiver == null) {
                this.receiver = new DownloadReceiver();
            }

            DownloadReceiver.register(context, this.receiver);
        }

    }

    public static DownloadCallback getCallback(String url) {
        // Null before any FileDownloader is built or when no callback is registered for url.
        return callbacks != null?(DownloadCallback)callbacks.get(url):null;
    }

    public static ArrayList<String> getTaskInfo(long downloadId) {
        return downloadTasks != null?(ArrayList)downloadTasks.get(Long.valueOf(downloadId)):null;
    }

    public static void removeTask(long downloadId) {
        if(downloadTasks != null) {
            downloadTasks.remove(Long.valueOf(downloadId));
        }

    }

    // Re-checks the progress every 200 ms until the download is complete
    private void pollProgress(final long downloadId, final DownloadCallback callback) {
        MainHandler.postDelayed(new Runnable() {
            public void run() {
                // Stops when queryProgress returns exactly 1.0, which happens at once when
                // callback is null or the row is gone.
                if(FileDownloader.this.queryProgress(downloadId, callback) != 1.0F) {
                    FileDownloader.this.pollProgress(downloadId, callback);
                }

            }
        }, 200L);
    }

    public static void removeCallback(String url) {
        if(callbacks != null) {
            callbacks.remove(url);
        }

    }

    public float queryProgress(long downloadId, DownloadCallback callback) {
        byte hasManager = 1;
        float progress = 1.0F;
        // A null callback, no manager or a missing row all return 1.0, which ends polling.
        if(callback != null) {
            if(this.downloadManager == null) {
                hasManager = 0;
            }

            if(hasManager != 0) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(new long[]{downloadId});
                Cursor cursor = this.downloadManager.query(query);
                if(cursor != null && cursor.moveToFirst()) {
                    int totalIndex = cursor.getColumnIndex("total_size");
                    int soFarIndex = cursor.getColumnIndex("bytes_so_far");
                    int total = cursor.getInt(totalIndex);
                    int soFar = cursor.getInt(soFarIndex);
                    callback.onProgressUpdated(soFar, total);
                    // e.g. 512 of 2048 bytes gives 0.25, so polling goes on.
                    progress = 1.0F * (float)soFar / (float)total;
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Success or failure ends polling even if the byte counts do not match.
                    if(status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        progress = 1.0F;
                    }
                }
                if(cursor != null) {
                    cursor.close();
                }
            }
        }

        return progress;
    }

    public int download(final String url, final String mimeType, final boolean trackProgress, final DownloadCallback callback) {
        boolean result = true;
        String type;
        // Without a mime type one is derived from the url; the type is part of the file name.
        if(StringUtil.isEmpty(mimeType)) {
            type = FileUtils.getContentType(url);
        } else {
            type = mimeType;
        }

        final String fileName = FileUtils.getMd5FileName(url, type);
        final String filePath = StorageUtils.getDownloadDir() + "/" + fileName;
        if(!StringUtil.isEmpty(fileName)) {
            // A file already on disk counts as done: onSuccess gets its path, no broadcast will
            // come so the receiver is unregistered, and 0 is returned.
            if((new File(filePath)).exists()) {
                result = false;
                if(callback != null) {
                    MainHandler.getHandler().post(new Runnable() {
                        public void run() {
                            callback.onSuccess(filePath);
                        }
                    });
                }

                try {
                    this.context.unregisterReceiver(this.receiver);
                } catch (Throwable e) {
                    ;
                }
            } else {
                // Other contexts cannot ask permission, so nothing is downloaded and 1 is still
                // returned.
                if(this.context instanceof BaseActivity) {
                    final String finalType = type;
                    ((BaseActivity)this.context).getPermissionHelper().requestStoragePermission(new PermissionRequester.PermissionResultListener() {
                        public void onGranted() {
                            // Registered only once permission is granted, so startDownload can
                            // find it by url for progress polling.
                            FileDownloader.callbacks.put(url, callback);
                            // Silent: no notification or toast, and the receiver will not open the
                            // file.
                            FileDownloader.this.startDownload(url, fileName, finalType, trackProgress, true);
                        }

                        public void onDenied() {
                            if(callback != null) {
                                MainHandler.getHandler().post(new Runnable() {
                                    public void run() {
                                        callback.onFail();
                                    }
                                });
                            }

                            ToastUtil.showToast(R.string.permission_lost);

                            try {
                                FileDownloader.this.context.unregisterReceiver(FileDownloader.this.receiver);
                            } catch (Throwable e) {
                                ;
                            }

                        }
                    });
                }
            }
        } else {
            try {
                this.context.unregisterReceiver(this.receiver);
            } catch (Throwable e) {
                ;
            }
        }

        // 1 unless the file already existed, including while the permission request is still open.
        return result?1:0;
    }

    /**
     * Returns null for an empty url or when the download directory is missing and cannot be
     * created.
     */
    DownloadManager.Request buildRequest(String url, String fileName, boolean silent) {
        DownloadManager.Request request = null;
        if(!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            if(!silent) {
                // Visible downloads get a notification that stays after completion, a title naming
                // the file, a toast, and no roaming.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                String title = "正在下载网页文件 " + fileName;
                request.setTitle(title);
                request.setDescription(title);
                request.setAllowedOverRoaming(false);
                ToastUtil.showToastIfNotEmpty(title);
            }

            File directory = StorageUtils.getDownloadDir();
            boolean directoryReady = false;
            if(directory.exists() && directory.isDirectory()) {
                directoryReady = true;
            } else {
                directoryReady = directory.mkdirs();
            }

            if(!directoryReady) {
                request = null;
            } else {
                // The file goes where the task records it and the receiver opens it.
                request.setDestinationUri(Uri.fromFile(new File(directory, fileName)));
            }
        }

        return request;
    }

    public DownloadReceiver getReceiver() {
        return this.receiver;
    }

    public void startDownload(String url, String fileName, String mimeType, boolean trackProgress, boolean silent) {
        // Nothing to download, so the receiver is released.
        if(StringUtil.isEmpty(url)) {
            try {
                this.context.unregisterReceiver(this.receiver);
            } catch (Throwable e) {
                ;
            }

        } else if(this.downloadManager != null) {
            DownloadManager.Request request = this.buildRequest(url, fileName, silent);
            if(request != null) {
                // An earlier download's end may have unregistered the receiver: each download
                // registers it again, once.
                try {
                    this.context.unregisterReceiver(this.receiver);
                } catch (Throwable e) {
                    ;
                }
                DownloadReceiver.register(this.context, this.receiver);
                long downloadId = this.downloadManager.enqueue(request);
                ArrayList taskInfo = new ArrayList();
                String filePath = StorageUtils.getDownloadDir() + "/" + fileName;
                File file = new File(filePath);
                // Any older file at the target path is deleted.
                if(file.exists()) {
                    file.delete();
                }

                // Task info: local path, mime type, url, open flag
                taskInfo.add(filePath);
                taskInfo.add(mimeType);
                taskInfo.add(url);
                if(silent) {
                    taskInfo.add("do not open");
                } else {
                    taskInfo.add("openAfterDownloading");
                }

                // Stored under the id enqueue returned, which the completion broadcast carries.
                downloadTasks.put(Long.valueOf(downloadId), taskInfo);
                // Null for downloads from onDownloadStart, which register no callback.
                DownloadCallback callback = (DownloadCallback)callbacks.get(url);
                if(trackProgress) {
                    // With a null callback the first poll returns 1.0 and polling stops.
                    this.pollProgress(downloadId, callback);
                }

            }
        }
    }

    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        String type = mimeType;
        if(TextUtils.isEmpty(mimeType)) {
            type = FileUtils.getContentType(url);
        }

        final String fileName = FileUtils.getMd5FileName(url, type);
        if(!TextUtils.isEmpty(fileName)) {
            File file = new File(StorageUtils.getDownloadDir() + "/" + fileName);
            if(file.exists()) {
                // An existing file is opened at once instead of being downloaded again.
                FileUtils.openFile(this.context, file, type);

                try {
                    this.context.unregisterReceiver(this.receiver);
                } catch (Exception e) {
                    ;
                }
            } else if(this.context instanceof BaseActivity) {
                final String finalType = type;
                ((BaseActivity)this.context).getPermissionHelper().requestStoragePermission(new PermissionRequester.PermissionResultListener() {
                    public void onGranted() {
                        // Visible download with no progress tracking and no callback; the receiver
                        // opens the file when it finishes.
                        FileDownloader.this.startDownload(url, fileName, finalType, false, false);
                    }

                    public void onDenied() {
                        ToastUtil.showToast(R.string.permission_lost);

                        try {
                            FileDownloader.this.context.unregisterReceiver(FileDownloader.this.receiver);
                        } catch (Throwable e) {
                            ;
                        }

                    }
                });
            }

        }
    }

    /**
     * onSuccess and onFail are posted through MainHandler; onProgressUpdated gets byte counts on
     * each 200 ms poll.
     */
    public interface DownloadCallback {
        void onSuccess(String path);

        void onFail();

        void onProgressUpdated(int bytesSoFar, int totalBytes);
    }
}
