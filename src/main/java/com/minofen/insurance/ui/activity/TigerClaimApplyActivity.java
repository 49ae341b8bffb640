/*
 * Shows the "FRAGMENT_TIGER_CLAIM_APPLY" fragment with layout argument 0, set before
 * super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class TigerClaimApplyActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_TIGER_CLAIM_APPLY", 0);
        super.onCreate(savedInstanceState);
    }
}
