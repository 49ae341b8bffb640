/*
 * Hides the bind view's spinner and progress layout once the page reaches full progress and has a
 * title.
 */
package cn.jalvovio.lib;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DeviceBindChromeClient extends WebChromeClient {
    final DeviceBindWebView bindWebView;

    DeviceBindChromeClient(DeviceBindWebView deviceBindWebView) {
        this.bindWebView = deviceBindWebView;
    }

    public void onProgressChanged(WebView webview, int progress) {
        // Progress 100 with a null title leaves the spinner running; the page-finished callback
        // also hides it.
        if (progress == 100 && webview.getTitle() != null) {
            this.bindWebView.endLoading();
            if (this.bindWebView.progressLayout != null) {
                this.bindWebView.progressLayout.setVisibility(View.GONE);
            }
        }
    }

    public void onReceivedTitle(WebView webview, String title) {
        super.onReceivedTitle(webview, title);
    }
}
