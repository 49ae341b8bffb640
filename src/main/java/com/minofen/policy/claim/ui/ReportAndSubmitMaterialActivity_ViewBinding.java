/*
 * Connects ReportAndSubmitMaterialActivity to its layout. The constructor finds material_layout
 * and btn_submit_claim in source, assigns them to the activity's fields and sends button clicks to
 * onViewClicked, and unbind undoes all of it. A binding can be released only once; a second unbind
 * throws IllegalStateException.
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
import com.minofen.policy.material.ui.MaterialApplyLayout;

public class ReportAndSubmitMaterialActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind, which tests it to detect a repeated release.
     */
    private ReportAndSubmitMaterialActivity target;

    /**
     * Held so unbind can still remove the listener after clearing the activity's fields.
     */
    private View btnSubmitClaimView;

    @UiThread
    public ReportAndSubmitMaterialActivity_ViewBinding(final ReportAndSubmitMaterialActivity target, View source) {
        this.target = target;

        View view;
        // The Required lookups throw if source lacks these ids or the view has another type, so
        // binding fails at once instead of leaving null fields.
        target.materialLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field \'materialLayout\'", MaterialApplyLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit_claim, "field \'btnSubmitClaim\' and method \'onViewClicked\'");
        target.btnSubmitClaim = Utils.castView(view, R.id.btn_submit_claim, "field \'btnSubmitClaim\'", Button.class);
        btnSubmitClaimView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, in
        // addition to acquireSubmitGate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 10102,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Enter and exit hooks wrap the click, so the monitoring spans the whole handler.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportAndSubmitMaterialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.materialLayout = null;
        target.btnSubmitClaim = null;

        // Clearing the listener releases the activity captured by the anonymous listener.
        btnSubmitClaimView.setOnClickListener(null);
        btnSubmitClaimView = null;
    }
}
