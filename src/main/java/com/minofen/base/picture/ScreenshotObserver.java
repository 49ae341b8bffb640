/*
 * Watches the internal and external MediaStore image tables and tells a listener when the newest
 * added image looks like a screenshot. Construction registers two content observers, and their
 * change callbacks run on a private background thread. Each change re-queries the newest row of
 * that table, tests its file path against screenshot keywords, and posts the listener call to the
 * main thread. stopObserving undoes the registration and ends the thread.
 */
package com.minofen.base.picture;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏监听器
 */
public class ScreenshotObserver {
    private OnScreenshotListener listener;
    Context appContext;
    /**
     * Each keyword is matched as a substring of the lower-cased path, so a folder or file name
     * containing, for example, "screen_shot" anywhere counts.
     */
    private final static String[] screenshotKeywords = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture"
            , "screencap", "screen_cap", "screen-cap", "screen cap"};

    /**
     * Only the file path and capture time are read from each row; the path is what the keyword
     * test uses.
     */
    private final static String[] projection = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN};


    private ContentObserver internalObserver;

    private ContentObserver externalObserver;

    private Handler observerHandler;

    private HandlerThread observerThread;

    public ScreenshotObserver(Context context, OnScreenshotListener listener) {
        this.appContext = context;
        this.listener = listener;
        registerObservers();
    }

    //查询数据库
    private void queryLatestImage(Uri images){
        Cursor cursor = null;
        try {
            // Rows are sorted newest-added first. From Android 11 (R) on, only " desc" is passed,
            // while older versions append " limit 1" to the sort clause so that the provider
            // returns a single row. In both cases moveToFirst then lands on the newest image.
            cursor = appContext.getContentResolver().query(
                    images,
                    projection,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? " desc" : " desc limit 1"));
            if (cursor == null) {
                return;
            }
            // A change that leaves the table empty returns here without notifying anyone.
            if (!cursor.moveToFirst()) {
                return;
            }
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int takenDateIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            // 获取图片的路径
            String path = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(takenDateIndex);
            // A null path makes isScreenshot throw; the catch below absorbs that, so no
            // notification goes out.
            handleNewImage(path,dateTaken);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Closing in finally releases the cursor on every exit path, including the early
            // returns above.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    private void handleNewImage(String path, long taken){
        boolean isScreenshot = isScreenshot(path, taken);
        if (isScreenshot) {
            // Observer callbacks arrive on the background thread, so the listener call is posted
            // to the main looper. The null check runs at delivery time.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onScreenshot();
                    }
                }
            });
        }
    }

    // 监听相册数据库变化的ContentObserver
    class MediaObserver extends ContentObserver {
        /**
         * Holds the table this observer re-queries, because onChange(boolean) itself does not say
         * which URI changed.
         */
        private Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // 数据库发生改变，就重新查询最新的图片
            queryLatestImage(uri);
        }
    }

    //监听的两种情况
    private void registerObservers(){
        // All change callbacks are delivered on this one thread, so queries for the two tables
        // never overlap and never run on the main thread.
        observerThread = new HandlerThread("Screenshot_Observer");
        observerThread.start();
        observerHandler = new Handler(observerThread.getLooper());
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);
        // With notifyForDescendants set to false, each observer listens on its table URI without
        // opting in to changes on URIs beneath it.
        appContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                false,
                internalObserver
        );
        appContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false,
                externalObserver
        );
    }

    //判断是否为截屏
    private boolean isScreenshot(String path, long taken){
        path = path.toLowerCase();
        for (String string : screenshotKeywords){
            if (path.contains(string)) {
                return true;
            }
        }
        return false;
    }

    //停止监听
    public void stopObserving(){
        // After quit the observer thread's looper stops, so listening cannot resume on this
        // instance; a new ScreenshotObserver has to be constructed.
        appContext.getContentResolver().unregisterContentObserver(internalObserver);
        appContext.getContentResolver().unregisterContentObserver(externalObserver);
        observerThread.quit();
    }

    /**
     * Called on the main thread once per change whose newest image path matches a keyword, so
     * repeated change events for the same image can call it more than once.
     */
    public interface OnScreenshotListener {
        void onScreenshot();
    }
}
