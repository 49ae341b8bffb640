/*
 * Reports data to a server through GET requests whose URL is the base address, a parameter prefix
 * and the URL-encoded data. When send gets a non-200 code, its raw data is queued. The next
 * successful send replays the queue through requestUrl with the "data=" prefix until one retry
 * fails. The static queue exists only after initQueue, so failed data is kept only if initQueue
 * ran first; offer, poll and iteration run inside blocks synchronized on the queue. The
 * constructor chooses the base address from host and EventUtil.logEnabled.
 */
package com.za.log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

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

@NBSInstrumented
public class UrlReporter {
    public final static String tag = "h";
    private HttpURLConnection connection = null;
    private URL url = null;
    private OutputStream outputStream = null;
    private InputStream inputStream = null;

    /**
     * Null until initQueue runs; while it is null, failed sends are not kept.
     */
    private static Queue<String> pendingUrls = null;

    private static UrlReporter instance = null;
    /**
     * Overwritten by every constructor call, so the most recently constructed instance sets the
     * address used by all instances.
     */
    private static String baseUrl = "https://staticdaily.sdk.example/sdk_app.gif?";
    /** The report server (ending in "/") that the app's start sets for its environment; null: the SDK's own. */
    public static String host;

    public static UrlReporter getInstance() {
        if (null == instance) {
            instance = new UrlReporter();
        }
        return instance;
    }

    /**
     * host takes precedence when set; otherwise the address depends on EventUtil.logEnabled.
     */
    public UrlReporter() {
        if (host != null) {
            baseUrl = host + "sdk_app.gif?";
        } else if (!EventUtil.logEnabled) {
            baseUrl = "https://static.sdk.example/sdk_app.gif?";
        } else {
            baseUrl = "https://staticdaily.sdk.example/sdk_app.gif?";
        }
        // Logs only characters 7 through 36 (30 characters) of a base address longer than 40
        // characters.
        if (!StringUtils.isEmpty(baseUrl) && baseUrl.length() > 40) {
            Logger.info(tag, baseUrl.substring(7, 37));
        }
    }

    public int send(String xxx, String param) {
        // Stays -1 when no status code was obtained, such as on an encoding or connection error;
        // that case also sends the data to the queue.
        int code = -1;
        try {
            Logger.info(tag, "data:" + xxx);
            // Only the data is encoded, while baseUrl and param are appended as given: param
            // "data=" and data "a b" end the URL with "?data=a+b".
            String urlString =  baseUrl + param + URLEncoder.encode(xxx, "UTF-8");
            url = new URL(urlString);
            connection = (HttpURLConnection)NBSInstrumentation.openConnection(url.openConnection());
            connection.setConnectTimeout(3000);
            connection.setRequestMethod("GET");
            Logger.debug(tag, "url:" + url);
            // getResponseCode performs the GET; no request body is sent.
            code = connection.getResponseCode();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
        Logger.info(tag, "code:" + code);
        // A success replays earlier failures; a failure queues the raw, unencoded data, which
        // requestUrl encodes when it is replayed.
        if (HttpURLConnection.HTTP_OK == code) {
            flushPendingUrls();
        } else {
            Logger.error(tag, "code:" + code);
            queueUrl(xxx);
        }
        return code;
    }

    /**
     * Sends the same kind of request as send, but on its own local connection and without touching
     * the queue; returns the status code or -1.
     */
    public int requestUrl(String url, String param) {
        int code = -1;
        Logger.info(tag, "uploadBuf:" + url);
        HttpURLConnection conn = null;
        try {
            String fullUrl = baseUrl + param + URLEncoder.encode(url,"UTF-8");
            URL bufUrl = new URL(fullUrl);
            Logger.info(tag, "bufUrl:" + bufUrl);
            conn = (HttpURLConnection)NBSInstrumentation.openConnection(bufUrl.openConnection());
            conn.setConnectTimeout(3000);
            conn.setRequestMethod("GET");
            Logger.debug(tag, "url:" + UrlReporter.this.url);
            code = conn.getResponseCode();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
        }
        Logger.info(tag, "code:" + code);
        return code;
    }



    private void flushPendingUrls() {
        Logger.info(tag, "uploadUrlBuffer");
        try {
            if (null != pendingUrls && pendingUrls.size() > 0) {
                synchronized (pendingUrls) {
                    // The lock is held across the network calls, so a queueUrl call on another
                    // thread waits until the replay ends. Each entry is polled off the queue
                    // before its request is sent. The loop stops at the first non-200 code, and
                    // later entries stay queued.
                    while (null != pendingUrls.peek()) {
                        Logger.info(tag, "queue.size():" + pendingUrls.size());
                        int code = requestUrl(pendingUrls.poll(), "data=");
                        if (HttpURLConnection.HTTP_OK != code) {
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
     * Creates the queue only once, so repeated calls keep any entries already queued.
     */
    public static void initQueue() {
        Logger.info(tag, "read url buffer~");
        if (null == pendingUrls) {
            pendingUrls = new LinkedList<String>();
        }
    }

    /**
     * start and saveUrls only write debug log lines, which appear only while Logger is enabled.
     */
    public static void start() {
        Logger.debug(tag, "start~");
    }

    public static void saveUrls() {
        Logger.debug(tag, "save url start~");
        Logger.debug(tag, "save url end~");
    }

    /**
     * Called from send after a failed request; if the queue is null, the entry is dropped without
     * notice.
     */
    public static void queueUrl(String url) {
        Logger.debug(tag, "insertBufUrl:" + url);
        try {
            start();
            if (null != pendingUrls) {
                synchronized (pendingUrls) {
                    pendingUrls.offer(url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPendingUrls();
    }

    /**
     * Prints the queued entries at verbose level only when EventUtil.logEnabled and Logger.enabled
     * are both true.
     */
    public static void showPendingUrls() {
        if (!EventUtil.logEnabled) {
            return;
        }
        try {
            if (null != pendingUrls && pendingUrls.size() > 0) {
                synchronized (pendingUrls) {
                    Logger.debug(tag, "showBufUrl start~" + pendingUrls.size());
                    for (String url : pendingUrls) {
                        Logger.verbose(tag, url);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug(tag, "showBufUrl end~");
    }
}
