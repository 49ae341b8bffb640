/*
 * Wires PapaCaptchaActivity's views and click handlers from a root view and detaches them again in
 * unbind. The constructor looks up each required view by id and stores it in the activity's field.
 * It also gives the getCaptcha and btn_confirm views debounced listeners that forward to the
 * activity's onClick. Both clickable views are kept here so unbind can clear their listeners.
 */
package com.minofen.policy.insurance.papa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;

public class PapaCaptchaActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private PapaCaptchaActivity target;

  private View captchaView;

  private View confirmView;

  @UiThread
  public PapaCaptchaActivity_ViewBinding(final PapaCaptchaActivity target, View source) {
    this.target = target;

    View view;
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    // A single lookup serves both the mTvCode field and the click listener, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.getCaptcha, "field 'mTvCode' and method 'onClick'");
    target.mTvCode = Utils.castView(view, R.id.getCaptcha, "field 'mTvCode'", TextView.class);
    captchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11336,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        // The clicked view is passed through unchanged, so onClick tells the two buttons apart by
        // its id.
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTopTv = Utils.findRequiredViewAsType(source, R.id.toptv, "field 'mTopTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11337,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PapaCaptchaActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt = null;
    target.mTvCode = null;
    target.mTopTv = null;

    // Removing the listeners drops the anonymous classes' captured references to target.
    captchaView.setOnClickListener(null);
    captchaView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
