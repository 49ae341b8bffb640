/*
 * Binds SelectPaymentMethodActivity's list view into its bankList field, which initData then gives
 * its adapter, and clears it on unbind. A second unbind throws because target is nulled on the
 * first.
 */
package com.minofen.policy.claim.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class SelectPaymentMethodActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SelectPaymentMethodActivity target;

    @UiThread
    public SelectPaymentMethodActivity_ViewBinding(SelectPaymentMethodActivity target, View source) {
        this.target = target;

        // Throws at bind time if bankList is absent from source or is not a VerticalRecyclerView.
        target.bankList = Utils.findRequiredViewAsType(source, R.id.bankList, "field 'bankList'", VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectPaymentMethodActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.bankList = null;
    }
}
