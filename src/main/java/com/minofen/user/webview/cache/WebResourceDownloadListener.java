/*
 * Callbacks a download task fires for one request: start, progress, then success or error, each
 * followed by finish. The adapter supplies empty bodies so callers override only what they need.
 */
package com.minofen.user.webview.cache;

import java.io.File;

public interface WebResourceDownloadListener {

    void onStart();

    void onProgress(long current, long total);

    void onSuccess(File file);

    void onError();

    void onFinish();

    class WebResourceDownloadListenerAdapter implements WebResourceDownloadListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(long current, long total) {

        }

        @Override
        public void onSuccess(File file) {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onFinish() {

        }
    }

}
