/*
 * Binds the login text view of a CarNoLoginDataAdapter by resource id, failing if it is missing or
 * not a TextView, and sets it back to null on unbind; a second unbind throws because the adapter
 * reference is cleared on the first.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class CarNoLoginDataAdapter_ViewBinding implements Unbinder {
	private CarNoLoginDataAdapter target;

	@UiThread
	public CarNoLoginDataAdapter_ViewBinding(CarNoLoginDataAdapter target, View source) {
		this.target = target;

		target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CarNoLoginDataAdapter target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_login = null;
	}
}
