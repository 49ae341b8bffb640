/*
 * Butter Knife binder for the claim screen: the constructor finds each required view in source,
 * stores it in the activity's fields, and attaches debounced click listeners to the statement link
 * and the submit button, both forwarding to onViewClicked. unbind clears those fields and
 * listeners, and calling it a second time throws.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.BetterScrollView;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.MaterialApplyLayout;

public class StructuralApplyClaimActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private StructuralApplyClaimActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View btnSubmitClaimView;
    private View tvClaimStatementView;

    @UiThread
    public StructuralApplyClaimActivity_ViewBinding(final StructuralApplyClaimActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or has another
        // type, so every field here must exist in the screen's layout.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.material_container, "field 'mScrollView'", BetterScrollView.class);
        target.materialComponent = Utils.findRequiredViewAsType(source, R.id.material_component, "field 'materialComponent'", MaterialApplyLayout.class);
        target.cbAgreeClaim = Utils.findRequiredViewAsType(source, R.id.cb_agree_claim, "field 'cbAgreeClaim'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.tv_claim_statement, "field 'tvClaimStatement' and method 'onViewClicked'");
        target.tvClaimStatement = Utils.castView(view, R.id.tv_claim_statement, "field 'tvClaimStatement'", TextView.class);
        tvClaimStatementView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // dispatched, then forwards to the activity with NBS click tracing around the call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10189, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.claimLayout = Utils.findRequiredViewAsType(source, R.id.claim_layout, "field 'claimLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit_claim, "field 'btnSubmitClaim' and method 'onViewClicked'");
        target.btnSubmitClaim = Utils.castView(view, R.id.btn_submit_claim, "field 'btnSubmitClaim'", Button.class);
        btnSubmitClaimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10190, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        StructuralApplyClaimActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind call sees null and throws
        // instead of clearing twice.
        this.target = null;
        target.mScrollView = null;
        target.materialComponent = null;
        target.cbAgreeClaim = null;
        target.tvClaimStatement = null;
        target.claimLayout = null;
        target.btnSubmitClaim = null;
        // Removing the listeners stops the views from calling back into the activity after unbind.
        this.btnSubmitClaimView.setOnClickListener(null);
        this.btnSubmitClaimView = null;
        this.tvClaimStatementView.setOnClickListener(null);
        this.tvClaimStatementView = null;
    }
}
