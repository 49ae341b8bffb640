/*
 * Binds the background image and start button of CarGdNoLoginDataAdapter from its layout, and
 * clears them again on unbind, as a ButterKnife Unbinder.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class CarGdNoLoginDataAdapter_ViewBinding implements Unbinder {
    private CarGdNoLoginDataAdapter target;

    @UiThread
    public CarGdNoLoginDataAdapter_ViewBinding(CarGdNoLoginDataAdapter target, View source) {
        this.target = target;

        // Both lookups check the view's class and fail with the field name if the id is missing.
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", BaseDraweeView.class);
        target.img_start = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'img_start'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarGdNoLoginDataAdapter target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_bg = null;
        target.img_start = null;
    }
}
