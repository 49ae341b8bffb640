package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the family policy-detail fragment through ZAActivityBase.showFragment.
 */
public class FamilyPolicyDetailActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Called ahead of super.onCreate, so base creation follows it.
        showFragment("FAMILY_POLICY_DETAIL_FRAGAMENT", 0);
        super.onCreate(bundle);
    }
}
