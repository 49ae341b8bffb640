/*
 * Binds 39 child views of a given root view to the matching fields of a CarLoginHasCarDataAdapter
 * and later releases them. The constructor runs every lookup at once on the UI thread, each by
 * resource id, so the adapter's fields are filled before it uses them. unbind is the only other
 * entry point: it may run once, drops the binding's own reference first, then sets every field it
 * filled back to null so the adapter stops holding the view tree. A second unbind call fails
 * instead of passing silently.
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

public class CarLoginHasCarDataAdapter_ViewBinding implements Unbinder {
	/**
	 * Adapter whose fields are written here; null once unbind has run, which is how a repeated
	 * unbind is detected.
	 */
	private CarLoginHasCarDataAdapter target;

	/**
	 * Must be called on the UI thread with the inflated layout as source; any missing id aborts
	 * binding with an error whose text names the field given in the last argument.
	 */
	@UiThread
	public CarLoginHasCarDataAdapter_ViewBinding(CarLoginHasCarDataAdapter target, View source) {
		this.target = target;

		// Plain containers are fetched with findRequiredView and kept as View, while views used as
		// a concrete widget go through findRequiredViewAsType, which also checks and casts the
		// type, e.g. ImageView here or BaseDraweeView for the logo.
		target.layout_car_manage = Utils.findRequiredView(source, R.id.layout_car_manage, "field 'layout_car_manage'");
		target.img_u_share = Utils.findRequiredViewAsType(source, R.id.img_u_share, "field 'img_u_share'", ImageView.class);
		target.layout_u_share_remind = Utils.findRequiredView(source, R.id.layout_u_share_remind, "field 'layout_u_share_remind'");
		target.img_car_logo = Utils.findRequiredViewAsType(source, R.id.img_car_logo, "field 'img_car_logo'", BaseDraweeView.class);
		target.img_auth_tag = Utils.findRequiredViewAsType(source, R.id.img_auth_tag, "field 'img_auth_tag'", ImageView.class);
		target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
		target.tv_info_complete_step = Utils.findRequiredViewAsType(source, R.id.tv_info_complete_step, "field 'tv_info_complete_step'", TextView.class);
		target.img_info_complete_step = Utils.findRequiredViewAsType(source, R.id.img_info_complete_step, "field 'img_info_complete_step'", ImageView.class);
		target.layout_car_insurance_status = Utils.findRequiredView(source, R.id.layout_car_insurance_status, "field 'layout_car_insurance_status'");
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
		target.tv_big_title = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tv_big_title'", TextView.class);
		target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
		target.layout_days = Utils.findRequiredView(source, R.id.layout_days, "field 'layout_days'");
		target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
		target.tv_days_before = Utils.findRequiredViewAsType(source, R.id.tv_days_before, "field 'tv_days_before'", TextView.class);
		target.tv_days_after = Utils.findRequiredViewAsType(source, R.id.tv_days_after, "field 'tv_days_after'", TextView.class);
		target.layout_btn = Utils.findRequiredView(source, R.id.layout_btn, "field 'layout_btn'");
		target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
		target.img_in_insurance = Utils.findRequiredViewAsType(source, R.id.img_in_insurance, "field 'img_in_insurance'", ImageView.class);
		target.layout_vehicle_service = Utils.findRequiredView(source, R.id.layout_vehicle_service, "field 'layout_vehicle_service'");
		// Three service slots follow one pattern, numbered 1 to 3: a container, an image, a
		// content text and a name text; their ids and field names differ only by the trailing
		// digit.
		target.layout_service1 = Utils.findRequiredView(source, R.id.layout_service1, "field 'layout_service1'");
		target.img_service1 = Utils.findRequiredViewAsType(source, R.id.img_service1, "field 'img_service1'", BaseDraweeView.class);
		target.tv_service_content1 = Utils.findRequiredViewAsType(source, R.id.tv_service_content1, "field 'tv_service_content1'", TextView.class);
		target.tv_service_name1 = Utils.findRequiredViewAsType(source, R.id.tv_service_name1, "field 'tv_service_name1'", TextView.class);
		target.layout_service2 = Utils.findRequiredView(source, R.id.layout_service2, "field 'layout_service2'");
		target.img_service2 = Utils.findRequiredViewAsType(source, R.id.img_service2, "field 'img_service2'", BaseDraweeView.class);
		target.tv_service_content2 = Utils.findRequiredViewAsType(source, R.id.tv_service_content2, "field 'tv_service_content2'", TextView.class);
		target.tv_service_name2 = Utils.findRequiredViewAsType(source, R.id.tv_service_name2, "field 'tv_service_name2'", TextView.class);
		target.layout_service3 = Utils.findRequiredView(source, R.id.layout_service3, "field 'layout_service3'");
		target.img_service3 = Utils.findRequiredViewAsType(source, R.id.img_service3, "field 'img_service3'", BaseDraweeView.class);
		target.tv_service_content3 = Utils.findRequiredViewAsType(source, R.id.tv_service_content3, "field 'tv_service_content3'", TextView.class);
		target.tv_service_name3 = Utils.findRequiredViewAsType(source, R.id.tv_service_name3, "field 'tv_service_name3'", TextView.class);
		target.layout_divide1 = Utils.findRequiredView(source, R.id.layout_divide1, "field 'layout_divide1'");
		target.layout_divide2 = Utils.findRequiredView(source, R.id.layout_divide2, "field 'layout_divide2'");
		// The last group pairs one container with a button text, a description text and a drawee
		// image; all four ids must exist in the layout like every earlier one.
		target.layout_baobiaochexian = Utils.findRequiredView(source, R.id.layout_baobiaochexian, "field 'layout_baobiaochexian'");
		target.tv_baobiao_btn = Utils.findRequiredViewAsType(source, R.id.tv_baobiao_btn, "field 'tv_baobiao_btn'", TextView.class);
		target.tv_baobiao_des = Utils.findRequiredViewAsType(source, R.id.tv_baobiao_des, "field 'tv_baobiao_des'", TextView.class);
		target.img_baobiao = Utils.findRequiredViewAsType(source, R.id.img_baobiao, "field 'img_baobiao'", BaseDraweeView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CarLoginHasCarDataAdapter target = this.target;
		// Guards against a double release: the reference is nulled on the first call, so any later
		// call throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields are reset, which is what makes the check above trip on a
		// repeat call.
		this.target = null;

		// The resets mirror the constructor field for field; a field bound above but not reset
		// here would keep its view alive after unbind.
		target.layout_car_manage = null;
		target.img_u_share = null;
		target.layout_u_share_remind = null;
		target.img_car_logo = null;
		target.img_auth_tag = null;
		target.tv_car_number = null;
		target.tv_info_complete_step = null;
		target.img_info_complete_step = null;
		target.layout_car_insurance_status = null;
		target.tv_title = null;
		target.img_title = null;
		target.tv_big_title = null;
		target.tv_content = null;
		target.layout_days = null;
		target.tv_days = null;
		target.tv_days_before = null;
		target.tv_days_after = null;
		target.layout_btn = null;
		target.tv_btn = null;
		target.img_in_insurance = null;
		target.layout_vehicle_service = null;
		target.layout_service1 = null;
		target.img_service1 = null;
		target.tv_service_content1 = null;
		target.tv_service_name1 = null;
		target.layout_service2 = null;
		target.img_service2 = null;
		target.tv_service_content2 = null;
		target.tv_service_name2 = null;
		target.layout_service3 = null;
		target.img_service3 = null;
		target.tv_service_content3 = null;
		target.tv_service_name3 = null;
		target.layout_divide1 = null;
		target.layout_divide2 = null;
		target.layout_baobiaochexian = null;
		target.tv_baobiao_btn = null;
		target.tv_baobiao_des = null;
		target.img_baobiao = null;
	}
}
