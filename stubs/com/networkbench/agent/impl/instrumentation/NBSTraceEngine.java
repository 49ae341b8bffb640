// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves.
// Trace start hooks: they record nothing and return.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
