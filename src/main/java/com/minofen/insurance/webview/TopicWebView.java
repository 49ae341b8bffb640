package com.minofen.insurance.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The topic page's web view, with a thin loading bar across its top that follows the page's
 * progress and goes away when the page has loaded.
 */
public class TopicWebView extends WebView {

    private static final int BAR_HEIGHT_DP = 3;

    private final ProgressBar progressBar;

    public TopicWebView(Context context) {
        this(context, null);
    }

    public TopicWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) (BAR_HEIGHT_DP * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    /**
     * The page's loading progress, 0 to 100; at 100 the bar hides.
     */
    public void updateLoadingProgress(int progress) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? GONE : VISIBLE);
    }
}
