/*
 * Available credit screen that passes the key "AVAILABLE_QUOTA" with layout argument 0 to
 * showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.mashanghua.borrowmoney;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 可用额度
 */

public class MshAvailableQuotaActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("AVAILABLE_QUOTA", 0);
        super.onCreate(savedInstanceState);
    }
}
