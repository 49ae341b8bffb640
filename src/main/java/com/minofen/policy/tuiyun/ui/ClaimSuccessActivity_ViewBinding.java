/*
 * Binds the two buttons of ClaimSuccessActivity. The constructor looks each one up by id in the
 * source view and stores it on the activity, and unbind clears both fields along with its own
 * reference.
 */
package com.minofen.policy.tuiyun.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ClaimSuccessActivity_ViewBinding implements Unbinder {
  private ClaimSuccessActivity target;

  @UiThread
  public ClaimSuccessActivity_ViewBinding(ClaimSuccessActivity target, View source) {
    this.target = target;

    target.homeBtn = Utils.findRequiredView(source, R.id.homeBt, "field 'homeBtn'");
    target.claimBtn = Utils.findRequiredView(source, R.id.claimBt, "field 'claimBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimSuccessActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBtn = null;
    target.claimBtn = null;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
