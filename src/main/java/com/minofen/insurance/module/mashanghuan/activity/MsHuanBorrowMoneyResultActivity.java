/*
 * Uses the same key, MSHUAN_BORROW_MONEY, as the borrow screen but with the repay result layout,
 * set before the base onCreate.
 */
package com.minofen.insurance.module.mashanghuan.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MsHuanBorrowMoneyResultActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSHUAN_BORROW_MONEY", R.layout.fragment_repay_result_msh);
        super.onCreate(savedInstanceState);
    }
}
