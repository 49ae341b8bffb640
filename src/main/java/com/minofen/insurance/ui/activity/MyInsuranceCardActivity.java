/*
 * Shows the fragment tagged my_inasurance_card with the fragement_mypolicy layout, chosen before
 * the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class MyInsuranceCardActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("my_inasurance_card", R.layout.fragement_mypolicy);
        super.onCreate(savedInstanceState);
    }
}
