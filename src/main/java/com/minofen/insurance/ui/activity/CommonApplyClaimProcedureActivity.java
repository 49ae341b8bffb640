/*
 * Hosts the claim procedure screen by passing its fragment tag and layout argument 0 to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class CommonApplyClaimProcedureActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_COMMON_APPLY_CLAIM_PROCEDURE", 0);
        super.onCreate(savedInstanceState);
    }
}
