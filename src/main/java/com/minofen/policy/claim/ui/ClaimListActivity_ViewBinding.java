/*
 * Connects ClaimListActivity's notification-message views to the inflated layout, and later clears
 * them. The constructor looks up each id inside source and writes the view into the activity's
 * package-visible fields. unbind nulls those same fields and drops the target, so one instance can
 * be unbound only once.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ClaimListActivity_ViewBinding implements Unbinder {

  public static ChangeQuickRedirect changeQuickRedirect;
  private ClaimListActivity target;

  @UiThread
  public ClaimListActivity_ViewBinding(ClaimListActivity target, View source) {
    this.target = target;

    // If an id is missing from source, the lookup throws, and the quoted description names the
    // field. Only messageOpenTips is also checked to be a TextView; the rest are kept as plain
    // View.
    target.messageLayout = Utils.findRequiredView(source, R.id.notification_message_layout, "field 'messageLayout'");
    target.messageCloseIcon = Utils.findRequiredView(source, R.id.message_close_icon, "field 'messageCloseIcon'");
    target.messageButtonLL = Utils.findRequiredView(source, R.id.message_button_layout, "field 'messageButtonLL'");
    target.messageOpenButton = Utils.findRequiredView(source, R.id.message_open_button, "field 'messageOpenButton'");
    target.messageOpenTips = Utils.findRequiredViewAsType(source, R.id.message_open_tips, "field 'messageOpenTips'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimListActivity target = this.target;
    if (target == null) {
      // A second unbind finds target already null and fails loudly here instead of quietly doing
      // nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.messageLayout = null;
    target.messageCloseIcon = null;
    target.messageButtonLL = null;
    target.messageOpenButton = null;
    target.messageOpenTips = null;
  }
}
