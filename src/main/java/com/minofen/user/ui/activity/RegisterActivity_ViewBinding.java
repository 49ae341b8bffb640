/*
 * Binds the views of RegisterActivity's layout into the activity's fields, and sends clicks from
 * four of them to the activity's one onClick(View). The constructor looks up each required view by
 * resource id and casts it to the field's type. For each clickable view it also keeps the View in
 * a private field, so that unbind can later detach the listener. unbind clears every field it set
 * on the activity and every listener it attached. A second call to unbind returns at once, because
 * the activity reference is cleared first.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RegisterActivity activity;
    /**
     * These are the views that got a click listener. They are kept so unbind can set their
     * listeners back to null, and they are null once unbound.
     */
    private View verifyBtnView;
    private View passwordVisiableView;
    private View registerBtnView;
    private View goLoginView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity activity, View view) {
        this.activity = activity;
        activity.mPhoneNumberEditor = Utils.findRequiredViewAsType(view, R.id.edit_phonenumber, "field 'mPhoneNumberEditor'",
                EditText.class);
        // Using findRequiredView and then castView, instead of findRequiredViewAsType, keeps the
        // raw View for the listener while still checking that it is a Button.
        View verifyBtn = Utils.findRequiredView(view, R.id.btn_verify, "field 'mVerifyBtn' and method 'onClick'");
        activity.mVerifyBtn = Utils.castView(verifyBtn, R.id.btn_verify, "field 'mVerifyBtn'", Button.class);
        verifyBtnView = verifyBtn;
        // DebouncingOnClickListener drops a second click that arrives in quick succession, so a
        // double tap does not call the activity's onClick twice.
        verifyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                // If PatchProxy reports the call as supported, the activity's onClick and the
                // instrumentation calls are skipped for this click.
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 19487, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // All four listeners call the same onClick with the clicked view, so the activity
                // has to tell the views apart itself. The enter and exit instrumentation calls
                // bracket that call.
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);activity.onClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        activity.mVerifyCodeEditor = Utils.findRequiredViewAsType(view, R.id.edit_verify_code, "field 'mVerifyCodeEditor'",
                EditText.class);
        View passwordVisiable = Utils.findRequiredView(view, R.id.img_password_visiable, "field 'mPasswordVisiable' and method 'onClick'");
        activity.mPasswordVisiable = Utils.castView(passwordVisiable, R.id.img_password_visiable, "field 'mPasswordVisiable'", ImageView.class);
        passwordVisiableView = passwordVisiable;
        passwordVisiableView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 19488, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);activity.onClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        activity.mPasswordEditor = Utils.findRequiredViewAsType(view, R.id.password_input, "field 'mPasswordEditor'", EditText.class);
        View registerBtn = Utils.findRequiredView(view, R.id.btn_register, "field 'mRegisterBtn' and method 'onClick'");
        activity.mRegisterBtn = Utils.castView(registerBtn, R.id.btn_register, "field 'mRegisterBtn'", Button.class);
        registerBtnView = registerBtn;
        registerBtnView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 19489, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);activity.onClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View goLogin = Utils.findRequiredView(view, R.id.tv_go_login, "field 'mGoLogin' and method 'onClick'");
        activity.mGoLogin = Utils.castView(goLogin, R.id.tv_go_login, "field 'mGoLogin'", TextView.class);
        goLoginView = goLogin;
        goLoginView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 19490, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);activity.onClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The remaining views only get their fields assigned, and this binding attaches no
        // listener to them.
        activity.rl1 = Utils.findRequiredViewAsType(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
        activity.goGetGift = Utils.findRequiredViewAsType(view, R.id.go_get_gift, "field 'goGetGift'", Button.class);
        activity.contentScore = Utils.findRequiredViewAsType(view, R.id.content_score, "field 'contentScore'", RelativeLayout.class);
        activity.closeRegisterBtn = Utils.findRequiredViewAsType(view, R.id.close_register_btn, "field 'closeRegisterBtn'", ImageView.class);
        activity.scoreSuccessDialog = Utils.findRequiredViewAsType(view, R.id.score_success_dialog, "field 'scoreSuccessDialog'", RelativeLayout.class);
        activity.agreeBox = Utils.findRequiredViewAsType(view, R.id.cb_agree_proxy, "field 'agreeBox'", CheckBox.class);
        activity.proxyTxt = Utils.findRequiredViewAsType(view, R.id.proxy_txt, "field 'proxyTxt'", TextView.class);
        activity.version = Utils.findRequiredViewAsType(view, R.id.version_text, "field 'version'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.activity before the rest makes any later unbind stop at the null check.
        RegisterActivity target = this.activity;
        if (target == null) {
            return;
        }
        this.activity = null;
        target.mPhoneNumberEditor = null;
        target.mVerifyBtn = null;
        target.mVerifyCodeEditor = null;
        target.mPasswordVisiable = null;
        target.mPasswordEditor = null;
        target.mRegisterBtn = null;
        target.mGoLogin = null;
        target.rl1 = null;
        target.goGetGift = null;
        target.contentScore = null;
        target.closeRegisterBtn = null;
        target.scoreSuccessDialog = null;
        target.agreeBox = null;
        target.proxyTxt = null;
        target.version = null;
        // Setting the listener to null drops the anonymous listener, which holds the activity
        // through the captured constructor parameter. The null checks make repeat calls harmless.
        if (verifyBtnView != null) {
            verifyBtnView.setOnClickListener(null);
            verifyBtnView = null;
        }
        if (passwordVisiableView != null) {
            passwordVisiableView.setOnClickListener(null);
            passwordVisiableView = null;
        }
        if (registerBtnView != null) {
            registerBtnView.setOnClickListener(null);
            registerBtnView = null;
        }
        if (goLoginView != null) {
            goLoginView.setOnClickListener(null);
            goLoginView = null;
        }
    }
}
