/*
 * Binds views from the ComplexCertificationInoCheckActivity layout into that activity's fields,
 * and sends clicks on three views to the activity's onClick, following ButterKnife's Unbinder
 * contract. The constructor does every lookup and sets every listener against the given root view.
 * unbind undoes both steps and can run only once, because it nulls the stored target first. Each
 * click passes the same patch check and NBS enter/exit bracketing before it reaches
 * target.onClick.
 */
package com.minofen.user.certification.ui;

import android.view.View;
import android.widget.Button;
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
import com.minofen.user.R;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;

public class ComplexCertificationInoCheckActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ComplexCertificationInoCheckActivity target;

  /**
   * These references let unbind detach the listeners. The two views below have no activity field,
   * so their private reference is the only handle on them.
   */
  private View viewBtnNext;

  private View viewIbModifyName;

  private View viewTvCallLine;

  @UiThread
  public ComplexCertificationInoCheckActivity_ViewBinding(final ComplexCertificationInoCheckActivity target,
      View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is missing from source or the
    // view has the wrong type. The quoted description names the field or method in that error.
    View view;
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.et_user_info_name, "field 'nameEdt'", EditText.class);
    target.idTxt = Utils.findRequiredViewAsType(source, R.id.tv_identify_num, "field 'idTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", Button.class);
    viewBtnNext = view;
    // When PatchProxy reports the call as supported, the patched code handles the click and
    // target.onClick is not reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16636,
                new Class[]{View.class}, void.class).isSupported) {
            return;
          }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        }
    });
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", MsjCreditStepsInfoView.class);
    view = Utils.findRequiredView(source, R.id.ib_modify_name, "method 'onClick'");
    viewIbModifyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16637,
                new Class[]{View.class}, void.class).isSupported) {
            return;
          }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_line, "method 'onClick'");
    viewTvCallLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16638,
                new Class[]{View.class}, void.class).isSupported) {
            return;
          }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplexCertificationInoCheckActivity target = this.target;
    // A second call fails here because the first call nulled target. This also stops the
    // already-nulled listener views below from being dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdt = null;
    target.idTxt = null;
    target.nextBtn = null;
    target.stepView = null;

    // Clearing each listener means the views no longer reach target through the anonymous classes.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIbModifyName.setOnClickListener(null);
    viewIbModifyName = null;
    viewTvCallLine.setOnClickListener(null);
    viewTvCallLine = null;
  }
}
