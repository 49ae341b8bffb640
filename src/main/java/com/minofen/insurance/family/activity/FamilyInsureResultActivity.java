package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the insure-result fragment through ZAActivityBase.showFragment.
 */
public class FamilyInsureResultActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Called ahead of super.onCreate, so base creation follows it.
        showFragment("INSURE_RESULT_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
