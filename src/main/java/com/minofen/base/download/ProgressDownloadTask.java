/*
 * Extends the plain HTTP download by reporting a running byte count against the expected length
 * after each buffer is written. The expected length comes from the response's content length or
 * its raw header, and success is decided by comparing the bytes received with it.
 */
package com.minofen.base.download;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ProgressDownloadTask extends DownloadTask implements Runnable {
    /**
     * Takes a ProgressListener so the inherited listener field can be cast back for progress
     * calls.
     */
    public ProgressDownloadTask(String url, File file, ProgressListener listener) {
        super(url, file, listener);
    }

    @Override
    public void run() {
        InputStream is = null;
        FileOutputStream fos = null;
        boolean success = false;
        try {

            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30 * 1000);
            // request the raw, uncompressed body
            conn.setRequestProperty("Accept-Encoding", "identity");
            is = conn.getInputStream();

            // getContentLength gives -1 when the length is missing or does not fit in an int.
            int max = conn.getContentLength();
            if (max <= 0) {// fall back to the raw header
                String clen = conn.getHeaderField("Content-Length");
                if (!TextUtils.isEmpty(clen)) {
                    // A header value that is not a number throws here; the catch below turns this
                    // into onFail.
                    max = Integer.parseInt(clen);
                }
            }

            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[100 * 1024];
            int len = -1;

            // Each read adds its length, e.g. reads of 102400 and 50000 bytes give 152400.
            int progress = 0;
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
                progress += len;
                // done is true only on the call whose running total equals max, e.g. the second
                // call above when max is 152400; with max at or below zero it is never true.
                if (listener != null && listener instanceof ProgressListener) {
                    ((ProgressListener) listener).onProgress(progress, max, progress == max ? true : false);
                }

            }
            // Success requires the byte count to equal max exactly. With no known length (max <=
            // 0), a non-empty body read to its end counts as complete.
            if (progress > 0 && (max <= 0 || progress == max)) {
                success = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (success) {
                if (listener != null) {
                    listener.onSucess(file);
                }
            } else {
                if (listener != null) {
                    listener.onFail(file);
                }
            }
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
