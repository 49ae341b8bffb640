/*
 * Hosts the insurance info screen by passing the "insurance_info" tag and fragment_insurance
 * layout to showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class InsuranceActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("insurance_info", R.layout.fragment_insurance);
        super.onCreate(savedInstanceState);
    }
}
