package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the health-notice fragment through ZAActivityBase.showFragment.
 */
public class FamilyHealthNoticeActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Called ahead of super.onCreate, so base creation follows it.
        showFragment("HEALTH_NOTICE_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
