/*
 * Connects each bound field of a CarInfoComponent to the view with the matching id inside a source
 * view, and later clears those fields again. The lookups go through the ButterKnife Utils helpers,
 * which fail with a message naming the field when a required view is missing or has the wrong
 * type. unbind drops the target first and then nulls every field, so a second call returns at
 * once.
 */
package com.minofen.insurance.homepage.car.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

/**
 * Holds the component between binding and unbinding; it becomes null once unbind has run.
 */
public class CarInfoComponent_ViewBinding implements Unbinder {

    private CarInfoComponent target;

    /**
     * Each field is assigned in the same order as its declaration in CarInfoComponent, and every
     * lookup is required, so a layout missing any one of these ids fails while binding.
     */
    @UiThread
    public CarInfoComponent_ViewBinding(CarInfoComponent target, View source) {
        this.target = target;

        target.viewNotLogin = Utils.findRequiredView(source, R.id.layout_car_not_login, "field 'viewNotLogin'");
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.noLoginTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_no_login_title1, "field 'noLoginTitle1'", TextView.class);
        target.noLoginTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_no_login_title2, "field 'noLoginTitle2'", TextView.class);
        target.noLoginTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_no_login_title3, "field 'noLoginTitle3'", TextView.class);
        target.imgNoLogin1 = Utils.findRequiredViewAsType(source, R.id.img_no_login_1, "field 'imgNoLogin1'", BaseDraweeView.class);
        target.imgNoLogin2 = Utils.findRequiredViewAsType(source, R.id.img_no_login_2, "field 'imgNoLogin2'", BaseDraweeView.class);
        target.imgNoLogin3 = Utils.findRequiredViewAsType(source, R.id.img_no_login_3, "field 'imgNoLogin3'", BaseDraweeView.class);
        target.carManagerTxt = Utils.findRequiredViewAsType(source, R.id.car_manager_txt, "field 'carManagerTxt'", TextView.class);
        target.viewHasNoCar = Utils.findRequiredView(source, R.id.layout_car_has_no_car, "field 'viewHasNoCar'");
        target.addCar = Utils.findRequiredView(source, R.id.layout_add_car, "field 'addCar'");
        target.viewHasCar = Utils.findRequiredView(source, R.id.layout_car_has_car, "field 'viewHasCar'");
        target.carLogo = Utils.findRequiredViewAsType(source, R.id.img_car_logo, "field 'carLogo'", BaseDraweeView.class);
        target.carNum = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'carNum'", TextView.class);
        target.carStatus = Utils.findRequiredView(source, R.id.car_status, "field 'carStatus'");
        target.carManager = Utils.findRequiredView(source, R.id.layout_car_manage, "field 'carManager'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CarInfoComponent target = this.target;
        if (target == null) {
            return;
        }
        // Clearing the reference before nulling the fields makes any later unbind call return
        // early.
        this.target = null;

        target.viewNotLogin = null;
        target.tvLogin = null;
        target.noLoginTitle1 = null;
        target.noLoginTitle2 = null;
        target.noLoginTitle3 = null;
        target.imgNoLogin1 = null;
        target.imgNoLogin2 = null;
        target.imgNoLogin3 = null;
        target.carManagerTxt = null;
        target.viewHasNoCar = null;
        target.addCar = null;
        target.viewHasCar = null;
        target.carLogo = null;
        target.carNum = null;
        target.carStatus = null;
        target.carManager = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.tvBtn = null;
        target.icon = null;
    }
}
