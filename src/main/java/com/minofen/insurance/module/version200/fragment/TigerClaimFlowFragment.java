/*
 * Shows a static claim flow page: it inflates a fixed layout and adds a back button to the action
 * bar that finishes the host activity. It loads no data and handles no other clicks.
 */
package com.minofen.insurance.module.version200.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;

@LogPageName(name = "TigerClaimFlowFragment")
public class TigerClaimFlowFragment extends FragmentBaseVersion200 {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter basePanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        basePanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // The only panel item is the back icon, so any tap finishes the host activity.
        this.setActionBarPanel(basePanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter basePanelAdapter, View v,
                                    int position) {
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view that is returned.
        View view = inflater.inflate(R.layout.fragement_tiger_claim_flow, container, false);


        return view;
    }
}
