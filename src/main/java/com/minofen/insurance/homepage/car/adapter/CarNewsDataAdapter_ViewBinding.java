/*
 * Binds the single recycler view of a CarNewsDataAdapter by resource id, failing if it is missing
 * or of the wrong type, and nulls it again on unbind, which may run only once because the adapter
 * reference is cleared first.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;

public class CarNewsDataAdapter_ViewBinding implements Unbinder {
	private CarNewsDataAdapter target;

	@UiThread
	public CarNewsDataAdapter_ViewBinding(CarNewsDataAdapter target, View source) {
		this.target = target;

		target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", VerticalRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CarNewsDataAdapter target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycler = null;
	}
}
