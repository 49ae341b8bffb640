/*
 * Connects PapaSetNewPwdActivity to its layout: the constructor finds the password input and
 * confirm button inside the given root view, stores the input in the activity's field, and gives
 * the button a debouncing listener that calls the activity's onClick. unbind undoes this, and can
 * run only once.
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

public class PapaSetNewPwdActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PapaSetNewPwdActivity target;

    private View confirmView;

    @UiThread
    public PapaSetNewPwdActivity_ViewBinding(final PapaSetNewPwdActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming 'mInputView' if the layout lacks password_input or the view
        // is not a PasswordInputView.
        target.mInputView = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'mInputView'",
                PasswordInputView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        // Kept so unbind can detach the listener later.
        confirmView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself,
        // then forwards to onClick between NBS hooks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11431,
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
        PapaSetNewPwdActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
