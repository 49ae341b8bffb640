/*
 * Loan calculator screen: passes the tag "BORROW_MONEY_CALCULATOR" and its layout to the base
 * class's showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class BorrowMoneyCalculatorActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("BORROW_MONEY_CALCULATOR", R.layout.activity_borrow_money_caiculator);
        super.onCreate(savedInstanceState);
    }

}
