/*
 * Binds a switch panel's widgets from a root view into public fields: two TextView toggles, a
 * VerticalRecyclerView list and a close ImageView. The caller wires them up after bindViews.
 */
package com.minofen.insurance.minev3.family.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;

public class FamilySwitchHolder extends FamilyInfoHolder {
    public VerticalRecyclerView infoList;
    public TextView leftSwitch, rightSwitch;
    public ImageView closeButton;

    @Override
    public void bindViews(View view) {
        leftSwitch = view.findViewById(R.id.left_switch);
        rightSwitch = view.findViewById(R.id.right_switch);
        infoList = view.findViewById(R.id.info_list);
        closeButton = view.findViewById(R.id.close);
    }

}
