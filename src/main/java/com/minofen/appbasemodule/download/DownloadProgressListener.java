/*
 * Adds current/total progress reporting, with an install flag, to download callbacks.
 */
package com.minofen.appbasemodule.download;

public interface DownloadProgressListener extends DownloadBaseListener, com.minofen.base.a.ProgressListener {

    void onProgress(long current, long total, boolean isInstall);
}
