/*
 * Hosts the claim application detail screen by passing its fragment tag and layout argument 0 to
 * showFragment.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class CommonClaimApplyDetailActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_CLAIM_APPLY_DETAIL", 0);
        super.onCreate(savedInstanceState);
    }

}
