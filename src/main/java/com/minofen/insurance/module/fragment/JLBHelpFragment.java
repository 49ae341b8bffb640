/*
 * Shows a help page in a WebView: onCreate sets the layout, title and a back icon that forwards to
 * the activity's back handling, and onViewCreated hides the walk-help group and loads the URL
 * stored under AppConstants.URL_KEY in the fragment's original data.
 */
package com.minofen.insurance.module.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;

@LogPageName(name = "JLBHelpFragment")
public class JLBHelpFragment extends FragmentBaseAll {
	WebView z;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setLayout(R.layout.walk_help_fragment_layout);
		setActionBarTitle(R.string.jlb_help);

		ActionBarPanel.BasePanelAdapter lBarPanel = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.LEFT);
		lBarPanel.addPanel(getResources()
				.getDrawable(R.drawable.back_icon), null);
		setActionBarPanel(lBarPanel, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
											ActionBarPanel.BasePanelAdapter pAdapter, View v, int position) {
						if (panelType == ActionBarPanel.PanelSide.LEFT) {
							getActivity().onBackPressed();
						}
					}
				});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		view.findViewById(R.id.walk_help_group).setVisibility(
				View.GONE);
		// A WebView left from an earlier view is destroyed before the field is replaced.
		if (z != null) {
			z.destroy();
		}
		z = (WebView) view.findViewById(R.id.zawebview);

		Bundle bundle = getFragmentOrignalData();
		// With no original data nothing is loaded into the WebView.
		if (bundle != null) {
			String url = bundle.getString(AppConstants.URL_KEY);
			z.loadUrl(url);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the WebView held from the latest view.
		if (z != null) {
			z.destroy();
		}
	}
}
