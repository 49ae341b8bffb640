/*
 * Shared record of one resource fetch: its URL and list info, an atomic state moving from none
 * through pending and downloading to ready, the listeners a task notifies, and for cache hits an
 * already open stream.
 */
package com.minofen.user.webview.cache;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class WebResourceDownloadRequest {

    public static final int STATE_NONE = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_READY = 3;

    public String url;
    WebResourceInfo info;
    private AtomicInteger state = new AtomicInteger(STATE_NONE);
    public final AtomicBoolean finished = new AtomicBoolean(false);
    InputStream stream;
    public final List<WebResourceDownloadListener> listeners = new ArrayList<>();

    /**
     * getAndSet is used only for its atomic write; the previous value is discarded.
     */
    void setState(int state) {
        this.state.getAndSet(state);
    }
}
