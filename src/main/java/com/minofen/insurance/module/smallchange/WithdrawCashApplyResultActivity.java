/*
 * Hosts the withdrawal result screen by passing the key WITHDRAW_CASH_RESULT and its layout to the
 * base class's showFragment before super.onCreate runs.
 */
package com.minofen.insurance.module.smallchange;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class WithdrawCashApplyResultActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("WITHDRAW_CASH_RESULT", R.layout.activity_withdraw_cash_result);
        super.onCreate(savedInstanceState);
    }

}
