// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves.
// The agent's WebViewClient base: a plain WebViewClient.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
