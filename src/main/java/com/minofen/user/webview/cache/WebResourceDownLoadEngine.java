/*
 * Schedules web resource downloads. fetch either serves a file whose MD5 already matches the
 * resource list, or creates one request per URL. Each such request is recorded in pendingEntries
 * so repeat calls for that URL share it, then started at once or parked in a FIFO queue. At most
 * four downloads run together: activeCount rises in startDownload and falls in the listener's
 * onFinish, both under the queue's monitor. Each finishing download pulls the next queued request.
 */
package com.minofen.user.webview.cache;

import android.text.TextUtils;

import com.minofen.base.utils.LogUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 工程核心类，负责各种调度
 */
public class WebResourceDownLoadEngine {
    /**
     * Eagerly created singleton; the private constructor keeps this the only instance.
     */
    private static WebResourceDownLoadEngine instance = new WebResourceDownLoadEngine();

    public static WebResourceDownLoadEngine getInstance() {
        return instance;
    }

    private WebResourceFileStore fileStore = new WebResourceFileStore();
    /**
     * Unfinished requests keyed by the raw URL; an entry is removed in onFinish, after which a new
     * fetch for that URL starts a fresh download.
     */
    private ConcurrentMap<String, WebResourceDownloadRequest> pendingEntries = new ConcurrentHashMap<>();
    private final WebResourceDownloadQueue queue = new WebResourceDownloadQueue();
    /**
     * Count of running downloads, read and changed only inside synchronized (queue) blocks.
     */
    private AtomicInteger activeCount = new AtomicInteger(0);

    private WebResourceDownLoadEngine() {
    }

    public WebResourceDownloadRequest fetch(String url, WebResourceInfo info) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        // A cache hit bypasses the queue entirely: the returned request carries an open stream and
        // is never registered in pendingEntries or downloaded.
        if(fileStore.isCached(url)){
            WebResourceDownloadRequest request = new WebResourceDownloadRequest();
            request.stream = fileStore.openStream(url);
            request.setState(WebResourceDownloadRequest.STATE_READY);
            return request;
        }
        WebResourceDownloadRequest request = new WebResourceDownloadRequest();
        // Check and insert happen under one lock so two threads fetching the same URL get the same
        // request object; the later caller receives the existing request and no second listener is
        // added.
        synchronized (this) {
            if (pendingEntries.containsKey(url)) {
                return pendingEntries.get(url);
            } else {
                request.url = url;
                request.info = info;
                pendingEntries.put(url, request);
            }
        }

        // onFinish runs after both success and error, so it frees the slot and hands it to the
        // oldest queued request.
        request.listeners.add(new WebResourceDownloadListener.WebResourceDownloadListenerAdapter() {
            @Override
            public void onFinish() {
                pendingEntries.remove(url);
                synchronized (queue) {
                    activeCount.getAndDecrement();
                    if (!queue.isEmpty()) {
                        WebResourceDownloadRequest entry = queue.dequeue();
                        startDownload(entry);
                    }
                }
                LogUtils.debug("onFinish:"+url);
            }

            @Override
            public void onSuccess(File file) {
                LogUtils.debug("onSuccess:"+url);
            }

            @Override
            public void onError() {
                LogUtils.debug("onError:"+url);
            }
        });

        synchronized (queue) {
            // With four downloads running, e.g. activeCount 4, the request waits in STATE_PENDING
            // until a finishing download dequeues it.
            if (activeCount.get() < 4) {
                startDownload(request);
            } else {
                queue.enqueue(request);
                request.setState(WebResourceDownloadRequest.STATE_PENDING);
            }
        }

        return request;
    }

    private void startDownload(WebResourceDownloadRequest entry) {
        activeCount.getAndIncrement();
        entry.setState(WebResourceDownloadRequest.STATE_DOWNLOADING);
        WebResourceDownloadTask downloadTask = new WebResourceDownloadTask(entry);
        downloadTask.start();
    }

    /**
     * Insertion-ordered map keyed by URL, used as a FIFO that silently drops null requests, empty
     * URLs and URLs already queued.
     */
    private static class WebResourceDownloadQueue extends LinkedHashMap<String, WebResourceDownloadRequest> {

        synchronized WebResourceDownloadRequest dequeue() {
            if (values().iterator().hasNext()) {
                // The first value is the oldest insertion; removing it by its url both returns it
                // and drops it from the queue.
                return remove(values().iterator().next().url);
            }
            return null;
        }

        synchronized void enqueue(WebResourceDownloadRequest entry) {
            if (entry != null) {
                if (!TextUtils.isEmpty(entry.url) && !containsKey(entry.url)) {
                    put(entry.url, entry);
                }
            }
        }
    }

}
