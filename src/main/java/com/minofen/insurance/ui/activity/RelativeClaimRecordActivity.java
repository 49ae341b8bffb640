/*
 * Shows the fragment tagged RELATIVE_CLAIM_RECORD_FRAGMENT, reusing the fragment_my_policy_sub
 * layout, chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class RelativeClaimRecordActivity extends ZAActivityBase {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        showFragment("RELATIVE_CLAIM_RECORD_FRAGMENT",R.layout.fragment_my_policy_sub);

        super.onCreate(savedInstanceState);
    }


}
