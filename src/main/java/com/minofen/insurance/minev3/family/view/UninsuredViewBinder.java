/*
 * Caches the no-coverage text, the invite icon and two LinearLayout containers found by id. Each
 * field stays null until bindViews runs.
 */
package com.minofen.insurance.minev3.family.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;

public class UninsuredViewBinder extends ViewBinder {
    public TextView uninsuredText;
    public ImageView inviteIcon;
    public LinearLayout tabLayout;
    public LinearLayout contentLayout;
    @Override
    public void bindViews(View view) {
        uninsuredText = (TextView) view.findViewById(R.id.wubaozhang_txt);
        inviteIcon = (ImageView) view.findViewById(R.id.invite_family);
        // Both containers are cast to LinearLayout, so the layout must use that class under these
        // ids.
        tabLayout = (LinearLayout) view.findViewById(R.id.tab);
        contentLayout = (LinearLayout) view.findViewById(R.id.content);
    }
}
