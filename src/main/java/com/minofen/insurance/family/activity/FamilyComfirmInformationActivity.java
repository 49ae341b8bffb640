package com.minofen.insurance.family.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Opens the confirm-information fragment through ZAActivityBase.showFragment.
 */
public class FamilyComfirmInformationActivity extends ZAActivityBase {
    protected void onCreate(Bundle bundle) {
        // Runs before super.onCreate, so the base class's creation runs after this call.
        showFragment("CONFIRM_INFORMATION_FRAGMENT", 0);
        super.onCreate(bundle);
    }
}
