/*
 * Item controller that fills a given container with the income count layout; its host interface
 * declares no callbacks.
 */
package com.minofen.finance.financailpro.viewcontroller.comp;

import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ItemController;
import com.minofen.finance.R;

public class IncomeCountComp extends ItemController<IncomeCountComp.IncomeHost> {
	public IncomeCountComp(ControllerActivity fragment, IncomeHost listener) {
		super(fragment, listener);
	}
	/**
	 * Attaches the inflated layout to view, so view must be a ViewGroup or the cast throws
	 * ClassCastException.
	 */
	@Override public void bindViews(View view) {
		inflater.inflate(R.layout.item_incomecount, (ViewGroup)view, true);
	}
	public interface IncomeHost {

	}
}
