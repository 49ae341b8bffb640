/*
 * Reports data to a static image endpoint by URL-encoding it into the query string of a GET
 * request, and keeps data whose report failed in a static queue. reportData sends one item. A 200
 * response triggers uploadUrlBuffer, which replays queued items through uploadBufferedUrl. Any
 * other result passes the raw data to cacheUrl. The queue exists only after initUrlBuffer has run,
 * and data that fails before then is dropped. sendRequest is a separate GET helper that returns
 * the response body.
 */
package com.za.netlog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.Queue;

public class UrlReporter {
    public static final String TAG = "h";
    private static UrlReporter instance;
    /**
     * Holds raw, unencoded data; each access shown here runs inside a block synchronized on the
     * queue itself.
     */
    private static Queue<String> urlBuffer;
    private HttpURLConnection connection = null;
    private URL url = null;
    private OutputStream spareStream = null;
    private InputStream spareInput = null;
    /**
     * The constructor replaces this with the production or test host according to
     * DebugConfig.isTestEnv, so this initial value applies only until getInstance first constructs
     * the instance.
     */
    private static String baseUrl = "https://staticdaily.sdk-vendor.example/sdk_app.gif?";

    public UrlReporter() {
        baseUrl = !DebugConfig.isTestEnv ? "https://static.sdk-vendor.example/sdk_app.gif?" : "https://staticdaily.sdk-vendor.example/sdk_app.gif?";
        LogUtil.logInfo(TAG, baseUrl.substring(7, 37));
    }

    public static UrlReporter getInstance() {
        if (instance == null) {
            instance = new UrlReporter();
        }
        return instance;
    }

    /**
     * Queues data only if initUrlBuffer has already created the queue; otherwise the data is
     * discarded without an error. start() runs first but only logs.
     */
    public static void cacheUrl(String data) {
        LogUtil.logDebug(TAG, "insertBufUrl:" + data);
        try {
            start();
            if (urlBuffer != null) {
                synchronized (urlBuffer) {
                    urlBuffer.offer(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showUrlBuffer();
    }

    /**
     * Uses a 3000 ms connect and a 5000 ms read timeout, and returns the body decoded with the
     * platform default charset, or null on any exception. getInputStream throws for HTTP error
     * statuses, so those also give null rather than an error body.
     */
    public static String sendRequest(String bufUrl) {
        LogUtil.logDebug(TAG, "sendRequest:" + bufUrl);
        String result = null;
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(bufUrl);
            LogUtil.logInfo(TAG, "bufUrl:" + url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(5000);
            urlConnection.setRequestMethod("GET");
            int status = urlConnection.getResponseCode();
            LogUtil.logInfo(TAG, "code:" + status);
            inputStream = urlConnection.getInputStream();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] byteArray = new byte[1024];
            int len;
            while ((len = inputStream.read(byteArray)) != -1) {
                byteArrayOutputStream.write(byteArray, 0, len);
            }
            byteArrayOutputStream.close();
            String ret = new String(byteArrayOutputStream.toByteArray());
            result = ret;
            LogUtil.logInfo(TAG, "ret:" + ret);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Repeated calls keep an existing queue and its contents.
     */
    public static void initUrlBuffer() {
        LogUtil.logInfo(TAG, "read url buffer~");
        if (urlBuffer == null) {
            urlBuffer = new LinkedList<>();
        }
    }

    /**
     * This method and saveUrlLog only write debug log lines and change no state.
     */
    public static void start() {
        LogUtil.logDebug(TAG, "start~");
    }

    public static void saveUrlLog() {
        LogUtil.logDebug(TAG, "save url start~");
        LogUtil.logDebug(TAG, "save url end~");
    }

    /**
     * prefix is the query prefix placed before the encoded data. Example: prefix "data=" and
     * data "a b" give baseUrl + "data=a+b". Returns the HTTP status, or -1 if no status was
     * received. The unencoded data is queued, so a retry encodes it only once.
     */
    public int reportData(String data, String prefix) {
        // Stays -1 if any exception occurs before a status arrives, and -1 sends the data to the
        // queue like any other non-200 code.
        int code = -1;
        try {
            LogUtil.logInfo(TAG, "data:" + data);
            String url = baseUrl + prefix + URLEncoder.encode(data, "UTF-8");
            this.url = new URL(url);
            this.connection = ((HttpURLConnection) this.url.openConnection());
            this.connection.setConnectTimeout(3000);
            this.connection.setRequestMethod("GET");
            LogUtil.logDebug(TAG, "url:" + this.url);
            code = this.connection.getResponseCode();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (this.connection != null) {
                this.connection.disconnect();
            }
        }
        LogUtil.logInfo(TAG, "code:" + code);
        // Only a success drains the backlog, so queued items wait until a later report gets a 200.
        if (200 == code) {
            uploadUrlBuffer();
        } else {
            LogUtil.logError(TAG, "code:" + code);
            cacheUrl(data);
        }
        return code;
    }

    private void uploadUrlBuffer() {
        LogUtil.logInfo(TAG, "uploadUrlBuffer");
        try {
            if ((urlBuffer != null) && (urlBuffer.size() > 0)) {
                // The queue stays locked for the whole replay, so cacheUrl calls on other threads
                // wait until the replay ends.
                synchronized (urlBuffer) {
                    // stop at the first buffered entry that fails to upload
                    while (urlBuffer.peek() != null) {
                        LogUtil.logInfo(TAG, "queue.size():" + urlBuffer.size());
                        // poll removes the head before its upload, so an entry whose upload fails
                        // is not put back, while the entries behind it stay queued for the next
                        // successful reportData.
                        if (200 != uploadBufferedUrl(urlBuffer.poll(), "data=")) {
                            break;
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same URL shape as reportData, baseUrl plus dataName plus the encoded value, but
     * uses a local connection and never queues; it returns the status, or -1 on any exception.
     */
    public int uploadBufferedUrl(String bufUrl, String dataName) {
        LogUtil.logInfo(TAG, "uploadBuf:" + bufUrl);
        int code = -1;
        HttpURLConnection urlConnection = null;
        try {
            String url = baseUrl + dataName + URLEncoder.encode(bufUrl, "UTF-8");
            URL bufferedUrl = new URL(url);
            LogUtil.logInfo(TAG, "bufUrl:" + bufferedUrl);
            urlConnection = (HttpURLConnection) bufferedUrl.openConnection();
            urlConnection.setConnectTimeout(3000);
            urlConnection.setRequestMethod("GET");
            LogUtil.logDebug(TAG, "url:" + this.url);
            code = urlConnection.getResponseCode();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        LogUtil.logInfo(TAG, "code:" + code);
        return code;
    }


    /**
     * Logs nothing unless DebugConfig.isTestEnv is true and LogUtil debugging is on; the lock
     * stops cacheUrl and uploadUrlBuffer from changing the queue during the iteration.
     */
    public static void showUrlBuffer() {
        if (!DebugConfig.isTestEnv) return;
        try {
            if ((urlBuffer != null) && (urlBuffer.size() > 0)) {
                synchronized (urlBuffer) {
                    LogUtil.logDebug(TAG, "showBufUrl start~" + urlBuffer.size());
                    for (String str : urlBuffer) {
                        LogUtil.logVerbose(TAG, str);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.logDebug(TAG, "showBufUrl end~");
    }
}
