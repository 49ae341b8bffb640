/*
 * Binds PapaCheckOriginPwdActivity's password input and confirm button. The constructor stores the
 * looked-up PasswordInputView in the activity and routes debounced confirm clicks to its onClick.
 * unbind clears both, after which the activity's field is null.
 */
package com.minofen.policy.insurance.papa.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.policy.R;

public class PapaCheckOriginPwdActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private PapaCheckOriginPwdActivity target;

  private View confirmView;

  @UiThread
  public PapaCheckOriginPwdActivity_ViewBinding(final PapaCheckOriginPwdActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with this description if the id is missing or the view has
    // another type, so the layout must hold a PasswordInputView with this id.
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'mInputView'", PasswordInputView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11348,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        // The PatchProxy check runs first; when it reports isSupported, the activity's onClick is
        // never reached.
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PapaCheckOriginPwdActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputView = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
