// Stand-in for the Alibaba APM agent (apmplus), which no registry serves: each wrapper does the plain call it wraps.
package com.alibaba.apmplus.agent.android.instrumentation.webview;

/** The agent's WebViewClient base: a plain WebViewClient. */
public class WebViewClient extends android.webkit.WebViewClient {
}
