/*
 * Activity for the borrowing screen; it passes its fragment tag and layout to showFragment before
 * the base onCreate runs.
 */
package com.minofen.insurance.module.borrowmoney;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 借款布局
 */
public class BorrowMoneyActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("BORROW_MONEY", R.layout.activity_borrow_money);
        super.onCreate(savedInstanceState);
    }

}
