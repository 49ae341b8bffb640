/*
 * Holds two OkHttp clients, both built from one builder that retries on connection failure, behind
 * a single lazily created shared instance.
 */
package com.minofen.videoclaim.ws;

import okhttp3.OkHttpClient;

public class HttpClientManager {
    private OkHttpClient primaryClient;
    private OkHttpClient secondaryClient;

    /**
     * The JVM creates INSTANCE once, on first use of this holder, even when several threads call
     * getInstance together.
     */
    public static class SingletonHolder {
        public static HttpClientManager INSTANCE = new HttpClientManager();
    }

    private HttpClientManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true);
        primaryClient = builder.build();
        secondaryClient=builder.build();
    }

    public static HttpClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public OkHttpClient getPrimaryClient() {
        return SingletonHolder.INSTANCE.primaryClient;
    }

    public OkHttpClient getSecondaryClient() {
        return SingletonHolder.INSTANCE.secondaryClient;
    }
}
