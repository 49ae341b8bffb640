/*
 * Connects CarExclusiveServiceComponent's three bound fields to views found by id in the given
 * source view; as ButterKnife's required lookups do, it fails with a message naming the field if a
 * view is missing. unbind clears those fields and its own target. A second unbind throws
 * IllegalStateException, so it can be called only once.
 */
package com.minofen.insurance.homepage.car.component;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class CarExclusiveServiceComponent_ViewBinding implements Unbinder {
    private CarExclusiveServiceComponent target;

    @UiThread
    public CarExclusiveServiceComponent_ViewBinding(CarExclusiveServiceComponent target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        target.displayAll = Utils.findRequiredView(source, R.id.display_all, "field 'displayAll'");
        target.servicesExpand = Utils.findRequiredViewAsType(source, R.id.service_expand, "field 'servicesExpand'", ImageView.class);
    }

    @Override
    public void unbind() {
        CarExclusiveServiceComponent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.displayAll = null;
        target.servicesExpand = null;
    }
}
