/*
 * Downloads one URL into a local file on whichever thread runs it, then reports the outcome to an
 * optional listener. run opens an HTTP connection, creates any missing parent directories and the
 * file, and copies the body in chunks. A flag is set only when the copy loop ends without an
 * exception, and the finally block uses that flag to choose between the success and failure
 * callbacks.
 */
package com.minofen.base.a;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载任务<br>
 *
 * @ClassName: DownloadTask
 * @Description: 文件下载任务<br>
 */
@NBSInstrumented
public class DownloadTask implements Runnable {

    /**
     * Optional. When it is null, nothing is reported. The subclass stores a ProgressListener here
     * and downcasts it.
     */
    protected DownloadListener listener;

    protected File file;

    protected String url;

    public DownloadTask(String url, File file, DownloadListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        InputStream is = null;
        FileOutputStream out = null;
        // Stays false unless the read loop reaches the end of the stream, so an exception while
        // parsing the URL, connecting, creating the file or writing ends in onFail.
        boolean finished = false;
        try {
            URL urlObj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(urlObj.openConnection());
            conn.setConnectTimeout(30000);
            is = conn.getInputStream();
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening without append replaces any earlier content of the file.
            out = new FileOutputStream(file);
            byte[] bis = new byte[100 * 1024];
            int len = 0;
            // read returns -1 at the end of the stream, and the > 0 test also stops the loop on a
            // zero-length read.
            while ((len = is.read(bis)) > 0) {
                out.write(bis, 0, len);
            }
            finished = true;
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            // 先回调结果，再关闭流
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
