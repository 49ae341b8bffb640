package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Shows the family common-issue fragment through ZAActivityBase.showFragment.
 */
public class FamilyCommonIssueActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Called ahead of super.onCreate, so base creation comes after it.
        showFragment("FAMILY_COMMON_ISSUE_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
