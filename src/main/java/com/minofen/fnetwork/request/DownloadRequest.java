/*
 * Downloads a response body into a named file in a given directory and reports it to a
 * DownloadListener. handleResult calls saveFile on OkHttp's callback thread; saveFile creates the
 * directory if needed, deletes any existing file of that name, and copies the body in 2048-byte
 * reads while posting throttled progress. Once the copy ends, onSuccess and onAfter are posted
 * with the file.
 */
package com.minofen.fnetwork.request;

import com.minofen.fnetwork.HttpService;
import com.minofen.fnetwork.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public class DownloadRequest extends BaseRequest<DownloadListener> {
    private String destFileDir;
    private String destFileName;

    public DownloadRequest(String url, String dir, String name, Object id) {
        super(url);
        destFileDir = dir;
        destFileName = name;
        requestId(id);
    }

    @Override
    protected void handleResult(Response response) {
        try {
            final File file = saveFile(response);
            HttpService.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(DownloadRequest.this, file);
                    listener.onAfter(DownloadRequest.this, file);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File saveFile(Response response) throws IOException {
        InputStream is = null;
        long total = 0;
        long current = 0;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, destFileName);
        if (file.exists()) {
            file.delete();
        }

        try {
            is = response.body().byteStream();
            // contentLength is -1 when the server gives no length; then current never equals
            // total, so only the 200 ms rule triggers reports.
            final long total1 = total = response.body().contentLength();

            fos = new FileOutputStream(file);
            long lastUpdate = System.currentTimeMillis();
            long last = 0;
            while ((len = is.read(buf)) != -1) {
                current += len;
                fos.write(buf, 0, len);

                long now = System.currentTimeMillis();
                // report progress at most every 200 ms, and always on completion
                if (now - lastUpdate < 200 && current != total) {
                    continue;
                }
                // Elapsed milliseconds, at least 1; speed is scaled to bytes per second.
                long avg = now - lastUpdate;
                if (avg <= 0) {
                    avg = 1;
                }

                // Example: 51,200 bytes since the last report over 250 ms gives 51200 * 1000 / 250
                // = 204,800 bytes per second.
                final long speed = (current - last) * 1000 / avg;

                // Copied into a final local because the posted runnable runs later, after current
                // has moved on.
                final long cur = current;
                HttpService.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(cur, total1, speed);
                    }
                });
                // The clock is read again after posting, so the next interval starts after this
                // report.
                lastUpdate = System.currentTimeMillis();
                last = current;
            }
            fos.flush();

            return file;

        } finally {
            // Each stream is closed in its own try so a failure closing one still closes the
            // other.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
