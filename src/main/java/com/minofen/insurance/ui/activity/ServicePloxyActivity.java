/*
 * Shows the "service_policy" fragment with the activity_service_ploxy layout and reports the base
 * toolbar as disabled.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ServicePloxyActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("service_policy",R.layout.activity_service_ploxy);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }
}
