/*
 * Detects screenshots by watching the internal and external image stores of MediaStore. The
 * constructor registers two observers whose callbacks run on a private background thread. Each
 * change makes queryLatestMedia read the newest image row of that store, and notifyIfScreenshot
 * tests its file path against keyword substrings. A match posts CaptureCallBack.onCallBack to the
 * main thread. The observers and the thread live from construction until release, which the owner
 * must call to unregister them and stop the thread.
 */
package com.minofen.insurance.module.brokenscreen;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

/**
 * 获取截屏事件
 */
public class ScreenCaptureHelp {
    /**
     * Matched as substrings of the lower-cased file path; e.g. a path ending in Screen_Shot_2.png
     * becomes screen_shot_2.png and hits screen_shot.
     */
    private static final String[] screenshotKeywords = {//
    "screenshot", "screen_shot", "screen-shot", "screen shot", //
            "screencapture", "screen_capture", "screen-capture", "screen capture", //
            "screencap", "screen_cap", "screen-cap", "screen cap"//
    };
    /**
     * Only the file path and capture time are fetched for the newest row.
     */
    private static final String[] projection = { //
    MediaStore.Images.ImageColumns.DATA, //
            MediaStore.Images.ImageColumns.DATE_TAKEN//
    };
    Context context;
    private CaptureCallBack callBack;

    public ScreenCaptureHelp(Context context, CaptureCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        // Registration starts at construction, so every instance needs a later release call.
        registerObservers();
    }

    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private HandlerThread observerThread;
    private Handler observerHandler;

    private void registerObservers() {
        // A dedicated looper keeps onChange and the database query off the caller's thread.
        observerThread = new HandlerThread("Screenshot_Observer");
        observerThread.start();
        observerHandler = new Handler(observerThread.getLooper());
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);
        // With notifyForDescendants false, only changes reported for this exact URI trigger the
        // observer.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    class MediaObserver extends ContentObserver {
        /**
         * Remembers which store this observer watches, so the query targets that same store.
         */
        private Uri uri;

        public MediaObserver(Uri uri, Handler observerHandler) {
            super(observerHandler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d("", uri.toString());
            // 数据改变时查询数据库中最后加入的一条数据
            queryLatestMedia(uri);
        }

    }

    /**
     * 查询最新加入的一条媒体数据
     */
    private void queryLatestMedia(Uri uri) {
        Cursor cursor = null;
        try {
            // Sorts newest first by DATE_ADDED. Before Android R the sort string also carries
            // limit 1; on R and later the full list comes back and only its first row is read.
            cursor = context.getContentResolver().query(uri, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? " desc" : " desc limit 1"));
            if (cursor == null) {
                return;
            }
            // An empty store leaves no row to check.
            if (!cursor.moveToFirst()) {
                return;
            }
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateTakeIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);

            // 获取当前第一条数据的路径和拍摄时间
            String data = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakeIndex);
            // A null path makes toLowerCase in isScreenshot throw, and the catch below absorbs
            // that like any other failure.
            notifyIfScreenshot(data, dateTaken);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void notifyIfScreenshot(String data, long dateTaken) {
        if (isScreenshot(data, dateTaken)) {
            // The observer runs on the background thread, so the callback is moved to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onCallBack();
                    }
                }
            });
        }
    }

    /**
     * 判断是否截屏事件
     */
    private boolean isScreenshot(String data, long dateTaken) {
        // Lowering the path makes the match ignore case, and the first keyword found ends the
        // scan.
        data = data.toLowerCase();
        boolean flag = false;
        for (String keyWord : screenshotKeywords) {
            if (data.contains(keyWord)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 释放
     */
    public void release() {
        // Unregistering first stops new change callbacks from being posted to the handler whose
        // looper quit then ends.
        context.getContentResolver().unregisterContentObserver(internalObserver);
        context.getContentResolver().unregisterContentObserver(externalObserver);
        observerThread.quit();
    }

    public interface CaptureCallBack {
        public void onCallBack();
    }
}
