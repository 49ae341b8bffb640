/*
 * Activity that opens the claim record screen by passing a fixed fragment tag and its layout to
 * the base activity.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ClaimRecordActivity extends ZAActivityBase {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_CLAIM_RECORD", R.layout.fragment_claim_record);
        super.onCreate(savedInstanceState);
    }
    
}
