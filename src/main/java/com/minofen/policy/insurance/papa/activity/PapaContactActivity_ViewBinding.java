/*
 * Wires PapaContactActivity to its layout: tv2 goes into mPhone and tv1 into mName, and bottom_btn
 * gets a debouncing listener that calls the activity's onClick between tracing hooks. unbind nulls
 * both fields, removes the listener, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.minofen.policy.insurance.papa.activity;

import android.view.View;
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

public class PapaContactActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private PapaContactActivity target;

  private View button;

  @UiThread
  public PapaContactActivity_ViewBinding(PapaContactActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or of the wrong type, so a failure on tv1 leaves
    // mPhone already set.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mPhone'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mName'", TextView.class);
    button =Utils.findRequiredView(source,R.id.bottom_btn,"method 'onClick'");
    // Clicks are dropped until the listener's posted reset runs, so a double tap opens the editor
    // once.
    button.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11371,
                new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Reaches the package-private onClick, which ties this class to the activity's package.
        target.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PapaContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mName = null;
    // Removing the listener releases the target parameter it captured; nulling this.target alone
    // would not.
    button.setOnClickListener(null);
    button = null;

  }
}
