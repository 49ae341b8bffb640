/*
 * Runs submitted tasks on one shared fixed pool of five worker threads, and extra tasks wait in
 * its queue.
 */
package com.minofen.ubilibs.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    static ExecutorService mExecutorService = Executors.newFixedThreadPool(5);

    public synchronized static void execute(Runnable runnable) {
        mExecutorService.execute(runnable);
    }
}
