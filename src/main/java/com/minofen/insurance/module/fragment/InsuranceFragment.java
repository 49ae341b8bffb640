/*
 * Shows the fragment_insurance screen with a left back icon on the action bar; tapping the icon
 * finishes the hosting activity. setHasOptionsMenu is turned on in onActivityCreated, so the
 * fragment takes part in the activity's options menu.
 */
package com.minofen.insurance.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;

public class InsuranceFragment extends FragmentBaseAll {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		setHasOptionsMenu(true);
		
		ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(
				getActivity(), ActionBarPanel.PanelSide.LEFT);
		adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
		this.setActionBarPanel(adapter, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
							ActionBarPanel.BasePanelAdapter parent, View view, int position) {
						getActivity().finish();
					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout parameters are not resolved against
		// the container, and the view is not attached here.
		View view = inflater.inflate(R.layout.fragment_insurance, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		Button phoneButton = (Button) view.findViewById(R.id.phone_button);
	}
}
