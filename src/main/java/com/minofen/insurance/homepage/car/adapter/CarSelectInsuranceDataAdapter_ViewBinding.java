/*
 * Binds the layout_check_more container and the recycler of a CarSelectInsuranceDataAdapter from
 * an inflated root and clears both on unbind. The lookups fail on a missing id or wrong type, and
 * unbind throws if called twice.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class CarSelectInsuranceDataAdapter_ViewBinding implements Unbinder {
	private CarSelectInsuranceDataAdapter target;

	@UiThread
	public CarSelectInsuranceDataAdapter_ViewBinding(CarSelectInsuranceDataAdapter target, View source) {
		this.target = target;

		target.layout_check_more = Utils.findRequiredView(source, R.id.layout_check_more, "field 'layout_check_more'");
		// The field is recyclerView but the id is select_insurance_recycler; the description
		// string uses the field name.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_insurance_recycler, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CarSelectInsuranceDataAdapter target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.layout_check_more = null;
		target.recyclerView = null;
	}
}
