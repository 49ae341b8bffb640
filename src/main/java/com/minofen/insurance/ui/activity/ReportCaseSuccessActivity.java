/*
 * Shows the fragment tagged REPORT_SUCCESS_FRAGMENT with the fragement_reportcase_success layout,
 * chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ReportCaseSuccessActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        showFragment("REPORT_SUCCESS_FRAGMENT", R.layout.fragement_reportcase_success);

        super.onCreate(savedInstanceState);
    }

}
