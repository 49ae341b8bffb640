/*
 * Binds PapaPwdSettingActivity's two clickable views, v1 and v2, to its single onClick handler,
 * each through its own debouncing listener. No activity fields are set; the class holds the two
 * views only so unbind can detach their listeners. unbind clears the target and both views, and it
 * throws if called again.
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

public class PapaPwdSettingActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PapaPwdSettingActivity target;
    private View pwdCheckView;
    private View verifyCodeView;

    @UiThread
    public PapaPwdSettingActivity_ViewBinding(PapaPwdSettingActivity target, View source) {
        this.target = target;
        // Throws IllegalStateException mentioning onClick if the layout lacks v1, so a missing
        // view is caught at bind time.
        View view = Utils.findRequiredView(source, R.id.v1, "method 'onClick'");
        this.pwdCheckView = view;
        // The debouncing listener screens out rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11407, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Uses the captured constructor argument, so the call does not depend on
                // this.target, which unbind sets to null.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The local view variable is reused for v2, since v1's reference is already saved in
        // pwdCheckView.
        view = Utils.findRequiredView(source, R.id.v2, "method 'onClick'");
        this.verifyCodeView = view;
        // A separate listener instance for v2 forwards to the same onClick, which tells the two
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11408, new Class[]{View.class}, Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PapaPwdSettingActivity target = this.target;
        // A second unbind sees target as null and throws, so unbind must be called only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Listeners are removed before the views are dropped, so neither view keeps a path to
            // the activity.
            this.pwdCheckView.setOnClickListener(null);
            this.pwdCheckView = null;
            this.verifyCodeView.setOnClickListener(null);
            this.verifyCodeView = null;
        }
    }
}
