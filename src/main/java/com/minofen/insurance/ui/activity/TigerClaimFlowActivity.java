/*
 * Shows the "FRAGMENT_TIGER_CLAIM_FLOW" fragment with layout argument 0, registered before the
 * base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

/**
 * 理赔流程介绍
 */
public class TigerClaimFlowActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_TIGER_CLAIM_FLOW", 0);
        super.onCreate(savedInstanceState);
    }

}
