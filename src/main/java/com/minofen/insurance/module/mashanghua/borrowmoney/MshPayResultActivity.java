/*
 * Payment result screen that passes "MSH_PAY_RESLT" with layout argument 0 to showFragment, then
 * runs the base onCreate.
 */
package com.minofen.insurance.module.mashanghua.borrowmoney;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 支付结果页面
 */

public class MshPayResultActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSH_PAY_RESLT", 0);
        super.onCreate(savedInstanceState);
    }
}
