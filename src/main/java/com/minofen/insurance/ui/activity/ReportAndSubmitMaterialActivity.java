/*
 * Shows the fragment tagged FRAGMENT_REPORT_AND_SUBMIT_MATERIAL with the
 * fragment_report_and_submit_material layout, chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ReportAndSubmitMaterialActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_REPORT_AND_SUBMIT_MATERIAL", R.layout.fragment_report_and_submit_material);
        super.onCreate(savedInstanceState);
    }

}
