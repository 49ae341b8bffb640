// Stand-in for the Alibaba APM agent (apmplus), which no registry serves: each wrapper does the plain call it wraps.
package com.alibaba.apmplus.agent.android.instrumentation.net.urlconnection;

import java.net.URLConnection;

public class HttpURLConntectionInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
