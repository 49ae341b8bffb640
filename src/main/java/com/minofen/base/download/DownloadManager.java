/*
 * Runs downloads on one shared fixed-size thread pool held by a lazily created singleton. Each
 * download call wraps its arguments in a task and queues it, so the caller returns at once and the
 * listener is called later on a pool thread.
 */
package com.minofen.base.download;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载管理器 <p/>
 */
public class DownloadManager {

    private static DownloadManager instance;

    private static final Object lock = new Object();

    /**
     * Downloads beyond the worker count wait in the pool's queue until a worker is free.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(DownloadConfig.threadPoolSize);

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void download(String url, File file, DownloadListener listener) {
        executor.execute(new DownloadTask(url, file, listener));
    }

    /**
     * A ProgressListener argument selects this overload at compile time because it extends
     * DownloadListener; a ProgressListener held in a DownloadListener variable goes to the plain
     * task instead.
     */
    public void download(String url, File file, ProgressListener listener) {
        executor.execute(new ProgressDownloadTask(url, file, listener));
    }
}
