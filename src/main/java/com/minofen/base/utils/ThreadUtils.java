/*
 * Runs tasks on the main thread through one lazily created Handler. Background work goes to a
 * shared cached thread pool, and delayed background work to a one-thread scheduler. Both executors
 * are static and never shut down, so they live as long as the class.
 */
package com.minofen.base.utils;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates threads on demand and reuses idle ones, so runInBackground never queues behind other
     * tasks.
     */
    static ExecutorService cachedExecutor = Executors.newCachedThreadPool();
    /**
     * One thread runs all delayed tasks. A long-running task therefore holds up every later one.
     */
    static ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);
    private static Handler mainHandler;

    /**
     *  获取主线程的handler
     *  懒加载
     */
    public static synchronized Handler getMainHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 838, new Class[0], Handler.class);
        if (result.isSupported) {
            return (Handler) result.result;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     *  在主线程执行runnable
     *
     */
    public static void runOnMainThread(final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 839, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
             return;
        }
        // Always posts, even from the main thread, so the task runs later rather than immediately.
        // The boolean returned by post is ignored.
        getMainHandler().post(runnable);
    }


    public static void runOnMainThreadDelayed(final Runnable runnable, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delayMillis)}, null, changeQuickRedirect, true, 841, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        getMainHandler().postDelayed(runnable, delayMillis);

    }

    /**
     *  在子线程执行runnable
     *
     */
    public static void runInBackground(final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 842, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
              return;
        }

        cachedExecutor.execute(runnable);
    }

    /**
     *  延迟delayMillis毫秒后在子线程执行runnable
     *
     */
    public static void runInBackgroundDelayed(final Runnable runnable, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delayMillis)}, null, changeQuickRedirect, true, 843, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE).isSupported) {
               return;
        }
        // The task runs on the scheduler's own thread, not the cached pool. The returned future is
        // discarded, so an exception thrown by the task is not seen.
        scheduledExecutor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }


}
