/*
 * Binds the single list of a CarOwnerMustGuaranteeComponent. The constructor finds the view with
 * id recycleview in source, requires it to be a VerticalRecyclerView and assigns it to the
 * target's field. unbind only drops the reference to the target and returns early if that was
 * already done.
 */
package com.minofen.insurance.homepage.car.component;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;

public class CarOwnerMustGuaranteeComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CarOwnerMustGuaranteeComponent target;

    @UiThread
    public CarOwnerMustGuaranteeComponent_ViewBinding(CarOwnerMustGuaranteeComponent target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            return;
        }
        this.target = null;
    }
}
