/*
 * Opens the calculator screen by passing the SAVE_MONEY_CALCULATOR key and its layout to
 * showFragment, before super.onCreate runs.
 */
package com.minofen.insurance.module.mashanghuan.credit;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 省钱计算器
 */

public class SaveMoneyCalculatorActivity extends ZAActivityBase {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("SAVE_MONEY_CALCULATOR", R.layout.activity_save_money_caiculator);
        super.onCreate(savedInstanceState);
    }
}
