/*
 * Connects NewClaimRecordActivity's five view fields to views looked up by id in a source view,
 * and clears them again on unbind. Each lookup is required, and four of them are checked against
 * the field's type. unbind nulls target first, so a second call returns at once.
 */
package com.minofen.policy.claim.newversion;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class NewClaimRecordActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields get set; it becomes null after unbind.
     */
    private NewClaimRecordActivity target;

    @UiThread
    public NewClaimRecordActivity_ViewBinding(NewClaimRecordActivity target, View source) {
        this.target = target;
        // mNoDataView is a plain View, so no type check is needed. The other four fields use the
        // typed lookup.
        target.mNoDataView = Utils.findRequiredView(source, R.id.no_data, "field 'mNoDataView'");
        target.mBtnApplyClaim = Utils.findRequiredViewAsType(source, R.id.btn_apply_claim, "field 'mBtnApplyClaim'", Button.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.complex_list_view, "field 'mList'", VerticalRecyclerView.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataTv'", TextView.class);
        target.mGoToProcedureTv = Utils.findRequiredViewAsType(source, R.id.go_to_see_procedure, "field 'mGoToProcedureTv'", TextView.class);
    }

    @Override
    public void unbind() {
        NewClaimRecordActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.mNoDataView = null;
        target.mBtnApplyClaim = null;
        target.mList = null;
        target.mNoDataTv = null;
        target.mGoToProcedureTv = null;
    }
}
