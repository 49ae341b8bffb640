/*
 * Wires SecurityBindPhoneActivity to its layout. The constructor looks up each required view in
 * the source hierarchy and stores it on the activity's fields. It then attaches debouncing click
 * listeners to the get-code view, the submit button and the back view, and each listener forwards
 * to target.onViewClicked between NBS click markers. The views that carry listeners are kept here
 * so that unbind can detach them. unbind clears the fields and listeners and may run only once.
 */
package com.minofen.policy.safe.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;

public class SecurityBindPhoneActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor and nulled in unbind, where a null value marks the bindings as
     * cleared.
     */
    private SecurityBindPhoneActivity target;
    
    /**
     * These references exist so unbind can remove listeners; the back view has no activity field,
     * so goBackView is its only reference.
     */
    private View tvGetCodeView;
    private View btnSubmitView;
    private View goBackView;
    @UiThread
    public SecurityBindPhoneActivity_ViewBinding(final SecurityBindPhoneActivity target, View source) {
        this.target = target;
        
        // Required lookups throw if the id is absent or the view has a different type, and the
        // message names the field.
        target.editNo = Utils.findRequiredViewAsType(source, R.id.edit_no, "field \'editNo\'", EditText.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.tv_get_code, "field \'tvGetCode\' and method \'onViewClicked\'");
        target.tvGetCode = Utils.castView(view1, R.id.tv_get_code, "field \'tvGetCode\'", TextView.class);
         this.tvGetCodeView = view1;
        // DebouncingOnClickListener ignores a repeat click that comes before the previous one has
        // been handled.
        view1.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void doClick(View clicked) {
              if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 13996,
                      new Class[]{View.class}, void.class).isSupported) {
                  return;
              }
              // The enter and exit calls bracket onViewClicked, so NBS records the click around
              // the handler's work.
              NBSActionInstrumentation.onClickEventEnter(clicked, this);
            target.onViewClicked(clicked);
              NBSActionInstrumentation.onClickEventExit();
          }
        });
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field \'etVerifyCode\'", EditText.class);
        
        View view3;
        view3 = Utils.findRequiredView(source, R.id.btn_submit, "field \'btnSubmit\' and method \'onViewClicked\'");
        target.btnSubmit = Utils.castView(view3, R.id.btn_submit, "field \'btnSubmit\'", Button.class);
        
        this.btnSubmitView = view3;
        
        view3.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void doClick(View clicked) {
              if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 13997,
                      new Class[]{View.class}, void.class).isSupported) {
                  return;
              }
              NBSActionInstrumentation.onClickEventEnter(clicked, this);
            target.onViewClicked(clicked);
              NBSActionInstrumentation.onClickEventExit();
          }
        });
        View view5;
        // The back view is bound only for its click; nothing on the activity holds it.
        view5 = Utils.findRequiredView(source, R.id.iv_go_back, "method \'onViewClicked\'");
        this.goBackView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void doClick(View clicked) {
              if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 13998,
                      new Class[]{View.class}, void.class).isSupported) {
                  return;
              }
              NBSActionInstrumentation.onClickEventEnter(clicked, this);
            target.onViewClicked(clicked);
              NBSActionInstrumentation.onClickEventExit();
          }
        });
    }
    
    @Override
    public void unbind()  {
        SecurityBindPhoneActivity o;
        o = this.target;
        // A second unbind finds target null and throws, so bindings cannot be cleared twice.
        if( o == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        // Nulling target first makes the guard above catch any later call.
        this.target = null;
        
        o.editNo = null;
        o.tvGetCode = null;
        
        o.etVerifyCode = null;
        o.btnSubmit = null;
        
        
        // The listeners capture target, so removing them stops the views from holding the
        // activity.
        this.tvGetCodeView.setOnClickListener(null);
         this.tvGetCodeView = null;
        this.btnSubmitView.setOnClickListener(null);
         this.btnSubmitView = null;
        this.goBackView.setOnClickListener(null);
         this.goBackView = null;
    }
}
