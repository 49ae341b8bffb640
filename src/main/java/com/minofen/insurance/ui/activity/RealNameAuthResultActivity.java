/*
 * Shows the fragment tagged real_name_authentication_result with the fragement_identify_info_check
 * layout, chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class RealNameAuthResultActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("real_name_authentication_result", R.layout.fragement_identify_info_check);
        super.onCreate(savedInstanceState);
    }
}
