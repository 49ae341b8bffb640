/*
 * Activity for the cash loan screen, which passes its fragment tag and layout to showFragment
 * ahead of the base onCreate.
 */
package com.minofen.insurance.module.borrowmoney;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 现金借款 布局
 */
public class CasLoanActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CASH_LOAB_FRAGMENT", R.layout.activity_cash_loan);
        super.onCreate(savedInstanceState);

    }
}
