/*
 * Repayment confirmation screen that passes "fragment_repay_confirm_msh" and its layout to
 * showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.mashanghua;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 确认还款
 */

public class RepayConfirmMshActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("fragment_repay_confirm_msh", R.layout.fragment_repay_confirm_msh);
        super.onCreate(savedInstanceState);
    }
}
