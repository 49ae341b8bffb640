package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the family loading fragment through ZAActivityBase.showFragment.
 */
public class FamilyGuaranteeLoadingActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Called before super.onCreate, so the base class runs after it.
        showFragment("FAMILY_LOADING_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
