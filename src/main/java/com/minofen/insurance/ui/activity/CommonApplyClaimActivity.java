/*
 * Hosts the common claim application screen by passing fragment tag "FRAGMENT_COMMON_APPLY_CLAIM"
 * and its layout to showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class CommonApplyClaimActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_COMMON_APPLY_CLAIM", R.layout.fragment_common_apply_claim);
        super.onCreate(savedInstanceState);
    }
}
