/*
 * Process-wide executor for NetworkTask objects, created lazily through a holder class and backed
 * by a fixed thread pool. init must run before execute; otherwise execute throws
 * IllegalArgumentException.
 */
package com.minofen.base.network;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private ExecutorService pool;
    private boolean ready;

    private static final class InstanceHolder {
        static TaskExecutor instance = new TaskExecutor();
    }

    static TaskExecutor getInstance() {
        return InstanceHolder.instance;
    }


    synchronized void init(Context context) {
        // Later calls keep the existing pool, and synchronized stops two threads from both
        // creating one.
        if (pool == null) {
            // One thread per available processor; on an 8-core device that gives 8 threads.
            pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
            ready = true;
        }
    }

    void execute(NetworkTask task) {
        if (!ready) {
            throw new IllegalArgumentException("NetCaller \u9700\u8981\u521d\u59cb\u5316");
        }
        if (pool != null) {
            pool.execute(task);
        } else {
            throw new IllegalArgumentException("NetCaller \u521d\u59cb\u5316\u5f02\u5e38");
        }
    }
}
