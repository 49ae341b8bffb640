/*
 * Delivers the whole response body, read as a string on OkHttp's callback thread, to a
 * StringListener's onSuccess and then onAfter.
 */
package com.minofen.fnetwork.request;

import com.minofen.fnetwork.HttpService;
import com.minofen.fnetwork.listener.StringListener;

import okhttp3.Request;
import okhttp3.Response;

public class StringRequest extends BaseRequest<StringListener> {
    protected String method;

    public StringRequest(String url, String method, Object id) {
        super(url);
        this.method = method;
        requestId(id);
    }

    @Override
    protected void handleResult(Response response) throws Exception {
        // string() reads the full body into memory; a read failure reaches parseResponse as code
        // -2.
        final String result = response.body().string();
        HttpService.getInstance().post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(StringRequest.this, result);
                listener.onAfter(StringRequest.this, result);
            }
        });
    }

    @Override
    protected void appendRequest(Request.Builder builder) {
        if ("GET".equals(method)) {
        } else if ("POST".equals(method)) {
        }
    }
}
