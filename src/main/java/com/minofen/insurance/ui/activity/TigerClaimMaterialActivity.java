/*
 * Shows the "FRAGMENT_TIGER_CLAIM_MATERIAL" fragment with layout argument 0, registered before the
 * base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

/**
 * 理赔材料页
 */
public class TigerClaimMaterialActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        showFragment("FRAGMENT_TIGER_CLAIM_MATERIAL", 0);
        super.onCreate(savedInstanceState);
    }
}
