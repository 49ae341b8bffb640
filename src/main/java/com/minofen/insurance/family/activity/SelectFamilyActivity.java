package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the family-selection fragment through ZAActivityBase.showFragment.
 */
public class SelectFamilyActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Called ahead of super.onCreate, so base creation follows it.
        showFragment("SELECT_FAMILY_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
