/*
 * Binds CarHeadLinesComponent's five @BindView fields by id from the source view and releases
 * them. Each findRequired lookup fails with the field name in its message when the view is missing
 * or of the wrong type.
 */
package com.minofen.insurance.homepage.car.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class CarHeadLinesComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CarHeadLinesComponent target;

    @UiThread
    public CarHeadLinesComponent_ViewBinding(CarHeadLinesComponent target, View source) {
        this.target = target;

        target.horizontalRecycleview = Utils.findRequiredViewAsType(source, R.id.horizontal_recycleview, "field 'horizontalRecycleview'", RecyclerView.class);
        target.closeSub = Utils.findRequiredView(source, R.id.close, "field 'closeSub'");
        target.subDes = Utils.findRequiredViewAsType(source, R.id.sub_des, "field 'subDes'", TextView.class);
        target.subZxLayout = Utils.findRequiredView(source, R.id.sub_car_zixun_layout, "field 'subZxLayout'");
        target.subZxBtn = Utils.findRequiredViewAsType(source, R.id.sub_zx_btn, "field 'subZxBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields are nulled, so a second unbind call returns
        // early at the null check.
        CarHeadLinesComponent target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.horizontalRecycleview = null;
        target.closeSub = null;
        target.subDes = null;
        target.subZxLayout = null;
        target.subZxBtn = null;
    }

}
