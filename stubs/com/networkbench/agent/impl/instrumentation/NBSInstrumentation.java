// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves.
// URLConnection wrapper: hands the connection back as it is.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
