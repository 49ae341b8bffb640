/*
 * Connects PapaHelperActivity to its views. The constructor stores the activity, looks up the
 * btn_container view into mBtnContainer, and attaches a debouncing listener to the btn view that
 * forwards clicks to the activity's onClick. unbind reverses this by clearing the target, the
 * field and the listener, and it may run only once.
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
import com.minofen.policy.R;

public class PapaHelperActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PapaHelperActivity target;
    private View btnView;

    @UiThread
    public PapaHelperActivity_ViewBinding(PapaHelperActivity target, View source) {
        this.target = target;
        // findRequiredView throws IllegalStateException naming this field if source lacks
        // btn_container, so a layout missing the id fails at bind time.
        target.mBtnContainer = Utils.findRequiredView(source, R.id.btn_container, "field 'mBtnContainer'");
        View view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
        // Kept so unbind can detach the listener later.
        this.btnView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11396, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // target here is the captured constructor argument, not the field, so this call
                // does not depend on this.target, which unbind sets to null.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PapaHelperActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBtnContainer = null;
            // Removing the listener drops the view's reference to the listener and, through it, to
            // the activity.
            this.btnView.setOnClickListener(null);
            this.btnView = null;
        }
    }
}
