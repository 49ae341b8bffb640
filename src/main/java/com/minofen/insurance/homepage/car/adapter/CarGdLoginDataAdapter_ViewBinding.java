/*
 * Connects CarGdLoginDataAdapter to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each bound view in the given root by its id and stores it in the matching
 * adapter field. unbind later clears those fields so the adapter no longer holds the views. The
 * adapter reference is kept only between these two calls.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class CarGdLoginDataAdapter_ViewBinding implements Unbinder {
    /**
     * Adapter whose fields are filled. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private CarGdLoginDataAdapter target;

    /**
     * Runs on the UI thread. Each lookup is required: a missing id fails here with the field name
     * in the message, and findRequiredViewAsType also checks the view's class. A layout change
     * that drops or retypes one of these views therefore breaks at binding time rather than at
     * first use.
     */
    @UiThread
    public CarGdLoginDataAdapter_ViewBinding(CarGdLoginDataAdapter target, View source) {
        this.target = target;

        // Plain View lookups serve the click areas, which only need a listener.
        target.layout_gd_click = Utils.findRequiredView(source, R.id.layout_gd_click, "field 'layout_gd_click'");
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.img_drive_level = Utils.findRequiredViewAsType(source, R.id.img_drive_level, "field 'img_drive_level'", ImageView.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", BaseDraweeView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.tv_total_miles = Utils.findRequiredViewAsType(source, R.id.tv_total_miles, "field 'tv_total_miles'", TextView.class);
        target.tv_fuel = Utils.findRequiredViewAsType(source, R.id.tv_fuel, "field 'tv_fuel'", TextView.class);
        target.tv_fleet_status = Utils.findRequiredViewAsType(source, R.id.tv_fleet_status, "field 'tv_fleet_status'", TextView.class);
        target.tv_member_num = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tv_member_num'", TextView.class);
        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
        target.img_money = Utils.findRequiredViewAsType(source, R.id.img_money, "field 'img_money'", ImageView.class);
        target.tv_fleet_name = Utils.findRequiredViewAsType(source, R.id.tv_fleet_name, "field 'tv_fleet_name'", TextView.class);
        target.layout_btn_history_miles = Utils.findRequiredView(source, R.id.layout_btn_history_miles, "field 'layout_btn_history_miles'");
        target.layout_btn_exchange_fuel = Utils.findRequiredView(source, R.id.layout_btn_exchange_fuel, "field 'layout_btn_exchange_fuel'");
        target.layout_btn_fleet_related = Utils.findRequiredView(source, R.id.layout_btn_fleet_related, "field 'layout_btn_fleet_related'");
    }

    /**
     * Subclasses that override unbind must call this one. The target is cleared before the fields,
     * so a second call throws rather than running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        CarGdLoginDataAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so both lists must be kept in step
        // when a bound view is added or removed.
        target.layout_gd_click = null;
        target.tv_score = null;
        target.img_drive_level = null;
        target.img_bg = null;
        target.tv_tips = null;
        target.tv_total_miles = null;
        target.tv_fuel = null;
        target.tv_fleet_status = null;
        target.tv_member_num = null;
        target.tv_rank = null;
        target.img_money = null;
        target.tv_fleet_name = null;
        target.layout_btn_history_miles = null;
        target.layout_btn_exchange_fuel = null;
        target.layout_btn_fleet_related = null;
    }
}
