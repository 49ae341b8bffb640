// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves.
// WebView wrapper: sets the client as the plain call does.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
