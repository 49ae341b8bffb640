/*
 * Connects OtpLoginVerifyActivity's eight view fields to the views in source by id, and routes
 * clicks on the resend and login buttons to target.onClick. Each lookup throws if the view is
 * missing or has the wrong type, so the layout must contain every id. Clicks go through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind undoes the wiring and may
 * run only once.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.minofen.user.guidelogin.component.GuidLoginActionComponent;

public class OtpLoginVerifyActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set to null in unbind; a null value means the bindings are already cleared.
   */
  private OtpLoginVerifyActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View getVerCodeView;

  private View loginBtnView;

  @UiThread
  public OtpLoginVerifyActivity_ViewBinding(final OtpLoginVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.codeSend = Utils.findRequiredViewAsType(source, R.id.code_has_been_sent, "field 'codeSend'", TextView.class);
    target.mVerCodeEdit = Utils.findRequiredViewAsType(source, R.id.ver_code_input, "field 'mVerCodeEdit'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.get_ver_code_btn, "field 'mVerCodeText' and method 'onClick'");
    target.mVerCodeText = Utils.castView(view, R.id.get_ver_code_btn, "field 'mVerCodeText'", TextView.class);
    getVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 19417,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        // The monitoring calls wrap the forwarded click; target.onClick then branches on the view
        // id.
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_verify_code_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.go_to_verify_code_btn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 19418,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.proxyTxt = Utils.findRequiredViewAsType(source, R.id.proxy_txt, "field 'proxyTxt'", TextView.class);
    target.agreeInfoLayout = Utils.findRequiredView(source, R.id.agree_info, "field 'agreeInfoLayout'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_agree_proxy, "field 'checkBox'", CheckBox.class);
    target.actionComponent = Utils.findRequiredViewAsType(source, R.id.action, "field 'actionComponent'", GuidLoginActionComponent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpLoginVerifyActivity target = this.target;
    // A second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeSend = null;
    target.mVerCodeEdit = null;
    target.mVerCodeText = null;
    target.mLoginBtn = null;
    target.proxyTxt = null;
    target.agreeInfoLayout = null;
    target.checkBox = null;
    target.actionComponent = null;

    // Removing the listeners drops their captured reference to target.
    getVerCodeView.setOnClickListener(null);
    getVerCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
