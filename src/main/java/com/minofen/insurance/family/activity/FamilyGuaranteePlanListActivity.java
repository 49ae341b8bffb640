package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the guarantee-plan list fragment through ZAActivityBase.showFragment.
 */
public class FamilyGuaranteePlanListActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Issued before super.onCreate, so the base class's creation runs afterwards.
        showFragment("GUARANTEE_PLAN_LIST_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
