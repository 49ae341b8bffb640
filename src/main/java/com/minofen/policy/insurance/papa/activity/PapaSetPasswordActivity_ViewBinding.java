/*
 * Connects PapaSetPasswordActivity to its layout: the constructor finds the password EditText and
 * confirm button inside the given root view, stores the field, and attaches a debouncing click
 * listener that calls the activity's onClick. unbind clears the field and the listener, and can
 * run only once.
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

public class PapaSetPasswordActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PapaSetPasswordActivity target;

    private View confirmView;

    @UiThread
    public PapaSetPasswordActivity_ViewBinding(final PapaSetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming 'mPwdInput' if password_input is missing or is not an
        // EditText.
        target.mPwdInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'mPwdInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        // Kept so unbind can remove the listener.
        confirmView = view;
        // Repeat clicks that arrive before the listener re-enables itself are dropped; the rest
        // reach onClick between NBS hooks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11446,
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
        PapaSetPasswordActivity target = this.target;
        // Calling unbind again throws, since target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPwdInput = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
