/*
 * Shows an HTML fragment in a WebView, wrapped in a page with a viewport tag and inline styles,
 * and sizes itself to the content height. The constructor stores the fragment and configures the
 * settings and client, but content loads only once the view is attached; onAttachedToWindow sets
 * pageLoaded and loads. setHtml before that only stores the new value. When a page finishes, the
 * client runs script that passes the body height to resize through this view, registered as
 * "MyApp", and resize then sets the layout height. Link taps go to AppRouter instead of loading
 * inside the view.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ThreadUtils;

public class ProductWebViewComponent extends WebView {

    String html;

    /**
     * Becomes true on the first attach and decides whether setHtml loads at once.
     */
    boolean pageLoaded = false;

    public ProductWebViewComponent(Context context, String html) {
        super(context);
        this.html = html;
        this.setUpWebView();
    }

    //region Public
    void setHtml(String html) {
        this.html = html;
        // Before attachment the value is only stored; onAttachedToWindow later loads whatever was
        // set last.
        if (!this.pageLoaded) return;
        loadHtmlContent();
    }

    //endregion

    //region Private
    void setUpWebView() {
        this.setVerticalScrollBarEnabled(false);
        this.setVerticalScrollbarOverlay(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setHorizontalScrollbarOverlay(false);
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true); // 关键点
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // This runs after the version branch above, so the final layout algorithm is SINGLE_COLUMN
        // on every API level.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        this.setWebViewClient(new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppRouter router = new AppRouter();
                router.navigate(view.getContext(), url);
                // Returning true keeps the WebView from loading the URL itself, so every link goes
                // through AppRouter.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //让JS把页面高度传给 resize
                loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });
        this.setScrollContainer(false);
        // The name "MyApp" must match the object used in the script run from onPageFinished, and
        // resize needs its @JavascriptInterface annotation to be callable.
        this.addJavascriptInterface(this, "MyApp");
    }

    void loadHtmlContent() {
        // A null or empty fragment loads nothing, so the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(html)) {
            String wrappedHtml = wrapHtml(html);
            this.loadDataWithBaseURL(null, wrappedHtml, "text/html", "utf-8", null);
        }
    }

    //为HTML内容做的一层包装，加上viewport和样式
    private String wrapHtml(String html) {
        // The fragment is inserted into the body unchanged; the styles set a 13px font, remove
        // spacing, keep images within the page width and disable text selection and tap
        // highlights.
        String wrapper = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style type=\"text/css\">" +
                "html{padding:0px;} " +
                "body{word-wrap:break-word;" +
                "font-size:13px;" +
                "padding:0px;" +
                "margin:0px} " +
                "img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}" +
                "* {\n" +
                "        -webkit-tap-highlight-color: rgba(255, 255, 255, 0);\n" +
                "        -webkit-focus-ring-color: rgba(0, 0, 0, 0);\n" +
                "        -webkit-touch-callout: none;\n" +
                "        -webkit-user-select: none;\n" +
                "        -khtml-user-select: none;\n" +
                "        -moz-user-select: none;\n" +
                "        -ms-user-select: none;\n" +
                "        user-select: none;\n" +
                "    }" +
                "</style>" +
                "</head><body>" + html + "</body></html>";

        return wrapper;
    }
    //endregion

    //region Callback from JS
    @JavascriptInterface
    public void resize(final float heightDp) {
        // JavaScript interface calls do not arrive on the main thread, so the layout change is
        // posted there.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = getLayoutParams();
                // Without layout params, meaning no parent has added the view yet, the reported
                // height is dropped.
                if (lp != null) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The reported height is multiplied by the screen density: 200 at density 2.75
                    // gives 550px, and any fraction is cut off by the int cast.
                    lp.height = (int) (heightDp * getResources().getDisplayMetrics().density);
                    // 布局参数修改，重新传回。
                    setLayoutParams(lp);
                }
            }
        });
    }
    //endregion

    //region Override Method
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.pageLoaded = true;
        // Every attach reloads the content, so a view that is detached and attached again loads
        // its page again.
        this.loadHtmlContent();
    }

    //endregion
}
