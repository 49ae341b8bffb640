/*
 * Download callback that also receives bytes so far, the expected total and a done flag.
 */
package com.minofen.base.download;

public interface ProgressListener extends DownloadListener {
    void onProgress(long progress, long max, boolean done);
}
