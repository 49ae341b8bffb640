package com.minofen.fnetwork.listener;

import com.minofen.fnetwork.request.BaseRequest;

import java.io.File;

abstract public class DownloadListener extends BaseListener<File> {
    abstract public void onSuccess(BaseRequest req, File resp);

    /**
     * speed is bytes per second over the time since the previous report.
     */
    abstract public void onProgress(long current, long total, long speed);
}
