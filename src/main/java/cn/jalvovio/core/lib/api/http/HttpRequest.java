package cn.jalvovio.core.lib.api.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.jalvovio.core.lib.api.callback.ApiCallback;
import cn.jalvovio.core.lib.request.FailedRequestCache;
import cn.jalvovio.core.lib.task.Task;

/**
 * A GET request to the health server, its parameters in the URL. The answer goes to the callback
 * as a JSONObject whose "response" field holds the body;
 * a request marked for keeping is cached on failure, to be sent again later.
 */
public class HttpRequest extends Task {

    private static final int TIMEOUT_MS = 15000;

    protected final int requestCode;
    protected final String url;
    protected final int mark;
    protected final ApiCallback callback;
    protected final Object listener;
    protected final boolean keepOnFailure;
    protected HashMap<String, String> headers = new HashMap<String, String>();
    /** The cache file the request was read back from, deleted once the request goes through. */
    protected String cacheFile;

    public HttpRequest(int requestCode, String url, int mark, ApiCallback callback, Object listener, boolean keepOnFailure) {
        this.requestCode = requestCode;
        this.url = url;
        this.mark = mark;
        this.callback = callback;
        this.listener = listener;
        this.keepOnFailure = keepOnFailure;
    }

    /**
     * A request read back from its cache file, sent again with no callback: the file is deleted
     * when the server takes it, and stays for a later try when it fails (it is not cached twice).
     */
    public HttpRequest(int requestCode, String url, int mark, String cacheFile, boolean fromCache) {
        this(requestCode, url, mark, null, null, false);
        this.cacheFile = fromCache ? cacheFile : null;
    }

    public HttpRequest setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    protected String method() {
        return "GET";
    }

    /**
     * The form body of the request; a GET has none.
     */
    protected String body() {
        return null;
    }

    @Override
    public void execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method());
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && !header.getKey().isEmpty()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            String body = body();
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                String response = read(connection.getInputStream());
                if (cacheFile != null) {
                    FailedRequestCache.getInstance().deleteFile(cacheFile);
                }
                if (callback != null) {
                    JSONObject result = new JSONObject();
                    result.put("response", response);
                    callback.dispatchResponse(requestCode, mark, result, listener);
                }
            } else {
                failed(status, connection.getResponseMessage());
            }
        } catch (Exception e) {
            failed(0, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void failed(int status, String msg) {
        if (keepOnFailure) {
            FailedRequestCache.getInstance().cacheRequest(toCacheRecord(), method());
        }
        if (callback != null) {
            callback.dispatchError(requestCode, mark, status, msg, listener);
        }
    }

    /**
     * The record that RequestSender reads back to send the request again.
     */
    String toCacheRecord() {
        JSONObject record = new JSONObject();
        try {
            record.put("url", url);
            record.put("headers", new JSONObject(headers).toString());
            record.put("APIId", requestCode);
            record.put("mark", mark);
            if (body() != null) {
                record.put("param", body());
            }
        } catch (Exception e) {
            return "";
        }
        return record.toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
