/*
 * Hosts the cash withdrawal screen by passing the key WITHDRAW_CASH and its layout to the base
 * class's showFragment before super.onCreate runs.
 */
package com.minofen.insurance.module.smallchange;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class WithdrawCashActivity extends  ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("WITHDRAW_CASH", R.layout.activity_withdraw_cash);
        super.onCreate(savedInstanceState);
    }
}
