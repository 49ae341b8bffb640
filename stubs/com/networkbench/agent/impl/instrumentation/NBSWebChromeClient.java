// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves.
// The agent's WebChromeClient hook: it records nothing and returns.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NBSWebChromeClient extends WebChromeClient {

    public static void initJSMonitor(WebView view, int newProgress) {
    }
}
