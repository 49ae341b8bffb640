/*
 * Hosts the account balance detail screen by passing the key ACCOUT_BANLANCE_DETAIL and its layout
 * to the base class's showFragment before super.onCreate runs.
 */
package com.minofen.insurance.module.smallchange;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class AccountBalancDetailActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("ACCOUT_BANLANCE_DETAIL", R.layout.activity_account_balance_detail);

        super.onCreate( savedInstanceState );
    }
}
