/*
 * Wires ModifyPwActivity's four view fields and its two click targets to the layout. The forget
 * text and the commit button each get a debouncing listener that forwards to the activity's single
 * onClick, which dispatches on the view id. References to those two views are kept so unbind can
 * detach their listeners. unbind then nulls the fields and the views, and it may run only once.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;

public class ModifyPwActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private ModifyPwActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View forgetPwView;
  private View commitView;

  @UiThread public ModifyPwActivity_ViewBinding(final ModifyPwActivity target, View source) {
    this.target = target;

    target.mPwEdit = Utils.findRequiredViewAsType(source, R.id.resetpassword_sec_verify_edit, "field 'mPwEdit'",
        EditText.class);
    View view;

    // The lookup message names both the field and the onClick method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.modify_pw_forget_pw_txt, "field 'mForgetPwText' and method 'onClick'");
    target.mForgetPwText = Utils.castView(view, R.id.modify_pw_forget_pw_txt, "field 'mForgetPwText'", TextView.class);
    forgetPwView = view;
    // The debouncing listener lets a quick double tap reach target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void doClick(View v) {
        if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 19321,
            new Class[] { View.class }, Void.TYPE).isSupported) {
          return;
        }
        // Enter and exit bracket the forwarded call; the patched early return above skips all
        // three.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    view = Utils.findRequiredView(source, R.id.mpw_btn, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.mpw_btn, "field 'mCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void doClick(View v) {
        if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 19322,
            new Class[] { View.class }, Void.TYPE).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    target.mIsPrePw = Utils.findRequiredViewAsType(source, R.id.verify_btn, "field 'mIsPrePw'", ImageView.class);
  }

  @Override public void unbind() {
    ModifyPwActivity target = this.target;
    // A second unbind finds target null and throws, so the binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwEdit = null;
    target.mForgetPwText = null;
    target.mCommit = null;
    target.mIsPrePw = null;

    // Listeners are detached before the view references are dropped, so a click after unbind no
    // longer reaches the cleared activity.
    forgetPwView.setOnClickListener(null);
    forgetPwView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
