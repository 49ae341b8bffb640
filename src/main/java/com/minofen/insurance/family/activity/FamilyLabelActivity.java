package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the label-selection fragment through ZAActivityBase.showFragment.
 */
public class FamilyLabelActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Called ahead of super.onCreate, so base creation follows it.
        showFragment("SELECT_LABEL_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
