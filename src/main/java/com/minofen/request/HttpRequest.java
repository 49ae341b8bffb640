/*
 * Runs one asynchronous OkHttp call and reports its result to a RequestCallback through
 * HttpManager.post. execute stores the callback, posts onStart, builds the Request from URL, tag,
 * headers and the customizeRequest hook, then enqueues it on the shared client or on a copy with
 * its own timeouts. handleResponse turns network failures, HTTP errors and parse exceptions into
 * dispatchError calls and leaves successful replies to the subclass's parseResponse.
 */
package com.minofen.request;

import android.net.Uri;
import android.text.TextUtils;

import com.minofen.http.HttpManager;
import com.minofen.http.NetworkLog;
import com.minofen.callback.RequestCallback;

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

public abstract class HttpRequest<T extends RequestCallback> {
    protected T callback;
    private HashMap<String, String> headers = new HashMap<>();
    private String url;
    private Call call;
    private Object tag;
    /**
     * Volatile because it is read on OkHttp's callback threads; when true, results are dropped
     * without any callback.
     */
    private volatile boolean canceled = false;
    private boolean useCustomTimeouts;
    private long writeTimeout;
    private long readTimeout;
    private long connectTimeout;
    private SSLSocketFactory sslSocketFactory;

    public HttpRequest(String url) {
        this.url = url;
        // Global headers are copied into this map once, so headers added afterwards override them
        // per name.
        headers.putAll(HttpManager.getInstance().getHeaders());
    }

    protected HttpRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * 设置头信息
     * @param headers
     * @return
     */
    public HttpRequest addHeaders(List<String []> headers) {
        if (headers != null && headers.size() != 0) {
            for (String[] header : headers) {
                // Only pairs of exactly two non-empty strings are kept; anything else is skipped
                // silently, and a repeated name keeps the last value.
                if (header.length == 2 && !TextUtils.isEmpty(header[0]) && !TextUtils.isEmpty(header[1])) {
                    this.headers.put(header[0], header[1]);
                }
            }
        }
        return this;
    }

    protected String encodeHeaderValue(String s) {
        boolean isAscii = true;
        for (int i = 0, length = s.length(); i < length; ++i) {
            char c = s.charAt(i);
            // check ASCII character
            if (c <= 0x1f || c >= 0x7f) {
                isAscii = false;
                break;
            }
        }
        if (!isAscii) {
            String encode = Uri.encode(s);
            NetworkLog.logError("header should use ASCII character, " + s + " has encode to" + encode);
            return encode;
        }
        return s;
    }

    private Request buildRequest() {
        Request.Builder reqBuilder = new Request.Builder();
        prepareRequest(reqBuilder);
        // customizeRequest runs after URL, tag and headers are set, so a subclass can replace a
        // header or add a body.
        customizeRequest(reqBuilder);
        return reqBuilder.build();
    }
    private void prepareRequest(Request.Builder requestBuilder) {
        applyUrl(requestBuilder);
        applyTag(requestBuilder);
        applyHeaders(requestBuilder);
    }
    private void applyHeaders(Request.Builder builder) {
        for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
            String key = headerEntry.getKey();
            String value = headerEntry.getValue();
            // Names go through the same encoding as values; builder.header replaces rather than
            // appends.
            builder.header(encodeHeaderValue(key), encodeHeaderValue(value));
        }
    }
    protected Call createCall(Request request) {
        // Without custom timeouts the shared client is used as is; otherwise a derived client
        // overrides only timeouts above zero, in milliseconds, and a non-null socket factory.
        if (!useCustomTimeouts) {
            return HttpManager.getInstance().getClient().newCall(request);
        }
        OkHttpClient.Builder clientBuilder = HttpManager.getInstance().getClient().newBuilder();
        if (connectTimeout > 0) {
            clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout > 0) {
            clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout > 0) {
            clientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        if (sslSocketFactory != null) {
            clientBuilder.sslSocketFactory(sslSocketFactory);
        }
        OkHttpClient client = clientBuilder.build();
        return client.newCall(request);
    }
    protected void dispatchError(final int errorCode, final String errorMsg) {
        HttpManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String msg = errorMsg;
                if (TextUtils.isEmpty(msg)) {
                    // An empty or null message is replaced by a default so onError always receives
                    // text; onFinish then follows with null data.
                    msg = "未知错误";
                }
                callback.onError(HttpRequest.this, errorCode, msg);
                callback.onFinish(HttpRequest.this, null);
            }
        });
    }

    public void execute(T callback) {
        this.callback = callback;
        HttpManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // onStart is posted before the call is even built or enqueued.
                HttpRequest.this.callback.onStart(HttpRequest.this);
            }
        });
        Request request = buildRequest();
        call = createCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure after cancelling gives no callback at all, not even onFinish; a null
                // response marks the network failure.
                if (canceled || call.isCanceled()) { // 自己取消了，希望不要回调了
                    return ;
                }
                // 子线程 网络错误
                handleResponse(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (canceled || call.isCanceled()) {
                    return; // 请求被取消
                }
                handleResponse(response);
            }
        });
    }
    protected void customizeRequest(Request.Builder builder) {
    }
    protected void handleResponse(Response response) {
        if (shouldHandle()) {
            // Call回调回来
            if (response == null) {
                // Codes: -1 for no response, the HTTP status for non-2xx replies, -2 when
                // parseResponse throws.
                dispatchError(-1, "网络错误");
            } else if (!response.isSuccessful()) {
                String errorMsg = response.message();
                // The message is read first, then the unread body is closed before the error is
                // dispatched.
                response.close();
                dispatchError(response.code(), errorMsg);
            } else {
                try {
                    parseResponse(response);
                } catch (Exception e) {
                    dispatchError(-2, "读取数据出错");
                }
            }
        }
    }
    /**
     * Subclasses can return false to drop every result, which then reaches no callback.
     */
    protected boolean shouldHandle() {
        return true;
    }
    protected abstract void parseResponse(Response response) throws Exception;
    /**
     * 返回url
     * @return
     */
    protected String getUrl() {
        return url;
    }

    /**
     * 设置标签
     * @param builder
     */
    protected void applyTag(Request.Builder builder) {
        builder.tag(tag);
    }

    /**
     * 设置url
     * @param builder
     */
    protected void applyUrl(Request.Builder builder) {
        builder.url(getUrl());
    }
}
