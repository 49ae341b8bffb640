/*
 * Wires ModifyPayOffAccountActivity to its layout. The constructor looks up material_component and
 * btn_submit in the given root view, stores them in the activity's fields and routes clicks on the
 * button to onViewClicked. unbind reverses all of this exactly once.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.MaterialGroupLayout;

public class ModifyPayOffAccountActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind; a null value means the binding is already
     * released, so a second unbind throws.
     */
    private ModifyPayOffAccountActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field has been nulled.
     */
    private View btnSubmitView;

    @UiThread
    public ModifyPayOffAccountActivity_ViewBinding(final ModifyPayOffAccountActivity target, View source) {
        this.target = target;

        View view;
        // The Required lookups throw when the id is missing from source or the view has another
        // type, so a layout without these views fails at bind time.
        target.materialComponent = Utils.findRequiredViewAsType(source, R.id.material_component, "field \'materialComponent\'", MaterialGroupLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field \'btnSubmit\' and method \'onViewClicked\'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field \'btnSubmit\'", Button.class);
        btnSubmitView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, in
        // addition to acquireSubmitGate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 10082,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Enter and exit hooks bracket the handler so the click is recorded around
                // onViewClicked.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPayOffAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.materialComponent = null;
        target.btnSubmit = null;

        // Removing the listener drops the anonymous listener's reference to the captured activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
