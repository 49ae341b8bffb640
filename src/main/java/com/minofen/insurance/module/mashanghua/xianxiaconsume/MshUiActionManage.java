/*
 * Sets up a fragment's action bar with a back icon on the left and an initially empty right side,
 * and routes clicks on either side. The constructor builds both adapters and registers one click
 * handler. That handler reads clickListener only when a click happens, so setOnClickActionListener
 * may be called after construction. Left clicks go to the listener, or finish the host activity
 * when none is set; right clicks do nothing without a listener. setRightText and setRightIcon
 * append panels to the right adapter, so each call adds another item.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

/**
 * 麻上花UI逻辑管理，如ActionBar的控制和设置及一些响应事件
 */
public class MshUiActionManage {

	public interface OnClickActionListener {
		void OnClickLeft();

		void OnClickRight();
	}

	FragmentBaseAll fragment = null;

	ActionBarPanel.BasePanelAdapter leftPanelAdapter;

	ActionBarPanel.BasePanelAdapter rightPanelAdapter;

	OnClickActionListener clickListener = null;

	public MshUiActionManage(FragmentBaseAll fragment) {
		this.fragment = fragment;
		initPanels();
	}

	/**
	 * Runs only when a fragment was given; with null, both adapters stay null and no click handler
	 * is registered.
	 */
	private void initPanels() {
		if (fragment != null) {
			leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(fragment.getActivity(), ActionBarPanel.PanelSide.LEFT);
			Drawable backbtn_ic = fragment.getResources().getDrawable(R.drawable.back_icon);
			leftPanelAdapter.addPanel(backbtn_ic, null);
			rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(fragment.getActivity(), ActionBarPanel.PanelSide.RIGHT);
			fragment.setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
				@Override
				public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
					if (panelType == ActionBarPanel.PanelSide.LEFT) {
						if (clickListener != null) {
							clickListener.OnClickLeft();
						} else {
							fragment.getActivity().finish();
						}
					}

					if (panelType == ActionBarPanel.PanelSide.RIGHT) {
						if (clickListener != null) {
							clickListener.OnClickRight();
						}
					}

				}
			});
		}
	}

	public void setRightText(String text) {
		if (!TextUtils.isEmpty(text)) {
			rightPanelAdapter.addPanel(null, text, fragment.getResources().getColor(R.color.topbar_right_clolor));
		}
	}

	public void setRightIcon(Drawable ic) {
		if (ic != null) {
			rightPanelAdapter.addPanel(ic, "", fragment.getResources().getColor(R.color.topbar_right_clolor));
		}
	}

	public void setTitle(String title) {
		if (fragment != null && title != null)
			fragment.setActionBarTitle(title);
	}

	public void setOnClickActionListener(OnClickActionListener listener) {
		this.clickListener = listener;
	}

}
