/*
 * Shows the resource link of a directory entry in a web view inside a pull-down refresh layout.
 * The page is reloaded when the fragment pauses, on pull-to-refresh, and on the next resume after
 * the main page failed to load. dispatchVisibilityChange is the only load path: it shows the
 * progress overlay, clears history, resets hasError and pageFinished, and loads the URL. The web
 * view client then sets those flags, hides the overlay and shows or hides the web view, and
 * visibilityUpdater applies the same rule after a delay. Each method first calls PatchProxy and
 * returns early when the proxy reports the call as supported.
 */
package com.minofen.insurance.headline.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.LifecycleListener;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.overlay.WebRequestProgress;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;
import com.minofen.user.webview.BaseWebView;
import com.minofen.user.webview.WebViewBaseClient;
import com.minofen.user.webview.WebViewBridgeAdapter;

public class HLWebFragment extends LazyLoadFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.refresh_layout_wrapper)
    MyPullDownRefreshLayout pullDownRefreshLayout;
    @BindView(R.id.web_view)
    BaseWebView webView;
    /**
     * Source of the URL, set by newInstance or setDirectory; while it is null or its resourceLink
     * is blank, dispatchVisibilityChange loads nothing.
     */
    protected ZXDrectoryDto directory;
    /**
     * Set only by a main-frame load error and cleared at the start of each load; both
     * onPageFinished and visibilityUpdater read it to decide whether the web view is shown.
     */
    boolean hasError = false;  // 是否网络失败
    boolean pageFinished = false;  // 页面是否已经结束
    /**
     * Created on the first showLoading call and reused afterwards; until then hideLoading does
     * nothing.
     */
    private WebRequestProgress progress;
    /**
     * 隐藏加载进度，并根据是否加载失败更新 webview 的可见性
     */
    Runnable visibilityUpdater = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3230, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            hideLoading();
            if (!hasError) {
                webView.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.GONE);
            }
        }
    };

    public void setDirectory(ZXDrectoryDto directory) {
        this.directory = directory;
    }

    public static HLWebFragment newInstance(ZXDrectoryDto directory) {
        // When the proxy handles the call, its result is returned and no new fragment is created.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{directory}, null, changeQuickRedirect, true, 3222, new Class[]{ZXDrectoryDto.class}, HLWebFragment.class);
        if (proxyResult.isSupported) {
            return (HLWebFragment) proxyResult.result;
        }

        HLWebFragment fragment = new HLWebFragment();
        fragment.directory = directory;
        return fragment;
    }

    @Override
    public void onResumeWhenVisible() {
    }

    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pausing starts a full reload through dispatchVisibilityChange, which shows the overlay
        // and resets both flags.
        dispatchVisibilityChange();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initRefreshLayout();
        webView.addJavascriptInterface(new Object(), "ZAIAppJSInterface");

        webView.setWebViewClient(new WebViewBaseClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // api level >= 23 以上分支
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                if (PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 3231, new Class[]{WebView.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    super.onReceivedError(view, request, error);
                    // Errors for subresources, or errors with no request, are ignored; only a
                    // failed main document marks the page as failed.
                    if (request == null || !request.isForMainFrame()) {
                        return;
                    }
                    // The flag is set first so that onPageFinished keeps the view hidden; the
                    // pending updater is then cancelled so it cannot reveal the failed page.
                    hasError = true;
                    webView.setVisibility(View.GONE);
                    webView.removeCallbacks(visibilityUpdater);
                    hideLoading();
                    // On the next resume the overlay is shown and visibilityUpdater is scheduled
                    // 100 ms later. The error view is hidden and dispatchVisibilityChange reloads,
                    // clearing hasError at once. Unless another main-frame error arrives first,
                    // the updater then shows the web view and hides the overlay.
                    addLifecycleListener(new LifecycleListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResume() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3235, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            showLoading();
                            // 由于网络失败 于是直接重新加载 页面重新请求
                            webView.postDelayed(visibilityUpdater, 100);
                            hideNetworkError();
                            dispatchVisibilityChange();
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{webView, s, bitmap}, this, changeQuickRedirect, false, 3232, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                if (PatchProxy.proxy(new Object[]{webView, s}, this, changeQuickRedirect, false, 3233, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This also runs after a failed load, so the overlay is hidden in either case, but
                // the view becomes visible only when no main-frame error was flagged.
                super.onPageFinished(webView, s);
                hideLoading();
                pageFinished = true;
                if (!hasError) {
                    // The parameter shadows the field, so the fragment's own web view is named
                    // explicitly.
                    HLWebFragment.this.webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                if (PatchProxy.proxy(new Object[]{webView, s}, this, changeQuickRedirect, false, 3234, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadResource(webView, s);
            }
        });
        webView.setWebBridge(new WebViewBridgeAdapter());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Removes any pending visibilityUpdater so it cannot touch the web view after destruction;
        // the null check covers a view that unbind has already cleared.
        if (webView != null && visibilityUpdater != null) {
            webView.removeCallbacks(visibilityUpdater);
        }
    }

    private void initRefreshLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pullDownRefreshLayout.refreshEnabled = true;
        pullDownRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3236, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The refresh gesture is ended at once, before the reload starts, so only the
                // progress overlay tracks the load.
                pullDownRefreshLayout.finishRefresh();
                dispatchVisibilityChange();
            }

            @Override
            public void onCancelRefresh() {
            }
        });
    }

    void dispatchVisibilityChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3227, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // With no directory or a blank link, the current page, flags and overlay are left as they
        // are.
        if (directory != null && !StringUtils.isBlank((CharSequence) directory.resourceLink)) {
            showLoading();
            // Clearing history and resetting both flags before loadUrl lets the callbacks of the
            // new load alone decide visibility.
            webView.clearHistory();
            pageFinished = false;
            hasError = false;
            webView.loadUrl(directory.resourceLink);
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3228, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Any exception while creating or showing the overlay is printed and swallowed, so the
        // load goes ahead without it.
        try {
            if (progress == null) {
                progress = new WebRequestProgress(getContext());
                progress.setParent(rootLayout);
            }

            progress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (progress != null) {
            progress.hide();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hl_web;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
