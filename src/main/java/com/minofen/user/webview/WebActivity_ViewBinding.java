/*
 * Connects WebActivity's webView field to the R.id.web_container view inside a given root, and
 * clears it again on unbind, which may run only once per binding.
 */
package com.minofen.user.webview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.R;

public class WebActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or is not a BaseWebView, and names the
    // field in its message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webView'", BaseWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
