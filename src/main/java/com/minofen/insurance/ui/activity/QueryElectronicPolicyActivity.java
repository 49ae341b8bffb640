/*
 * Shows the fragment tagged FRAGMENT_ELECTRONIC_POLICY with the fragment_electronic_policy layout,
 * chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class QueryElectronicPolicyActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_ELECTRONIC_POLICY", R.layout.fragment_electronic_policy);
        super.onCreate(savedInstanceState);
    }
}
