/*
 * Binds the five view fields of ClaimRecordActivity from its inflated layout and clears them
 * again. The constructor looks each id up with Utils.findRequiredView or findRequiredViewAsType,
 * whose field descriptions are used in the error when a view is missing or of the wrong type;
 * unbind nulls the fields and may run once per binding.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.ComplexListView;
import com.minofen.policy.R;

public class ClaimRecordActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private ClaimRecordActivity target;

    @UiThread
    public ClaimRecordActivity_ViewBinding(ClaimRecordActivity target, View source) {
        this.target = target;

        target.mNoDataView = Utils.findRequiredView(source, R.id.no_data, "field 'mNoDataView'");
        target.mBtnApplyClaim = Utils.findRequiredViewAsType(source, R.id.btn_apply_claim, "field 'mBtnApplyClaim'",
            Button.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.complex_list_view, "field 'mList'",
            ComplexListView.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataTv'",
            TextView.class);
        target.mGoToProcedureTv = Utils.findRequiredViewAsType(source, R.id.go_to_see_procedure,
            "field 'mGoToProcedureTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ClaimRecordActivity target = this.target;
        if (target == null) {
            // A second unbind call fails instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so any later unbind hits
        // the check above.
        this.target = null;
        target.mNoDataView = null;
        target.mBtnApplyClaim = null;
        target.mList = null;
        target.mNoDataTv = null;
        target.mGoToProcedureTv = null;
    }
}
