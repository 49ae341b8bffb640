package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the fill-information fragment through ZAActivityBase.showFragment.
 */
public class FamilyFillInformationActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Called ahead of super.onCreate, so base creation follows it.
        showFragment("FILL_INFORMATION_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
