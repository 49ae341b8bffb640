/*
 * Connects LoginActivity's fields and click handling to an inflated layout. The constructor looks
 * up each required view by id and casts it into the activity's field. It gives the four clickable
 * views DebouncingOnClickListener instances that forward to target.onClick inside NBS click
 * enter/exit calls. unbind() reverses this by nulling the activity's fields, removing the
 * listeners and dropping the target, so a second unbind returns at once.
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
import com.minofen.user.guidelogin.component.GuidLoginActionComponent;
import com.minofen.user.guidelogin.component.GuideLoginBottomComponent;
import com.minofen.user.guidelogin.component.GuideLoginTitleDesComponent;

public class LoginActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared first in unbind, which makes any later unbind call a no-op.
     */
    private LoginActivity target;
    /**
     * The four clickable views are kept only so unbind can detach their listeners.
     */
    private View loginBtnView;
    private View forgetPwdBtnView;
    private View loginTypeTextView;
    private View closePhoneNumView;

    /**
     * source must already contain every view listed here, because each lookup is a required one.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.mPhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.login_edit_phonenumber, "field 'mPhoneNumEdit'",
                EditText.class);
        target.mPassWordEdit = Utils.findRequiredViewAsType(source, R.id.login_edit_password, "field 'mPassWordEdit'",
                EditText.class);
        // login_btn is both a field and a click target, so it is found once, cast into mLoginBtn
        // and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
        target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        this.loginBtnView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // sends one login request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 19280, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All four listeners call the same target.onClick, which tells them apart by view
                // id.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mSwithPwEdit = Utils.findRequiredViewAsType(source, R.id.colose_pawsseword_edit_imge, "field 'mSwithPwEdit'",
                ImageView.class);
        target.tvNewerWelfare = Utils.findRequiredViewAsType(source, R.id.tv_newer_welfare, "field 'tvNewerWelfare'", TextView.class);
        target.guideLoginTitleDesComponent =
                Utils.findRequiredViewAsType(source, R.id.userlogin_title, "field 'guideLoginTitleDesComponent'", GuideLoginTitleDesComponent.class);
        target.bottomComponent = Utils
                .findRequiredViewAsType(source, R.id.guide_bottom_layout, "field 'bottomComponent'", GuideLoginBottomComponent.class);
        target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", GuidLoginActionComponent.class);

        // The forget-password button has no activity field, so it is looked up only to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "method 'onClick'");
        forgetPwdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 19281, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_stype_text, "method 'onClick'");
        loginTypeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 19282, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_phonenum_edit_imge, "method 'onClick'");
        closePhoneNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 19283, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The fields are nulled before the listeners are removed.
     */
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.mPhoneNumEdit = null;
        target.mPassWordEdit = null;
        target.mLoginBtn = null;
        target.mSwithPwEdit = null;
        target.tvNewerWelfare = null;
        target.guideLoginTitleDesComponent = null;
        target.bottomComponent = null;
        target.action = null;
        // Each view is checked for null so an unbind after a partial construction does not throw.
        if (loginBtnView != null) {
            loginBtnView.setOnClickListener(null);
            loginBtnView = null;
        }
        if (forgetPwdBtnView != null) {
            forgetPwdBtnView.setOnClickListener(null);
            forgetPwdBtnView = null;
        }
        if (loginTypeTextView != null) {
            loginTypeTextView.setOnClickListener(null);
            loginTypeTextView = null;
        }
        if (closePhoneNumView != null) {
            closePhoneNumView.setOnClickListener(null);
            closePhoneNumView = null;
        }
    }
}
