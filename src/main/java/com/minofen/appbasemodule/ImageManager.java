/*
 * Fetches images by URL and caches them on disk in a DiskLruCache and in memory as weak
 * references, both keyed by a hash of the URL, then hands results to callers on the main handler's
 * thread. A download call first joins any in-flight task for the same hash, then tries the caches,
 * and otherwise records a DownloadTask and sends it to one background HandlerThread. That thread
 * streams the bytes into a cache entry, stores the byte count in SharedPreferences, decodes the
 * entry and posts a CallbackRunnable back to the main handler. The task map, guarded by the
 * instance lock, lets several callers share one download, each keeping its own extra data, and
 * group ids let queued callbacks be suppressed. init must run first, because it creates the
 * context, thread, handler and caches that every other method reads.
 */
package com.minofen.appbasemodule;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.jakewharton.disklrucache.DiskLruCache;
import com.minofen.appbasemodule.securety.HashUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 处理全局的图片相关功能
 * 包括：回调通过handler在主线程执行
 * 图片的内存缓存，硬盘缓存，下载
 * 支持单个图形多个客户回调，只会下载一次，在回调的时候会传入各自的extraData
 */
public class ImageManager {

    static final String TAG = "ImageDownload";
    /**
     * The only message code DownloadHandler acts on; any other what value is ignored.
     */
    static final int MSG_DOWNLOAD = 99;
    private static ImageManager instance = null;
    private static final int MAX_IMAGE_BYTES = 1024 * 1024 * 5;
    private int diskCacheSize;
    private String cacheDir;
    Context context;
    private static final String PREFS_NAME = "download_image_length";
    private DiskLruCache diskCache;
    private static final int MAX_DISK_CACHE_SIZE = 1024 * 1024 * 10;
    /**
     * removeExpiredTasks drops tasks that are at least 60000 ms old on the next download call, so
     * a task whose download never finished stops absorbing new callbacks.
     */
    private static final int TASK_EXPIRE_MS = 1000 * 60;
    /**
     * Keyed by URL hash. An entry exists from the moment a download is queued until the background
     * handler has finished writing the cache entry; all access goes through methods synchronized
     * on this.
     */
    private Map<String, DownloadTask> downloadTasks = new HashMap<String, DownloadTask>();
    /**
     * Synchronized because both the download thread and the main thread read and write it; weak
     * references let the GC reclaim bitmaps, and cleared entries are removed lazily on lookup.
     */
    private Map<String, WeakReference<Bitmap>> memoryCache;
    private ImageDownloadCallback defaultCallback;
    /**
     * removeGroup adds to this list through mainHandler, and CallbackRunnable reads it on that
     * same handler's thread.
     */
    private List<Integer> removedGroups;
    /**
     * Group id that display uses for its downloads.
     */
    static final int NO_GROUP = -88;
    private int baseId;
    private int idCounter;
    private HandlerThread downloadThread;
    private DownloadHandler downloadHandler;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the singleton, so
     * that thread is where every callback runs.
     */
    private Handler mainHandler = new Handler();

    private ImageManager() {
    }

    /**
     * Records the byte count of a finished download under its hash key; loadCachedBitmap compares
     * it with the size of the cached entry to reject incomplete files. apply writes
     * asynchronously.
     */
    private void saveImageLength(String hash, int length) {
        SharedPreferences settings = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(hash, length);
        editor.apply();
    }

    /**
     * Returns 0 when nothing was recorded for the hash.
     */
    private int getImageLength(String hash) {
        SharedPreferences settings = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(hash, 0);
    }

    private synchronized void putTask(String key, DownloadTask task) {
        downloadTasks.put(key, task);
    }

    private synchronized void clearTasks() {
        downloadTasks.clear();
    }

    private synchronized void removeTask(String key) {
        downloadTasks.remove(key);
    }

    /**
     * Keys are collected first and removed afterwards, because removing while iterating keySet
     * would throw ConcurrentModificationException. For example, a task stamped at 10000 ms is
     * dropped when elapsedRealtime reaches 70000, since 70000 - 10000 >= 60000.
     */
    private synchronized void removeExpiredTasks() {
        List<String> tbd = new ArrayList<String>();
        Long unow = SystemClock.elapsedRealtime();
        Iterator<String> iter = downloadTasks.keySet().iterator();
        while (iter.hasNext()) {
            String url = iter.next();
            DownloadTask task = downloadTasks.get(url);
            Long taskTime = task.timestamp;
            if (unow - taskTime >= TASK_EXPIRE_MS)
                tbd.add(url);
        }

        for (String url : tbd) {
            downloadTasks.remove(url);
        }
    }

    /**
     * The callback and its extra data are appended at the same index, so CallbackRunnable can pair
     * them by position. A true result tells download not to start another fetch.
     */
    private boolean addCallbackToTask(String urlHash,
                                      ImageDownloadCallback callback, Object extraData) {
        synchronized (this) {
            boolean downloading;
            DownloadTask task = downloadTasks.get(urlHash);
            if (task != null) {
                task.callbacks.add(callback);
                task.extraData.add(extraData);
                downloading = true;
            } else {
                downloading = false;
            }
            return downloading;
        }
    }

    private boolean isDownloading(String key) {
        synchronized (this) {
            return downloadTasks.containsKey(key);
        }
    }

    /**
     * Created lazily on the first call; init must then be called before the instance is used.
     */
    public static ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /**
     * 初始化相关对象，并加载默认配置option，该函数必须在使用ImageDownload前调用
     *
     * @param ctx
     */
    public void init(Context ctx) {
        // Second and later calls return at once, so the first context and cache setup stay in
        // place.
        if (context != null)
            return;
        clearTasks();
        context = ctx;
        downloadThread = new HandlerThread("image_download_thread");
        downloadThread.start();
        downloadHandler = new DownloadHandler(downloadThread.getLooper());
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        if (memoryCache == null) {
            memoryCache = Collections.synchronizedMap(new HashMap<String, WeakReference<Bitmap>>());
        }
        memoryCache.clear();
        diskCacheSize = MAX_DISK_CACHE_SIZE;
        // Used both as the DiskLruCache directory and as the folder where saveBytes and
        // exportForShare write loose files.
        cacheDir = AppBootstrap.instance.getCachePath();
        Log.d(TAG, "default cache dir = " + cacheDir);
        try {
            // DiskLruCache discards existing entries when the app version passed here differs from
            // the one on disk. Each entry holds one value, and the cache is capped at 10 MB.
            diskCache = DiskLruCache.open(new File(cacheDir),
                    Utils.getAppVersionCode(context), 1,
                    diskCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If open failed, diskCache stays null, and getBitmap, getDrawable and download return
        // early from then on.
        if (diskCache == null) {
            Toast.makeText(
                    context,
                    context.getString(R.string.disk_cache_initfailed_prompt),
                    Toast.LENGTH_LONG).show();
        }
        removedGroups = new ArrayList<Integer>();
        // idCounter ends at 1 and baseId records that value, so nextId hands out 2, 3 and so on.
        idCounter = 0;
        idCounter += 1;
        baseId = idCounter;
    }

    /**
     * Each call increments and returns the counter; the first call after init returns 2.
     */
    public int nextId() {
        idCounter += 1;
        return idCounter;
    }

    /**
     * 查询缓存中是否存在该图片，如果存在则返回
     *
     * @param url
     * @return
     */
    public Bitmap getBitmap(String url) {
        Bitmap bmp = null;
        if (Utils.isEmpty((CharSequence) url) || diskCache == null)
            return bmp;
        String urlHash = hashKey(url);
        // （非阻塞）如果尚未完成下载，直接返回null
        boolean downloading = isDownloading(urlHash);
        if (downloading)
            return bmp;
        // Checks the memory cache first, then the disk cache with its length check.
        bmp = loadCachedBitmap(urlHash);
        return bmp;
    }

    /**
     * The snapshot is left open so the returned stream stays readable; the caller owns and closes
     * it. Returns null when there is no entry or when reading the cache throws IOException.
     */
    public InputStream openCacheStream(String url) {
        String urlHash = hashKey(url);
        InputStream stream = null;
        try {
            DiskLruCache.Snapshot snapshot = diskCache.get(urlHash);
            if (snapshot != null) {
                stream = snapshot.getInputStream(0);
                if (stream != null)
                    return stream;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }

    /**
     * Also returns null while the URL is being downloaded, because getBitmap does.
     */
    public Drawable getDrawable(String url) {
        BitmapDrawable drawable = null;
        if (Utils.isEmpty((CharSequence) url) || diskCache == null)
            return drawable;
        Bitmap bmp = getBitmap(url);
        if (bmp != null) {
            return new BitmapDrawable(bmp);
        }
        return drawable;
    }

    public void display(final String url, final ImageView image) {
        if (Utils.isEmpty((CharSequence) url) || image == null)
            return;
        // One shared callback is created lazily. It treats the extraData as the target ImageView,
        // and on failure or a cast error the view is left unchanged.
        if (defaultCallback == null) {
            defaultCallback = new ImageDownloadCallback() {
                @Override
                public void downloadCallback(String url, boolean success,
                                             Bitmap bitmap, Object obj) {
                    if (success && bitmap != null) {
                        try {
                            ImageView tmpImg = (ImageView) (obj);
                            tmpImg.setImageBitmap(bitmap);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }
            };
        }
        Bitmap bitmap = getBitmap(url);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            // The ImageView itself travels as extraData, so several views waiting on one URL each
            // receive the bitmap.
            download(NO_GROUP, url, image, defaultCallback);
        }
    }

    /**
     * Only checks that a committed entry exists; unlike loadCachedBitmap, it does not compare the
     * entry with the recorded length.
     */
    public boolean hasCache(String url) {
        boolean bcache = false;
        String urlHash = hashKey(url);
        try {
            DiskLruCache.Snapshot snapshot = diskCache.get(urlHash);
            if (snapshot != null) {
                bcache = true;
                snapshot.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bcache;
    }

    public String saveBytes(String url, byte[] b) {
        String filePath = null;
        String timgType = url.substring(url.lastIndexOf("."));
        if (timgType.contains("/"))
            timgType = "";
        String tmpImageTempName = hashKey(url);
        // The hash-based name means the same URL always maps to the same file.
        filePath = cacheDir + File.separator + tmpImageTempName + timgType;
        File f = new File(filePath);
        if (!f.exists()) {
            try {
                f.createNewFile();
                FileOutputStream fos = new FileOutputStream(f);
                try {
                    fos.write(b);
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                filePath = null;
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * 导出图片到指定位置
     *
     * @param url
     * @return
     */
    public String exportForShare(String url) {
        String filePath = null;
        String urlHash = hashKey(url);
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = diskCache.get(urlHash);
            if (snapshot != null) {

                InputStream cacheInputStream = snapshot.getInputStream(0);

                String timgType = url.substring(url.lastIndexOf("."));
                // 分享的时候把文件的名字设置为一样
                String tmpImageTempName = "sharetemp";
                filePath = cacheDir + File.separator + tmpImageTempName
                        + timgType;

                AppLog.log(TAG, "share temp path = " + filePath);

                File f = new File(filePath);
                if (f.exists()) {
                    // 如果存在此文件则删除
                    f.delete();
                }

                f.createNewFile();
                byte[] b = new byte[cacheInputStream.available()];
                cacheInputStream.read(b);
                FileOutputStream fos = null;
                fos = new FileOutputStream(f);
                try {
                    fos.write(b);
                } finally {
                    fos.close();
                }
                b = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            filePath = null;
        } catch (Exception e) {
            filePath = null;
        } finally {
            // The snapshot is closed on every path, including failures.
            if (snapshot != null)
                snapshot.close();
        }
        return filePath;
    }

    /**
     * Memory lookup first, dropping cleared or recycled bitmaps. On a miss, the entry is decoded
     * from disk as RGB_565 (2 bytes per pixel) and cached, then checked against the recorded
     * download length.
     */
    private Bitmap loadCachedBitmap(String urlHash) {
        if (diskCache == null)
            return null;
        Bitmap bmp = null;
        WeakReference<Bitmap> cache = memoryCache.get(urlHash);
        if (cache != null) {
            bmp = cache.get();
            if (bmp == null)
                memoryCache.remove(urlHash);
        }

        if (bmp != null && bmp.isRecycled()) {
            memoryCache.remove(urlHash);
            bmp = null;
        }

        if (bmp == null) {
            int ds = -1;
            try {
                DiskLruCache.Snapshot snapshot = diskCache.get(urlHash);
                if (snapshot != null) {
                    InputStream cacheInputStream = snapshot.getInputStream(0);
                    if (cacheInputStream != null) {
                        try {
                            // The stream's available() value, read before decoding, is taken as
                            // the entry size for the length check below.
                            ds = cacheInputStream.available();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            bmp = BitmapFactory.decodeStream(cacheInputStream, null,
                                    options);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    snapshot.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bmp != null) {
                memoryCache.put(urlHash, new WeakReference<Bitmap>(bmp));
            }
            // ds stays -1 when there is no entry or stream, so a plain miss also goes through the
            // removal path. Example: an entry of 48000 bytes with 48000 recorded passes, but 30000
            // against 48000, or any size against the default 0, deletes both cache entries and
            // returns null.
            int sln = getImageLength(urlHash);
            if (ds == -1 || ds != sln) {
                bmp = null;
                // 如果缓存里读取的文件长度不对，那说明文件有可能不全
                memoryCache.remove(urlHash);
                try {
                    diskCache.remove(urlHash);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                AppLog.log(TAG, "failed to getimager from cache, datasize = "
                        + ds + " local size = " + sln + " hash key = "
                        + urlHash);
            } else {
                AppLog.log(TAG,
                        "getimager from cache success, datasize = " + ds
                                + " hash key = " + urlHash);
            }
        }
        return bmp;
    }

    /**
     * 下载图片
     *
     * @param url
     * @param callback
     */
    public void download(int groupId, String url, Object extraData,
                         ImageDownloadCallback callback) {
        if (callback == null)
            throw new Error("callback must be set");
        if (Utils.isEmpty((CharSequence) url) || diskCache == null) {
            return;
        }

        // 清除过期的Task，防止失败的task一直活在内存中
        removeExpiredTasks();

        String urlHash = hashKey(url);

        // 如果图片正在下载，则不再重复下载，直接把callback添加到Task的callbacks里面
        boolean downloading = addCallbackToTask(urlHash, callback, extraData);
        if (downloading) {
            AppLog.log(TAG, "already downloading image url = " + url);
            return;
        }

        AppLog.log(TAG, "start download image url = " + url);

        // 直接检测本地缓存是否存在，存在的话有回调都搞定，如果不存在尝试下载
        Bitmap bitmap = loadCachedBitmap(urlHash);
        if (bitmap != null) {
            removeTask(urlHash);
            // Single-element lists give CallbackRunnable the same shape it gets from a task.
            List<ImageDownloadCallback> callbacks = new ArrayList<ImageDownloadCallback>();
            callbacks.add(callback);
            List<Object> tmpdata = new ArrayList<Object>();
            tmpdata.add(extraData);
            CallbackRunnable task = new CallbackRunnable(groupId, url, true,
                    bitmap, callbacks, tmpdata);
            // The callback is posted rather than called, so it runs on the main handler's thread
            // after download returns, even on a cache hit.
            mainHandler.post(task);
        } else {
            // 初次下载的时候创建新的Task
            DownloadTask task = new DownloadTask();
            task.url = url;
            task.callbacks.add(callback);
            task.extraData.add(extraData);
            task.groupId = groupId;
            // Start time used by removeExpiredTasks.
            task.timestamp = SystemClock.elapsedRealtime();

            // 启动异步线程下载
            putTask(urlHash, task);
            Message msg = downloadHandler.obtainMessage(MSG_DOWNLOAD);
            msg.obj = task;
            msg.sendToTarget();
        }

    }

    /**
     * Posting keeps the change in order with CallbackRunnables already queued: those ahead of it
     * still run. Ids are never taken off the list, so a removed group stays silenced. Before init
     * the list is null and the call does nothing.
     */
    public void removeGroup(final Integer groupId) {
        if (removedGroups != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Integer id : removedGroups)
                        if (id.equals(groupId))
                            return;
                    removedGroups.add(groupId);
                }
            });
        }
    }

    /**
     * Runs on the single download thread and handles one message at a time, so downloads happen
     * one after another.
     */
    class DownloadHandler extends Handler {
        public DownloadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DOWNLOAD) {
                DownloadTask task = (DownloadTask) msg.obj;
                final String key = hashKey(task.url);
                // 再次检查本地缓存，防止重复下载
                Bitmap bitmap = loadCachedBitmap(key);
                if (bitmap != null) {
                    removeTask(key);
                    CallbackRunnable t = new CallbackRunnable(task.groupId,
                            task.url, true, bitmap, task.callbacks,
                            task.extraData);
                    mainHandler.post(t);
                } else {
                    try {
                        // DiskLruCache returns null when an edit for this key is already open. In
                        // that case nothing is fetched, and the read below decides the result from
                        // whatever entry exists.
                        DiskLruCache.Editor editor = diskCache.edit(key);
                        if (editor != null) {
                            OutputStream outputStream = editor
                                    .newOutputStream(0);
                            boolean downloadOK = downloadToStream(task.url,
                                    key, outputStream);
                            // Commit publishes the entry; abort discards the partial data.
                            if (downloadOK) {
                                editor.commit();
                            } else {
                                editor.abort();
                            }
                            outputStream.close();
                        }
                        diskCache.flush();
                        // 采集新下载文件并记录到缓存管理器
                        AppCacheMgr.instance.recordFile(new File(cacheDir
                                + File.separator + key + ".0"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        AppLog.log(TAG, "get a exception while downloading image");
                    }
                    // Removed once the disk write is done, so getBitmap stops reporting the URL as
                    // downloading and new download calls read the cache instead of joining this
                    // task.
                    removeTask(key);
                    // 下载完成后从本地缓存读取图片
                    try {
                        DiskLruCache.Snapshot snapshot = diskCache.get(key);
                        if (snapshot != null) {
                            InputStream cacheInputStream = snapshot
                                    .getInputStream(0);
                            try {
                                // Decoded with default options and without the length check used
                                // in loadCachedBitmap.
                                bitmap = BitmapFactory.decodeStream(cacheInputStream);
                            } finally {
                                snapshot.close();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        // 在回调之前，把数据添加到缓存中，这样保证第一次回调即便缓存又重复利用
                        memoryCache.put(key, new WeakReference<Bitmap>(bitmap));
                        CallbackRunnable t = new CallbackRunnable(task.groupId,
                                task.url, true, bitmap, task.callbacks,
                                task.extraData);
                        mainHandler.post(t);
                    } else {
                        // 下载失败时回调失败结果
                        CallbackRunnable t = new CallbackRunnable(task.groupId,
                                task.url, false, null, task.callbacks,
                                task.extraData);
                        mainHandler.post(t);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main handler's thread. If the group was removed it skips every callback;
     * otherwise callbacks[i] receives extraData[i].
     */
    private class CallbackRunnable implements Runnable {
        int groupId;
        String url;
        boolean success;
        Bitmap bitmap;
        List<ImageDownloadCallback> callbacks;
        List<Object> extraData;

        public CallbackRunnable(int groupId, String url, boolean success,
                                Bitmap bitmap, List<ImageDownloadCallback> callbacks,
                                List<Object> tmpData) {
            super();
            this.url = url;
            this.success = success;
            this.callbacks = callbacks;
            this.bitmap = bitmap;
            this.extraData = tmpData;
            this.groupId = groupId;
        }

        @Override
        public void run() {
            // Matching is by value, so removing NO_GROUP would silence display's downloads too.
            for (Integer removeid : removedGroups) {
                if (removeid.equals(groupId)) {
                    AppLog.log(TAG,
                            "image download, the group of this item is removed = "
                                    + groupId);
                    return;
                }
            }
            if (callbacks != null) {
                for (int i = 0; i < callbacks.size(); ++i) {
                    ImageDownloadCallback calb = callbacks.get(i);
                    Object tmpdata = extraData.get(i);
                    calb.downloadCallback(url, success, bitmap, tmpdata);
                }
            }
        }
    }

    /**
     * Records 0 first, so an entry left by an interrupted download fails the length check in
     * loadCachedBitmap. Returns true only when reading reaches end of stream; any Throwable,
     * including a connect or read timeout of 30 s, gives false.
     */
    private boolean downloadToStream(String url, String key,
                                     OutputStream dstStream) {
        saveImageLength(key, 0);
        InputStream srcStream = null;
        URLConnection connection = null;
        BufferedOutputStream bufferOutStream = null;
        try {
            URL urlObj = new URL(url);
            connection = urlObj.openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.connect();
            srcStream = connection.getInputStream();
            // The finally block closes this wrapper, which flushes the buffered bytes into the
            // editor's stream before the caller commits.
            bufferOutStream = new BufferedOutputStream(dstStream);
            byte buffer[] = new byte[1024];
            int length;
            int download = 0;
            while ((length = srcStream.read(buffer)) != -1) {
                bufferOutStream.write(buffer, 0, length);
                download += length;
            }
            saveImageLength(key, download);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (connection != null && connection instanceof HttpURLConnection)
                    ((HttpURLConnection) connection).disconnect();
                if (bufferOutStream != null)
                    bufferOutStream.close();
                if (srcStream != null)
                    srcStream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Every cache key, preference key and cache file name is derived from this hash of the URL.
     */
    private String hashKey(String key) {
        return HashUtil.GetHashCode(key, HashUtil.HashType.MD5.toString());
    }

    /**
     * callbacks and extraData are parallel lists. While the task is in downloadTasks, they are
     * appended to only under the ImageManager lock.
     */
    private class DownloadTask {
        public String url;
        public List<ImageDownloadCallback> callbacks = new ArrayList<ImageManager.ImageDownloadCallback>();
        public List<Object> extraData = new ArrayList<Object>();
        public int groupId;
        public long timestamp;
    }

    /**
     * Invoked on the main handler's thread. bitmap is null when success is false, and extraData is
     * whatever the caller passed to download.
     */
    public interface ImageDownloadCallback {
        public void downloadCallback(String url, boolean success,
                                     Bitmap bitmap, Object extraData);
    }

}
