/*
 * Activity for the repayment description screen; it gives showFragment its fragment tag and layout
 * before the base onCreate is called.
 */
package com.minofen.insurance.module.borrowmoney;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 还款说明 布局
 */
public class RepayMentDescriptionActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("REPAYMONEY_DETAIL_FRAGMENT", R.layout.activity_repayment_description);
        super.onCreate(savedInstanceState);

    }
}
