/*
 * Binds the refresh layout and web view of the fragment from its inflated view, and clears them
 * again on unbind. The constructor looks up both views by id and type and fails if either is
 * missing. unbind may run only once: a second call throws IllegalStateException because target has
 * already been cleared.
 */
package com.minofen.insurance.headline.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.user.webview.BaseWebView;

public class HLWebFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HLWebFragment target;

    @UiThread
    public HLWebFragment_ViewBinding(HLWebFragment target, View source) {
        this.target = target;

        target.pullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper, "field 'pullDownRefreshLayout'", MyPullDownRefreshLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BaseWebView.class);
    }

    public void unbind() {
        HLWebFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.pullDownRefreshLayout = null;
            target.webView = null;
        }
    }
}
