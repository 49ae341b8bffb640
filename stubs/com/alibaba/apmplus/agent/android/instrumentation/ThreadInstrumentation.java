// Stand-in for the Alibaba APM agent (apmplus), which no registry serves: each wrapper does the plain call it wraps.
package com.alibaba.apmplus.agent.android.instrumentation;

public class ThreadInstrumentation {

    public static void setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
