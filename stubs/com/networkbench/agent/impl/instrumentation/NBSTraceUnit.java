// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves.
// A trace record held by instrumented activities; nothing fills it here.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
