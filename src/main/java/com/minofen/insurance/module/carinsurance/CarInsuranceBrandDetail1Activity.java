/*
 * Activity whose entire setup is passing the key CARINSURANCE_BRANDDETAIL_1_FRAGMENT and 0 to
 * showFragment before the base onCreate runs.
 */
package com.minofen.insurance.module.carinsurance;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

public class CarInsuranceBrandDetail1Activity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CARINSURANCE_BRANDDETAIL_1_FRAGMENT", 0);
        super.onCreate(savedInstanceState);
    }
}
