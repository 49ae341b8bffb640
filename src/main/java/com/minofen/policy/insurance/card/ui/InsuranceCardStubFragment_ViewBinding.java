/*
 * Fills InsuranceCardStubFragment's mCardList and mNoDataView from a root view, keeps the target,
 * and clears both fields on unbind.
 */
package com.minofen.policy.insurance.card.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.ComplexListView;
import com.minofen.policy.R;

public class InsuranceCardStubFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private InsuranceCardStubFragment target;

    @UiThread
    public InsuranceCardStubFragment_ViewBinding(InsuranceCardStubFragment target, View source) {
        this.target = target;
        // Both views are required: a missing id or the wrong view type makes
        // findRequiredViewAsType fail, naming the field in its message.
        target.mCardList = Utils.findRequiredViewAsType(source, R.id.my_insurance_list, "field 'mCardList'", ComplexListView.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoDataView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        InsuranceCardStubFragment target = this.target;
        // Makes unbind idempotent, because the target reference is cleared below on the first
        // call.
        if (target == null) {
            return;
        }
        this.target = null;
        target.mCardList = null;
        target.mNoDataView = null;
    }
}
