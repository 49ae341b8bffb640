/*
 * Deduplicates patch downloads by keying each request on an MD5 hash of the patch URL joined with
 * the patch's expected MD5. A request whose key already has listeners joins that list instead of
 * starting another transfer on the shared downloader. Each downloader callback fans out to every
 * listener registered under the key. Success or failure then removes the key, so a later request
 * for the same patch starts a fresh download. Callers reach it through the single static instance.
 */
package com.minofen.reactnative;

import android.content.Context;
import android.text.TextUtils;

import com.minofen.base.security.HashUtil;
import com.minofen.reactnative.download.DownloadManager2;
import com.minofen.reactnative.download.ProgressListener;
import com.minofen.reactnative.patch.ReactPatch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadPatchManager {
    public static final DownloadPatchManager instance = new DownloadPatchManager();
    private DownloadManager2 downloader = DownloadManager2.getInstance();
    /**
     * A key is present from its first non-null listener registration until success or failure
     * removes it. download() uses that presence to decide whether a transfer is already running.
     */
    private ConcurrentHashMap<String, List<ProgressListener>> downloadListeners = new ConcurrentHashMap<>();

    private DownloadPatchManager() {
    }

    public static DownloadPatchManager getInstance() {
        return instance;
    }

    private void notifyProgress(String key, long downloadSize, long totalSize, boolean completed) {
        // Progress is not final, so the list stays in place; a key with no entry is a no-op.
        List<ProgressListener> listeners = downloadListeners.get(key);
        if (listeners != null) {
            for (ProgressListener listener : listeners) {
                listener.onProgress(downloadSize, totalSize, completed);
            }
        }
    }

    private void addListener(String key, ProgressListener listener) {
        // Empty keys and null listeners are dropped silently, so a download started with a null
        // listener leaves no entry for its key.
        if (!TextUtils.isEmpty(key) && listener != null) {
            List<ProgressListener> listeners = downloadListeners.get(key);
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(listener);
            // Writing the list back covers both the newly created list and an existing one.
            downloadListeners.put(key, listeners);
        }
    }

    private synchronized void notifySuccess(String key, File patchFile) {
        List<ProgressListener> listeners = downloadListeners.get(key);
        if (listeners != null) {
            for (ProgressListener listener : listeners) {
                listener.onSuccess(patchFile);
            }
        }
        // Removing only after notifying means a later download() for the same patch starts a new
        // transfer rather than joining a finished one.
        downloadListeners.remove(key);
    }

    private synchronized void notifyFailure(String key, File patchFile) {
        List<ProgressListener> listeners = downloadListeners.get(key);
        if (listeners != null) {
            for (ProgressListener listener : listeners) {
                listener.onFailure(patchFile);
            }
        }
        // Same cleanup as on success, so a failed patch can be requested again.
        downloadListeners.remove(key);
    }

    public synchronized void download(Context context, ReactPatch reactPatch, ProgressListener listener) {
        // A null patch, an empty URL or no target file fails at once through the caller's listener
        // alone, without touching the map. The reported file is the target file when a patch
        // exists, otherwise null.
        if (reactPatch == null || TextUtils.isEmpty(reactPatch.getPatchUrl()) || reactPatch.getPatchDownLoadFile(context) == null) {
            if (listener != null) {
                listener.onFailure(reactPatch != null ? reactPatch.getPatchDownLoadFile(context) : null);
            }
        } else {
            // Example: two calls with the same URL and MD5 give the same key, so the second joins
            // the first. The same URL with a different MD5 gives a new key and a separate
            // download.
            final String hash = HashUtil.getHashCode(reactPatch.getPatchUrl() + reactPatch.getPatchMD5(), HashUtil.HashType.MD5);
            if (downloadListeners.containsKey(hash)) {
                addListener(hash, listener);
            } else {
                addListener(hash, listener);
                // The callback captures hash, so every event is routed back to the listener list
                // for this key.
                downloader.download(reactPatch.getPatchUrl(), reactPatch.getPatchDownLoadFile(context), new ProgressListener() {
                    @Override
                    public void onProgress(long downloadSize, long totalSize, boolean completed) {
                        notifyProgress(hash, downloadSize, totalSize, completed);
                    }

                    @Override
                    public void onFailure(File patchFile) {
                        notifyFailure(hash, patchFile);
                    }

                    @Override
                    public void onSuccess(File patchFile) {
                        notifySuccess(hash, patchFile);
                    }
                });
            }
        }
    }
}
