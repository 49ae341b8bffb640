/*
 * Deduplicates patch downloads so that callers asking for the same patch share one transfer.
 * download checks the ReactPatch, derives a key from its url and MD5, and registers the caller's
 * listener under that key. Only the first registration for a key starts a Downloader request. That
 * request's callbacks forward progress, success and failure by key to every listener registered so
 * far. Success or failure removes the key, so a later call for the same patch starts a fresh
 * download, and download and both final notifications are synchronized on the instance.
 */
package com.minofen.reactnative;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.a.Downloader;
import com.minofen.base.a.ProgressListener;
import com.minofen.base.security.HashUtil;
import com.minofen.reactnative.patch.ReactPatch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PatchDownloadManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Eagerly created single instance; the constructor is private, so getInstance is the only way
     * to reach it.
     */
    public static final PatchDownloadManager instance = new PatchDownloadManager();
    private Downloader downloader = Downloader.getInstance();
    /**
     * Maps a download key to the listeners waiting on that transfer; a key is added when a
     * download starts and removed when it succeeds or fails.
     */
    private ConcurrentHashMap<String, List<ProgressListener>> listeners = new ConcurrentHashMap<>();

    private PatchDownloadManager() {

    }

    public static PatchDownloadManager getInstance() {
        return instance;
    }

    public synchronized void download(Context context, ReactPatch reactPatch, ProgressListener listener) {
        // When the PatchProxy redirect reports the call as supported, it replaces the whole method
        // and nothing below runs; every other method here uses the same guard.
        if (PatchProxy.proxy(new Object[]{context, reactPatch, listener}, this, changeQuickRedirect, false, 14526, new Class[]{Context.class, ReactPatch.class, ProgressListener.class}, void.class).isSupported) {
            return;
        }
        // A missing patch, an empty url or a null target file fails at once without touching the
        // downloader; the listener then gets the target file, or null when there is no patch.
        if (reactPatch == null || TextUtils.isEmpty(reactPatch.getPatchUrl()) || reactPatch.getPatchDownLoadFile(context) == null) {
            if (listener != null) {
                listener.onFail(reactPatch != null ? reactPatch.getPatchDownLoadFile(context) : null);
            }
        } else {
            // downloads of the same url and md5 share one request
            final String key = HashUtil.getHashCode(reactPatch.getPatchUrl() + reactPatch.getPatchMD5(), HashUtil.HashType.MD5);
            // A download for this key is already running, so the listener only joins its list and
            // no second request is made.
            if (listeners.containsKey(key)) {
                addListener(key, listener);
            } else {
                // The listener is registered before the request starts, so callbacks find it even
                // if they arrive at once. A null listener is not recorded, which leaves the key
                // absent, so another call for the same patch would start its own download.
                addListener(key, listener);
                downloader.download(reactPatch.getPatchUrl(), reactPatch.getPatchDownLoadFile(context), new ProgressListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onProgress(long bytesDone, long totalBytes, boolean done) {
                        if (PatchProxy.proxy(new Object[]{new Long(bytesDone), new Long(totalBytes), new Byte(done ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14532, new Class[]{long.class, long.class, boolean.class}, void.class).isSupported) {
                            return;
                        }
                        // Progress goes to every listener for the key but leaves the key
                        // registered, since the transfer continues.
                        notifyProgress(key, bytesDone, totalBytes, done);
                    }

                    @Override
                    public void onFail(File file) {
                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 14533, new Class[]{File.class}, void.class).isSupported) {
                            return;
                        }
                        notifyFailure(key, file);
                    }

                    @Override
                    public void onSucess(File file) {
                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 14534, new Class[]{File.class}, void.class).isSupported) {
                            return;
                        }
                        notifySuccess(key, file);
                    }
                });
            }
        }
    }

    private synchronized void notifySuccess(String key, File file) {
        if (PatchProxy.proxy(new Object[]{key, file}, this, changeQuickRedirect, false, 14528, new Class[]{String.class, File.class}, void.class).isSupported) {
            return;
        }
        List<ProgressListener> progressListeners = listeners.get(key);
        if (progressListeners != null) {
            for (ProgressListener listener : progressListeners) {
                listener.onSucess(file);
            }
        }
        // Dropping the key after the callbacks ends the shared transfer, so any listener added
        // afterwards triggers a new download.
        listeners.remove(key);
    }

    private synchronized void notifyFailure(String key, File file) {
        if (PatchProxy.proxy(new Object[]{key, file}, this, changeQuickRedirect, false, 14529, new Class[]{String.class, File.class}, void.class).isSupported) {
            return;
        }
        List<ProgressListener> progressListeners = listeners.get(key);
        if (progressListeners != null) {
            for (ProgressListener listener : progressListeners) {
                listener.onFail(file);
            }
        }
        // As in notifySuccess, the key is dropped so that a retry for the same patch starts over.
        listeners.remove(key);
    }

    private void notifyProgress(String key, long bytesDone, long totalBytes, boolean done) {
        if (PatchProxy.proxy(new Object[]{key, new Long(bytesDone), new Long(totalBytes), new Byte(done ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14530, new Class[]{String.class, long.class, long.class, boolean.class}, void.class).isSupported) {
            return;
        }
        List<ProgressListener> progressListeners = listeners.get(key);
        if (progressListeners != null) {
            for (ProgressListener listener : progressListeners) {
                listener.onProgress(bytesDone, totalBytes, done);
            }
        }
    }

    private void addListener(String key, ProgressListener listener) {
        if (PatchProxy.proxy(new Object[]{key, listener}, this, changeQuickRedirect, false, 14531, new Class[]{String.class, ProgressListener.class}, void.class).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(key) && listener != null) {
            // The list is created on first use and stored back with put, because a new list is not
            // in the map until then; later listeners append to the same list.
            List<ProgressListener> progressListeners = listeners.get(key);
            if (progressListeners == null) {
                progressListeners = new ArrayList<>();
            }
            progressListeners.add(listener);
            listeners.put(key, progressListeners);
        }
    }
}
