/*
 * Shows a walking help page. A switch mirrors and saves the "appconfig_open_walkcountstep"
 * preference, and a WebView loads the URL passed in the fragment's original data. The action bar
 * gets a back icon that hands taps to the activity's back handling, and the WebView is destroyed
 * along with the fragment.
 */
package com.minofen.insurance.module.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.ui.custom.ZASwitchButton;

@LogPageName(name = "WalkHelpFragment")
public class WalkHelpFragment extends FragmentBaseAll {

    WebView webView;
    ZASwitchButton allowRecordSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.walk_help_fragment_layout);
        setActionBarTitle(R.string.jlb_help);

        ActionBarPanel.BasePanelAdapter sideBarpanelAapter = new ActionBarPanel.BasePanelAdapter(
                this.getActivity(), ActionBarPanel.PanelSide.LEFT);
        sideBarpanelAapter.addPanel(this.getResources().getDrawable(
                R.drawable.back_icon), null);

        setActionBarPanel(sideBarpanelAapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                                            ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        // Only left-panel taps act, and they go through the activity's back press
                        // rather than finishing it directly.
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().onBackPressed();
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        allowRecordSwitch = (ZASwitchButton) view.findViewById(R.id.walk_allow_record_background);
        // The switch defaults to on when the preference was never saved. Each flip writes the new
        // state at once, so the stored value follows the switch.
        boolean start_walkcountstep = AppSettings.preferences.getBoolean("appconfig_open_walkcountstep", true);
        allowRecordSwitch.setSwitchState(start_walkcountstep);
        allowRecordSwitch.setOnSwitchStateListener(new ZASwitchButton.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isChecked) {
                AppSettings.preferences.put("appconfig_open_walkcountstep", Boolean.valueOf(isChecked));
            }
        });

        webView = (WebView) view.findViewById(R.id.zawebview);

        // Nothing is loaded when there is no original data or StringUtils.isEmpty reports the
        // KEY_URL value empty, which leaves the WebView blank.
        Bundle data = getFragmentOrignalData();
        if(null != data){
            String pageUrl = data.getString(AppConstants.KEY_URL);
            if(!StringUtils.isEmpty((CharSequence) pageUrl)){
                webView.loadUrl(pageUrl);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is only set in onViewCreated, so it is still null here if the view was never
        // created.
        if(null != webView)
            webView.destroy();
    }
}
