/*
 * Activity for the borrowing result screen; it hands the result fragment tag and layout to
 * showFragment before calling the base onCreate.
 */
package com.minofen.insurance.module.borrowmoney;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 借款-结果界面
 */
public class BorrowMoneyResultActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("BORROW_MONEY_RESULT", R.layout.activity_borrow_money_result);
        super.onCreate(savedInstanceState);
    }
    
}
