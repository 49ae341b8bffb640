/*
 * Holds a lazily created singleton thread pool that runs RequestTask instances. NetCaller.init
 * must call init before execute is used.
 */
package com.minofen.base.network;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestExecutor {
    private ExecutorService pool;
    private boolean initialized;


    synchronized void init(Context context) {
        if (pool == null) {
            // The pool gets one thread per available processor; later init calls keep the existing
            // pool.
            pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
            initialized = true;
        }
    }

    void execute(RequestTask task) {
        // Guards against use before NetCaller.init, which is the only caller of init shown here.
        if (!initialized) {
            throw new IllegalArgumentException("NetCaller 需要初始化");
        }
        if (pool == null) {
            throw new IllegalArgumentException("NetCaller 初始化异常");
        }

        pool.execute(task);
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and the JVM
     * makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        static RequestExecutor instance = new RequestExecutor();
    }

    static RequestExecutor getInstance() {
        return SingletonHolder.instance;
    }
}
