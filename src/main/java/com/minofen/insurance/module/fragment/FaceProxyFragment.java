/*
 * Sets up a screen's action bar: a left back icon that finishes the host activity, and a title
 * from resources.
 */
package com.minofen.insurance.module.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;

public class FaceProxyFragment extends FragmentBaseAll {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view unchanged.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);

        ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        panelAdapter.addPanel(backIcon, null);
        ActionBarPanel.BasePanelAdapter.onItemClickListener l = new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // Finishes the activity for any panel click, without going through onBackPressed.
                getActivity().finish();
            }
        };

        setActionBarPanel(panelAdapter, null, l);

        setActionBarTitle(getResources().getString(R.string.proxy_for_face_title));

    }
}
