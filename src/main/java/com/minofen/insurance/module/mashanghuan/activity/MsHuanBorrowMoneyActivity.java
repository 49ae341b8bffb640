/*
 * Hosts the screen keyed MSHUAN_BORROW_MONEY with the activity_borrow_money layout, set through
 * showFragment before the base onCreate.
 */
package com.minofen.insurance.module.mashanghuan.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MsHuanBorrowMoneyActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSHUAN_BORROW_MONEY", R.layout.activity_borrow_money);
        super.onCreate(savedInstanceState);
    }
}
