/*
 * Wires PapaContactEditorActivity to its layout: et_name goes into mEtName and et_phoneno into
 * mETPhone, and bottom_btn gets a debouncing listener that calls the activity's onClick between
 * tracing hooks. unbind nulls both fields, removes the listener, and can run only once.
 */
package com.minofen.policy.insurance.papa.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;

public class PapaContactEditorActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private PapaContactEditorActivity target;

  private View button;

  @UiThread
  public PapaContactEditorActivity_ViewBinding(PapaContactEditorActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // A missing or non-EditText et_phoneno throws here, after mEtName is already set.
    target.mETPhone = Utils.findRequiredViewAsType(source, R.id.et_phoneno, "field 'mETPhone'", EditText.class);
    button =Utils.findRequiredView(source,R.id.bottom_btn,"method 'onClick'");
    // The debouncing listener drops clicks until its posted reset runs, so a double tap sends one
    // save request.
    button.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11385,
                new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Calls the package-private onClick, so this class must share the activity's package.
        target.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PapaContactEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mETPhone = null;
    // Dropping the listener frees the captured target parameter, which nulling this.target alone
    // does not.
    button.setOnClickListener(null);
    button = null;

  }
}
