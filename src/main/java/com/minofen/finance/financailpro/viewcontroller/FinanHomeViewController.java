/*
 * Drives a two-tab home screen. Each tab click calls selectTab, which restyles both tabs' text and
 * icons and tells the action layer which tab is now selected. bindView wires the clicks, then
 * hands the layer this controller and the container id so the layer can place content there. The
 * layer is an abstract FinanHomeAction and receives both callbacks.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.finance.R;

public class FinanHomeViewController extends ViewController<FinanHomeViewController.FinanHomeAction> {
	@BindView(R.id.finan_home_container)
	FrameLayout finanHomeContainer;
	@BindView(R.id.icon1)
	ImageView icon1;
	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.tab1)
	LinearLayout tab1;
	@BindView(R.id.icon2)
	ImageView icon2;
	@BindView(R.id.tv2)
	TextView tv2;
	@BindView(R.id.tab2)
	LinearLayout tab2;
	/**
	 * Starts at -1, so the first selectTab call with 0 or 1 always counts as a change.
	 */
	private int selectedTab = -1;

	public FinanHomeViewController(ControllerActivity controllerActivity, FinanHomeAction layer) {
		super(controllerActivity, layer);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_finan_home;
	}

	public void selectTab(int position) {
		// Reselecting the current tab does nothing and does not notify the layer.
		if (selectedTab != position) {
			selectedTab = position;
			if (selectedTab == 0) {
				// Selected tab uses #5D80FC for its text and the _selected icon; the other tab
				// gets #999999 and the plain icon.
				tv1.setTextColor(Color.parseColor("#5D80FC"));
				icon1.setBackground(fragment.getResources().getDrawable(R.drawable.finan_homeicon1_selected));
				tv2.setTextColor(Color.parseColor("#999999"));
				icon2.setBackground(fragment.getResources().getDrawable(R.drawable.finan_homeicon2));
			} else {
				tv1.setTextColor(Color.parseColor("#999999"));
				icon1.setBackground(fragment.getResources().getDrawable(R.drawable.finan_homeicon1));
				tv2.setTextColor(Color.parseColor("#5D80FC"));
				icon2.setBackground(fragment.getResources().getDrawable(R.drawable.finan_homeicon2_selected));
			}
			layer.onTabSelected(selectedTab);
		}

	}

	@Override
	public void bindView(View view) {
		super.bindView(view);
		tab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(0);
			}
		});
		tab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(1);
			}
		});
		// No tab is selected here, so selectedTab stays -1 until a click or an outside selectTab
		// call.
		layer.bindContainer(this, finanHomeContainer.getId());
	}

	public static abstract class FinanHomeAction {
		public abstract void bindContainer(FinanHomeViewController finanHomeViewController, int id);

		public abstract void onTabSelected(int selectedTab);
	}
}
