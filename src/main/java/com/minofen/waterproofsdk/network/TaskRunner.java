/*
 * Holds shared thread pools and a lazily created main-thread Handler. execute runs work on a
 * cached pool that grows as needed, and postToMain queues results onto the main looper.
 */
package com.minofen.waterproofsdk.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TaskRunner {
    static ExecutorService executor;
    static ScheduledExecutorService scheduler;

    private static Handler mainHandler;

    /**
     * Synchronized so that concurrent first calls from pool threads create a single Handler.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    static {
        executor = Executors.newCachedThreadPool();
        scheduler = Executors.newScheduledThreadPool(1);
    }

    public static void postToMain(Runnable r) {
        getMainHandler().post(r);
    }

    /**
     * 在后台执行
     */
    public static void execute(Runnable r) {
        executor.execute(r);
    }
}
