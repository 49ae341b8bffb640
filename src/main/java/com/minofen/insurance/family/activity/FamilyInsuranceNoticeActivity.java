package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the family insurance-notice fragment through ZAActivityBase.showFragment.
 */
public class FamilyInsuranceNoticeActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Issued before super.onCreate, so the base class's creation runs afterwards.
        showFragment("FAMILY_INSURANCE_NOTICE_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
