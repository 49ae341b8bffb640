/*
 * Shows a top tab's web page in a BaseWebView inside a pull-down refresh layout, with its own
 * loading overlay and network error view. reloadPage is the single load path. It clears the error
 * and loaded flags and the history, then loads the URL of the tab from dispatchVisibilityChange.
 * Pull-down, pause dispatch, error retry and a change of account all call it. WebView callbacks
 * set hasError, and showWebViewTask reads it to pick visibility after a retry.
 */
package com.minofen.insurance.homepage.all.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.views.overlay.WebRequestProgress;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeTopTab;
import com.minofen.insurance.homepage.HomeTopTabBaseFragment;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.BaseWebView;
import com.minofen.user.webview.WebViewBaseClient;
import com.minofen.user.webview.WebViewBridgeAdapter;

public class HomeWebFragment extends HomeTopTabBaseFragment {
    private static String TAG = "HomeWebFragment";

    @BindView(R.id.web_view)
    BaseWebView webView;
    @BindView(R.id.refresh_layout_wrapper)
    MyPullDownRefreshLayout pullDownRefreshLayout;

    private WebRequestProgress loadingProgress;

    /**
     * Set by onReceivedError and cleared by each reloadPage.
     */
    boolean hasError = false;
    boolean pageLoaded = false;
    /**
     * Account id seen at construction; reloadIfUserChanged compares against it and then stores the
     * new value.
     */
    private String lastUserId = UserManager.getInstance().getAccountId();

    @Override
    @SuppressLint("JavascriptInterface")
    public void initViews() {
        setupPullDownRefresh();

        webView.addJavascriptInterface(new Object(), "ZAIAppJSInterface");

        webView.setWebViewClient(new WebViewBaseClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Hides the page and removes any pending show task, so an earlier retry's task
                // cannot make the failed page visible again.
                super.onReceivedError(view, request, error);
                hasError = true;
                webView.setVisibility(View.GONE);

                webView.removeCallbacks(showWebViewTask);

                hideLoading();
                // Retry schedules the show task 100 ms later; because reloadPage clears hasError
                // at once, the task shows the page unless a new error arrives within those 100 ms.
                showNetworkErrorView((com.minofen.insurance.homepage.HomeView.OnPullRefreshListener) () -> {
                    showLoading();
                    webView.postDelayed(showWebViewTask, 100);
                    hideNetworkError();
                    reloadPage();
                });
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                pageLoaded = true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        webView.setWebBridge(new WebViewBridgeAdapter());
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    private void setupPullDownRefresh() {
        pullDownRefreshLayout.refreshEnabled = true;
        pullDownRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                // The pull indicator finishes at once, and the loading overlay shows progress
                // while the page reloads.
                pullDownRefreshLayout.finishRefresh();
                reloadPage();
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    @Override
    public void dispatchOnPause() {
        // Every pause dispatch reloads the page.
        reloadPage();
    }

    @Override
    public void dispatchOnStop() {
        super.dispatchOnStop();

        // Stop dispatch and a visible resume both check whether the account changed.
        reloadIfUserChanged();
    }

    @Override
    public void onResumeWhenVisible() {
        super.onResumeWhenVisible();

        reloadIfUserChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_web_fragment_layout;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    final void reloadPage() {
        showLoading();

        webView.clearHistory();

        pageLoaded = false;
        hasError = false;

        // When no tab is returned, no URL is loaded.
        HomeTopTab tab = dispatchVisibilityChange();
        if (tab != null) {
            webView.loadUrl(tab.getGotoUrl());
        }
    }

    @Override
    public void showLoading() {
        try {
            // The overlay is created once, on first use, and attached to rootLayout; exceptions
            // are printed and ignored so loading goes on without it.
            if (loadingProgress == null) {
                loadingProgress = new WebRequestProgress(getContext());
                loadingProgress.setParent(rootLayout);
            }
            loadingProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never created the overlay.
        if (loadingProgress != null) {
            loadingProgress.hide();
        }
    }

    private void reloadIfUserChanged() {
        String nowUserId = UserManager.getInstance().getAccountId();
        // TextUtils.equals treats two nulls as equal, so staying logged out causes no reload,
        // while logging in, logging out or switching accounts does.
        if (!TextUtils.equals(nowUserId, lastUserId)) {
            reloadPage();
        }
        lastUserId = nowUserId;
    }

    /**
     * Posted 100 ms after a retry; it hides the overlay and shows the page only if no error was
     * recorded meanwhile.
     */
    Runnable showWebViewTask = new Runnable() {
        @Override
        public void run() {
            hideLoading();
            if (hasError) {
                webView.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
            }
        }
    };

}
