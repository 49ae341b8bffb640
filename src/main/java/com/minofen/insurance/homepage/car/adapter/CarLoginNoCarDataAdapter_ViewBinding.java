/*
 * Binds the eight views of a CarLoginNoCarDataAdapter from an inflated root by resource id and
 * clears them again on unbind. Lookups run once in the constructor on the UI thread and fail on
 * any missing id; unbind may run only once, since it drops its adapter reference before nulling
 * the fields.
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

public class CarLoginNoCarDataAdapter_ViewBinding implements Unbinder {
	private CarLoginNoCarDataAdapter target;

	@UiThread
	public CarLoginNoCarDataAdapter_ViewBinding(CarLoginNoCarDataAdapter target, View source) {
		this.target = target;

		// Containers stay plain View; only the icon, the drawee image and the two texts are
		// type-checked and cast.
		target.layout_add_car = Utils.findRequiredView(source, R.id.layout_add_car, "field 'layout_add_car'");
		target.img_u_share = Utils.findRequiredViewAsType(source, R.id.img_u_share, "field 'img_u_share'", ImageView.class);
		target.layout_u_share_remind = Utils.findRequiredView(source, R.id.layout_u_share_remind, "field 'layout_u_share_remind'");
		target.layout_insurance_test = Utils.findRequiredView(source, R.id.layout_insurance_test, "field 'layout_insurance_test'");
		target.img_insurance_mark = Utils.findRequiredViewAsType(source, R.id.img_insurance_mark, "field 'img_insurance_mark'", BaseDraweeView.class);
		target.tv_query_price = Utils.findRequiredViewAsType(source, R.id.tv_query_price, "field 'tv_query_price'", TextView.class);
		target.tv_insurance_des = Utils.findRequiredViewAsType(source, R.id.tv_insurance_des, "field 'tv_insurance_des'", TextView.class);
		target.layout_pay = Utils.findRequiredView(source, R.id.layout_pay, "field 'layout_pay'");
	}

	@Override
	@CallSuper
	public void unbind() {
		CarLoginNoCarDataAdapter target = this.target;
		// A second unbind finds the reference already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Each field set in the constructor is reset here so the adapter no longer holds the
		// views.
		target.layout_add_car = null;
		target.img_u_share = null;
		target.layout_u_share_remind = null;
		target.layout_insurance_test = null;
		target.img_insurance_mark = null;
		target.tv_query_price = null;
		target.tv_insurance_des = null;
		target.layout_pay = null;
	}
}
