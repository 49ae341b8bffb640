/*
 * Shows a web page under an action bar with a back button, loading the URL stored under
 * Constants.KEY_PRODUCT_DETAILURL in the fragment's original data. onViewCreated hides the
 * layout's walk_help_group so only the WebView shows. The WebView is destroyed both when the view
 * is recreated and when the fragment is destroyed.
 */
package com.minofen.insurance.module.version200.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;

@LogPageName(name = "JLBHelpFragment")
public class JLBHelpFragment extends FragmentBaseVersion200 {

	WebView webview;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.walk_help_fragment_layout);
		setActionBarTitle(R.string.jlb_help);
		BasePanelAdapter basePanelAdapter = new BasePanelAdapter(getActivity(),
				PanelSide.LEFT);
		basePanelAdapter.addPanel(getResources().getDrawable(
				R.drawable.back_icon), null);
		setActionBarPanel(basePanelAdapter, null, new BasePanelAdapter.onItemClickListener() {

			@Override
			public void onItemClick(PanelSide panelType,
					BasePanelAdapter adapter, View view, int position) {
				if (panelType == PanelSide.LEFT) {
					getActivity().onBackPressed();
				}
			}
		});

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		view.findViewById(R.id.walk_help_group).setVisibility(View.GONE);

		// If the view is recreated while the fragment lives on, the old WebView is destroyed
		// before the field moves to the new one.
		if(webview != null){
			webview.destroy();
		}
		webview = (WebView) view.findViewById(R.id.zawebview);

		Bundle b = getFragmentOrignalData();
		// Without original data nothing is loaded and the WebView stays blank.
		if(b != null){
			webview.loadUrl(b.getString(Constants.KEY_PRODUCT_DETAILURL));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The field is still null if the view was never created.
		if(webview != null){
			webview.destroy();
		}
	}
}
