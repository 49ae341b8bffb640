/*
 * Upload listener that also gets progress: bytes sent, total, and speed.
 */
package com.minofen.fnetwork.listener;

public abstract class UploadListener<T> extends BaseListener<T> {
    abstract public void onProgress(long upload, long total, long speed);
}
