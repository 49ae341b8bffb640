/*
 * Hosts the screen for changing the payout account by passing its fragment tag and layout to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ModifyPayOffAccountActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_MODIFY_PAYOFF_ACCOUNT",R.layout.fragment_modify_pay_off_account);
        super.onCreate(savedInstanceState);
    }
}
