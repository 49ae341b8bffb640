/*
 * Hosts the screen for choosing a withdrawal bank card by passing the key WITHDARW_BANK_CARD and
 * its layout to showFragment before super.onCreate runs.
 */
package com.minofen.insurance.module.smallchange;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class SelectWithdrawBankCardActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("WITHDARW_BANK_CARD", R.layout.activity_select_withdraw_bankcard_layout);
        super.onCreate(savedInstanceState);
    }
}
