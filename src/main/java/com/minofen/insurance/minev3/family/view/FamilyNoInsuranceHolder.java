/*
 * Binds the four widgets of a no-insurance layout from a root view into public fields for callers
 * to fill. The views under tab and content must be LinearLayouts, or the typed assignment throws
 * when bindViews runs.
 */
package com.minofen.insurance.minev3.family.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;

public class FamilyNoInsuranceHolder extends FamilyInfoHolder {
    public TextView noInsuranceText;
    public ImageView inviteIcon;
    public LinearLayout tabLayout, contentLayout;

    @Override
    public void bindViews(View view) {
        noInsuranceText = view.findViewById(R.id.wubaozhang_txt);
        inviteIcon = view.findViewById(R.id.invite_family);

        tabLayout = view.findViewById(R.id.tab);
        contentLayout = view.findViewById(R.id.content);
    }
}
