/*
 * Broadcast receiver that finishes downloads started by FileDownloader. On each completion it
 * looks up the task stored under the download id. It opens the file when the download succeeded
 * and was not silent, and reports the result to the callback registered for the url. It
 * unregisters itself once the download manager has nothing pending, running or paused, and removes
 * the task last.
 */
package com.minofen.base.webtool;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;

import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.MainHandler;

import java.io.File;
import java.util.ArrayList;

public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Listens only for the download-complete broadcast; FileDownloader calls this from its
     * constructor and again before each enqueue.
     */
    public static void register(Context context, DownloadReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        context.registerReceiver(receiver, filter);
    }

    public void onReceive(final Context context, Intent intent) {
        if("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            // 0 is the default when the extra is missing, so such broadcasts are ignored.
            final long downloadId = intent.getLongExtra("extra_download_id", 0L);
            if(downloadId != 0L) {
                // Task info: local path, mime type, url, open flag
                final ArrayList taskInfo = FileDownloader.getTaskInfo(downloadId);
                // Ids with no stored task are ignored; the list must hold exactly the four entries
                // FileDownloader stores.
                if(taskInfo != null && taskInfo.size() == 4) {
                    // The broadcast also comes for a download that failed: only a successful one is opened and reported done.
                    Cursor status = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(downloadId));
                    final boolean succeeded = status != null && status.moveToFirst()
                            && status.getInt(status.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                    if(status != null) {
                        status.close();
                    }
                    // Only non-silent tasks carry this flag, so downloads from download() are
                    // never opened here.
                    if(succeeded && "openAfterDownloading".equals(taskInfo.get(3))) {
                        FileUtils.openFile(context, new File((String)taskInfo.get(0)), (String)taskInfo.get(1));
                    }

                    final FileDownloader.DownloadCallback callback = FileDownloader.getCallback((String)taskInfo.get(2));
                    if(callback != null) {
                        // The callback runs on MainHandler's handler and is removed right away, so
                        // each url is reported once.
                        MainHandler.getHandler().post(new Runnable() {
                            public void run() {
                                if(succeeded) {
                                    callback.onSuccess((String)taskInfo.get(0));
                                } else {
                                    callback.onFail();
                                }
                            }
                        });
                        FileDownloader.removeCallback((String)taskInfo.get(2));
                    }

                    try {
                        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        Cursor cursor = manager.query(new DownloadManager.Query().setFilterByStatus(
                                DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED));
                        // Idle means no other download is still waiting, running or paused.
                        boolean idle = cursor == null || cursor.getCount() == 0;
                        if(cursor != null) {
                            cursor.close();
                        }
                        if(idle) {
                            context.unregisterReceiver(this);
                        }
                    } catch (Throwable e) {
                        ;
                    }

                    FileDownloader.removeTask(downloadId);
                }

            }
        }
    }
}
