/*
 * Shows the fragment tagged REPORT_FRAGMENT with the fragement_reportcase layout, chosen before
 * the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ReportCaseActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        showFragment("REPORT_FRAGMENT", R.layout.fragement_reportcase);

        super.onCreate(savedInstanceState);
    }
}
