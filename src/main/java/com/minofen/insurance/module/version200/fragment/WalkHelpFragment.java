/*
 * Help screen for walk step counting, made of a switch and a WebView. The switch reflects and
 * writes the AppConfig boolean "appconfig_open_walkcountstep", which defaults to true when unset
 * and is saved on every toggle. The WebView loads the URL found under KEY_PRODUCT_DETAILURL in the
 * fragment's original data bundle, and is destroyed in onDestroy.
 */
package com.minofen.insurance.module.version200.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.ui.custom.ZASwitchButton;

@LogPageName(name = "WalkHelpFragment")
public class WalkHelpFragment extends FragmentBaseVersion200 {

    ZASwitchButton walk_switch_button;
    WebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and action bar are set in onCreate so the base class has them before the view
        // is built.
        setLayout(R.layout.walk_help_fragment_layout);
        setActionBarTitle(R.string.jlb_help);
        ActionBarPanel.BasePanelAdapter left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        Drawable leftlBitmap = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(leftlBitmap, null);
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    // The back icon goes through the activity's onBackPressed, not finish, so
                    // normal back handling applies.
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        walk_switch_button = (ZASwitchButton) view.findViewById(R.id.walk_allow_record_background);
        // Defaults to true, so step recording starts out on until the user switches it off.
        boolean allowRecordWalk = AppConfig.instance.getBoolean("appconfig_open_walkcountstep", true);
        walk_switch_button.setSwitchState(allowRecordWalk);
        walk_switch_button.setOnSwitchStateListener(new ZASwitchButton.OnSwitchListener() {

            @Override
            public void onSwitched(boolean isCheck) {
                // Saved immediately on each toggle; no other confirmation step exists on this
                // screen.
                AppConfig.instance.putBoolean("appconfig_open_walkcountstep", isCheck);
            }
        });

        webview = (WebView) view.findViewById(R.id.zawebview);
        Bundle bundle = getFragmentOrignalData();
        // With no bundle or an empty URL the WebView stays blank.
        if (bundle != null) {
            String url = bundle.getString(Constants.KEY_PRODUCT_DETAILURL);
            if (!Utils.isEmpty(url)) {
                webview.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onViewCreated assigned the WebView.
        if (webview != null) {
            webview.destroy();
        }
    }
}
