/*
 * Shows the fragment tagged PACKAGE_INFO with the activity_package_layout layout, chosen before
 * the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class PackageInfoActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("PACKAGE_INFO", R.layout.activity_package_layout);
        super.onCreate(savedInstanceState);
    }
}
