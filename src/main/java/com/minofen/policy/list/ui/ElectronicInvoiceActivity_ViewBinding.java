/*
 * Assigns the six view fields of ElectronicInvoiceActivity by id from a source view when
 * constructed, and clears them again in unbind.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ElectronicInvoiceActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only until unbind; null marks the binding as already released.
     */
    private ElectronicInvoiceActivity target;

    @UiThread
    public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is absent from source, and
        // the typed variants also check the view's class.
        target.mPersonTitleTx = Utils.findRequiredViewAsType(source, R.id.invoice_title_person_tx, "field 'mPersonTitleTx'", TextView.class);
        target.mCompanyTitleTx = Utils.findRequiredViewAsType(source, R.id.invoice_title_company_tx, "field 'mCompanyTitleTx'", TextView.class);
        target.mPersonTitleView = Utils.findRequiredView(source, R.id.invoice_title_person_view, "field 'mPersonTitleView'");
        target.mCompanyTitleView = Utils.findRequiredView(source, R.id.invoice_title_company_view, "field 'mCompanyTitleView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.edit_info_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_bt, "field 'mSubmitBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ElectronicInvoiceActivity target = this.target;
        // A second unbind call returns here because the first one cleared target.
        if (target == null) {
            return;
        }
        this.target = null;

        // Nulls each bound field so the activity no longer holds those views.
        target.mPersonTitleTx = null;
        target.mCompanyTitleTx = null;
        target.mPersonTitleView = null;
        target.mCompanyTitleView = null;
        target.mRecyclerView = null;
        target.mSubmitBtn = null;
    }
}
