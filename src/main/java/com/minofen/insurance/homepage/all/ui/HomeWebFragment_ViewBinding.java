/*
 * Binds HomeWebFragment's web view and pull-down refresh layout to views in a given root, and sets
 * both fields back to null in unbind.
 */
package com.minofen.insurance.homepage.all.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.user.webview.BaseWebView;

public class HomeWebFragment_ViewBinding implements Unbinder {
    private HomeWebFragment target;


    @UiThread
    public HomeWebFragment_ViewBinding(HomeWebFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another type; the quoted text names the
        // field in that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BaseWebView.class);
        target.pullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper,
                "field 'pullDownRefreshLayout'", MyPullDownRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeWebFragment target = this.target;
        // Once target is cleared, later unbind calls return here without touching the fragment.
        if (target == null) {
            return;
        }
        this.target = null;
        target.webView = null;
        target.pullDownRefreshLayout = null;
    }

}
