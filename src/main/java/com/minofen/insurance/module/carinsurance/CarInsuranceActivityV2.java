/*
 * Activity whose entire setup is passing the key CARINSURANCE_FRAGMENT_V2 and 0 to showFragment
 * before the base onCreate runs.
 */
package com.minofen.insurance.module.carinsurance;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

public class CarInsuranceActivityV2 extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CARINSURANCE_FRAGMENT_V2", 0);
        super.onCreate(savedInstanceState);
    }
}
