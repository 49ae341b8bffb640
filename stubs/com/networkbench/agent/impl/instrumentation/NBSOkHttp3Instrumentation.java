// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves.
// OkHttp wrapper: builds the client as the plain call does.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {

    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
