/*
 * Reports new screenshots by watching the internal and external image collections of the media
 * store. getInstance, startWatching and stopWatching must run on the main thread. The constructor
 * caches the screen size in a static field shared by all detectors. startWatching records the
 * start time and registers two MediaObserver instances, whose onChange calls run on a main-looper
 * handler. Each change queries the newest image row, and handleNewImage passes it through
 * isScreenshot and then markAndCheckDuplicate before calling the listener. The recentPaths list
 * and lastScanTime are shared between those callbacks and start/stop, and stopWatching unregisters
 * both observers and resets that state.
 */
package com.minofen.base.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 截图检测器
 */
@NBSInstrumented
public class ScreenshotDetector {
    /**
     * Passed to every PatchProxy.proxy call in this class. When the returned result reports
     * isSupported, a method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 读取媒体数据库时需要读取的列，其中 WIDTH 和 HEIGHT 字段在 API 16 之后才有  */
    private static final String[] projection = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };
    /**
     * Used on API 16 and later, where the row carries WIDTH and HEIGHT. Older devices get the
     * shorter projection, and the size is read from the file instead.
     */
    private static final String[] projectionWithSize = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
    };

    /**
     * 当系统截图完成时
     */
    public interface OnShotListener {
        /**
         * Receives the path exactly as stored in the DATA column. The lowercasing in isScreenshot
         * changes only its local copy, so this path keeps its original case.
         */
        void onShot(String imagePath);
    }

    private Context context;

    /**
     * 内部存储器内容观察者
     */
    private MediaObserver internalObserver;

    /**
     * 外部存储器内容观察者
     */
    private MediaObserver externalObserver;

    /**
     * 系统截屏监听器
     */
    private OnShotListener listener;

    /**
     * 查询最近记录的路径的数量
     * <p>
     * 该功能主要用于避免onChange的多次回调导致多次处理数据库
     * <p>
     * 避免一次截屏程序执行多次的重要判断条件
     */
    private final List<String> recentPaths = new ArrayList<String>();

    /**
     * Observer callbacks are delivered through this main-looper handler. Together with
     * checkMainThread, this keeps every access to recentPaths and lastScanTime on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 开始检测截屏的时间
     */
    private long lastScanTime;

    /**
     * Static, so only the first constructed detector computes it and later detectors reuse it,
     * whatever context they are given. It is read only by the size filter in isScreenshot.
     */
    private static Point screenSize;

    /**
     * Private, so instances come only from getInstance, which checks the thread first.
     */
    private ScreenshotDetector(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }
        this.context = context;

        // The null check is not synchronized; it relies on getInstance having already enforced the
        // main thread.
        if (screenSize == null) {
            // 初始化屏幕宽高，用于过滤图片
            screenSize = computeScreenSize();
        }
    }

    /**
     * 创建一个检测器，此时并没有真正的开启检测截屏
     * <p/>
     * 如需要真正启动检测需要调用{@link #startWatching()}方法
     *
     * @param context 上下文对象，不能为null
     * @return 一个新创建的截屏管理器对象
     */
    public static ScreenshotDetector getInstance(Context context) {
        // If PatchProxy does not take the call, a new detector is built on every call. Only
        // screenSize is shared between instances.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 764, new Class[]{Context.class}, ScreenshotDetector.class);
        if (result.isSupported) {
            return (ScreenshotDetector) result.result;
        }
        // Throws IllegalStateException on any other thread, before the context is checked for
        // null.
        checkMainThread();
        return new ScreenshotDetector(context);
    }

    /**
     * 开始检测系统截屏
     */
    public void startWatching() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkMainThread();
        // Stamping lastScanTime here means an image whose DATE_TAKEN is earlier than this call is
        // never reported. Clearing the list resets duplicate tracking for the new session.
        recentPaths.clear();
        lastScanTime = System.currentTimeMillis();
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        // Passing true for notifyForDescendants makes changes to individual image URIs under each
        // collection also trigger onChange.
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    /**
     * 停止检测系统截屏
     * <p/>
     * 停止检测系统截屏后应该清楚本次检测时遗留的<i>建议用户使用截屏分享的路径</i>
     */
    public void stopWatching() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkMainThread();
        // The null checks let stopWatching run before any startWatching, or twice in a row. An
        // exception while unregistering is only printed, and the field is still cleared.
        if (internalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            internalObserver = null;
        }
        if (externalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            externalObserver = null;
        }
        // Resetting the time to 0 and clearing the paths returns the detector to its state before
        // startWatching.
        lastScanTime = 0;
        recentPaths.clear();
    }

    /**
     * 图片媒体内容观察者
     * 只处理最近获取的媒体
     */
    private class MediaObserver extends ContentObserver {

        private Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            // The boolean is boxed as a Byte, 1 or 0, to fit the Object[] argument array.
            if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 774, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onChange(selfChange);
            // Re-queries on every notification, including repeated ones for a single saved file.
            // Those repeats are collapsed later by markAndCheckDuplicate.
            queryLatestImage(uri);
        }

    }

    /**
     * 获取最近的一张图片，并将有关信息放入到内存，等待程序来获取处理
     *
     * @param uri 数据库的路径
     */
    private void queryLatestImage(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 767, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        Cursor cursor = null;
        try {
            // Before API 30 the sort string also carries "limit 1"; either way only the first, most
            // recently modified row is read. If several images change together, only the newest is checked.
            cursor = context.getContentResolver().query(uri,
                     Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? projection : projectionWithSize, null, null,
                     Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "date_modified desc" : "date_modified desc limit 1");
            // A null cursor or an empty collection ends the query quietly, without a callback.
            if (cursor == null) {
                return;
            }
            if (!cursor.moveToFirst()) {
                return;
            }
            // 获取各列的索引
            int dataIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            // -1 marks the size as unknown. On API 16 and later it is replaced with real column
            // indexes; otherwise it forces the file-decoding branch below.
            int widthIdx = -1;
            int heightIdx = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                widthIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
                heightIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
            }
            // 获取行数据
            String data = cursor.getString(dataIdx);
            long dateTaken = cursor.getLong(dateIdx);
            int width = 0;
            int height = 0;
            // For example, on API 16 and later both indexes are at least 0, so the stored width
            // and height are used, even 0 when the row holds none.
            if (widthIdx >= 0 && heightIdx >= 0) {
                width = cursor.getInt(widthIdx);
                height = cursor.getInt(heightIdx);
            } else {
                // API 16 之前，宽高要手动获取
                Point size = readImageSize(data);
                width = size.x;
                height = size.y;
            }
            // 处理获取到的第一行数据
            handleNewImage(data, dateTaken, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early returns, so the cursor is never left open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * @param imagePath 图片路径
     * @return 图片的宽高
     */
    private Point readImageSize(String imagePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 768, new Class[]{String.class}, Point.class);
        if (result.isSupported) {
            return (Point) result.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated. If decoding fails, the
        // platform leaves outWidth and outHeight at -1.
        options.inJustDecodeBounds = true;
        // The decode goes through NBSBitmapFactoryInstrumentation. Its returned bitmap is ignored;
        // only the filled-in options fields are read.
        NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * 处理获取到的新的图片
     *
     * @param imagePath 新增图片的路径
     * @param dateTaken 新增图片的创建时间，此时间是从1970年开始的毫秒数
     * @param width     图片宽度
     * @param height    图片高度
     */
    private void handleNewImage(String imagePath, long dateTaken, int width, int height) {
        if (PatchProxy.proxy(new Object[]{imagePath, new Long(dateTaken), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 769, new Class[]{String.class, Long.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both checks must pass. Because of short-circuiting, markAndCheckDuplicate runs only when
        // a listener is set, so without a listener no path is recorded.
        if (isScreenshot(imagePath, dateTaken, width, height)) {
            if (listener != null && !markAndCheckDuplicate(imagePath)) {
                listener.onShot(imagePath);
            }
        }
    }

    /**
     * 判断指定的一张图片是否为截图<br/>
     * 原理：图片创建于开始检测之后、尺寸不超过屏幕，且路径中包含截屏关键字即识别为截屏
     *
     * @param imagePath 图片的路径
     * @param dateTaken 图片的创建时间，此时间是从1970年开始的毫秒数
     * @param width     图片宽度
     * @param height    图片高度
     * @return 是否是截屏
     */
    private boolean isScreenshot(String imagePath, long dateTaken, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imagePath, new Long(dateTaken), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 770, new Class[]{String.class, Long.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null or empty path, or an image taken before startWatching, is rejected immediately.
        if (TextUtils.isEmpty(imagePath) || dateTaken < lastScanTime) {
            return false;
        }
        // Either orientation may fit the screen. On a 1080x2340 screen, both 1080x2340 and
        // 2340x1080 pass, but 1440x2560 is rejected. This check is skipped when screenSize is
        // null.
        if (screenSize != null && !((width <= screenSize.x && height <= screenSize.y)
                || (height <= screenSize.x && width <= screenSize.y))) {
            return false;
        }
        // Lowercasing lets a name such as "Screenshot_1.png" match the all-lowercase keywords.
        imagePath = imagePath.toLowerCase();
        for (String keyWork : screenshotKeywords) {
            if (imagePath.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定的图片路径是否已经处理过
     *
     * @param imagePath 图片路径
     * @return 是否已经处理过，true：已经有处理
     */
    private boolean markAndCheckDuplicate(String imagePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 771, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A path already in the list means this change was already reported in the current
        // session.
        if (recentPaths.contains(imagePath)) {
            return true;
        }
        // When the list reaches 20 entries, the 5 oldest are removed before adding, so it grows
        // back from 15 to 16. The list never holds more than 20 paths.
        if (recentPaths.size() >= 20) {
            for (int i = 0; i < 5; i++) {
                recentPaths.remove(0);
            }
        }
        recentPaths.add(imagePath);
        return false;
    }

    /**
     * 截屏文件名称必须包含的关键字
     */
    private static final String[] screenshotKeywords = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    /**
     * 查询屏幕尺寸
     */
    private Point computeScreenSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 772, new Class[0], Point.class);
        if (result.isSupported) {
            return (Point) result.result;
        }
        // The Point is created before the display lookup. If a later step throws, it is still
        // returned with whatever values were set, which is 0,0 when nothing was set.
        Point screenSize = null;
        try {
            screenSize = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = windowManager.getDefaultDisplay();
            // On API 17 and later, getRealSize reports the full display size, without subtracting
            // system decorations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                d.getRealSize(screenSize);
            } else {
                try {
                    // Older devices try getRawWidth and getRawHeight by reflection. If that fails,
                    // they fall back to getWidth and getHeight.
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    screenSize.set((Integer) mGetRawW.invoke(d), (Integer) mGetRawH.invoke(d));
                } catch (Exception e) {
                    screenSize.set(d.getWidth(), d.getHeight());
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenSize;
    }

    /**
     * 设置系统截屏通知
     *
     * @param listener 对应的监听器，在截屏后会调用
     */
    public void setOnShotListener(OnShotListener listener) {
        // Not checked for the main thread, and it may be set before or after startWatching.
        // Setting null stops callbacks and also stops duplicate recording.
        this.listener = listener;
    }

    /**
     * 检查当前是否为UI线程
     *
     * @throws IllegalStateException 如果当前不是UI线程就抛出异常
     */
    private static void checkMainThread() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A thread without a looper has a null myLooper, so it also fails this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            String caller = null;
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            // Stack frame 3 is used as the caller named in the message. When the stack is shorter,
            // the message shows null.
            if (stack != null && stack.length >= 4) {
                caller = stack[3].toString();
            }
            throw new IllegalStateException("Call the method must be in main thread: " + caller);
        }
    }
}
