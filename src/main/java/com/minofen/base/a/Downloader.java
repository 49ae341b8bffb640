package com.minofen.base.a;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载<br>
 *
 * @ClassName: Downloader
 */
public class Downloader {

    private final ExecutorService executor;

    private static Downloader instance;

    private static final Object lock = new Object();

    /**
     * Creates one shared instance on first use. All downloads share its fixed pool.
     */
    public static Downloader getInstance() {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    private Downloader() {
        // When all POOL_SIZE threads are busy, further tasks wait in the executor's queue.
        executor = Executors.newFixedThreadPool(DownloadConfig.POOL_SIZE);
    }

    /**
     * 根据url下载文件，存储路径为destFile,下载结束后会回调DownloadListener
     *
     * @Title: download
     * @param url        下载地址
     * @param destFile   存储路径，路径不存在时会自动创建
     * @param listener   下载监听器
     * @return: void
     */
    public void download(String url, File destFile, DownloadListener listener) {
        // Returns at once; the listener is called later on a pool thread, not on the caller's
        // thread.
        executor.execute(new DownloadTask(url, destFile, listener));
    }

    /**
     * 根据url下载文件，存储路径为destFile,下载过程中回调ProgressListener更新进度，下载结束后同样会回调DownloadListener
     *
     * @Title: download
     * @param url        下载地址
     * @param destFile   存储路径，路径不存在时会自动创建
     * @param listener   下载进度监听器
     * @return: void
     */
    public void download(String url, File destFile, ProgressListener listener) {
        // This overload is chosen at compile time. An argument typed only as DownloadListener goes
        // to the plain task and gets no progress calls.
        executor.execute(new ProgressDownloadTask(url, destFile, listener));
    }

}
