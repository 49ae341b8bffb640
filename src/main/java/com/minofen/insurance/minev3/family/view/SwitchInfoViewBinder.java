/*
 * Caches two switch labels, a VerticalRecyclerView list and a close icon found by id in a given
 * view. Each field stays null until bindViews runs.
 */
package com.minofen.insurance.minev3.family.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;

public class SwitchInfoViewBinder extends ViewBinder {
    public TextView leftSwitch;
    public TextView rightSwitch;
    public VerticalRecyclerView infoList;
    public ImageView closeButton;

    @Override
    public void bindViews(View view) {
        leftSwitch = (TextView) view.findViewById(R.id.left_switch);
        rightSwitch = (TextView) view.findViewById(R.id.right_switch);
        // Cast to the library's VerticalRecyclerView, so the layout must use that class under this
        // id.
        infoList = (VerticalRecyclerView) view.findViewById(R.id.info_list);
        closeButton = (ImageView) view.findViewById(R.id.close);
    }
}
