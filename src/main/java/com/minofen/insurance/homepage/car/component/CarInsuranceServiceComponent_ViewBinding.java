/*
 * Wires the views of a car-insurance service card into a CarInsuranceServiceComponent. The
 * constructor looks up each required view in the source view by resource id and stores it in the
 * matching field of the target; it fails if a view is missing or has the wrong type. unbind later
 * drops the link to the target.
 */
package com.minofen.insurance.homepage.car.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class CarInsuranceServiceComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CarInsuranceServiceComponent target;

    @UiThread
    public CarInsuranceServiceComponent_ViewBinding(CarInsuranceServiceComponent target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent, so every id here must exist in the layout
        // that source was inflated from. The quoted string only names the field in that error.
        target.insuranceLayout = Utils.findRequiredView(source, R.id.car_insurance_layout, "field 'insuranceLayout'");
        target.bgDrawee = Utils.findRequiredViewAsType(source, R.id.drawee, "field 'bgDrawee'", SimpleDraweeView.class);
        target.statusDes = Utils.findRequiredViewAsType(source, R.id.status_des, "field 'statusDes'", TextView.class);
        target.serviceDes = Utils.findRequiredViewAsType(source, R.id.service_des, "field 'serviceDes'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcycleview, "field 'recyclerView'", RecyclerView.class);
        target.displayAll = Utils.findRequiredView(source, R.id.display_all, "field 'displayAll'");
        target.servicesExpand = Utils.findRequiredViewAsType(source, R.id.service_expand, "field 'servicesExpand'", ImageView.class);
        target.statusLayout = Utils.findRequiredView(source, R.id.status_layout, "field 'statusLayout'");
        target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and returns, so unbinding twice does nothing
        // more; the view fields already set on the target stay as they are.
        if (this.target == null) {
            return;
        }
        this.target = null;
    }
}
