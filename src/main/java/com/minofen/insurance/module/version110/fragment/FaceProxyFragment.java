/*
 * Shows a screen whose view comes unchanged from the base class, with a back-arrow action bar and
 * a fixed title; tapping the left panel finishes the host activity.
 */
package com.minofen.insurance.module.version110.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;

public class FaceProxyFragment extends FragmentBaseVersion110 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up once the view exists; the back icon is added with a null second argument, and the
        // listener finishes the host whichever side or position is passed.
        ActionBarPanel.BasePanelAdapter base_back_panel = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        base_back_panel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(base_back_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter,
                    View view, int position) {
                getActivity().finish();
            }
        });
        setActionBarTitle(getResources().getString(R.string.proxy_for_face_title));
    }
}
