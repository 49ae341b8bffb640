/*
 * Runs submitted tasks on one shared pool of five threads; further tasks wait in the executor's
 * unbounded queue.
 */
package com.minofen.validate.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    static ExecutorService mExecutorService = Executors.newFixedThreadPool(5);

    public static synchronized void execute(Runnable runnable) {
        mExecutorService.execute(runnable);
    }
}
