/*
 * Passes the key string exactly as written, with 0, to showFragment before running the base
 * onCreate, which is all the setup this screen does.
 */
package com.minofen.insurance.module.carinsurance;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * ModuleName:车险独立设置
 */
public class CarInsuranceSettingActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CARINSURANCE_SETTING_FRAGMENT ", 0);
        super.onCreate(savedInstanceState);
    }
}
