/*
 * Holds one lazily created shared instance with two OkHttp clients. Each client comes from handing
 * the same builder, which has retry-on-connection-failure turned on, to the instrumentation
 * helper's builderInit.
 */
package com.minofen.videoclaim.ws;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import okhttp3.OkHttpClient;

public class WsHttpClients {
    private OkHttpClient primaryClient;
    private OkHttpClient secondaryClient;

    private WsHttpClients() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(true);
        primaryClient = NBSOkHttp3Instrumentation.builderInit(builder);
        secondaryClient = NBSOkHttp3Instrumentation.builderInit(builder);
    }
    /**
     * The holder class is initialized on the first call to getInstance, so JVM class
     * initialization makes the single construction thread-safe.
     */
    public static class SingletonHolder{
        public static WsHttpClients instance = new WsHttpClients();
    }
    public static WsHttpClients getInstance(){
        return SingletonHolder.instance;
    }

    public OkHttpClient getPrimaryClient(){
        return SingletonHolder.instance.primaryClient;
    }

    public OkHttpClient getSecondaryClient(){
        return SingletonHolder.instance.secondaryClient;
    }


}
