/*
 * Connects SetPwAfterOtpLoginActivity's fields and its click handler to views under a source view,
 * and releases them in unbind. The password group, the account field and the commit button are
 * looked up as in SetPassWordActivity's binding. A debouncing listener forwards commit taps to
 * target.onClick, which has no id in its own annotation. The phone row and the divider are bound
 * as plain Views so the activity can hide them. unbind nulls the same fields, detaches the
 * listener, and throws if called a second time.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;
import com.minofen.user.ui.custom.ZaEditView;

public class SetPwAfterOtpLoginActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SetPwAfterOtpLoginActivity target;
    /**
     * Held so that unbind detaches the listener from the exact view it was set on.
     */
    private View commitView;

    @UiThread
    public SetPwAfterOtpLoginActivity_ViewBinding(SetPwAfterOtpLoginActivity target, View source) {
        this.target = target;
        
        target.pwEdit = Utils.findRequiredViewAsType(source, R.id.pw_group, "field 'pwEdit'", ZaEditView.class);
        target.userEdit = Utils.findRequiredViewAsType(source, R.id.set_pw_username_edit, "field 'userEdit'", EditText.class);

        View view;
        // One lookup serves both the mCommit field and the click handler, so the error text names
        // both.
        view = Utils.findRequiredView(source, R.id.mpw_btn, "field 'mCommit' and method 'onClick'");
        target.mCommit = Utils.castView(view, R.id.mpw_btn, "field 'mCommit'", Button.class);
        commitView = view;
        // Repeat taps are dropped until the listener re-enables itself, so a fast double tap
        // starts onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 19547, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Typed as View in the activity, so no class check is needed here; a missing id still
        // throws.
        target.phoneGroup = Utils.findRequiredView(source, R.id.phonenumber_group, "field 'phoneGroup'");
        target.line = Utils.findRequiredView(source, R.id.userinput_phonenumber_line, "field 'line'");
    }

    @Override
    public void unbind() {
        SetPwAfterOtpLoginActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.pwEdit = null;
        target.userEdit = null;
        target.mCommit = null;

        // Removing the listener releases the button's hold on the anonymous class and, through it,
        // on target.
        commitView.setOnClickListener(null);
        commitView = null;

        // Cleared after the listener so that no field keeps a view of the released layout.
        target.phoneGroup = null;
        target.line = null;
    } }
