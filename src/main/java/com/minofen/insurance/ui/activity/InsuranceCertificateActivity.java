/*
 * Hosts the insurance certificate screen by passing its fragment tag and
 * fragment_insurance_certificate layout to showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/**
 * 保险凭证
 */
public class InsuranceCertificateActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_INSURANCE_CERTIFICATE", R.layout.fragment_insurance_certificate);
        super.onCreate(savedInstanceState);

    }
}
