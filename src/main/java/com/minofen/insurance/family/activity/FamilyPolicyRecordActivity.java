package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the MY_FAMILY_GUARANTEE_FRAGMENT fragment through ZAActivityBase.showFragment.
 */
public class FamilyPolicyRecordActivity extends ZAActivityBase {

    protected void onCreate(Bundle bundle) {
        // Called ahead of super.onCreate, so base creation follows it.
        showFragment("MY_FAMILY_GUARANTEE_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
