/*
 * Hosts the license plate detail screen by passing its fragment tag and layout to showFragment
 * before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class LicensePlateDetailActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_LICENSE_PLATE_DETAIL", R.layout.fragment_license_plate_detail);
        super.onCreate(savedInstanceState);
    }
}
