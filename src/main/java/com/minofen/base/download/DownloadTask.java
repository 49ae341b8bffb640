/*
 * Fetches a URL over HTTP and writes the whole response body to a file, replacing any earlier
 * contents. The task runs on whatever thread calls run, reports success or failure once to its
 * listener if one is set, then closes both streams.
 */
package com.minofen.base.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * the http download task
 */
public class DownloadTask implements Runnable {

    /**
     * Protected so ProgressDownloadTask can reuse these fields in its own run.
     */
    protected String url;

    protected File file;

    protected DownloadListener listener;

    public DownloadTask(String url, File file, DownloadListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        InputStream is = null;
        FileOutputStream fos = null;
        boolean success = false;
        try {
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only connecting gets a 30 second limit; no read timeout is set here.
            conn.setConnectTimeout(30 * 1000);
            is = conn.getInputStream();
            // getParentFile returns null for a bare file name, which throws and ends in onFail.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so a second run overwrites rather than
            // appends.
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[100 * 1024];
            int len = -1;
            // read returns -1 at end of stream, which ends the loop; an exception from connecting,
            // reading or writing skips the success flag.
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // the listener is told the outcome before the streams are closed
            if (listener != null) {
                if (success) {
                    listener.onSucess(file);
                } else {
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
