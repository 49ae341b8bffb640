/*
 * Connects a CreditFinanceFragment to the views of its inflated layout by looking up six ids,
 * casting each view and storing it in the matching fragment field. The banner and the three entry
 * rows also get a click listener that passes the click to the fragment's onViewClicked, which
 * tells them apart by view id. unbind nulls the same six fields, so the fragment holds no views
 * once its view is destroyed.
 */
package com.minofen.insurance.module.mashanghuan.credit.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.custom.MyDraweeView;

public class CreditFinanceFragment$$ViewBinder<T extends com.minofen.insurance.module.mashanghuan.credit.fragment.CreditFinanceFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, and each listener is attached to the view found
		// just before it.
		View view;
		view = finder.findRequiredView(source, R.id.finance_banner, "field 'financeBanner' and method 'onViewClicked'");
		target.financeBanner = (MyDraweeView) finder.castView(view, R.id.finance_banner, "field 'financeBanner'");
		// ButterKnife's debouncing listener drops repeat clicks that arrive before the next frame,
		// so a quick double tap starts only one navigation.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_msj, "field 'llMsj' and method 'onViewClicked'");
		target.llMsj = (LinearLayout) finder.castView(view, R.id.ll_msj, "field 'llMsj'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_just_repay, "field 'llJustRepay' and method 'onViewClicked'");
		target.llJustRepay = (LinearLayout) finder.castView(view, R.id.ll_just_repay, "field 'llJustRepay'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_just_pay, "field 'llJustPay' and method 'onViewClicked'");
		target.llJustPay = (LinearLayout) finder.castView(view, R.id.ll_just_pay, "field 'llJustPay'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The product list and the scroll view are bound as fields only and get no click handler.
		view = finder.findRequiredView(source, R.id.msx_product, "field 'msxProduct'");
		target.msxProduct = (RecyclerView) finder.castView(view, R.id.msx_product, "field 'msxProduct'");
		view = finder.findRequiredView(source, R.id.sc_finance, "field 'scFinanceView'");
		target.scFinanceView = (NestedScrollView) finder.castView(view, R.id.sc_finance, "field 'scFinanceView'");
	}

	@Override
	public void unbind(T target) {
		target.financeBanner = null;
		target.llMsj = null;
		target.llJustRepay = null;
		target.llJustPay = null;
		target.msxProduct = null;
		target.scFinanceView = null;
	}
}
