/*
 * Looks up the confirm screen's two views in the inflated hierarchy and stores them in the
 * activity's package-visible fields, netErrorView as a plain View and tableLayout cast to
 * TableLayout. Either lookup throws if its id is missing or the view type does not match, and
 * unbind nulls both fields and refuses a second call.
 */
package com.minofen.finance.msh.xianshang.repay;

import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

/**
 * This is generated class for MshXianShangRepayConfirmActivity .
 */
public class MshXianShangRepayConfirmActivity_ViewBinding implements Unbinder {
	private MshXianShangRepayConfirmActivity target;

	public MshXianShangRepayConfirmActivity_ViewBinding(MshXianShangRepayConfirmActivity target, View view) {
		this.target = target;
		target.netErrorView = Utils.findRequiredView(view, R.id.netErrorView, "field 'netErrorView'");
		target.tableLayout = Utils.findRequiredViewAsType(view, R.id.tableLayout, "field 'tableLayout'", TableLayout.class);
	}

	@Override
	public void unbind() {
		MshXianShangRepayConfirmActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.netErrorView = null;
		target.tableLayout = null;
	}
}
