/*
 * Repayment result screen that passes "fragment_repay_reult_msh" and the fragment_repay_result_msh
 * layout to showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.mashanghua;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 还款结果页
 */

public class RepayResultMshActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("fragment_repay_reult_msh", R.layout.fragment_repay_result_msh);
        super.onCreate(savedInstanceState);
    }
}
