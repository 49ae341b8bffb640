/*
 * Holds one process-wide fixed thread pool on which network tasks run. init must be called before
 * execute; the first call creates the pool and later calls do nothing.
 */
package com.minofen.base.network;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求线程池，对网络请求做线程池化管理
 */
public class NetExecutor {

    private boolean ready;

    private ExecutorService pool;

    static NetExecutor getInstance() {
        return Holder.instance;
    }

    synchronized void init(Context context) {
        if (null == pool) {
            // One thread per available processor, e.g. 8 on an eight-core device; further tasks
            // wait in the pool's queue.
            pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
            ready = true;
        }
    }

    void execute(NetworkTask task) {
        // Calling execute before init throws IllegalArgumentException.
        if (!ready) {
            throw new IllegalArgumentException("NetCaller 需要初始化");
        }
        if (null == pool) {
            throw new IllegalArgumentException("NetCaller 初始化异常");
        }
        pool.execute(task);
    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    private static final class Holder {
        static NetExecutor instance = new NetExecutor();
    }
}
