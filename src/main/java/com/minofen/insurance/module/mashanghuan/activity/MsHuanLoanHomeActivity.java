/*
 * Hosts the screen keyed MSHUAN_LOAN_HOME with its loan home layout, passed to showFragment before
 * the base onCreate.
 */
package com.minofen.insurance.module.mashanghuan.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MsHuanLoanHomeActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSHUAN_LOAN_HOME", R.layout.activity_mshuan_loan_home_layout);
        super.onCreate(savedInstanceState);
    }
}
