/*
 * Wires PapaConfirmPwdActivity to its layout: the constructor fills mInputView from the root view
 * and puts a debouncing listener on the confirm button. That listener calls the activity's onClick
 * between tracing hooks. unbind undoes both and can run only once, since it nulls target and
 * throws on a second call.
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

public class PapaConfirmPwdActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private PapaConfirmPwdActivity target;

  private View button;

  @UiThread
  public PapaConfirmPwdActivity_ViewBinding(PapaConfirmPwdActivity target, View source) {
    this.target = target;

    // Throws if the layout has no password_input view or it is not a PasswordInputView, naming the
    // field in the message.
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'mInputView'", PasswordInputView.class);
    button =Utils.findRequiredView(source,R.id.btn_confirm,"method 'onClick'");
    // The debouncing listener ignores further clicks until its posted reset runs, so a fast double
    // tap reaches onClick once.
    button.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11361,
                new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // onClick is package-private, so this class must stay in the activity's package.
        target.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PapaConfirmPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputView = null;
    // The listener captured the constructor's target parameter, so removing it, not just nulling
    // the field, lets go of the activity.
    button.setOnClickListener(null);
    button = null;

  }
}
