/*
 * Shows a licence plate and an order number that were handed to the hosting activity, with a back
 * button that closes the activity.
 */
package com.minofen.insurance.module.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;

public class LicensePlateDetailFragment extends FragmentBaseAll {

    private TextView orderNumberView;
    private TextView licenseNumberView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The listener finishes the activity without checking the panel side, so any panel added
        // to this adapter would also act as back.
        BasePanelAdapter actionBarPanel = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
        actionBarPanel.addPanel(backIcon, null);
        setActionBarPanel(actionBarPanel, null,
                new BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(PanelSide panelType,
                                            BasePanelAdapter parent, View view, int position) {
                        getActivity().finish();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The values are read from the hosting activity's Intent, not from fragment arguments, so
        // any activity showing this fragment must supply carLicence and orderNo extras. A missing
        // extra gives null.
        String carLicence = getActivity().getIntent().getStringExtra("carLicence");
        String orderNo = getActivity().getIntent().getStringExtra("orderNo");
        View view = inflater.inflate(R.layout.fragment_license_plate_detail, container, false);
        licenseNumberView = (TextView) view.findViewById(R.id.tv_licence_number);
        orderNumberView = (TextView) view.findViewById(R.id.tuhu_order_number);
        licenseNumberView.setText(carLicence);
        orderNumberView.setText(orderNo);
        return view;
    }
}
