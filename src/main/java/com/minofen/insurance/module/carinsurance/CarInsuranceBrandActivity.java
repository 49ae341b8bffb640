/*
 * Activity whose entire setup is passing the key CARINSURANCE_BRAND_FRAGMENT and 0 to showFragment
 * before the base onCreate runs.
 */
package com.minofen.insurance.module.carinsurance;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

public class CarInsuranceBrandActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        showFragment("CARINSURANCE_BRAND_FRAGMENT", 0);
        super.onCreate(saveInstanceState);
    }

}
