/*
 * Singleton that builds OkHttp clients with a fixed 15-second connect timeout, a caller-chosen
 * read timeout and every interceptor registered so far. getClient caches one client and rebuilds
 * it only when the requested timeout changes. createClient always builds a fresh client and leaves
 * the cache untouched.
 */
package com.mellavan.zanetwork;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@NBSInstrumented
public class OkHttpClientManager {

    public static final OkHttpClientManager INSTANCE = new OkHttpClientManager();

    private OkHttpClient  client       = null;
    private List<Interceptor> interceptors = new ArrayList<>();
    private long          currentTimeout = 0;

    private OkHttpClientManager () {
    }

    public void addInterceptor ( Interceptor interceptor ) {
        // Only clients built after this call include the interceptor; a cached client keeps its
        // old list until a timeout change rebuilds it.
        interceptors.add ( interceptor );
    }

    public synchronized OkHttpClient getClient ( final long timeout ) {
        // Example: getClient(30000) builds a client, a second getClient(30000) reuses it, and then
        // getClient(0) rebuilds it with a 15000 ms read timeout.
        if (client == null || currentTimeout != timeout) {
            currentTimeout = timeout;
            // A timeout of 0 means the 15000 ms default for reads.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout == 0 ? 15000L : timeout, TimeUnit.MILLISECONDS);
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            client = !(builder instanceof OkHttpClient.Builder) ? builder.build()
                    : NBSOkHttp3Instrumentation.builderInit(builder);
        }

        return client;
    }

    public synchronized OkHttpClient createClient ( final long timeout ) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(timeout == 0 ? 15000L : timeout, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return !(builder instanceof OkHttpClient.Builder) ? builder.build()
                : NBSOkHttp3Instrumentation.builderInit(builder);
    }
}
