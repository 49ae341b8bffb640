/*
 * Payment confirmation screen that passes "CONFIRM_PAY" with layout argument 0 to showFragment,
 * then runs the base onCreate.
 */
package com.minofen.insurance.module.mashanghua.borrowmoney;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 支付确认页
 */

public class MshPayConfirmActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CONFIRM_PAY", 0);
        super.onCreate(savedInstanceState);
    }
}
