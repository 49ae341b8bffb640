/*
 * Blank screen that passes the key "MSH_KONGBAI" with layout argument 0 to showFragment, then runs
 * the base onCreate.
 */
package com.minofen.insurance.module.mashanghua.borrowmoney;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 空白页面
 */

public class MshKonBaiActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSH_KONGBAI", 0);
        super.onCreate(savedInstanceState);
    }
}
