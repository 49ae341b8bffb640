/*
 * Holds one HTTP request's settings and runs it asynchronously through OkHttp, leaving body
 * building and result handling to subclasses. The constructor copies HttpService's default
 * headers, and the fluent setters add headers, timeouts, an SSL factory or a tag. execute stores
 * the listener, posts onBefore, builds the Request (URL, tag, headers, then the subclass's
 * appendRequest), picks a client and enqueues the call. OkHttp's callback goes through
 * parseResponse, which turns missing, unsuccessful or unreadable responses into postError and
 * otherwise calls handleResult. Settings must be made before execute, since the request and client
 * are built there.
 */
package com.minofen.fnetwork.request;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.apmplus.agent.android.instrumentation.net.okhttp3.OkHttp3Instrumentation;
import com.minofen.fnetwork.HttpService;
import com.minofen.fnetwork.ZAHttpLog;
import com.minofen.fnetwork.listener.BaseListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<T extends BaseListener> {
    /**
     * Begins as a copy of HttpService's default headers; a later key with the same name replaces
     * the default.
     */
    private HashMap<String, String> headers = new HashMap<>();
    protected T listener;
    private String url;
    // client info
    private boolean needNewClient;
    /**
     * Zero means not set, and generateCall then keeps the shared client's value.
     */
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    private SSLSocketFactory sslSocketFactory;

    // call
    private Call call;
    private Object tag;

    // cancel
    private volatile boolean canceled = false;

    public BaseRequest(String url) {
        this.url = url;
        headers.putAll(HttpService.getInstance().getHeaders());
    }

    public BaseRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /**
     * Only arrays of exactly two non-empty strings, key then value, are used; ["a"] or ["a", ""]
     * add nothing.
     */
    public BaseRequest addHeaders(List<String[]> headers) {
        if (headers == null || headers.size() == 0) {
            return this;
        }

        for (String[] i : headers) {
            if (i.length == 2 && !TextUtils.isEmpty(i[0]) && !TextUtils.isEmpty(i[1])) {
                this.headers.put(i[0], i[1]);
            }
        }
        return this;
    }

    public BaseRequest connectTimeout(long ms) {
        // Accepts 1 to Integer.MAX_VALUE ms; anything else leaves the timeout and needNewClient
        // unchanged.
        if (ms <= 0 || ms > Integer.MAX_VALUE) {
            return this;
        }
        needNewClient = true;
        connectTimeout = ms;
        return this;
    }

    public BaseRequest readTimeout(long ms) {
        if (ms <= 0 || ms > Integer.MAX_VALUE) {
            return this;
        }
        needNewClient = true;
        readTimeout = ms;
        return this;
    }

    public BaseRequest writeTimeout(long ms) {
        if (ms <= 0 || ms > Integer.MAX_VALUE) {
            return this;
        }
        needNewClient = true;
        writeTimeout = ms;
        return this;
    }

    public BaseRequest sslSocketFactory(SSLSocketFactory ssl) {
        if (ssl != null) {
            needNewClient = true;
            sslSocketFactory = ssl;
        }
        return this;
    }

    protected BaseRequest requestId(Object id) {
        tag = id;
        return this;
    }

    protected String handleErrorResponse(Response response) {
        return "";
    }

    public void execute(final T listener) {
        this.listener = listener;
        HttpService.getInstance().post(new Runnable() {
            @Override
            public void run() {
                BaseRequest.this.listener.onBefore(BaseRequest.this);
            }
        });

        // Client and request are built here on the caller's thread, so later setter calls have no
        // effect on this call.
        call = generateCall(geneRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // After cancel neither path posts anything, not even onAfter; OkHttp reports a
                // cancelled call through onFailure, which this check also absorbs.
                if (canceled || call.isCanceled()) {
                    return;
                }
                // An IOException such as a timeout arrives as a null response, which parseResponse
                // reports as code -1.
                parseResponse(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (canceled || call.isCanceled()) {
                    return;
                }
                parseResponse(response);
            }
        });
    }

    protected boolean checkRequest() {
        return true;
    }

    protected void parseResponse(final Response response) {
        if (!checkRequest()) {
            return;
        }

        if (response == null) {
            // Code -1 marks a request that got no response, with a fixed network-error message.
            postError(-1, "网络错误");
            return;
        }

        if (!response.isSuccessful()) {
            // The message is read before close; the HTTP status, e.g. 404, becomes the error code.
            String msg = response.message();
            response.close();
            postError(response.code(), msg);
            return;
        }

        try {
            handleResult(response);
        } catch (Exception e) {
            postError(-2, "读取数据出错");
        }
    }

    protected void postError(final int code, final String msg) {
        HttpService.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // A null or empty message is swapped for a fixed fallback text.
                String message = TextUtils.isEmpty(msg) ? "未知错误" : msg;
                listener.onFailed(BaseRequest.this, code, message);
                listener.onAfter(BaseRequest.this, null);
            }
        });
    }

    abstract protected void handleResult(Response response) throws Exception;

    public void cancel() {
        canceled = true;
        call.cancel();
    }

    protected void appendRequest(Request.Builder req) {
    }

    private Request geneRequest() {
        Request.Builder builder = new Request.Builder();
        preAppendRequest(builder);
        // builder.header replaces, so a header set in appendRequest wins over one from the map.
        appendRequest(builder);
        return OkHttp3Instrumentation.build(builder);
    }

    private void appendHeaders(Request.Builder builder) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            // Key and value both pass through correctHeader, since OkHttp rejects control and
            // non-ASCII characters in headers.
            builder.header(correctHeader(k), correctHeader(v));
        }
    }

    protected String correctHeader(String str) {
        boolean unicode = false;
        for (int j = 0, length = str.length(); j < length; j++) {
            char c = str.charAt(j);
            // One control character, DEL or non-ASCII character makes the whole string
            // Uri-encoded: café becomes caf%C3%A9, while printable ASCII such as a b is returned
            // unchanged.
            if (c <= '\u001f' || c >= '\u007f') {
                unicode = true;
                break;
            }
        }
        if (unicode) {
            String encode = Uri.encode(str);
            ZAHttpLog.e("header should use ASCII character, " + str + " has encode to" + encode);
            str = encode;
        }
        return str;
    }

    protected void appendTag(Request.Builder builder) {
        builder.tag(tag);
    }

    protected void appendUrl(Request.Builder builder) {
        String url = preHandleUrl();
        builder.url(url);
    }

    protected String preHandleUrl() {
        return url;
    }

    private void preAppendRequest(Request.Builder builder) {
        appendUrl(builder);
        appendTag(builder);
        appendHeaders(builder);
    }

    protected Call generateCall(Request request) {
        Call call;
        if (!needNewClient) {
            OkHttpClient client = HttpService.getInstance().getClient();
            call = OkHttp3Instrumentation.newCall(client, request);
        } else {
            // newBuilder starts from the shared client's settings and pools, so only the options
            // set on this request differ.
            OkHttpClient.Builder customClient = HttpService.getInstance().getClient().newBuilder();
            if (connectTimeout > 0) {
                customClient.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            }
            if (readTimeout > 0) {
                customClient.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            }
            if (writeTimeout > 0) {
                customClient.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            }
            if (sslSocketFactory != null) {
                customClient.sslSocketFactory(sslSocketFactory);
            }

            OkHttpClient client = customClient.build();
            call = OkHttp3Instrumentation.newCall(client, request);
        }
        return call;
    }
}
