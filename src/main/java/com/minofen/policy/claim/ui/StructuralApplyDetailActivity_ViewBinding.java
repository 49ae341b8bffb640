/*
 * Binds the detail activity's MaterialApplyLayout field to its view and clears it on unbind. The
 * constructor throws if the id is missing or the view has another type, and a second unbind throws
 * because target is already null.
 */
package com.minofen.policy.claim.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.MaterialApplyLayout;

public class StructuralApplyDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private StructuralApplyDetailActivity target;

    @UiThread
    public StructuralApplyDetailActivity_ViewBinding(StructuralApplyDetailActivity target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'mLayout'", MaterialApplyLayout.class);
    }

    @Override
    public void unbind() {
        StructuralApplyDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first so that the check above catches a repeated call.
        this.target = null;
        target.mLayout = null;
    }
}
