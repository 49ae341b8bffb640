/*
 * Downloads one request's URL into its cache file on an RxJava io thread, using a lazily built
 * shared OkHttp client. The body is streamed in 2 KB chunks and progress is reported to the
 * request's listeners. Each notify method wraps every listener call in its own try/catch, so one
 * throwing listener does not stop the others. Success and error both end with notifyFinish, which
 * lets the engine release its download slot. Exceptions thrown during the download reach
 * onDownloadError and are reported as errors.
 */
package com.minofen.user.webview.cache;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WebResourceDownloadTask {

    private static OkHttpClient httpClient;
    private WebResourceDownloadRequest entry;

    public WebResourceDownloadTask(WebResourceDownloadRequest entry) {
        this.entry = entry;
    }

    /**
     * Built once under the class lock with a 5 s connect and 15 s read timeout, then passed
     * through the instrumentation builder; every task reuses the result.
     */
    private static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .readTimeout(15000, TimeUnit.MILLISECONDS);
            httpClient = NBSOkHttp3Instrumentation.builderInit(okBuilder);
        }
        return httpClient;
    }


    //触发下载
    public void start() {
        if (entry != null) {
            // Subscribing on Schedulers.io() moves runDownload off the caller's thread, and any
            // exception it throws is routed to onDownloadError.
            Observable.just(entry)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(this::runDownload, this::onDownloadError);
        } else {
            notifyError();
        }
    }

    private void runDownload(WebResourceDownloadRequest request) throws Exception {
        notifyStart();
        downloadToFile();
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        notifyError();
        throwable.printStackTrace();
    }

    //下载文件
    private void downloadToFile() throws Exception{
        // The path comes from WebResourceFileStore, so the engine's cache check and this writer
        // agree on it; the file is created and opened for writing, which truncates it, before any
        // request is sent.
        File targetFile = WebResourceFileStore.getCacheFile(entry.url);
        File dirFile = targetFile.getParentFile();
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        if(!targetFile.exists()){
            targetFile.createNewFile();
        }
        FileOutputStream os = new FileOutputStream(targetFile);
        Response response = null;
        try {
            Request request = new Request.Builder()
                    .url(entry.url)
                    .build();

            response = getHttpClient().newCall(request).execute();
            ResponseBody responseBody = response.body();
            // On a non-2xx status or missing body the truncated file stays on disk; it is still
            // subject to the MD5 check in WebResourceFileStore before it is ever served.
            if (!response.isSuccessful() || responseBody == null) {
                os.close();
                notifyError();
                return;
            }
            byte[] buf = new byte[2048];
            int len = 0;
            // contentLength is -1 when the server sends no length, so progress is reported only
            // for known sizes; e.g. with total 4096, two full reads report 2048 and then 4096.
            long total = responseBody.contentLength();
            int sum = 0;
            BufferedInputStream is = new BufferedInputStream(responseBody.byteStream());
            while (-1 != (len = is.read(buf))) {
                os.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    notifyProgress(sum, total);
                }
            }
            // Success is announced before the streams are closed; the finally block closes the
            // file stream and releases the response whether or not reading completed.
            notifySuccess(targetFile);
            is.close();
            os.close();
        } finally {
            os.close();
            if (response != null) {
                response.close();
            }
        }
    }

    private void notifyStart() {
        for (WebResourceDownloadListener listener : entry.listeners) {
            try {
                if (listener != null) {
                    listener.onStart();
                }
            } catch (Throwable tx) {
                tx.printStackTrace();
            }
        }
    }

    private void notifyProgress(long current, long total) {
        for (WebResourceDownloadListener listener : entry.listeners) {
            try {
                if (listener != null) {
                    listener.onProgress(current, total);
                }
            } catch (Throwable tx) {
                tx.printStackTrace();
            }
        }
    }

    private void notifySuccess(File targetFile) {
        for (WebResourceDownloadListener listener : entry.listeners) {
            try {
                if (listener != null) {
                    listener.onSuccess(targetFile);
                }
            } catch (Throwable tx) {
                tx.printStackTrace();
            }
        }
        notifyFinish();
    }

    private void notifyError() {
        for (WebResourceDownloadListener listener : entry.listeners) {
            try {
                if (listener != null) {
                    listener.onError();
                }
            } catch (Throwable tx) {
                tx.printStackTrace();
            }
        }
        notifyFinish();
    }

    /**
     * Ends every outcome; the engine's listener uses it to remove the pending entry and start the
     * next queued download.
     */
    private void notifyFinish() {
        for (WebResourceDownloadListener listener : entry.listeners) {
            try {
                if (listener != null) {
                    listener.onFinish();
                }
            } catch (Throwable tx) {
                tx.printStackTrace();
            }
        }
    }
}
