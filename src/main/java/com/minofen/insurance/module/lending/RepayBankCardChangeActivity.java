/*
 * Repayment bank card change screen: passes the tag "BANK_CARD_CHANGE" and its layout to
 * showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class RepayBankCardChangeActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("BANK_CARD_CHANGE", R.layout.activity_repay_bank_card);
        super.onCreate(savedInstanceState);
    }
}
