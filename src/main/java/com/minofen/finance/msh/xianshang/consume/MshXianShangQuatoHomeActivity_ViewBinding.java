/*
 * Binds the activity's root field to the view with id mshxianshang__layout and throws at bind time
 * if that view is absent. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.minofen.finance.msh.xianshang.consume;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

/**
 * This is generated class for MshXianShangQuatoHomeActivity .
 */
public class MshXianShangQuatoHomeActivity_ViewBinding implements Unbinder {
	private MshXianShangQuatoHomeActivity target;

	public MshXianShangQuatoHomeActivity_ViewBinding(MshXianShangQuatoHomeActivity target, View view) {
		this.target = target;
		target.root = Utils.findRequiredView(view, R.id.mshxianshang__layout, "field 'root'");
	}

	@Override
	public void unbind() {
		MshXianShangQuatoHomeActivity target = this.target;
		// target doubles as the bound flag: null means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.root = null;
	}
}
