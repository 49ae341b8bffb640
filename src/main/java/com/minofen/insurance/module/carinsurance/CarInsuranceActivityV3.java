/*
 * Names the fragment key CARINSURANCE_FRAGMENT_v3 with 0 to showFragment before the base onCreate,
 * then hands the created activity to ActivityUtil.init.
 */
package com.minofen.insurance.module.carinsurance;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.util.ActivityUtil;

public class CarInsuranceActivityV3 extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CARINSURANCE_FRAGMENT_v3", 0);
        super.onCreate(savedInstanceState);
        ActivityUtil.init(this);
    }

}
