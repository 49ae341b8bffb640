/*
 * Reports each page load of a WebView as a statistics event. onPageStarted records the URL and
 * start time, an error callback stores the error code and description, and onPageFinished injects
 * a local script, stamps the end time and hands the builder to ZAagentManager.recordEvent. One
 * EventBuilder serves every page loaded through this client, and nothing here resets it between
 * pages, so a stored error map stays set for the pages that follow.
 */
package com.minofen.statisticslib.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minofen.statisticslib.builder.EventBuilder;
import com.minofen.statisticslib.util.Util;

import java.util.HashMap;

public class StatisticsWebviewClient extends WebViewClient {

    private static final String LOADJS = "statistics.js";

    Context context;

    private EventBuilder builder;

    public StatisticsWebviewClient(Context context) {
        super();
        this.context = context;
        // The builder is created once, so its device and signal fields are those sampled when the
        // client was constructed.
        builder = new EventBuilder(context);
        // Status is set to 1 only here and is never changed by later page events.
        builder.setStatus(1);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The script is injected after the base handling, on every finished load, including loads
        // that reported an error.
        Util.webViewLoadLocalJs(view, LOADJS);
        builder.setEndTime(System.currentTimeMillis());
        // The builder is passed on with the end time just set; start time and URL come from the
        // matching onPageStarted.
        ZAagentManager.recordEvent(context,builder);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        builder.setPage(url).setStartTime(System.currentTimeMillis());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.e("err URL:", failingUrl);
        Log.e("err code:", String.valueOf(errorCode));
        Log.e("err desc:", description);

        // Each error replaces the whole error map, so only the latest error of a load is kept.
        HashMap<String, String> errorInfo = new HashMap<>();
        errorInfo.put("errorCode", String.valueOf(errorCode));
        errorInfo.put("errorDesc", description);
        builder.setExtras(errorInfo);
    }

    /**
     * On API 23 and up this overload is also called for failed subresources such as images, so
     * such a failure also sets the page's error map.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.e("err URL:", request.getUrl().toString());
        Log.e("err code:", String.valueOf(error.getErrorCode()));
        Log.e("err desc:", error.getDescription().toString());
        ArrayMap<String, String> errorInfo = new ArrayMap<>();
        errorInfo.put("errorCode", String.valueOf(error.getErrorCode()));
        errorInfo.put("errorDesc", error.getDescription().toString());
        builder.setExtras(errorInfo);
    }
}
