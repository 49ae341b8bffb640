/*
 * Finds the start controller's button under a source view at construction and releases it on
 * unbind; the lookup is required, so a layout without that id fails at construction.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PwdBoxStartViewController_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private PwdBoxStartViewController target;

  @UiThread
  public PwdBoxStartViewController_ViewBinding(PwdBoxStartViewController target, View source) {
    this.target = target;

    target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'mStartBtn'", TextView.class);
  }

  // clears the bound views
  @Override
  public void unbind() {
    PwdBoxStartViewController target = this.target;
    if (target == null) {
      return;
    }
    // Cleared first, so a second unbind stops at the null check.
    this.target = null;

    target.mStartBtn = null;
  }
}
