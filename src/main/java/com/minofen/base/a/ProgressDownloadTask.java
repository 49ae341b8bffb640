/*
 * Downloads a URL into a file the same way as its parent task, but also reports the total bytes
 * written after each chunk to the ProgressListener it was given. The expected size comes from the
 * response length. The final success or failure callback depends on the bytes read matching that
 * size.
 */
package com.minofen.base.a;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 带下载进度的下载任务
 *
 * @ClassName: com.minofen.base.a.ProgressDownloadTask
 * @Description: 带下载进度的下载任务<br>
 */
@NBSInstrumented
public class ProgressDownloadTask extends DownloadTask implements Runnable {

    /**
     * Accepts only a ProgressListener but stores it in the inherited DownloadListener field, so
     * the outcome callbacks in finally work unchanged.
     */
    public ProgressDownloadTask(String url, File file, ProgressListener listener) {
        super(url, file, listener);
    }

    @Override
    public void run() {
        InputStream is = null;
        FileOutputStream out = null;
        boolean finished = false;
        try {
            URL urlObj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(urlObj.openConnection());
            conn.setConnectTimeout(30000);
            // Requesting identity encoding asks the server not to compress the body, so the
            // declared length counts the same bytes that the stream delivers.
            conn.setRequestProperty("Accept-Encoding", "identity");
            is = conn.getInputStream();
            // getContentLength gives -1 when the length is unknown, so the raw header is parsed as
            // a fallback, e.g. a header of "2048" gives 2048. A non-numeric header throws
            // NumberFormatException, which the catch below turns into onFail.
            int fileSize = conn.getContentLength();
            if (fileSize <= 0) {
                String contentLengthField = conn.getHeaderField("Content-Length");
                if (!TextUtils.isEmpty(contentLengthField)) {
                    fileSize = Integer.parseInt(contentLengthField);
                }
            }
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            byte[] bis = new byte[100 * 1024];
            int len = 0;
            // Running total of bytes written. It is compared with fileSize after every chunk and
            // again after the loop.
            int loaded = 0;
            while ((len = is.read(bis)) > 0) {
                out.write(bis, 0, len);
                loaded += len;
                // With fileSize 250000 and reads that each fill the 102400-byte buffer, the calls
                // pass 102400, 204800 and 250000, and only the last one has done set to true. With
                // an unknown size of -1, done is never true.
                if (listener != null && listener instanceof ProgressListener) {
                    ((ProgressListener) listener).onProgress(loaded, fileSize, loaded == fileSize);
                }
            }
            // Success needs a known size that matches exactly, or with an unknown length (-1) a
            // non-empty body read to its end. An empty body ends in onFail.
            finished = (loaded > 0 && (fileSize <= 0 || loaded == fileSize));
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            // 先回调结果，再关闭流；未完整下载视为失败
            if (listener != null) {
                if (finished) {
                    listener.onSucess(file);
                } else {
                    listener.onFail(file);
                }
            }
            try {
                if (is != null) {
                    is.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
    }
}
