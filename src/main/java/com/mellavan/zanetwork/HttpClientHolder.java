/*
 * Process-wide singleton that builds OkHttp clients with a fixed 30000 ms connect timeout and a
 * caller-chosen read timeout. getClient caches one client and rebuilds it only when the requested
 * timeout differs from the previous call's. For example, getClient(5000) followed by
 * getClient(5000) reuses the client, while a following getClient(0) rebuilds it. buildClient
 * always returns a new client. Both methods add the interceptors registered through addInterceptor
 * in registration order. An interceptor added after caching reaches the cached client only on the
 * next rebuild.
 */
package com.mellavan.zanetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * OkHttp Client
 */
public class HttpClientHolder {
    public final static HttpClientHolder instance   = new HttpClientHolder();
    boolean                              debug      = true;
    private OkHttpClient client = null;
    private long lastTimeout = 0;
    List<Interceptor> interceptors = new ArrayList<>();
    private HttpClientHolder() {

    }
    public synchronized OkHttpClient getClient(long timeout) {
        if (client == null || lastTimeout != timeout) {
            lastTimeout = timeout;
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30000, TimeUnit.MILLISECONDS);
            // Zero selects a 30000 ms read timeout instead of OkHttp's meaning of no timeout.
            if (timeout == 0) {
                builder.readTimeout(30000, TimeUnit.MILLISECONDS);
            } else {
                builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
            }
            for (Interceptor item : interceptors) {
                builder.addInterceptor(item);
            }
            client = builder.build();
        }

        return client;
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public synchronized OkHttpClient buildClient(long timeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS);
        if (timeout == 0) {
            builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        } else {
            builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        }
        for (Interceptor item : interceptors) {
            builder.addInterceptor(item);
        }

        return builder.build();
    }
}
