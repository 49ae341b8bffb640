package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the complete-information fragment through ZAActivityBase.showFragment.
 */
public class FamilyInformationActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Called ahead of super.onCreate, so base creation follows it.
        showFragment("COMPLETE_INFORMATION_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
