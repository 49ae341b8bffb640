/*
 * Attaches the "check more" view and the RecyclerView of a SelectInsuranceDataAdapter, found by id
 * in the source view, and clears both fields on unbind.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class SelectInsuranceDataAdapter_ViewBinding implements Unbinder {
    private SelectInsuranceDataAdapter target;

    @UiThread
    public SelectInsuranceDataAdapter_ViewBinding(SelectInsuranceDataAdapter target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field name if the id is not in source.
        target.layout_check_more = Utils.findRequiredView(source, R.id.layout_check_more, "field 'layout_check_more'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_insurance_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectInsuranceDataAdapter target = this.target;
        // A second unbind returns here because target was cleared on the first call.
        if (target == null) {
            return;
        }
        this.target = null;

        target.layout_check_more = null;
        target.recyclerView = null;
    }
}
